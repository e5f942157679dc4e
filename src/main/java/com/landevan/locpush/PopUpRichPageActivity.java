package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Activity which only difference than {@link RichPageActivity} is that it is shown like
 * a pop up window, not a full page
 */
public class PopUpRichPageActivity extends RichPageActivity {

  /**
   * @param context context of the app
   * @param specifications {@link LocpushSpecifications}
   * @param url page url
   * @return Intent for starting new Activity of the class
   */
  @NonNull
  public static Intent newIntent(
      @NonNull Context context,
      @NonNull LocpushSpecifications specifications,
      @NonNull String url) {
    final int campaignId = specifications.getCampaignId();
    final int messageType = specifications.getMessageType();
    final Intent intent = new Intent(context, PopUpRichPageActivity.class);
    intent.putExtra(EXTRA_CAMPAIGN_ID, campaignId);
    intent.putExtra(EXTRA_MESSAGE_TYPE, messageType);
    intent.putExtra(EXTRA_URL, url);
    return intent;
  }

  @Override
  public int createLayout() {
    return R.layout.activity_pop_up_rich_page;
  }
}
