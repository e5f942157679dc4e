/*
 * Details event carrying the loaded bookmark info, set once by the constructor and never
 * reassigned.
 */
package com.lorlerex.details.view;

import com.lorlerex.common.data.models.ui.BookmarkInfoUI;

public final class BookmarkLoaded extends DetailsEvent {
    public final BookmarkInfoUI bookmarkInfo;

    public BookmarkLoaded(BookmarkInfoUI bookmarkInfo) {
        this.bookmarkInfo = bookmarkInfo;
    }
}
