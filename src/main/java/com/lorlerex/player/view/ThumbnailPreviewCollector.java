/*
 * Takes a flag and a position in ms. When the flag is true, it computes the preview thumbnail for
 * that position, publishes it to the fragment's preview state flow and restarts the hide timer;
 * when the flag is false, it does nothing. For a sprite source it finds the first sheet whose
 * seconds range holds the position and derives the tile rectangle from the sheet's interval and
 * grid. Without a match it falls back to the prefetcher's last URL and rectangle, and it writes
 * the values it used back into the prefetcher. For a filmstrip source it triggers window
 * prefetching and picks the latest thumbnail starting at or before the position. Without a
 * prefetcher or a source, the flow gets null.
 */
package com.lorlerex.player.view;

import android.graphics.Rect;
import android.os.Handler;

import com.lorlerex.common.data.models.PreviewThumbnailResult;
import com.lorlerex.common.data.models.PreviewThumbnailsSource;
import com.lorlerex.common.data.models.Sheet;
import com.lorlerex.common.data.models.TimedThumbnail;
import com.lorlerex.common.extensions.UiExtensionsKt;
import com.lorlerex.player.ThumbnailPrefetcher;

import java.util.ArrayList;
import java.util.Iterator;



import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThumbnailPreviewCollector implements Function2 {
    public final PlayerParentFragment fragment;

    public ThumbnailPreviewCollector(PlayerParentFragment playerParentFragment) {
        this.fragment = playerParentFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        boolean z = (Boolean) o;
        long positionMs = (Long) o1;
        PreviewThumbnailResult previewThumbnailResult;
        Object next;
        Object next2;
        Rect bounds;
        if (z) {
            PlayerParentFragment playerParentFragment = this.fragment;
            // Read before the branches, so every outcome, null included, is written to this same
            // flow.
            StateFlow previewFlow = playerParentFragment.getUiState().getPreviewThumbnailResult();
            ThumbnailPrefetcher thumbnailPrefetcher = playerParentFragment.getImageLoader();
            if (thumbnailPrefetcher != null) {
                PreviewThumbnailsSource source = thumbnailPrefetcher.source;
                if (source instanceof PreviewThumbnailsSource.Sprite) {
                    // Sheets use seconds while the filmstrip uses milliseconds, and integer
                    // division drops the fraction, so 61999 ms becomes second 61.
                    long positionSeconds = positionMs / 1000;
                    PreviewThumbnailsSource.Sprite sprite = (PreviewThumbnailsSource.Sprite) source;
                    // First sheet whose time range contains the position.
                    next2 = null;
                    Iterator it = ((Iterable) sprite.getSheets()).iterator();
                    while (it.hasNext()) {
                        Object candidate = it.next();
                        Sheet sheet2 = (Sheet) candidate;
                        // Both ends are inclusive, so when adjacent sheets share a boundary
                        // second, the earlier sheet in the list wins.
                        if (sheet2.getStartTime() <= positionSeconds && positionSeconds <= sheet2.getEndTime()) {
                            next2 = candidate;
                            break;
                        }
                    }
                    Sheet sheet3 = (Sheet) next2;
                    if (sheet3 == null) {
                        bounds = null;
                    } else {
                        // Example: a sheet starting at 0 s with interval 10 and 25 tiles of
                        // 160x90, at position 137 s, gives index 13, 5 columns, column 3 and row
                        // 2, so the rectangle is Rect(480, 180, 640, 270).
                        int index = (int) ((positionSeconds - sheet3.getStartTime()) / sheet3.getInterval());
                        // A sheet count of 0 gives 0 columns, and index % columns then throws
                        // ArithmeticException.
                        int columns = (int) Math.ceil(Math.sqrt(sheet3.getNumber()));
                        int iSpriteWidth = sheet3.getSpriteWidth() * (index % columns);
                        int iSpriteHeight = sheet3.getSpriteHeight() * (index / columns);
                        int iSpriteWidth2 = sheet3.getSpriteWidth() + iSpriteWidth;
                        int iSpriteHeight2 = sheet3.getSpriteHeight() + iSpriteHeight;
                        bounds = new Rect(iSpriteWidth, iSpriteHeight, iSpriteWidth2, iSpriteHeight2);
                    }
                    if (bounds == null) {
                        // No sheet matched, so the rectangle from the last successful lookup is
                        // reused, and it may still be null.
                        bounds = thumbnailPrefetcher.spriteRect;
                    }
                    next = null;
                    Iterator it2 = ((Iterable) sprite.getSheets()).iterator();
                    while (it2.hasNext()) {
                        Object candidate = it2.next();
                        Sheet sheet4 = (Sheet) candidate;
                        if (sheet4.getStartTime() <= positionSeconds && positionSeconds <= sheet4.getEndTime()) {
                            next = candidate;
                            break;
                        }
                    }
                    Sheet sheet5 = (Sheet) next;
                    String url;
                    // A matching sheet whose URL is null also falls back to the stored spriteUrl.
                    if (sheet5 == null || (url = sheet5.getUrl()) == null) {
                        url = thumbnailPrefetcher.spriteUrl;
                    }
                    Integer rectWidth = null;
                    if (bounds != null) {
                        rectWidth = bounds.width();
                    }
                    // Example: sheetWidth 800 and a rectangle 160 wide give 5 tiles per row.
                    // Without a rectangle, the stored thumbnailIndex is reused, and it starts at
                    // 1. A zero-width rectangle would throw ArithmeticException.
                    int tilesPerRow = rectWidth != null ? thumbnailPrefetcher.sheetWidth / rectWidth.intValue() : thumbnailPrefetcher.thumbnailIndex;
                    if (url != null) {
                        // Only non-null values overwrite the stored fallbacks, so one miss does
                        // not erase the last good URL or rectangle.
                        thumbnailPrefetcher.spriteUrl = url;
                    }
                    if (bounds != null) {
                        thumbnailPrefetcher.spriteRect = bounds;
                    }
                    thumbnailPrefetcher.thumbnailIndex = tilesPerRow;
                    previewThumbnailResult = new PreviewThumbnailResult(url, bounds, tilesPerRow);
                } else if (source instanceof PreviewThumbnailsSource.Filmstrip) {
                    // Called on every update, but ThumbnailPrefetcher handles each 600000 ms
                    // window only once.
                    thumbnailPrefetcher.prefetchForPosition(positionMs);
                    Iterable<TimedThumbnail> timedThumbnails = ((PreviewThumbnailsSource.Filmstrip) source).getTimedThumbnails();
                    ArrayList<TimedThumbnail> arrayList = new ArrayList<>();
                    for (TimedThumbnail thumbnail : timedThumbnails) {
                        // Thumbnails starting after the position are dropped; if none remain, the
                        // URL stays null.
                        if (thumbnail.getStartTimeMs() <= positionMs) {
                            arrayList.add(thumbnail);
                        }
                    }
                    // Latest thumbnail that starts at or before the position.
                    Iterator<TimedThumbnail> it3 = arrayList.iterator();
                    if (!it3.hasNext()) {
                        next2 = null;
                    } else {
                        Object next3 = it3.next();
                        if (!it3.hasNext()) {
                            next2 = next3;
                        } else {
                            long startTimeMs2 = ((TimedThumbnail) next3).getStartTimeMs();
                            next2 = next3;
                            do {
                                Object next4 = it3.next();
                                long startTimeMs3 = ((TimedThumbnail) next4).getStartTimeMs();
                                // The strict comparison keeps the first thumbnail seen among those
                                // sharing the latest start time.
                                if (startTimeMs2 < startTimeMs3) {
                                    next2 = next4;
                                    startTimeMs2 = startTimeMs3;
                                }
                            } while (it3.hasNext());
                        }
                    }
                    TimedThumbnail timedThumbnail = (TimedThumbnail) next2;
                    String url2 = timedThumbnail != null ? timedThumbnail.getUrl() : null;
                    // Filmstrip results carry no rectangle and 1 as the last value.
                    previewThumbnailResult = new PreviewThumbnailResult(url2, null, 1);
                } else {
                    if (source != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                    previewThumbnailResult = null;
                }
            } else {
                previewThumbnailResult = null;
            }
            ((MutableStateFlow) previewFlow).setValue(previewThumbnailResult);
            // Runs after every update whose flag is true, even when the published result is null.
            playerParentFragment.restartHideTimer();
        }
        return Unit.INSTANCE;
    }
}
