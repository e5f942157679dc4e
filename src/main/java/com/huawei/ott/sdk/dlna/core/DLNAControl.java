/*
 * Keeps one shared controller that finds UPnP media renderers, lets the caller pick one, and sends
 * it playback, volume, pairing and remote-key commands. The ControlPoint built in open reports
 * devices through deviceAdded and deviceRemoved, which keep a device list with one entry per
 * location. Picking a device through setDevice resets every service and action field, then a
 * background thread loads them under loadLock, starts the subscription renewal loop and finally
 * sets initSuccess. Each command method blocks in waitForInit until that flag is set or TIME_OUT
 * passes, then posts its action on a DLNAAsyncTask. The task reports a numeric code with 0 or -1
 * to the DMC listener, and query results go to the status or pairing listener. Incoming event
 * properties are passed to the pairing listener or parsed from JSON in eventNotifyReceived.
 */
package com.huawei.ott.sdk.dlna.core;

import android.net.Uri;
import android.os.SystemClock;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.ott.sdk.dlna.bean.OTTDLNAURLInfor;
import com.huawei.ott.sdk.dlna.bean.OTTSTBCommonEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPairingCheck;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlayState;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlaybillChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBTrackPosition;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVoiceChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVolume;
import com.huawei.ott.sdk.dlna.core.upnp.Action;
import com.huawei.ott.sdk.dlna.core.upnp.Argument;
import com.huawei.ott.sdk.dlna.core.upnp.ArgumentList;
import com.huawei.ott.sdk.dlna.core.upnp.ControlPoint;
import com.huawei.ott.sdk.dlna.core.upnp.Device;
import com.huawei.ott.sdk.dlna.core.upnp.Service;
import com.huawei.ott.sdk.dlna.core.upnp.ServiceList;
import com.huawei.ott.sdk.dlna.core.upnp.device.DeviceChangeListener;
import com.huawei.ott.sdk.dlna.core.upnp.event.EventListener;
import com.huawei.ott.sdk.dlna.core.upnp.event.Property;
import com.huawei.ott.sdk.dlna.core.upnp.event.PropertyList;
import com.huawei.ott.sdk.dlna.core.util.Debug;
import com.huawei.ott.sdk.dlna.engine.DLNA;
import com.huawei.ott.sdk.dlna.engine.DLNAAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * open registers this one object as both the device-change listener and the event listener of each
 * new ControlPoint, so discovery and event callbacks both arrive here.
 */
public class DLNAControl implements DeviceChangeListener, EventListener {

    private static final String TAG = "DLNAControl";

    /**
     * Built on the first getInstance call, and then shared by every caller.
     */
    private static DLNAControl dlnaControl;

    /**
     * Created anew by each open. close stops it but leaves the reference in place, so later calls
     * that check it for null still find the stopped instance.
     */
    private ControlPoint controlPoint;

    /**
     * The five service fields are set by loadActions for the selected device and nulled by
     * getAction. unSubscribe and the subscription loop read them, so their values decide which
     * services get subscribed or released.
     */
    private Service avTransportService;

    private Service renderingControlService;

    private Service connectionManagerService;

    private Service remotePairingService;

    private Service remoteControlService;

    /**
     * Gets the open, close and command result codes, the device online and offline notices, and
     * the parsed events. It may be null, and every use checks it first.
     */
    private DLNA.DMCListener dmcListener;

    /**
     * The device that commands go to. It is matched against other devices by location string, not
     * by object identity, in setDevice and deviceRemoved.
     */
    private Device currentDevice;

    /**
     * Held by setDevice while it switches devices and by the loader thread while it fills the
     * action fields, so a load never runs while the selection is still changing.
     */
    private final Object loadLock = new Object();

    /**
     * Shared between the discovery callbacks and callers of getDeviceList and setDeviceId. Entries
     * are unique by location because deviceAdded skips a repeat.
     */
    private List<OTTSTBDevice> deviceList;

    /**
     * Sent as the InstanceID argument in every transport, rendering and remote-key call. It starts
     * at 0, and only the private setInstanceId changes it.
     */
    private int instanceId;

    private DLNA.STBQueryStatusListener queryStatusListener;

    private DLNA.STBPairingResultListener pairingResultListener;

    /**
     * Time in milliseconds that each command waits in waitForInit for the actions of the selected
     * device to load.
     */
    private long TIME_OUT;

    /**
     * Set by open and cleared by close. waitForInit refuses every command while it is false.
     */
    private volatile AtomicBoolean isOpen;

    /**
     * False while a device's actions are loading and true once loadActions finishes, or once
     * getAction runs with no device. Commands poll it in waitForInit.
     */
    private volatile AtomicBoolean initSuccess;

    /**
     * Set true after each full subscribe round of the renewal loop, and set false by subscribe and
     * unSubscribe.
     */
    private volatile AtomicBoolean initSubscribe;

    /**
     * Keep-running flag of the current subscription loop. subscribe replaces it with a new object,
     * so each loop tests its own flag, and unSubscribe ends the latest one.
     */
    private volatile AtomicBoolean subscribeIng;

    /**
     * Set false when a pairing request succeeds and true when pairingCheck is called. The timer
     * started in pairingRequest reads it to decide whether to report a timeout.
     */
    private volatile AtomicBoolean isReceiveVerifyCode;

    // AVTransport
    private Action setAVTransportURIAction;

    /**
     * Each action field stays null until loadActions finds that action on the device. A command
     * checks its action after waitForInit and returns false when the action is missing.
     */
    private Action setNextAVTransportURIAction;

    private Action getMediaInfoAction;

    private Action getMediaInfo_ExtAction;

    private Action getTransportInfoAction;

    private Action getPositionInfoAction;

    private Action getDeviceCapabilitiesAction;

    private Action getTransportSettingsAction;

    private Action stopAction;

    private Action playAction;

    private Action pauseAction;

    private Action recordAction;

    private Action seekAction;

    private Action nextAction;

    private Action previousAction;

    private Action setPlayModeAction;

    private Action setRecordQualityModeAction;

    private Action getCurrentTransportActionsAction;

    private Action getDRMStateAction;

    private Action getStateVariablesAction;

    private Action setStateVariablesAction;

    private Action getSyncOffsetAction;

    private Action setSyncOffsetAction;

    private Action adjustSyncOffsetAction;

    private Action syncPlayAction;

    private Action syncStopAction;

    private Action syncPauseAction;

    private Action setStaticPlaylistAction;

    private Action setStreamingPlaylistAction;

    private Action getPlaylistInfoAction;

    // RenderingControl
    private Action getMuteAction;

    private Action setMuteAction;

    private Action getVolumeAction;

    private Action setVolumeAction;

    // ConnectionManager
    private Action getProtocolInfoAction;

    // X-CTC_RemotePairing
    private Action pairingRequestAction;

    private Action pairingCheckAction;

    private Action getPlayerStateAction;

    // X-CTC_RemoteControl
    private Action remoteKeyAction;

    /**
     * DLNAControl constructor.<br>
     */
    private DLNAControl() {
        // Default wait of 4000 ms. With the 50 ms polling step in waitForInit this gives about 80
        // checks before a command gives up.
        TIME_OUT = 4000;
        instanceId = 0;
        // A copy-on-write list, so the loops in clear, deviceAdded and setDeviceId walk a snapshot
        // while discovery threads add or remove entries.
        deviceList = new CopyOnWriteArrayList<>();
        isOpen = new AtomicBoolean(false);
        initSuccess = new AtomicBoolean(false);
        initSubscribe = new AtomicBoolean(false);
        subscribeIng = new AtomicBoolean(false);
        isReceiveVerifyCode = new AtomicBoolean(false);
    }

    /**
     * Event property names are checked against these constants in the single-property
     * eventNotifyReceived to choose which bean the JSON value is read into.
     */
    public interface CommonEventType {
        String PLAY_CONTENT = "STB_playContent";

        String EIT_CHANGED = "STB_EitChanged";

        String VOLUME_CHANGED = "STB_VolumeChanged";
    }

    /**
     * Creates the controller on the first call and returns that same object on every later call.
     */
    public static DLNAControl getInstance() {
        if (dlnaControl == null) {
            dlnaControl = new DLNAControl();
        }
        return dlnaControl;
    }

    /**
     * Init DLNA.<br>
     * 
     * @return true if init success, false otherwise.
     */
    public boolean init() {
        // Resets the list, the selection, the subscriptions and the actions. Before any open the
        // control point is null, so the unsubscribe step only clears its flags. The result is
        // always true.
        clearCache();
        return true;
    }

    /**
     * Open DLNA, start control point and search devices.<br>
     * return true if success, false otherwise
     * 
     * @return true if success, false otherwise
     */
    public synchronized boolean open() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // A second open while already open does nothing and still reports success, so a running
        // control point is never replaced.
        if (isOpen.get()) {
            Debug.message("[open] sdk is already open, skip!");
            return true;
        }
        // Drops the devices, selection and actions left from a previous session before a new
        // control point starts finding devices again.
        clearCache();
        controlPoint = new ControlPoint();
        // Both listeners are added before start runs in the background, so the first devices found
        // and the first events already reach this object.
        controlPoint.addDeviceChangeListener(this);
        controlPoint.addEventListener(this);
        // Starting and searching can block on the network, so they run in a background task. The
        // start result reaches the DMC listener as code 1 with 0 for success or -1 for failure.
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... arg0) {
                Debug.message("[open] [doInBackground]");
                if (!controlPoint.start()) {
                    return false;
                }
                controlPoint.search();
                return true;
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[open] [onPostExecute] ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(1, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        // Set before the background start has finished, and the method returns true even when
        // start later fails. The real outcome comes only through the listener callback.
        isOpen.set(true);
        return true;
    }

    /**
     * Close DLNA, stop control point. It will lead to stop all requests and subscribes<br>
     * The result of stopping the control point is reported to the DMC listener.
     * 
     * @return false if the control point is null, otherwise true
     */
    public synchronized boolean close() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Closing when not open does nothing and reports success.
        if (!isOpen.get()) {
            Debug.message("[close] sdk is already close, skip!");
            return true;
        }
        // The cache is cleared first, so the device list, the selection and all actions are gone
        // even when the control point turns out to be null below.
        clearCache();
        // With no control point, the method returns false and leaves isOpen true.
        if (controlPoint == null) {
            Debug.message("[close] controlPoint is null");
            return false;
        }
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... params) {
                Debug.message("[close] [doInBackground]");
                // Stopping runs in the background. Its result reaches the DMC listener as code 2,
                // with 0 when stop returns true and -1 otherwise.
                return controlPoint.stop();
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[close] [onPostExecute] ret :" + ret);
                // By this point clearCache has already nulled the service fields. This call mainly
                // resets the subscription flags again, so a loop still waiting in its sleep ends
                // when it wakes.
                if (ret) {
                    Debug.message("[close] unSubscribe");
                    unSubscribe();
                }
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(2, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        // Cleared at once, before the background stop finishes. Commands made after this fail in
        // waitForInit.
        isOpen.set(false);
        return true;
    }

    /**
     * Returns the controller to its no-device state: empty list, no current device, loop flag off,
     * and all services and actions null.
     */
    private void clearCache() {
        clear();
        currentDevice = null;
        // initSuccess is cleared here, and getAction(null) below sets it true again. Commands are
        // still refused afterwards because waitForInit first checks that a current device exists.
        initSuccess.set(false);
        // This must come before getAction(null). unSubscribe copies the service fields so it can
        // release them in the background, and getAction nulls those fields.
        unSubscribe();
        getAction(null);
    }

    /**
     * Remove all devices from the device list.<br>
     */
    public void clear() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Only logs each entry before the list is emptied. The DMC listener gets no offline notice
        // for devices dropped this way.
        for (OTTSTBDevice device : deviceList) {
            Debug.message("remove device, device id:" + device.getDeviceId() + "    device name:"
                + device.getDevice().getFriendlyName());
        }
        // Empties the list only. The current device and its loaded actions stay as they are when
        // clear is called on its own.
        deviceList.clear();
        Debug.message("clear success");
    }

    /**
     * Listen device change event, when a device with AVTransport service comes online, add it into deviceList and
     * notify the DMC listener<br>
     */
    @Override
    public void deviceAdded(final Device device) {
        Debug.message("device add function.    device: " + device.getFriendlyName());

        // Only devices that have an AVTransport service and a non-empty location are listed. The
        // location is the key used later to find repeats and to match removals.
        final Service service = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        if (service == null || device.getLocation() == null || device.getLocation().isEmpty()) {
            // devices without AVTransport service or location are not added
            Debug.warning("AVTransport service is null or device's location is null. service==null:" + (service == null));
            return;
        }
        Debug.message("[deviceAdded] Location: " + device.getLocation());
        // The parsed URI is used only to log the host and port. A location that does not parse
        // changes nothing else.
        Uri url = Uri.parse(device.getLocation());
        Debug.message("[deviceAdded] ip+port:   " + url.getHost() + ":" + url.getPort());

        ServiceList sl = device.getServiceList();
        for (int i = 0; i < sl.size(); i++) {
            Service serviceTmp = (Service) sl.get(i);
            Debug.message("[deviceAdded] service type: " + serviceTmp.getServiceType() + "\tdescriptionURL"
                + serviceTmp.getDescriptionURL());
        }

        String deviceLocationNew = device.getLocation();
        // A device seen again at the same location, for example after a repeated announcement, is
        // dropped, so listeners get one online notice per location.
        for (OTTSTBDevice dev : deviceList) {// skip devices already in the list
            String locationOld = dev.getDevice().getLocation();
            if (deviceLocationNew.equals(locationOld)) {
                Debug.message("Device already exists, device name:" + device.getFriendlyName());
                return;
            }
        }
        // add a new dlna device
        OTTSTBDevice dlnaDevice = new OTTSTBDevice(device);
        // The new entry is added before the listener is told, so a listener that calls
        // getDeviceList or setDeviceId from the callback already finds it.
        deviceList.add(dlnaDevice);

        if (dmcListener != null) {
            dmcListener.onSTBOnlineCallbackRef(dlnaDevice);
        }
        Debug.message("Device was added, device id:" + dlnaDevice.getDeviceId() + "    device name:"
            + device.getFriendlyName());
    }

    /**
     * Listen device change event, when a device goes offline, remove it from deviceList and notify the DMC
     * listener<br>
     * 
     */
    @Override
    public void deviceRemoved(final Device device) {
        Debug.message("device remove function.   device: " + device.getFriendlyName());
        Service service = device.getService("urn:schemas-upnp-org:service:AVTransport:1");

        // Uses the same filter as deviceAdded. A device that could never have been listed is
        // ignored at once.
        if (service == null || device.getLocation() == null || device.getLocation().isEmpty()) {
            // devices without AVTransport service or location are never in the list
            Debug.warning("AVTransport service is null or device's location is null. service==null:" + (service == null));
            return;
        }
        // update the device list
        String delLocation = device.getLocation();
        // The list is copied into an array before anything is removed, so removing entries cannot
        // shift the positions this loop still has to visit.
        int deviceSize = deviceList.size();
        OTTSTBDevice[] tempDeviceList = new OTTSTBDevice[deviceSize];
        for (int i = 0; i < deviceSize; i++) {
            tempDeviceList[i] = deviceList.get(i);
        }
        boolean remove = false;
        // Every entry with the given location is removed, and each removal sends its own offline
        // notice. The remove result ensures a notice goes out only when this call actually took
        // the entry out.
        for (int i = 0; i < deviceSize; i++) {
            String locationOld = tempDeviceList[i].getDevice().getLocation();
            if (delLocation.equals(locationOld)) {
                if (deviceList.remove(tempDeviceList[i])) {
                    remove = true;
                    if (dmcListener != null) {
                        dmcListener.onSTBOfflineCallbackRef(tempDeviceList[i]);
                    }
                    Debug.message("remove device, device id:" + tempDeviceList[i].getDeviceId() + "    device name:"
                        + device.getFriendlyName());
                }
            }
        }
        // Without a matching entry, the current device is left alone even if its location matches.
        if (!remove) {
            Debug.message("device not exists, device name: " + device.getFriendlyName());
            return;
        }
        // When the device that went offline is the selected one, the selection and all its actions
        // are dropped, so later commands fail in waitForInit instead of posting to a missing
        // device.
        if (currentDevice != null && delLocation.equals(currentDevice.getLocation())) {
            // current device went offline
            this.currentDevice = null;
            getAction(null);
        }
    }

    /**
     * Listen attribute change event.<br>
     */
    @Override
    public void eventNotifyReceived(final String sid, final long seq, final PropertyList list) {
        // While a pairing listener is set, the properties are first scanned for a pairing-check
        // notice. The device ID is taken from a property named uniqueDeviceID.
        int size = list.size();
        if (pairingResultListener != null) {
            boolean pairingCheckResult = false;
            String enablePortParam = null;
            String pairingDeviceIDParam = null;
            for (int i = 0; i < size; i++) {
                Property property = list.getProperty(i);
                String variable = property.getName();
                String value = property.getValue();
                if ("uniqueDeviceID".equals(variable)) {
                    pairingDeviceIDParam = value;
                } else if (value != null && value.contains("X-pairingCheck")) {
                    pairingCheckResult = true;
                    // Keeps the text after the first colon. For example, a value of
                    // X-pairingCheck:abc gives abc. With no colon, indexOf returns -1, so
                    // substring(0) keeps the whole value.
                    enablePortParam = value.substring(value.indexOf(":") + 1);
                }

            }
            // A pairing notice goes only to the pairing listener and returns early. Its properties
            // are never passed on to the DMC listener.
            if (pairingCheckResult) {
                pairingResultListener.onPairingCodeReceive(pairingDeviceIDParam, enablePortParam);
                return;
            }
        }

        // Other events are passed on one property at a time. When no DMC listener is set, the
        // properties are dropped.
        if (dmcListener != null) {
            for (int i = 0; i < size; i++) {
                Property property = list.getProperty(i);
                eventNotifyReceived(sid, seq, property.getName(), property.getValue());
            }
        }
    }

    /**
     * Set execute result listener, when execute action finish, it will callback this function.<br>
     * 
     * @param listener The execute result listener
     */
    public void setDmcListener(final DLNA.DMCListener listener) {
        Debug.message("setDmcListener");
        // Can be swapped at any time. Results of tasks still running go to whichever listener is
        // set when each task finishes.
        dmcListener = listener;
    }

    /**
     * Get current STB device intance id.<br>
     * 
     * @return device intance id
     */
    public int getInstanceId() {
        // This is the value sent as InstanceID in commands. Only the private setter changes it.
        return instanceId;
    }

    /**
     * Set the timeout(millis) for wait for sdk init complete.<br>
     * 
     * @param milli timeout(millis) for wait for sdk init
     */
    public void setTimeOut(final long milli) {
        // Takes effect from the next command. A value of 0 makes waitForInit check initSuccess
        // once without waiting.
        TIME_OUT = milli;
    }

    /**
     * Get the timeout(millis) for wait for sdk init complete.<br>
     * 
     * @return timeout(millis) for wait for sdk init
     */
    public long getTimeOut() {
        return TIME_OUT;
    }

    /**
     * Get all of devices in sync areas.<br>
     * 
     * @return device list for dlna
     */
    public List<OTTSTBDevice> getDeviceList() {
        // Returns the live shared list itself. Callers see later additions and removals, and
        // changes made through this reference change the controller's own list.
        return deviceList;
    }

    /**
     * Set query status listener, when request setPosition , getState, volume, protocal and play content finish, it will
     * callback this function.<br>
     * 
     * @param listener The query listener
     */
    public void setQueryStatusListener(final DLNA.STBQueryStatusListener listener) {
        // The query methods for position and state read this field before they start. Replacing it
        // later affects only results that arrive afterwards.
        Debug.message("setQueryStatusListener");
        queryStatusListener = listener;
    }

    /**
     * Set execute result listener, when pairing request and pairing check finish, it will callback this function.<br>
     * 
     * @param listener The execute result listener
     */
    public void setPairingResultListener(final DLNA.STBPairingResultListener listener) {
        // Also read by eventNotifyReceived. While it is set, pairing notices in events go to it
        // and not to the DMC listener.
        Debug.message("setExecuteResultListener");
        pairingResultListener = listener;
    }

    public DLNA.STBPairingResultListener getPairingResultListener() {
        return pairingResultListener;
    }

    /**
     * On/Off movie device sdk log.<br>
     * 
     * @param logSwitch On/Off movie device sdk log, true is on, false is off
     */
    public void switchDlnaLog(final boolean logSwitch) {
        // The message is written before the switch, so it appears only if logging was already on.
        Debug.message("[switchDlnaLog] logSwitch:" + logSwitch);
        if (logSwitch) {
            Debug.on();
            return;
        }
        Debug.off();
    }

    /**
     * Set expired device monitor task interval.<br>
     * 
     * @param interval monitor task interval
     */
    public void setExpiredDeviceMonitoringInterval(final long interval) {
        // The control point exists only after the first open, so a call before that is ignored. It
        // is not saved and applied later.
        if (controlPoint == null) {
            Debug.message("[setExpiredDeviceMonitoringInterval] controlPoint is null");
            return;
        }
        controlPoint.setExpiredDeviceMonitoringInterval(interval);
    }

    /**
     * Set STB device by deviceId.<br>
     * 
     * @param deviceId the device id
     * @return true if device is exist
     */
    public boolean setDeviceId(final int deviceId) {
        Debug.message("set device. device id:" + deviceId);
        // Searches by the ID of the wrapper. For example, calling it with 3 when the listed IDs
        // are 1 and 2 finds nothing.
        for (OTTSTBDevice device : deviceList) {
            if (device.getDeviceId() == deviceId) {
                setDevice(device.getDevice());
                return true;
            }
        }
        Debug.warning("set device failed, can't find device id:" + deviceId);
        // A failed lookup also clears the current selection, so a bad ID leaves no device selected
        // rather than the previous one.
        setDevice(null);
        return false;
    }

    /**
     * Set device by util.ControlPoint.Device object.<br>
     * 
     * @param device The util.ControlPoint.Device
     */
    public void setDevice(Device device) {
        // Selecting nothing, or a device with no location, releases the subscriptions and actions
        // of any earlier device and leaves nothing selected.
        if (device == null || device.getLocation() == null || device.getLocation().isEmpty()) {
            Debug.warning("[setDevice] Device is null,or device location is null!! device==null:" + (device == null));
            if (currentDevice != null) {
                unSubscribe();
                getAction(null);
            }
            this.currentDevice = null;
            return;
        }
        Debug.message("[setDevice] Device:" + device.getFriendlyName());
        // Device is not null
        if (currentDevice != null && device.getLocation().equals(currentDevice.getLocation())) {
            return;
        }
        // Holding loadLock here keeps the loader thread started by getAction waiting until
        // currentDevice is assigned. Its identity check then sees the device it was started for.
        synchronized (loadLock) {
            // The old device's subscriptions are released before the fields are reset, because
            // unSubscribe copies the service fields that getAction is about to null.
            if (currentDevice != null) {
                unSubscribe();
            }
            // Cleared before the switch, so commands made from now on wait for the new device's
            // actions instead of using the old ones.
            initSuccess.set(false);
            currentDevice = device;
            getAction(device);
        }
    }

    /**
     * Reset all services and actions, then load them from the given device on a background thread, which also
     * subscribes the new services.<br>
     * 
     * @param device The STB device
     */
    private void getAction(Device device) {
        Debug.message("enter: getAction");
        // Every field is nulled first. Until the loader fills them, commands find null actions,
        // and unSubscribe finds null services.
        avTransportService = null;
        renderingControlService = null;
        connectionManagerService = null;
        remotePairingService = null;
        remoteControlService = null;

        setAVTransportURIAction = null;
        setNextAVTransportURIAction = null;
        getMediaInfoAction = null;
        getMediaInfo_ExtAction = null;
        getTransportInfoAction = null;
        getPositionInfoAction = null;
        getDeviceCapabilitiesAction = null;
        getTransportSettingsAction = null;
        stopAction = null;
        playAction = null;
        pauseAction = null;
        recordAction = null;
        seekAction = null;
        nextAction = null;
        previousAction = null;
        setPlayModeAction = null;
        setRecordQualityModeAction = null;
        getCurrentTransportActionsAction = null;
        getDRMStateAction = null;
        getStateVariablesAction = null;
        setStateVariablesAction = null;
        getSyncOffsetAction = null;
        setSyncOffsetAction = null;
        adjustSyncOffsetAction = null;
        syncPlayAction = null;
        syncStopAction = null;
        syncPauseAction = null;
        setStaticPlaylistAction = null;
        setStreamingPlaylistAction = null;
        getPlaylistInfoAction = null;
        getMuteAction = null;
        setMuteAction = null;
        getVolumeAction = null;
        setVolumeAction = null;
        getProtocolInfoAction = null;
        pairingRequestAction = null;
        pairingCheckAction = null;
        getPlayerStateAction = null;
        remoteKeyAction = null;

        // With no device nothing is loaded. initSuccess is set so nobody waits for a load, but
        // waitForInit still refuses commands because currentDevice is null.
        if (device == null) {
            initSuccess.set(true);
            initSubscribe.set(true);
            subscribeIng.set(false);
            return;
        }

        // Loading runs on its own thread. A device may answer slowly, and the caller of setDevice
        // must not block on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (loadLock) {
                    // A newer setDevice call may have changed the selection before this thread got
                    // the lock. In that case the stale device is skipped, and the newer call's own
                    // thread loads the right one.
                    if (device == currentDevice) {
                        loadActions(device);
                    }
                }
            }
        }).start();
    }

    private void loadActions(Device device) {
        Debug.message("start: getAction");
        // Any of these services may be missing on a device. The field then stays null, and that
        // service's actions and subscription are skipped.
        avTransportService = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
        renderingControlService = device.getService("urn:schemas-upnp-org:service:RenderingControl:1");
        connectionManagerService = device.getService("urn:schemas-upnp-org:service:ConnectionManager:1");
        remotePairingService = device.getService("urn:schemas-upnp-org:service:X-CTC_RemotePairing:1");
        remoteControlService = device.getService("urn:schemas-upnp-org:service:X-CTC_RemoteControl:1");

        // The subscription loop starts on its own thread as soon as the services are known, before
        // the action fields below are filled.
        subscribe();
        if (remotePairingService != null) {
            Debug.message("remotePairingService != null");
            pairingRequestAction = remotePairingService.getAction("X-pairingRequest");

            pairingCheckAction = remotePairingService.getAction("X-pairingCheck");
            // Two output arguments, Enable4K and EnableSAT, are added to the action's own argument
            // list. The pairing-check response can then carry them to OTTSTBPairingCheck.
            if (pairingCheckAction != null) {
                ArgumentList pairingCheckArgList = pairingCheckAction.getArgumentList();
                Argument enable4KArg =
                    new Argument("Enable4K", "out", "A_ARG_TYPE_pairingResult");
                Argument enableSATArg =
                    new Argument("EnableSAT", "out", "A_ARG_TYPE_pairingResult");
                pairingCheckArgList.add(enable4KArg);
                pairingCheckArgList.add(enableSATArg);
                pairingCheckAction.setArgumentList(pairingCheckArgList);
            }

            getPlayerStateAction = remotePairingService.getAction("X-getPlayerState");
            // Two input arguments, pairingDeviceID and verificationCode, are added so
            // getPlayerContent can set them by name.
            if (getPlayerStateAction != null) {
                ArgumentList getPlayerStateArgList = getPlayerStateAction.getArgumentList();
                Argument pairingDeviceIDArg =
                    new Argument("pairingDeviceID", "in", "A_ARG_TYPE_pairingDeviceID");
                Argument verificationCodeArg =
                    new Argument("verificationCode", "in", "A_ARG_TYPE_verificationCode");
                getPlayerStateArgList.add(pairingDeviceIDArg);
                getPlayerStateArgList.add(verificationCodeArg);
                getPlayerStateAction.setArgumentList(getPlayerStateArgList);
            }
        }

        // All transport actions are looked up by their standard names. Any the device does not
        // declare come back null, and the matching command then returns false.
        if (avTransportService != null) {
            Debug.message("avTransportService != null");
            setAVTransportURIAction = avTransportService.getAction("SetAVTransportURI");
            setNextAVTransportURIAction = avTransportService.getAction("SetNextAVTransportURI");
            getMediaInfoAction = avTransportService.getAction("GetMediaInfo");
            getMediaInfo_ExtAction = avTransportService.getAction("GetMediaInfo_Ext");
            getTransportInfoAction = avTransportService.getAction("GetTransportInfo");
            getPositionInfoAction = avTransportService.getAction("GetPositionInfo");
            getDeviceCapabilitiesAction = avTransportService.getAction("GetDeviceCapabilities");
            getTransportSettingsAction = avTransportService.getAction("GetTransportSettings");
            stopAction = avTransportService.getAction("Stop");
            playAction = avTransportService.getAction("Play");
            pauseAction = avTransportService.getAction("Pause");
            recordAction = avTransportService.getAction("Record");
            seekAction = avTransportService.getAction("Seek");
            nextAction = avTransportService.getAction("Next");
            previousAction = avTransportService.getAction("Previous");
            setPlayModeAction = avTransportService.getAction("SetPlayMode");
            setRecordQualityModeAction = avTransportService.getAction("SetRecordQualityMode");
            getCurrentTransportActionsAction = avTransportService.getAction("GetCurrentTransportActions");
            getDRMStateAction = avTransportService.getAction("GetDRMState");
            getStateVariablesAction = avTransportService.getAction("GetStateVariables");
            setStateVariablesAction = avTransportService.getAction("SetStateVariables");
            getSyncOffsetAction = avTransportService.getAction("GetSyncOffset");
            setSyncOffsetAction = avTransportService.getAction("SetSyncOffset");
            adjustSyncOffsetAction = avTransportService.getAction("AdjustSyncOffset");
            syncPlayAction = avTransportService.getAction("SyncPlay");
            syncStopAction = avTransportService.getAction("SyncStop");
            syncPauseAction = avTransportService.getAction("SyncPause");
            setStaticPlaylistAction = avTransportService.getAction("SetStaticPlaylist");
            setStreamingPlaylistAction = avTransportService.getAction("SetStreamingPlaylist");
            getPlaylistInfoAction = avTransportService.getAction("GetPlaylistInfo");
        }
        // The rendering actions used here are volume and mute. Commands always send the Master
        // channel with them.
        if (renderingControlService != null) {
            Debug.message("renderingControlService != null");
            getMuteAction = renderingControlService.getAction("GetMute");
            setMuteAction = renderingControlService.getAction("SetMute");
            getVolumeAction = renderingControlService.getAction("GetVolume");
            setVolumeAction = renderingControlService.getAction("SetVolume");
        }
        if (connectionManagerService != null) {
            Debug.message("connectionManagerService != null");
            getProtocolInfoAction = connectionManagerService.getAction("GetProtocolInfo");
        }
        // The remote-key action is looked up under two spellings, first with an underscore and
        // then with a hyphen.
        if (remoteControlService != null) {
            Debug.message("remoteControlService != null");
            remoteKeyAction = remoteControlService.getAction("X_CTC_RemoteKey");
            if (remoteKeyAction == null) {
                Debug.message("[getAction] remoteKeyAction with name X_CTC_RemoteKey is null,try name X-CTC_RemoteKey");
                remoteKeyAction = remoteControlService.getAction("X-CTC_RemoteKey");
            }
            if (remoteKeyAction != null) {
                Debug.message("[getAction] remoteKeyAction with name X-CTC_RemoteKey succeeded");
                // The name is set to the underscore form whichever spelling was found, so posted
                // requests always use that name.
                remoteKeyAction.setName("X_CTC_RemoteKey");
                Argument instanceIdArg = new Argument("InstanceID", "in", "A_ARG_TYPE_InstanceID");
                Argument keycodeArg = new Argument("KeyCode", "in", "A_ARG_TYPE_Keycode");
                // The argument list is replaced, not added to, so the posted action has exactly
                // the InstanceID and KeyCode arguments that remoteKey fills.
                ArgumentList remoteKeyArgList = new ArgumentList();
                remoteKeyArgList.add(instanceIdArg);
                remoteKeyArgList.add(keycodeArg);
                remoteKeyAction.setArgumentList(remoteKeyArgList);
            }
        }
        // Set last, so a command waiting in waitForInit sees every action field already filled
        // when it wakes.
        initSuccess.set(true);
        Debug.message("end: getAction");
    }

    /**
     * Set device's instanceId.<br>
     * 
     * @param id The instanceId
     */
    private void setInstanceId(final int id) {
        // The new value is used by the commands that run after this call.
        this.instanceId = id;
    }

    /**
     * Subscribe all of subscribable services.<br>
     */
    private void subscribe() {
        Debug.message("enter subscribe");
        // initSubscribe is cleared until the new loop finishes its first round.
        initSubscribe.set(false);
        // A new flag object goes to each loop. unSubscribe sets the flag of the latest loop false,
        // and a loop already running keeps the object it captured.
        subscribeIng = new AtomicBoolean(true);
        // With no control point the flag stays true but no loop runs. The next unSubscribe simply
        // clears it.
        if (controlPoint == null) {
            Debug.warning("[subscribe] controlPoint is null");
            return;
        }
        // The loop sleeps between rounds, so it gets its own thread instead of holding the loader
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runSubscribeLoop();
            }
        }).start();
    }

    /**
     * UnSubscribe all of subscribable services in the background.<br>
     */
    private void unSubscribe() {
        Debug.message("enter unsubscribe");
        // Both flags drop first, so the running loop ends the next time it checks, after its
        // current sleep.
        subscribeIng.set(false);
        initSubscribe.set(false);
        if (controlPoint == null) {
            Debug.warning("[subscribe] controlPoint is null");
            return;
        }
        // The services are copied into locals because getAction may null the fields before the
        // background task runs. The task still releases the services that were subscribed.
        final Service avTransportServiceTmp = avTransportService;
        final Service renderingControlServiceTmp = renderingControlService;
        final Service connectionManagerServiceTmp = connectionManagerService;
        final Service remotePairingServiceTmp = remotePairingService;
        final Service remoteControlServiceTmp = remoteControlService;
        // Releasing the services can block on the network, so it runs in a background task. Each
        // result is only logged.
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... params) {
                Debug.message("[unsubscribe] [doInBackground]");
                if (avTransportServiceTmp != null) {
                    Debug.message("[unsubscribe] [doInBackground] unsubscribe avTransportService :"
                        + controlPoint.unsubscribe(avTransportServiceTmp));
                }
                if (renderingControlServiceTmp != null) {
                    Debug.message("[unsubscribe] [doInBackground] unsubscribe renderingControlService :"
                        + controlPoint.unsubscribe(renderingControlServiceTmp));
                }
                if (connectionManagerServiceTmp != null) {
                    Debug.message("[unsubscribe] [doInBackground] unsubscribe connectionManagerService :"
                        + controlPoint.unsubscribe(connectionManagerServiceTmp));
                }
                if (remotePairingServiceTmp != null) {
                    Debug.message("[unsubscribe] [doInBackground] unsubscribe remoteControlService:"
                        + controlPoint.unsubscribe(remotePairingServiceTmp));
                }
                if (remoteControlServiceTmp != null) {
                    Debug.message("[unsubscribe] [doInBackground] unsubscribe remotePairingService:"
                        + controlPoint.unsubscribe(remoteControlServiceTmp));
                }
                return true;
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[unsubscribe] [onPostExecute]");
            }
        }.executeOnExecutor();
    }

    /**
     * Renews the subscriptions while subscribing is on. The shortest service timeout (seconds, at most 500) decides
     * the renewal interval, renewing 5 seconds early but waiting at least 30 seconds.
     */
    private void runSubscribeLoop() {
        // The flag is captured once, so a later subscribe that installs a new flag does not keep
        // this loop alive. Only setting this object false stops it.
        final AtomicBoolean running = subscribeIng;
        while (running.get()) {
            Debug.message("enter subscribe");
            // The start time is taken so the time spent subscribing can be subtracted from the
            // wait before the next round.
            long ts = SystemClock.elapsedRealtime();
            // The renewal interval in seconds starts at 500 and becomes the smallest positive
            // timeout any service reports. A service reporting 1800 leaves it at 500, and one
            // reporting 300 lowers it to 300.
            long timeout = 500;
            if (avTransportService != null) {
                boolean subAvTransport = controlPoint.subscribe(avTransportService);
                long timeoutAvTransport = avTransportService.getTimeout();
                // Timeouts of zero or less are ignored, so an unknown timeout never shortens the
                // interval.
                if (timeoutAvTransport > 0 && timeout >= timeoutAvTransport) {
                    timeout = timeoutAvTransport;
                }
                Debug.message("[subscribe] subscribe avTransportService :" + subAvTransport + "  timeout:"
                    + timeoutAvTransport);
            }
            if (renderingControlService != null) {
                boolean subRenderingControl = controlPoint.subscribe(renderingControlService);
                long timeoutRenderingControl = renderingControlService.getTimeout();
                if (timeoutRenderingControl > 0 && timeout >= timeoutRenderingControl) {
                    timeout = timeoutRenderingControl;
                }
                Debug.message("[subscribe] subscribe renderingControlService :" + subRenderingControl + "  timeout:"
                    + timeoutRenderingControl);
            }
            if (connectionManagerService != null) {
                boolean subConnectionManager = controlPoint.subscribe(connectionManagerService);
                long timeoutConnectionManager = connectionManagerService.getTimeout();
                if (timeoutConnectionManager > 0 && timeout >= timeoutConnectionManager) {
                    timeout = timeoutConnectionManager;
                }
                Debug.message("[subscribe] subscribe connectionManagerService :" + subConnectionManager + "  timeout:"
                    + timeoutConnectionManager);
            }
            if (remoteControlService != null) {
                boolean subRemoteControl = controlPoint.subscribe(remoteControlService);
                long timeoutRemoteControl = remoteControlService.getTimeout();
                if (timeoutRemoteControl > 0 && timeout >= timeoutRemoteControl) {
                    timeout = timeoutRemoteControl;
                }
                Debug.message(
                    "[subscribe] subscribe remoteControlService:" + subRemoteControl + "  timeout:" + timeoutRemoteControl);
            }
            if (remotePairingService != null) {
                boolean subRemotePairing = controlPoint.subscribe(remotePairingService);
                long timeoutRemotePairing = remotePairingService.getTimeout();
                if (timeoutRemotePairing > 0 && timeout >= timeoutRemotePairing) {
                    timeout = timeoutRemotePairing;
                }
                Debug.message(
                    "[subscribe] subscribe remotePairingService:" + subRemotePairing + "  timeout:" + timeoutRemotePairing);
            }

            // Marked after the first full round. It is set again on every later round.
            initSubscribe.set(true);
            // The loop renews 5 seconds before the shortest timeout, minus the time this round
            // took. For example, a 300 s timeout and a 200 ms round give 300000 - 5000 - 200 =
            // 294800 ms.
            long delay = timeout * 1000 - 5 * 1000 - (SystemClock.elapsedRealtime() - ts);
            // The wait is never shorter than 30 s. For example, a 30 s timeout gives 30000 - 5000
            // - elapsed, below 30000, so the wait is raised to 30000.
            if (delay < 30000) {
                delay = 30000;
            }
            try {
                // An interrupt only ends the sleep early. The loop goes on as long as its flag is
                // still true.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Debug.warning(e);
            }
        }
    }

    /**
     * When SDK is initializing, wait fixed time and sleep 50 millis every cycle, check is SDK init finish,
     * if wait success return ture, otherwise, return false.<br>
     *
     * @param timeout millis of wait time
     * @return true if SDK initializing is finish, otherwise false
     */
    private boolean waitForInit(final long timeout) {
        // Commands need both an open controller and a selected device. Without either, the method
        // returns false without waiting.
        if (!isOpen.get() || currentDevice == null) {
            Debug.warning("[waitForInit] sdk is not open or current device is null !");
            return false;
        }
        // Once the actions are loaded, the method returns without polling.
        if (initSuccess.get()) {
            return true;
        }
        long beginTime = SystemClock.elapsedRealtime();
        // Polls every 50 ms until the actions are loaded or the timeout passes, then returns the
        // flag as it stands. The callers are synchronized, so this wait also holds off other
        // synchronized calls, including open and close.
        while (!initSuccess.get() && SystemClock.elapsedRealtime() - beginTime < timeout) {
            try {
                Debug.message("[waitForInit] wait for 50 millis, initSuccess:" + initSuccess.get());
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Debug.warning(e);
            }
        }
        return initSuccess.get();
    }

    /**
     * Call X-pairingRequest action, then report the result to the listeners
     * 
     * @return true if success, otherwise false
     */
    public synchronized boolean pairingRequest(final String pairingDeviceID, final String friendlyName,
        final String userID, final int timeout) {

        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Like every command below, this returns false without posting when the load times out or
        // the device lacks the action. Returning true only means the request was queued.
        if (!waitForInit(TIME_OUT) || pairingRequestAction == null) {
            Debug.message(
                "sdk init failed, or pairingRequestAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[pairingRequest] [doInBackground]");
                // The values are set on the shared action object inside the task, just before it
                // is posted. The timeout argument of the method is not sent.
                pairingRequestAction.setArgumentValue("pairingDeviceID", pairingDeviceID);
                pairingRequestAction.setArgumentValue("friendlyName", friendlyName);
                pairingRequestAction.setArgumentValue("userID", userID);
                return pairingRequestAction.postControlAction();
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[pairingRequest] [onPostExecute] ret: " + ret);
                // The DMC listener gets code 33 in every case. The pairing listener hears only
                // about a successful post with a non-empty result argument.
                if (dmcListener != null) {
                    dmcListener.onCommonCallbackExclude(33, ret ? 0 : -1, "", "");
                } else {
                    Debug.message("dmcListener is null!");
                }

                if (!ret || pairingResultListener == null) {
                    Debug.message("pairingResultListener is null or ret is false. ret=" + ret);
                    return;
                }

                // The result is read back from the same action object after posting. An empty or
                // missing value ends here without any pairing callback.
                Argument resultArg = pairingRequestAction.getArgument("result");
                if (resultArg == null || resultArg.getValue() == null || resultArg.getValue().isEmpty()) {
                    Debug.warning("pairing request result is empty");
                    return;
                }

                pairingResultListener.onPairingRequestResult(resultArg.getValue());
                // A result of 0 starts a timer for timeout seconds, multiplied as a long so large
                // values do not overflow int. If pairingCheck has not been called by then, the
                // pairing listener gets -3.
                if ("0".equals(resultArg.getValue())) {
                    isReceiveVerifyCode.set(false);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!isReceiveVerifyCode.get()) {
                                Debug.warning("Timeout did not receive verifyCode!");
                                // This callback runs on the Timer's own thread, not on the task's
                                // thread.
                                pairingResultListener.onPairingRequestResult("-3");
                            }
                            // Each timer runs its task once and then cancels itself, which ends
                            // its thread.
                            timer.cancel();
                        }
                    }, timeout * 1000L);
                }

            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call X-pairingCheck action, then report the result to the listeners
     * 
     * @param uniqueDeviceID pairing device (terminal) id
     * @param verificationCode verification code
     * @return true if success, otherwise false
     */
    public synchronized boolean pairingCheck(final String uniqueDeviceID, final String verificationCode) {

        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Set before the init check, so calling pairingCheck stops the pending request timeout
        // from firing even when this check then fails to post.
        isReceiveVerifyCode.set(true);
        if (!waitForInit(TIME_OUT) || pairingCheckAction == null) {
            Debug.message("sdk init failed, or pairingCheckAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[pairingCheck] [doInBackground]");
                pairingCheckAction.setArgumentValue("pairingDeviceID", uniqueDeviceID);
                pairingCheckAction.setArgumentValue("verificationCode", verificationCode);
                // Both values are set inside the task just before the action is posted, the same
                // way as in pairingRequest.
                return pairingCheckAction.postControlAction(false);
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[pairingCheck] [onPostExecute] ret: " + ret);
                if (dmcListener != null) {
                    dmcListener.onCommonCallbackExclude(34, ret ? 0 : -1, "", "");
                } else {
                    Debug.message("dmcListener is null!");
                }
                if (pairingResultListener == null) {
                    Debug.message("pairingResultListener is null!");
                    return;
                }
                // The response is read from the output arguments, which include the Enable4K and
                // EnableSAT arguments added in loadActions.
                ArgumentList pairingCheckArgList = pairingCheckAction.getOutputArgumentList();
                // A failed post or a missing response is reported as a result of -1, and the
                // device's subscriptions are released.
                if (!ret || pairingCheckArgList == null) {
                    Debug.warning("pairing check result is empty");
                    pairingResultListener.onPairingCheckResult(new OTTSTBPairingCheck("-1"));
                    Debug.warning("[pairingCheck] failed, unSubscribe.");
                    unSubscribe();
                    return;
                }
                Debug.message("[pairingCheck] response size:" + pairingCheckArgList.size());
                OTTSTBPairingCheck pairingCheck = new OTTSTBPairingCheck(pairingCheckArgList);
                pairingResultListener.onPairingCheckResult(pairingCheck);
                // Any pairing result other than 0 also releases the subscriptions. A 0 result
                // keeps them, so events from the paired device keep arriving.
                if (!"0".equals(pairingCheck.getPairingResult())) {
                    Debug.warning("[pairingCheck] failed, unSubscribe.");
                    unSubscribe();
                }
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call X-getPlayerState action, then report the result to the listeners
     * 
     * @param pairingDeviceID terminal unique identification
     * @param verificationCode terminal verification code
     * @return true if success, otherwise false
     */
    public synchronized boolean getPlayerContent(final String pairingDeviceID, final String verificationCode) {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());

        if (!waitForInit(TIME_OUT) || getPlayerStateAction == null) {
            Debug.message(
                "sdk init failed, or getPlayerStateAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[getPlayerContent] [doInBackground]");
                // The two arguments are set only when both values are given. With either one null,
                // this call sets neither argument.
                if ((pairingDeviceID != null) && (verificationCode != null)) {
                    getPlayerStateAction.setArgumentValue("pairingDeviceID", pairingDeviceID);
                    getPlayerStateAction.setArgumentValue("verificationCode", verificationCode);
                }
                return getPlayerStateAction.postControlAction(false);
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[getPlayerContent] [onPostExecute] ret: " + ret);
                if (dmcListener != null) {
                    dmcListener.onCommonCallbackExclude(31, ret ? 0 : -1, "", "");
                } else {
                    Debug.message("dmcListener is null!");
                }

                if (!ret || queryStatusListener == null) {
                    Debug.message("ret is false or queryStatusListener is null!   ret=" + ret);
                    return;
                }

                // The output arguments are wrapped in a common event and sent with code 31 and
                // status 0. This happens only after a successful post.
                ArgumentList getPlayerStateArgList = getPlayerStateAction.getOutputArgumentList();
                OTTSTBCommonEvent event =
                    new OTTSTBCommonEvent(getPlayerStateArgList);
                queryStatusListener.onSTBQueryPlayerContentCallback(31, 0, event);
            }
        }.executeOnExecutor();
        return true;
    }
    
    /**
     * Call SetAVTransportURI action followed by Play, then report the result to the listeners
     * 
     * @param urlInfo url, metadata and media type of the content to push
     * @return true if success, otherwise false
     */
    public synchronized boolean push(final OTTDLNAURLInfor urlInfo) {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());

        if (!waitForInit(TIME_OUT) || setAVTransportURIAction == null) {
            Debug.message(
                "sdk init failed, or setAVTransportURIAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[push] [doInBackground]");
                // InstanceID is set before the URL is checked, so a missing or empty URL still
                // returns false without posting anything.
                setAVTransportURIAction.setArgumentValue("InstanceID", instanceId);
                String url = urlInfo.getUrl();
                if (url == null || url.isEmpty()) {// when url is empty, set playing result as false
                    return false;
                }
                setAVTransportURIAction.setArgumentValue("CurrentURI", url);
                String metadata = urlInfo.getMetadata();
                setAVTransportURIAction.setArgumentValue("CurrentURIMetaData", metadata);

                // Setting the URI and starting play are two posts in order. A failure of the first
                // skips Play, and the task then reports false.
                if (!setAVTransportURIAction.postControlAction()) {
                    return false;
                }
                // Play is sent at speed 1 with the same instance, so a successful push also starts
                // playback.
                playAction.setArgumentValue("InstanceID", instanceId);
                playAction.setArgumentValue("Speed", 1);
                return playAction.postControlAction();
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[push] [onPostExecute] ret: " + ret);
                // Any failure in either step releases the device's subscriptions before the
                // listener is told.
                if (!ret) {
                    Debug.warning("[push] failed, unSubscribe.");
                    unSubscribe();
                }
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                // Media type 5 selects code 28 for the ref callback, and any other type selects
                // 27. The exclude callback gets 28 in both cases.
                if (5 == urlInfo.getMediaType()) {
                    dmcListener.onCommonCallbackRef(28, ret ? 0 : -1, new OTTSTBCommonEvent());
                    dmcListener.onCommonCallbackExclude(28, ret ? 0 : -1, "", "");
                } else {
                    dmcListener.onCommonCallbackRef(27, ret ? 0 : -1, new OTTSTBCommonEvent());
                    dmcListener.onCommonCallbackExclude(28, ret ? 0 : -1, "", "");
                }
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call Play action, then report the result to the DMC listener.<br>
     * 
     * @return true if success, otherwise false
     */
    public synchronized boolean play() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // A single Play at speed 1, reported as code 22. Unlike push, a failure here does not
        // release the subscriptions.
        if (!waitForInit(TIME_OUT) || playAction == null) {
            Debug.message("sdk init failed, or playAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[play] [doInBackground]");
                playAction.setArgumentValue("InstanceID", instanceId);
                playAction.setArgumentValue("Speed", 1);
                return playAction.postControlAction();
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[play] [onPostExecute] ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(22, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call Stop action, then report the result to the DMC listener.<br>
     * 
     * @return true if success, otherwise false
     */
    public synchronized boolean stop() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Stop needs only the instance ID. The result is reported as code 23.
        if (!waitForInit(TIME_OUT) || stopAction == null) {
            Debug.message("sdk init failed, or stopAction is null. initSuccess:" + initSuccess.get());
            return false;
        }
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... params) {
                Debug.message("[stop] [doInBackground]");
                stopAction.setArgumentValue("InstanceID", instanceId);
                return stopAction.postControlAction();
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[stop] [onPostExecute] ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(23, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call Pause action, then report the result to the DMC listener.<br>
     * 
     * @return true if success, otherwise false
     */
    public synchronized boolean pause() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Pause needs only the instance ID. The result is reported as code 21.
        if (!waitForInit(TIME_OUT) || pauseAction == null) {
            Debug.message("sdk init failed, or pauseAction is null. initSuccess:" + initSuccess.get());
            return false;
        }
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... params) {
                Debug.message("[pause] [doInBackground]");
                pauseAction.setArgumentValue("InstanceID", instanceId);
                return pauseAction.postControlAction();
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[pause] [onPostExecute] ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(21, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call Seek action, then report the result to the DMC listener<br>
     * 
     * @param positionTime The seek position
     * @return true if success, otherwise false
     */
    public synchronized boolean seek(final String positionTime) {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (!waitForInit(TIME_OUT) || seekAction == null) {
            Debug.message("sdk init failed, or seekAction is null. initSuccess:" + initSuccess.get());
            return false;
        }
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... params) {
                Debug.message("[seek] [doInBackground]");
                seekAction.setArgumentValue("InstanceID", instanceId);
                // The target is sent unchanged with the ABS_TIME unit, so positionTime must
                // already be in the format the device accepts for that unit.
                seekAction.setArgumentValue("Unit", "ABS_TIME");
                seekAction.setArgumentValue("Target", positionTime);
                return seekAction.postControlAction();
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[seek] [onPostExecute] ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(26, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call SetMute action, then report the result to the DMC listener.<br>
     * 
     * @param mute Whether to mute or not.
     * @return true if success, otherwise false
     */
    public synchronized boolean setMute(final boolean mute) {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (!waitForInit(TIME_OUT) || setMuteAction == null) {
            Debug.message("sdk init failed, or setMuteAction is null. initSuccess:" + initSuccess.get());
            return false;
        }
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... params) {
                Debug.message("[setMute] [doInBackground]");
                setMuteAction.setArgumentValue("InstanceID", instanceId);
                setMuteAction.setArgumentValue("Channel", "Master");
                // The flag is sent as the text true or false on the Master channel. The result is
                // reported as code 24.
                if (mute) {
                    setMuteAction.setArgumentValue("DesiredMute", "true");
                } else {
                    setMuteAction.setArgumentValue("DesiredMute", "false");
                }
                return setMuteAction.postControlAction();
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[setMute] [onPostExecute] ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(24, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call SetVolume action, then report the result to the DMC listener.<br>
     * 
     * @param volume The volume
     * @return true if success, otherwise false
     */
    public synchronized boolean setVolume(final int volume) {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (!waitForInit(TIME_OUT) || setVolumeAction == null) {
            Debug.message("sdk init failed, or setVolumeAction is null. initSuccess:" + initSuccess.get());
            return false;
        }
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... params) {
                Debug.message("[setVolume] [doInBackground]");
                setVolumeAction.setArgumentValue("InstanceID", instanceId);
                setVolumeAction.setArgumentValue("Channel", "Master");
                // The volume is passed through without any range check. The result is reported as
                // code 25.
                setVolumeAction.setArgumentValue("DesiredVolume", volume);
                return setVolumeAction.postControlAction();
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[setVolume] [onPostExecute] ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(25, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call GetProtocolInfo action, then report the result to the DMC listener.<br>
     *
     * @return true if success, otherwise false
     */
    public synchronized boolean queryProtocol() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // Unlike most commands, this one needs a DMC listener before it starts, because its only
        // output goes to that listener.
        if (dmcListener == null || !waitForInit(TIME_OUT) || getProtocolInfoAction == null) {
            Debug.message(
                "sdk init failed, or getProtocolInfoAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[queryProtocol] [doInBackground]");
                return getProtocolInfoAction.postControlAction();
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[queryProtocol] [onPostExecute] ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                dmcListener.onCommonCallbackExclude(11, ret ? 0 : -1, "", "");

                // Source is read from the action's own argument list after posting. Code 11 is
                // reported first, even when the post failed.
                Argument argSource = getProtocolInfoAction.getArgumentList().getArgument("Source");
                if (argSource == null) {
                    return;
                }
                String source = argSource.getValue();
                if (source != null && !source.isEmpty()) {
                    // Only the first character of a non-empty Source value is passed on. For
                    // example, a value of abc passes a.
                    dmcListener.onSTBProtocolInfoCallbackRef(source.charAt(0));
                }
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call GetPositionInfo action, then report the result to the listeners.<br>
     *
     * @return true if success, otherwise false
     */
    public synchronized boolean queryPosition() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Needs a status listener up front, since the position is delivered only to it. The check
        // is made again after posting because the listener may have been cleared in the meantime.
        if (queryStatusListener == null || !waitForInit(TIME_OUT) || getPositionInfoAction == null) {
            Debug.message(
                "sdk init failed, or getPositionInfoAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[queryPosition] [doInBackground]");
                getPositionInfoAction.setArgumentValue("InstanceID", instanceId);
                return getPositionInfoAction.postControlAction();
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[queryPosition] [onPostExecute] ret: " + ret);
                if (dmcListener != null) {
                    dmcListener.onCommonCallbackExclude(13, ret ? 0 : -1, "", "");
                } else {
                    Debug.message("dmcListener is null!");
                }

                if (!ret || queryStatusListener == null) {
                    Debug.message("queryStatusListener is null or ret is false. ret=" + ret);
                    return;
                }
                // The output arguments are wrapped in a track position for the status listener.
                // Code 13 has already gone to the DMC listener.
                ArgumentList argList = getPositionInfoAction.getOutputArgumentList();
                OTTSTBTrackPosition trackPosition = new OTTSTBTrackPosition(argList);
                queryStatusListener.onSTBQueryPositionCallback(trackPosition);
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call GetTransportInfo action, then report the result to the listeners.<br>
     *
     * @return true if success, otherwise false
     */
    public synchronized boolean queryState() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Uses the same pattern as queryPosition. Code 14 goes to the DMC listener, and the
        // transport info goes to the status listener as a play state.
        if (queryStatusListener == null || !waitForInit(TIME_OUT) || getTransportInfoAction == null) {
            Debug.message(
                "sdk init failed, or getTransportInfoAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[queryState] [doInBackground]");
                getTransportInfoAction.setArgumentValue("InstanceID", instanceId);
                return getTransportInfoAction.postControlAction();
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[queryState] [onPostExecute] ret: " + ret);
                if (dmcListener != null) {
                    dmcListener.onCommonCallbackExclude(14, ret ? 0 : -1, "", "");
                } else {
                    Debug.message("dmcListener is null!");
                }

                if (!ret || queryStatusListener == null) {
                    Debug.message("queryStatusListener is null or ret is false.  ret=" + ret);
                    return;
                }
                ArgumentList argumentList = getTransportInfoAction.getOutputArgumentList();
                OTTSTBPlayState playState = new OTTSTBPlayState(argumentList);
                queryStatusListener.onSTBQueryStateCallback(playState);
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call GetVolume action, then report the result to the listeners.<br>
     *
     * @return true if success, otherwise false
     */
    public synchronized boolean queryVolume() {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Unlike queryPosition, this starts without a status listener. The result is then only
        // reported as code 12.
        if (!waitForInit(TIME_OUT) || getVolumeAction == null) {
            Debug.message("sdk init failed, or getVolumeAction is null. initSuccess:" + initSuccess.get());
            return false;
        }

        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Object... arg0) {
                Debug.message("[queryVolume] [doInBackground]");
                getVolumeAction.setArgumentValue("InstanceID", instanceId);
                getVolumeAction.setArgumentValue("Channel", "Master");
                return getVolumeAction.postControlAction();
            }

            @Override
            public void onPostExecute(Boolean ret) {
                Debug.message("[queryVolume] [onPostExecute] ret: " + ret);
                if (dmcListener != null) {
                    dmcListener.onCommonCallbackExclude(12, ret ? 0 : -1, "", "");
                } else {
                    Debug.message("dmcListener is null!");
                }

                if (!ret || queryStatusListener == null) {
                    Debug.message("queryStatusListener is null or ret is false. ret=" + ret);
                    return;
                }
                // The volume is read from the action's full argument list on the Master channel,
                // not from its output list.
                ArgumentList argument = getVolumeAction.getArgumentList();
                OTTSTBVolume stbVolume = new OTTSTBVolume(argument);
                queryStatusListener.onSTBQueryVolumeCallback(stbVolume);
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Call X_CTC_RemoteKey action with the key code, then report the result to the DMC listener.<br>
     * 
     * @param keyCode The keycode
     * @param isKeyDown key down flag, not used
     * @return true if success, otherwise false
     */
    public synchronized boolean remoteKey(final String keyCode, boolean isKeyDown) {
        Debug.message("enter: " + Thread.currentThread().getStackTrace()[2].getMethodName());
        // The key code is sent as given with the current instance ID. isKeyDown is never sent.
        if (!waitForInit(TIME_OUT) || remoteKeyAction == null) {
            Debug.message(
                "sdk init failed, or remoteKeyAction is null. initSuccess:" + initSuccess.get());
            return false;
        }
        new DLNAAsyncTask<Object, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(final Object... params) {
                Debug.message("[remoteKey] [doInBackground] keyCode: " + keyCode);
                remoteKeyAction.setArgumentValue("InstanceID", instanceId);
                remoteKeyAction.setArgumentValue("KeyCode", keyCode);
                return remoteKeyAction.postControlAction();
            }

            @Override
            public void onPostExecute(final Boolean ret) {
                Debug.message("[remoteKey] [onPostExecute] keyCode: " + keyCode + " ret: " + ret);
                if (dmcListener == null) {
                    Debug.message("dmcListener is null!");
                    return;
                }
                // Code 32 reports only whether the post succeeded.
                dmcListener.onCommonCallbackExclude(32, ret ? 0 : -1, "", "");
            }
        }.executeOnExecutor();
        return true;
    }

    /**
     * Process a single event property: known JSON events are parsed into beans and passed to the DMC listener, other
     * events are passed on as name and value.<br>
     *
     * @param eventName The event name
     * @param value The value
     */
    public void eventNotifyReceived(String sid, long seq, String eventName, String value) {
        Debug.message("event notify received function " + " name: " + eventName + " value: " + value);
        // Returns early without a DMC listener, since every branch below would report to it.
        if (dmcListener == null) {
            return;
        }
        // A new mapper is built for each property. It is used only to read the three known event
        // types.
        ObjectMapper mapper = new ObjectMapper();
        try {
            // The constant must end with the event name. For example, both STB_playContent and
            // playContent select the play-content branch.
            if (CommonEventType.PLAY_CONTENT.endsWith(eventName)) {
                OTTSTBCommonEvent commonEvent = mapper.readValue(value, OTTSTBCommonEvent.class);
                dmcListener.onCommonCallbackRef(100, 0, commonEvent);
            } else if (CommonEventType.EIT_CHANGED.endsWith(eventName)) {
                OTTSTBPlaybillChangedEvent plabillChangedEvent =
                    mapper.readValue(value, OTTSTBPlaybillChangedEvent.class);
                dmcListener.onCommonCallbackRef(100, 0, plabillChangedEvent);
            } else if (CommonEventType.VOLUME_CHANGED.endsWith(eventName)) {
                OTTSTBVoiceChangedEvent voiceChangedEvent = mapper.readValue(value, OTTSTBVoiceChangedEvent.class);
                dmcListener.onCommonCallbackRef(100, 0, voiceChangedEvent);
            } else {
                Debug.warning("onCommonCallbackExclude()");
                dmcListener.onCommonCallbackExclude(100, 0, eventName, value);
            }
        } catch (JsonMappingException e) {
            Debug.warning("json string to object Json Exception");
        } catch (JsonParseException e) {
            Debug.warning("json string to object Exception");
        } catch (IOException e) {
            Debug.warning("json string to object Exception");
        }

    }
}
