package com.lorlerex.torbevia;

import kotlin.comparisons.ComparisonsKt;

import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;

import java.util.Comparator;

/**
 * Orders devices by name through compareValues. Both arguments must be OTTSTBDevice, or the casts throw.
 */
public final class DeviceNameComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        OTTSTBDevice dev1 = (OTTSTBDevice) obj1;
        OTTSTBDevice dev2 = (OTTSTBDevice) obj2;
        String name1 = dev1.getDeviceName();
        String name2 = dev2.getDeviceName();
        return ComparisonsKt.compareValues(name1, name2);
    }
}
