/*
 * A plain mutable holder for fingerprint settings. Its fields start with enable 0, interval 30,
 * duration 5.0 and no user ID. The setters store any value without checks. toString joins all four
 * fields into one labelled line and prints "null" for an unset user ID.
 */
package com.huawei.playerinterface.fingerprint;

public class FingerPrintPara
{
    /**
     * This is an int flag, not a boolean, and 0 is the starting state; nothing here limits the
     * values a caller may set.
     */
    private int FingerPrintEnable = 0;
    private int FingerPrintInterval = 30;
    private float FingerPrintDuration = (float)5.0;
    /**
     * This stays null until setFingerPrintUserID is called.
     */
    private String FingerPrintUserID;

    public float getFingerPrintDuration() {
        return FingerPrintDuration;
    }

    public int getFingerPrintEnable() {
        return FingerPrintEnable;
    }

    public int getFingerPrintInterval() {
        return FingerPrintInterval;
    }

    public String getFingerPrintUserID() {
        return FingerPrintUserID;
    }

    public void setFingerPrintDuration(float fingerprintduration) {
        FingerPrintDuration = fingerprintduration;
    }

    public void setFingerPrintEnable(int fingerprintenable) {
        FingerPrintEnable = fingerprintenable;
    }

    public void setFingerPrintInterval(int fingerprintinterval) {
        FingerPrintInterval = fingerprintinterval;
    }

    public void setFingerPrintUserID(String fingerprintuserid) {
        FingerPrintUserID = fingerprintuserid;
    }

    @Override
    public String toString() {
        return "FingerPrintEnable:" + FingerPrintEnable + " FingerPrintInterval:" + FingerPrintInterval
                + " FingerPrintDuration:" + FingerPrintDuration + " FingerPrintUserID:" + FingerPrintUserID;
    }
}
