/*
 * Holds a volume reading: instance ID, channel, current volume and device ID, all as ints. When
 * built from a UPnP ArgumentList, each argument goes through setArgByName, which fills only the
 * instance, channel and volume fields. deviceId is set only through its setter or the
 * four-argument constructor.
 */
package com.huawei.ott.sdk.dlna.bean;

import com.huawei.ott.sdk.dlna.core.upnp.Argument;
import com.huawei.ott.sdk.dlna.core.upnp.ArgumentList;
import com.huawei.ott.sdk.dlna.core.util.Debug;

/**
 *     Volume model bean on machine 
 */
public class OTTSTBVolume {
    private static final String TAG = "OTTSTBVolume";
    /**
     * Instance ID
     */
    int instanceId;
    /**
     * Channel
     */
    int enChannel;
    /**
     * Current volume
     */
    int currentVol;
    /**
     * Device ID
     */
    int deviceId;

    public OTTSTBVolume() {
    }

    public int getCurrentVol() {
        return currentVol;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getEnChannel() {
        return enChannel;
    }

    public int getInstanceId() {
        return instanceId;
    }

    /**
     * Accepts only the keys "InstanceID", "Channel" and "CurrentVolume", matched case-sensitively.
     * Other names fall through the switch with no effect, as do null or empty names and values. A
     * non-numeric value such as ("CurrentVolume", "loud") makes parseInt throw; the exception is
     * logged and currentVol keeps its old value.
     */
    public void setArgByName(String argName, String value) {
        if (argName == null || argName.isEmpty() || value == null
                || value.isEmpty())
            return;
        try {
            switch (argName) {
                case "InstanceID":
                    instanceId = Integer.parseInt(value);
                    break;
                case "Channel":
                    enChannel = Integer.parseInt(value);
                    break;
                case "CurrentVolume":
                    currentVol = Integer.parseInt(value);
                    break;
            }

        } catch (NumberFormatException e) {
            Debug.warning(e);
        }
    }

    public void setCurrentVol(int currentVol) {
        this.currentVol = currentVol;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnChannel(int enChannel) {
        this.enChannel = enChannel;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * The parameter order (deviceId, instanceId, currentVol, enChannel) differs from the field
     * declaration order, so callers must follow this signature.
     */
    public OTTSTBVolume(int deviceId, int instanceId, int currentVol,
                        int enChannel) {
        super();
        this.deviceId = deviceId;
        this.instanceId = instanceId;
        this.currentVol = currentVol;
        this.enChannel = enChannel;
    }

    /**
     * Arguments are applied in order, and a repeated name keeps its last parsable value. deviceId
     * stays 0 here.
     */
    public OTTSTBVolume(ArgumentList argumentList) {
        int nArgList = argumentList.size();
        for (int i = 0; i < nArgList; i++) {
            Argument arg = argumentList.getArgument(i);
            setArgByName(arg.getName(), arg.getValue());
        }
    }
}
