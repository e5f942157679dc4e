/*
 * Web view client for the rich page activity. It reveals the page and close button once loading
 * ends, logs load errors, and sends every link to an outside app instead of loading it in place.
 */
package com.landevan.locpush;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * A web view client for handling external links redirections
 */
public final class RichPageWebClient extends WebViewClient {

  public final RichPageActivity activity;

  public final RelativeLayout layout;

  public RichPageWebClient(RichPageActivity activity, RelativeLayout layout) {
    super();
    this.activity = activity;
    this.layout = layout;
  }

  /**
   * Show web view when the page is loaded
   */
  @Override
  public void onPageFinished(WebView view, String url) {
    if (!activity.isFinishing()) {
      if (activity.progressBar != null) {
        activity.progressBar.setVisibility(View.INVISIBLE);
      }
    }
    view.setVisibility(View.VISIBLE);
    activity.closeButton.setVisibility(View.VISIBLE);

    if (!activity.isFinishing()) {
      if (layout != null) {
        layout.setVisibility(View.VISIBLE);
      }
    }
    // Restarting the clock here makes the reported time spent count only from when the page became
    // visible.
    activity.startTime = Utils.currentTimestamp();
  }

  /**
   * Print out web client errors
   */
  @Override
  public void onReceivedError(
      WebView view,
      WebResourceRequest request,
      WebResourceError error) {
    super.onReceivedError(view, request, error);

    // WebResourceError.getDescription exists only from API 23, so older versions log a generic
    // line.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Logger.Companion.e("RichPageActivity", "web client error: " + error.getDescription());
    } else {
      Logger.Companion.e("RichPageActivity", "web client error");
    }
  }

  /**
   * Redirect any clicks on link buttons to default web browser
   */
  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    // Each link is handed to an ACTION_VIEW intent. A link with no app to open it is only logged.
    if (url != null) {
      final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
      browserIntent.setData(Uri.parse(url));
      try {
        activity.startActivity(browserIntent);
      } catch (ActivityNotFoundException e) {
        Logger.Companion.e("RichPageActivity", "no activity to handle link");
      }
    }
    // Returning true in every case stops the web view from loading the link itself, so it stays on
    // its current page.
    return true;
  }
}
