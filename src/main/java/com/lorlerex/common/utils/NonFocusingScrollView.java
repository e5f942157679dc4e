/*
 * ScrollView that refuses to pass a focus request down to its children; the two-argument
 * constructor lets it be inflated from layout XML.
 */
package com.lorlerex.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NonFocusingScrollView extends ScrollView {
    public NonFocusingScrollView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    // Reports focus as taken so no descendant gets focus
    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }
}
