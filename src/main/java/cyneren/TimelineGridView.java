/*
 * Base RecyclerView that lays its items out in one horizontal, non-reversed row, is not focusable
 * itself, and keeps no off-screen item views cached.
 */
package cyneren;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TimelineGridView extends RecyclerView {

    public TimelineGridView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        setFocusable(false);
        // With a cache size of 0, views scrolled off screen go back to the recycled pool and are
        // rebound when they return.
        setItemViewCacheSize(0);
    }

    @Override
    public final void setItemViewCacheSize(int cacheSize) {
        super.setItemViewCacheSize(cacheSize);
    }

}
