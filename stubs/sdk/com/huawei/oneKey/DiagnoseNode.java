// Stand-in for the Huawei player SDK's (not served by any registry) one-key diagnosis entry: one
// trace id's error code, texts and status, as read from the diagnosis list.
package com.huawei.oneKey;

public class DiagnoseNode {
    public String traceId;
    public int errorCode;
    public String description;
    public String descriptionEnglish;
    public String solution;
    public String solutionEnglish;
    public String status;
}
