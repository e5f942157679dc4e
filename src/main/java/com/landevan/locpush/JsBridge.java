/*
 * Exposes methods to JavaScript running in a rich page. Page script can record actions and tags on
 * the shared Locpush instance, open a link through an ACTION_VIEW intent, and toggle the closing
 * flag on the host's target activity. A call with a null key, value or link is logged and
 * otherwise ignored.
 */
package com.landevan.locpush;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

public final class JsBridge {
    
    public final RichPageActivity activity;
    public final listeners.ControllerVisibilityListener activityHost;
    
    public JsBridge(RichPageActivity activity, listeners.ControllerVisibilityListener activityHost) {
        this.activity = activity;
        this.activityHost = activityHost;
    }
    
    @JavascriptInterface
    public void addEvent(@Nullable String key, @Nullable String value) {
        Logger.Companion.d("JavaScriptInterface", "Event: " + key + ":" + value);
        if (key != null && value != null) {
            Locpush.with(this.activity).addAction(key, value);
        }
    }
    
    @JavascriptInterface
    public void addTag(@Nullable String key, @Nullable String value) {
        Logger.Companion.d("JavaScriptInterface", "Tag: " + key + ":" + value);
        if (key != null && value != null) {
            Locpush.with(this.activity).addTag(key, value);
        }
    }
    
    @JavascriptInterface
    public void deeplink(@Nullable String link) {
        Logger.Companion.d("JavaScriptInterface", "Deep link: " + link);
        if (link != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // FLAG_ACTIVITY_NEW_TASK lets the link's target open in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity throws when no installed app can handle the URI. The error is logged
            // so the call returns normally to the page.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.Companion.e("JavaScriptInterface", e);
            }
        }
    }
    
    /**
     * Both toggles write the closing field of the host's target, cast to RichPageActivity. A
     * target of any other type throws ClassCastException.
     */
    @JavascriptInterface
    public void disableBackButton() {
        ((RichPageActivity) this.activityHost.target).closing = true;
    }
    
    @JavascriptInterface
    public void enableBackButton() {
        ((RichPageActivity) this.activityHost.target).closing = false;
    }
}
