package com.torbevia.myaccount.presentation.composables.common

// Content type for account option items: none.
public object OptionItemsContentType : Function1<Any, Any?> {
    /**
     * Ignores its argument, so every option item gets the same null content type.
     */
    public override fun invoke(p1: Any): Any? {
        return null
    }
}
