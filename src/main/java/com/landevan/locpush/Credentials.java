/*
 * Gson-mapped holder of a uuid and a string-to-string associations map. The JSON keys come from
 * @SerializedName, and @Expose marks both fields for Gson instances built to honour that
 * annotation. The no-argument constructor lets Gson create the object before filling its fields.
 */
package com.landevan.locpush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Credentials {
    @Expose
    @SerializedName("associations")
    private Map<String, String> mAssociations;
    @Expose
    @SerializedName("uuid")
    private String mUuid;

    public Credentials() {
    }

    public Map<String, String> getAssociations() {
        return this.mAssociations;
    }

    public String getUuid() {
        return this.mUuid;
    }

    public void setAssociations(Map<String, String> associations) {
        this.mAssociations = associations;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }
}
