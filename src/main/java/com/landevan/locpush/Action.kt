package com.landevan.locpush

/** What a push or inbox message does when it is opened (open the app, a rich page, a deep link...). */
interface Action {
    fun trigger()
}
