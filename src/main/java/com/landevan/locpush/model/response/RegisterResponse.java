/*
 * Gson fills the single uuid field from the register response, and getUuid returns null when that
 * key is absent.
 */
package com.landevan.locpush.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model of the Register request response
 */
public class RegisterResponse {
    @SerializedName("uuid")
    @Expose
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
