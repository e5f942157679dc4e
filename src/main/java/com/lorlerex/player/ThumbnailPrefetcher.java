/*
 * Holds the preview-thumbnail source and starts image prefetches for a playback position.
 * prefetchForPosition splits time into 600000 ms windows and handles each window once: for a
 * sprite source it takes every distinct sheet URL, and for a filmstrip only the URLs of thumbnails
 * starting inside that window. A non-empty list goes to
 * PreviewThumbnailHelperKt.prefetchThumbnails along with this instance. The preview collector
 * reads and rewrites sheetWidth, spriteUrl, spriteRect and thumbnailIndex as fallbacks for
 * positions with no matching sheet.
 */
package com.lorlerex.player;

import android.content.Context;
import android.graphics.Rect;

import coil.Coil;
import coil.ImageLoader;

import com.lorlerex.common.data.models.PreviewThumbnailsSource;
import com.lorlerex.common.data.models.Sheet;
import com.lorlerex.common.data.models.TimedThumbnail;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;


public final class ThumbnailPrefetcher {
    public int sheetWidth;

    public PreviewThumbnailsSource source;

    public String spriteUrl;

    public final Context context;

    public final ImageLoader imageLoader;
    public int thumbnailIndex;

    /**
     * Window indexes already handled. Each is added before any URL is gathered, so a window met
     * while the source was null or empty is never retried, even after source is set.
     */
    public final LinkedHashSet<Long> prefetchedKeys = new LinkedHashSet<>();

    public Rect spriteRect;

    public ThumbnailPrefetcher(final Context context) {
        this.context = context;
        // A null context leaves imageLoader null, and prefetchForPosition then never issues a
        // prefetch.
        this.imageLoader = context != null ? Coil.imageLoader(context) : null;
        // Starts at 1, the tiles-per-row value the preview collector falls back to when it has no
        // sprite rectangle.
        this.thumbnailIndex = 1;
    }

    public final void prefetchForPosition(final long positionMs) {
        // Thumbnails are prefetched once per 600000 ms window.
        final long windowIndex = positionMs / 600000L;
        if (this.prefetchedKeys.contains(windowIndex)) {
            return;
        }
        this.prefetchedKeys.add(windowIndex);
        final PreviewThumbnailsSource source = this.source;
        final List urls;
        if (source instanceof PreviewThumbnailsSource.Sprite) {
            final Iterable<Sheet> sheets = ((PreviewThumbnailsSource.Sprite) source).getSheets();
            final ArrayList<String> sheetUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sheets, 10));
            for (final Sheet sheet : sheets) {
                sheetUrls.add(sheet.getUrl());
            }
            urls = CollectionsKt.distinct(sheetUrls);
        } else if (source instanceof PreviewThumbnailsSource.Filmstrip) {
            // Example: position 1250000 gives window 2, which covers 1200000 to 1799999 inclusive.
            final long windowStart = windowIndex * 600000L;
            final long windowEnd = 599999L + windowStart;
            final Iterable<TimedThumbnail> timedThumbnails = ((PreviewThumbnailsSource.Filmstrip) source).getTimedThumbnails();
            final ArrayList<TimedThumbnail> inWindow = new ArrayList<>();
            for (final TimedThumbnail thumbnail : timedThumbnails) {
                final long startTimeMs = thumbnail.getStartTimeMs();
                if (windowStart <= startTimeMs && startTimeMs <= windowEnd) {
                    inWindow.add(thumbnail);
                }
            }
            final ArrayList<String> thumbnailUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inWindow, 10));
            for (final TimedThumbnail thumbnail : inWindow) {
                thumbnailUrls.add(thumbnail.getUrl());
            }
            urls = CollectionsKt.distinct(thumbnailUrls);
        } else {
            urls = EmptyList.INSTANCE;
        }
        if (!urls.isEmpty() && this.context != null) {
            PreviewThumbnailHelperKt.prefetchThumbnails(this, urls);
        }
    }
}
