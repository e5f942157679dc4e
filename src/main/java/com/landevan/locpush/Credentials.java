package com.landevan.locpush;

import java.util.Map;

public class Credentials {
    @p5.a_2
    @p5.c_2("associations")
    private Map<String, String> mAssociations;
    @p5.a_2
    @p5.c_2("uuid")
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
