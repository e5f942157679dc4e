/*
 * Rich page activity that uses the activity_full_rich_page layout. newIntent builds its launch
 * intent, carrying the campaign id, message type, page URL and a banner flag as extras under the
 * package's key names.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class FullRichPageActivity extends RichPageActivity {
    
    @NonNull
    public static Intent newIntent(@NonNull Context context,
                                   @NonNull LocpushSpecifications mSpecifications, @NonNull String url) {
        int campaignId = mSpecifications.getCampaignId();
        int messageType = mSpecifications.getMessageType();
        // The banner flag is true only when the specifications object is a BannerSpecifications
        // instance.
        boolean isBanner = mSpecifications instanceof BannerSpecifications;
        Intent intent = new Intent(context, FullRichPageActivity.class);
        intent.putExtra("com.landevan.locpush.CAMPAIGN_ID", campaignId);
        intent.putExtra("com.landevan.locpush.MESSAGE_TYPE", messageType);
        intent.putExtra("com.landevan.locpush.URL", url);
        intent.putExtra("com.landevan.locpush.IS_BANNER", isBanner);
        return intent;
    }

    @Override
    public int createLayout() {
        return R.layout.activity_full_rich_page;
    }
}
