/*
 * Builds request and event model objects, filling device-level fields from PreferencesStore
 * (device UUID, session id, campaign, token) and from AssetsRepository (application id and
 * properties). The inbox and inbox-message builders copy their arguments plus those ids. The
 * session builders stamp a random event id and the current time. createRegisterDevice gathers
 * details from Build, the telephony and connectivity services, the notification settings and the
 * screen layout. The inbox, inbox-message and session builders turn a missing UUID into an empty
 * string, while createUpdateDeviceInfo and createRegisterDevice pass it through as null.
 */
package com.landevan.locpush;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import appinfo.AppVersionProvider;

import com.landevan.locpush.model.DeleteInboxMessage;
import com.landevan.locpush.model.Event;
import com.landevan.locpush.model.GetInbox;
import com.landevan.locpush.model.MarkInboxMessageAsUnread;
import com.landevan.locpush.model.ReadInboxMessage;
import com.landevan.locpush.model.RegisterDevice;
import com.landevan.locpush.model.UpdateDeviceInfo;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class RequestFactory {

    public final PreferencesStore preferences;

    public final AssetsRepository appConfig;

    public final MessageFactory systemServices;

    public final AppVersionProvider deviceContext;

    public RequestFactory(PreferencesStore preferences,
                          AssetsRepository appConfig,
                          MessageFactory systemServices,
                          AppVersionProvider deviceContext) {

        this.preferences = preferences;
        this.appConfig = appConfig;
        this.systemServices = systemServices;
        this.deviceContext = deviceContext;
    }

    /**
     * Static, so it sets no uuid or application id. page is stored unchanged as the offset, and -1
     * for either date leaves that bound unset: fromDate -1 with toDate 500 sets only the upper
     * bound.
     */
    public static GetInbox buildGetInbox(final int limit,
                                         final int page,
                                         final int filter,
                                         final long fromDate,
                                         final long toDate,
                                         final String language) {

        GetInbox getInbox = new GetInbox();
        getInbox.setLimit(limit);
        getInbox.setOffset(page);
        getInbox.setFilter(filter);
        getInbox.setLanguage(language);
        if (fromDate != -1) {
            getInbox.setFromDate(fromDate);
        }
        if (toDate != -1) {
            getInbox.setToDate(toDate);
        }
        return getInbox;
    }

    /**
     * Same as buildGetInbox but tagged with the device UUID, or with an empty string when none is
     * stored.
     */
    public GetInbox createInboxForUuid(final int limit,
                                       final int page,
                                       final int filter,
                                       final long fromDate,
                                       final long toDate,
                                       final String language) {

        final String uuid = preferences.getDeviceUuid() != null ? preferences.getDeviceUuid() : "";

        GetInbox getInbox = new GetInbox();
        getInbox.setUuid(uuid);
        getInbox.setLimit(limit);
        getInbox.setOffset(page);
        getInbox.setFilter(filter);
        getInbox.setLanguage(language);
        if (fromDate != -1) {
            getInbox.setFromDate(fromDate);
        }
        if (toDate != -1) {
            getInbox.setToDate(toDate);
        }
        return getInbox;
    }

    /**
     * Addresses the inbox by application id plus associateId instead of by device UUID.
     */
    public GetInbox createAssociatedInbox(final String associateId,
                                          final int limit,
                                          final int page,
                                          final int filter,
                                          final long fromDate,
                                          final long toDate,
                                          final String language) {

        final int appId = appConfig.getApplicationId();

        GetInbox getInbox = new GetInbox();
        getInbox.setApplicationId(appId);
        getInbox.setAssociateId(associateId);
        getInbox.setLimit(limit);
        getInbox.setOffset(page);
        getInbox.setFilter(filter);
        getInbox.setLanguage(language);
        if (fromDate != -1) {
            getInbox.setFromDate(fromDate);
        }
        if (toDate != -1) {
            getInbox.setToDate(toDate);
        }
        return getInbox;
    }

    /**
     * The three inbox-message builders share one shape: message and campaign ids come from the
     * caller, the application id from config, and the UUID from preferences, with "" when it is
     * absent.
     */
    public DeleteInboxMessage createDeleteInboxMessage(final int messageId, final int campaignId) {

        final int appId = appConfig.getApplicationId();
        final String uuid = preferences.getDeviceUuid() != null
                ? preferences.getDeviceUuid()
                : "";

        DeleteInboxMessage msg = new DeleteInboxMessage();
        msg.setMessageId(messageId);
        msg.setCampaignId(campaignId);
        msg.setApplicationId(appId);
        msg.setUuid(uuid);

        return msg;
    }

    public MarkInboxMessageAsUnread createMarkInboxMessageAsUnread(final int messageId, final int campaignId) {

        final String uuid = preferences.getDeviceUuid() != null
                ? preferences.getDeviceUuid()
                : "";
        final int appId = appConfig.getApplicationId();

        MarkInboxMessageAsUnread msg = new MarkInboxMessageAsUnread();
        msg.setUuid(uuid);
        msg.setMessageId(messageId);
        msg.setCampaignId(campaignId);
        msg.setApplicationId(appId);

        return msg;
    }

    public ReadInboxMessage createReadInboxMessage(final int messageId, final int campaignId) {

        final int appId = appConfig.getApplicationId();
        final String uuid = preferences.getDeviceUuid() != null
                ? preferences.getDeviceUuid()
                : "";

        ReadInboxMessage msg = new ReadInboxMessage();
        msg.setCampaignId(campaignId);
        msg.setUuid(uuid);
        msg.setApplicationId(appId);
        msg.setMessageId(messageId);

        return msg;
    }

    /**
     * The event id is random per call. sessionId is whatever openSession or closeSession last
     * stored, and it is null if nothing was stored.
     */
    public Event createSessionOpenEvent() {

        final String eventId = UUID.randomUUID().toString();
        final String sessionId = preferences.getSessionId();
        // A stored campaign of -1 means none and becomes null, while a stored 42 is sent as 42.
        final Integer campaignId = preferences.getCampaignId() == -1 ? null : preferences.getCampaignId();
        final int messageSource = preferences.getMessageSource();
        final int appId = appConfig.getApplicationId();
        final String uuid = preferences.getDeviceUuid() != null
                ? preferences.getDeviceUuid()
                : "";

        Event event = new Event();
        event.setEventId(eventId);
        event.setEventType(Event.Type.TYPE_SESSION_OPEN);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(appId);
        event.setUuid(uuid);
        // os is fixed at 1, the same value the close event and createRegisterDevice use.
        event.setOs(1);
        // Set one tick before now, so the open sorts before a close built in the same tick. The
        // units are those of Utils.currentTimestamp.
        event.setTime(Utils.currentTimestamp() - 1);

        return event;
    }

    public Event createSessionCloseEvent() {

        final String eventId = UUID.randomUUID().toString();
        final String sessionId = preferences.getSessionId();
        final Integer campaignId = preferences.getCampaignId() == -1 ? null : preferences.getCampaignId();
        final int messageSource = preferences.getMessageSource();
        final int appId = appConfig.getApplicationId();
        final String uuid = preferences.getDeviceUuid() != null
                ? preferences.getDeviceUuid()
                : "";

        Event event = new Event();
        event.setEventId(eventId);
        event.setEventType(Event.Type.TYPE_SESSION_CLOSE);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(appId);
        event.setUuid(uuid);
        event.setOs(1);
        // The close uses the current time unshifted, one tick after an open built at the same
        // moment.
        event.setTime(Utils.currentTimestamp());

        return event;
    }

    /**
     * The UUID is passed on as stored, so it can be null here.
     */
    public UpdateDeviceInfo createUpdateDeviceInfo(DeviceInfoParams deviceInfo) {

        final String deviceUuid = preferences.getDeviceUuid();
        final String language = deviceInfo.getLanguage();
        final Boolean idle = deviceInfo.isIdle();
        // A null idle flag counts as false.
        boolean isIdle = idle != null ? idle : false;

        // Disabled notifications force idle to true, whatever the caller asked for.
        if (!NotificationManagerCompat.from(deviceContext.context).areNotificationsEnabled()) {
            isIdle = true;
        }

        UpdateDeviceInfo updDevInfo = new UpdateDeviceInfo();
        updDevInfo.setIdle(isIdle);
        updDevInfo.setLanguage(language);
        updDevInfo.setUuid(deviceUuid);

        return updDevInfo;
    }

    public RegisterDevice createRegisterDevice(boolean isDeviceOnline) {

        final SharedPreferences prefs = preferences.prefs;
        // The token is read from the raw "token" preference key and is null if it was never
        // stored.
        final String deviceToken = prefs.getString("token", null);
        final String uuid = preferences.getDeviceUuid();
        final int appId = appConfig.getApplicationId();
        // The application secret comes from parsing the properties JSON, which is read through
        // appConfig on every call.
        String appConfigJson = appConfig.readPropertiesJson();
        final String applicationSecret = appConfig.parseProperties(appConfigJson).getApplicationSecret();
        final int os = 1;
        final int osVersion = Build.VERSION.SDK_INT;
        final String deviceId = Build.SERIAL;

        final TelephonyManager telephonyManager = (TelephonyManager) systemServices.telephonyManager;
        // A null operator name becomes NO_OPERATOR, but an empty name is kept as it is.
        final String operatorName = telephonyManager.getNetworkOperatorName() != null
                ? telephonyManager.getNetworkOperatorName()
                : "NO_OPERATOR";
        String operatorCode = "NO_OPERATOR";
        // Unlike the name, an empty SIM operator code is replaced by NO_OPERATOR.
        if (!telephonyManager.getSimOperator().equals("")) {
            operatorCode = telephonyManager.getSimOperator();
        }

        NetworkInfo activeNetworkInfo =
                ((ConnectivityManager) systemServices.connectivityManager).getActiveNetworkInfo();
        // With no active network the type is -1, which matches neither branch below, so
        // networkType stays Unknown.
        final int connectionType = activeNetworkInfo != null ? activeNetworkInfo.getType() : -1;
        final Context context = (Context) systemServices.context;

        String networkType = "Unknown";
        // Only Wi-Fi and mobile are classified, so other connection types, such as Ethernet, also
        // stay Unknown.
        if (connectionType == ConnectivityManager.TYPE_WIFI) {
            networkType = "WIFI";
        } else if (connectionType == ConnectivityManager.TYPE_MOBILE) {
            int mobileType;
            // From API 24 the data network type needs READ_PHONE_STATE. Older releases call
            // getNetworkType without a permission check.
            if (osVersion >= Build.VERSION_CODES.N) {
                // without READ_PHONE_STATE the mobile type stays unknown
                mobileType = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED
                        ? telephonyManager.getDataNetworkType()
                        : TelephonyManager.NETWORK_TYPE_UNKNOWN;
            } else {
                mobileType = telephonyManager.getNetworkType();
            }
            // values of TelephonyManager.NETWORK_TYPE_*
            switch (mobileType) {
                // For example, LTE gives 4G/LTE, HSPAP gives 3G and HSDPA gives 3G+/HSPA.
                // NETWORK_TYPE_UNKNOWN and any unlisted type keep Unknown.
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkType = "GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkType = "EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkType = "3G+/HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = "4G/LTE";
                    break;
                default:
                    break;
            }
        }

        // A language stored under locpush_language wins. Otherwise the default locale's toString,
        // such as en_US, is sent.
        final String language = prefs.getString("locpush_language", Locale.getDefault().toString());
        // Offset in seconds, with the zone's DST amount added only when DST applies now.
        // Example: raw 3600000 ms plus DST 3600000 ms gives 7200 while DST is active.
        final int timezone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;

        final boolean isIdle;
        // Same rule as createUpdateDeviceInfo: disabled notifications force idle, and otherwise
        // the stored idle_client_state is used, defaulting to false.
        if (NotificationManagerCompat.from(deviceContext.context).areNotificationsEnabled()) {
            isIdle = prefs.getBoolean("idle_client_state", false);
        } else {
            isIdle = true;
        }

        // screen size at least SCREENLAYOUT_SIZE_LARGE counts as tablet
        final int deviceType = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
        // The application version comes from the AppVersionProvider, while the library version is
        // the fixed string below.
        final String applicationVer = deviceContext.getApplicationVersion();
        final String libraryVer = "4.9.41";
        final String model = Build.MODEL;
        // Build.BRAND, not Build.MANUFACTURER, is sent as the manufacturer.
        final String manufacturer = Build.BRAND;

        RegisterDevice device = new RegisterDevice();
        device.setToken(deviceToken);
        device.setUuid(uuid);
        device.setApplicationId(appId);
        device.setApplicationSecret(applicationSecret);
        device.setOs(os);
        device.setOsVersion(String.valueOf(osVersion));
        device.setDeviceId(deviceId);
        device.setOperatorName(operatorName);
        device.setOperatorCode(operatorCode);
        device.setNetworkType(networkType);
        device.setLanguage(language);
        device.setTimezone(timezone);
        device.setIsIdle(isIdle);
        device.setDeviceType(deviceType);
        device.setApplicationVersion(applicationVer);
        device.setLibraryVersion(libraryVer);
        device.setModel(model);
        device.setManufacturer(manufacturer);
        // isDeviceOnline is the only field set from the method's argument.
        device.isDeviceOnline(isDeviceOnline);

        return device;
    }
}
