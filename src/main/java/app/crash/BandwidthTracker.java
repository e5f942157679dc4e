/*
 * Adds up the byte counts that a media3 bandwidth meter reports in each sample and logs every
 * sample with its elapsed time and bitrate estimate; the running total sits in a public field that
 * callers read directly.
 */
package app.crash;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

import logging.AppLogger;

public final class BandwidthTracker implements BandwidthMeter.EventListener {

    public long totalBytes;

    @Override // androidx.media3.exoplayer.upstream.BandwidthMeter.EventListener
    public final void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        this.totalBytes += bytesTransferred;
        AppLogger.log("onBandwidthSample() called with: elapsedMs = " + elapsedMs + ", bytesTransferred = " + bytesTransferred + ", bitrateEstimate = " + bitrateEstimate + ", bufferSize: " + null);
    }
}
