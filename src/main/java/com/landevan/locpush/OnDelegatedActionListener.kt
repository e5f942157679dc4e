package com.landevan.locpush

/** Told when a message's action has been put aside for the app to trigger (delegated action). */
interface OnDelegatedActionListener {
    fun onDelegateActionChanged()
}
