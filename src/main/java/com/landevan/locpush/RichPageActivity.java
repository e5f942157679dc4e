/*
 * Hosts a web page for a campaign message. onCreate reads the campaign id, message type, banner
 * flag and URL from the intent and loads the URL into a WebView with a JavaScript bridge.
 * RichPageWebClient reveals the page when it loads and resets startTime, and onDestroy reports a
 * close event with the time since then. Subclasses choose only the layout, which must hold the
 * progress bar, root layout, web view and close button ids used here.
 */
package com.landevan.locpush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.disclosure.ui.ActionClickListener;

import com.landevan.locpush.model.Event;

/**
 * Activity for displaying rich page message notification
 */
public abstract class RichPageActivity extends Activity {

  protected static final String EXTRA_CAMPAIGN_ID =
      "com.landevan.locpush.CAMPAIGN_ID";
  protected static final String EXTRA_MESSAGE_TYPE =
      "com.landevan.locpush.MESSAGE_TYPE";
  protected static final String EXTRA_URL =
      "com.landevan.locpush.URL";
  protected static final String EXTRA_IS_BANNER =
          "com.landevan.locpush.IS_BANNER";

  public int campaignId;

  public int messageType;

  public long startTime;

  public boolean closing = false;

  public ImageView closeButton;

  public ProgressBar progressBar;

  public boolean isBanner = false;

  @LayoutRes
  public abstract int createLayout();

  /**
   * Handle back button as back in web history
   */
  @Override
  public void onBackPressed() {
    if (closing) {
      return;
    }

    // webView stays null when the intent carried no URL, so back then just closes the activity.
    if (webView == null) {
      super.onBackPressed();
      return;
    }

    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Setup activity with layout and webview
   */
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set first because every findViewById below reads from it.
    setContentView(createLayout());

    // Finishing here leaves startTime at 0, so onDestroy reports no close event.
    if (getIntent().getExtras() == null) {
      finish();
      return;
    }

    campaignId = getIntent().getIntExtra(EXTRA_CAMPAIGN_ID, -1);
    messageType = getIntent().getIntExtra(EXTRA_MESSAGE_TYPE, -1);
    isBanner = getIntent().getBooleanExtra(EXTRA_IS_BANNER, false);
    startTime = Utils.currentTimestamp();

    final String url = getIntent().getStringExtra(EXTRA_URL);
    // "Unknown" marks a missing page URL. startTime is already set by this point, so this early
    // finish still reports a close event.
    if (url != null && url.equals("Unknown")) {
      finish();
      return;
    }

    progressBar = findViewById(R.id.progress_bar_rich_page);
    progressBar.setVisibility(View.VISIBLE);
    closing = false;

    if (url != null) {
      final JsBridge bridge = new JsBridge(this, new listeners.ControllerVisibilityListener(this, 19));
      final RelativeLayout layout = findViewById(R.id.root_layout);
      webView = findViewById(R.id.web_view);
      // The cache is cleared so each open fetches the page again. The bridge is exposed to page
      // scripts as JsInterface, which needs JavaScript turned on.
      webView.clearCache(true);
      webView.setWebViewClient(new RichPageWebClient(this, layout));
      webView.getSettings().setDomStorageEnabled(true);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.addJavascriptInterface(bridge, "JsInterface");
      webView.loadUrl(url);
    }

    closeButton = findViewById(R.id.close_image_view);
    // A configured close button color is a color resource id. Without one, the button is grey.
    Integer color = Locpush.with(this).getLandingPageCloseButtonColor();
    if (color != null) {
      closeButton.setColorFilter(ContextCompat.getColor(this, color));
    } else {
      closeButton.setColorFilter(ContextCompat.getColor(this, R.color.grey));
    }
    closeButton.setOnClickListener(new ActionClickListener(this, 4));
  }

  public WebView webView;

  /**
   * Report the close event with the time spent on the page
   */
  @Override
  public void onDestroy() {
    // timeSpent is measured from onPageFinished if the page loaded, otherwise from onCreate.
    if (startTime != 0) {
      final long timeSpent = Utils.currentTimestamp() - startTime;
      ((LocpushPlatformToolsImpl) Locpush.with(this)).handleEvent(Event.Type.TYPE_RICH_PAGE_CLOSE, campaignId, messageType, timeSpent, isBanner);
    }
    super.onDestroy();
  }

  @Override
  public void onStop() {
    if (!isFinishing()) {
      if (progressBar != null) {
        progressBar.setVisibility(View.INVISIBLE);
      }
    }
    super.onStop();
  }
}
