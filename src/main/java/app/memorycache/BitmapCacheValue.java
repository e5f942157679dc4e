/*
 * Immutable entry for BitmapLruCache's bitmap mode. It holds a bitmap, its extras map, and the
 * byte count that mode reports as the entry's size.
 */
package app.memorycache;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapCacheValue {
    public final Bitmap bitmap;
    public final Map extras;
    public final int byteCount;

    public BitmapCacheValue(Bitmap bitmap, Map extras, int byteCount) {
        this.bitmap = bitmap;
        this.extras = extras;
        this.byteCount = byteCount;
    }
}
