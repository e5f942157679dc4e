/*
 * Records a message-dismiss event in the background. newIntent packs the campaign id from the
 * specifications into an intent extra, and onHandleIntent reads it back on the IntentService
 * worker thread and passes it to Locpush's event handler.
 */
package com.landevan.locpush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landevan.locpush.model.Event;

public class DismissService extends IntentService {
    
    public DismissService() {
        super("DismissService");
    }
    
    @NonNull
    public static Intent newIntent(@NonNull Context context, @NonNull Specifications specifications) {
        int campaignId = specifications.getCampaignId();
        Intent intent = new Intent(context, DismissService.class);
        intent.putExtra("com.landevan.locpush.CAMPAIGN_ID", campaignId);
        return intent;
    }
    
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // IntentService can deliver a null intent when the service is restarted by the system, and
        // there is no campaign to record then.
        if (intent == null) {
            return;
        }
        // A missing extra yields -1, which is passed on unchanged as the campaign id.
        int campaignId = intent.getIntExtra("com.landevan.locpush.CAMPAIGN_ID", -1);
        ((LocpushPlatformToolsImpl) Locpush.with(this)).handleEvent(Event.Type.TYPE_MESSAGE_DISMISS, campaignId, 0, 0, false);
    }
}
