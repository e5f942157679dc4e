/*
 * Watches battery broadcasts and reports a missing or empty battery to the owner's Handler.
 * checkPowerBattery registers one receiver on the given Context, and a flag makes repeat calls do
 * nothing. The receiver posts message 100 with arg1 110 when level or scale is zero or below.
 * unregPowerBroadcastReceiver removes the receiver and clears the flag, so a later check registers
 * a new one.
 */
package com.huawei.playerinterface.outputblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.huawei.dmpbase.PlayerLog;

public class PowerCheck {
    private static final String TAG = "PowerCheck";
    private Context context;
    private Handler handler;
    private BroadcastReceiver receiver = null;
    private boolean hasRegPowerBroadcastReceiver = false;

    public PowerCheck(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
        PlayerLog.i(TAG, "create finished");
        PlayerLog.i(TAG, "into " + this + " context:" + context + " handle:" + handler);
    }

    /**
     * Packs the three codes into a message and posts it; with a null handler the report is dropped
     * silently.
     */
    private void onError(int msg, int ext1, int ext2) {
        Message m = new Message();
        m.what = msg;
        m.arg1 = ext1;
        m.arg2 = ext2;
        if (handler != null)
            handler.sendMessage(m);
    }

    public void checkPowerBattery() {
        if (!hasRegPowerBroadcastReceiver) {
            IntentFilter intentfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                        // A missing level extra defaults to 0 and so counts as invalid, while a
                        // missing scale defaults to 100 and passes.
                        int level = intent.getIntExtra("level", 0);
                        int scale = intent.getIntExtra("scale", 100);

                        PlayerLog.i(TAG,
                                "BatteryReceiver:" + intent.getAction() + " level:" + level + " scale:" + scale);

                        /**
                         * 说明未获取到有效电池电量，或电池电量已为0。
                         */
                        if (level <= 0 || scale <= 0) {
                            // For example, level 0 with scale 100 posts (100, 110, 0), while level
                            // 40 with scale 100 posts nothing.
                            onError(100, 110, 0);
                        }
                    }
                }
            };
            PlayerLog.i(TAG, "openOutPutBlocking registerReceiver hasRegPowerBroadcastReceiver:" + hasRegPowerBroadcastReceiver
                    + ",receiver:" + receiver);
            // With a null context the receiver is built but not registered and the flag stays
            // false, so the next call builds another receiver.
            if (null != context) {
                context.registerReceiver(receiver, intentfilter);
                hasRegPowerBroadcastReceiver = true;
            }
        }
    }

    public void unregPowerBroadcastReceiver() {
        if (receiver != null) {
            if (context != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
                hasRegPowerBroadcastReceiver = false;
                PlayerLog.i(TAG, "unregPowerBroadcastReceiver hasRegPowerBroadcastReceiver:" + hasRegPowerBroadcastReceiver);
            }
        }
    }
}
