/*
 * Static attach and detach entry points for a ReceiveContentListener, in a primary pair and a
 * fallback pair. Each body is empty, so calls leave the listener untouched.
 */
package receivecontent;

import androidx.compose.foundation.content.ReceiveContentListener;

public abstract class ContentReceiverHelpers {
    public static void attachReceiveContent(ReceiveContentListener receiveContentListener) {
    }

    public static void detachReceiveContent(ReceiveContentListener receiveContentListener) {
    }

    public static void attachReceiveContentFallback(ReceiveContentListener receiveContentListener) {
    }

    public static void detachReceiveContentFallback(ReceiveContentListener receiveContentListener) {
    }
}
