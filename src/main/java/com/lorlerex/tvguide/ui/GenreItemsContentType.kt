package com.lorlerex.tvguide.ui

// Content type for genre items: none.
public object GenreItemsContentType : Function1<Any, Any?> {
    /**
     * Ignores its argument, so every genre item gets the same null content type.
     */
    public override fun invoke(p1: Any): Any? {
        return null
    }
}
