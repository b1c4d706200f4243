/*
 * Holds process-wide settings and identity values behind a singleton created on first use. These
 * include the server environment, the HTTPS, Google Play and reader VIP-dialog flags, and the
 * user, device and user-agent strings. Most getters compute their value on first use and cache it
 * in a field. The signed-in user is JSON from shared preferences parsed with the HttpManager Gson,
 * the machine id comes from DeviceUuidFactory, and the device name comes from Build. The two
 * numeric-id getters both read the cached user. When no user is stored they fall back to -1 or to
 * the "deva/"-prefixed device id. Several getters take their Context from Contextor.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.melnevex.shared.models.AuthorizeModel;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.shared.utils.DeviceUuidFactory;
import com.melnevex.tunwalai.android.api.engine.Environment;
import com.melnevex.tunwalai.android.api.engine.HttpManager;
import com.melnevex.tunwalai.android.manager.Contextor;

import kotlin.UninitializedPropertyAccessException;

public class AppConfig {

    private static final String HEADER_AGENT = "TUNWALAI";
    private static final String VALUE_DEFAULT_USER_AGENT = "OkHttp Headers.java";

    /**
     * Built once when the class loads. If the http.agent property is unset, Java string
     * concatenation appends the text "null". This value differs from the one getUserAgent builds.
     */
    public static final String USER_AGENT = "TUNWALAI" + "/" + "5.238.34" + "/" +  System.getProperty("http.agent");

    public static final String LOG_NOVEL = "NovelReader";

    public final static String GOOGLE_CONSOLE_API_KEY = "YOUR_GOOGLE_CONSOLE_API_KEY";
    public final static String ANDROID_TENOR_GIF_API_KEY = "YOUR_TENOR_API_KEY";
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String YOUTUBE_HTTP_API_KEY = "YOUR_YOUTUBE_HTTP_API_KEY";

    public static final String REST_MELNEVEX = "YOUR_REST_KEY";
    public static final String APP_FREAKOUT_ID = "YOUR_APP_FREAKOUT_ID";
    public static final String APP_FREAKOUT_PLACE_ID = "YOUR_APP_FREAKOUT_PLACE_ID";

    public static final String APP_CODE = "TUNWALAI_222";

    private static final String PREFIX_DEVICE_ID = "deva/";

    public static final boolean IS_DEBUG = false;

    public static String GOOGLE_ADS_ID = "";

    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    public static final String AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY";


    public static final String AERSERV_APP_ID = "YOUR_AERSERV_APP_ID";
    public static final String AERSERV_PLACEMENT_INTERSITIAL_ID = "YOUR_AERSERV_INTERSTITIAL_PLACEMENT_ID";
    public static final String AERSERV_PLACEMENT_REWARDED_ID = "YOUR_AERSERV_REWARDED_PLACEMENT_ID";
    public static final String AERSERV_PLACEMENT_HOME_BANNER_ID = "YOUR_AERSERV_HOME_BANNER_PLACEMENT_ID";
    public static final String AERSERV_PLACEMENT_CHAPTER_SELCTION_BANNER_ID = "YOUR_AERSERV_CHAPTER_SELECTION_BANNER_PLACEMENT_ID";
    public static final String AERSERV_PLACEMENT_RECOMMEND_BANNER_ID = "YOUR_AERSERV_RECOMMEND_BANNER_PLACEMENT_ID";
    public static final String AERSERV_PLACEMENT_READER_BANNER_ID = "YOUR_AERSERV_READER_BANNER_PLACEMENT_ID";

    /**
     * Returned whenever no numeric id can be derived from the stored user.
     */
    public static final int UNKNOWN_MELNEVEX_NUMERIC_ID = -1;

    /**
     * Created on the first getInstance call.
     */
    private static AppConfig instance;
    private Environment environment;
    private String machineId;
    private String deviceName;
    private String userAgent;
    private boolean isSupportGooglePlay;
    private boolean forceShowVIPDialogReader;
    private boolean isHttps;

    private UserInfoModel userInfoModel;

    public static boolean isDisableMature = false;

    public static final String APPBUDDIZ_PUBLISH_ID = "YOUR_APPBUDDIZ_PUBLISH_ID";
    public static final String APPODEAL_ID = "YOUR_APPODEAL_APP_KEY";
    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * isHttps is not set here, so it starts false.
     */
    public AppConfig() {
        this.isSupportGooglePlay = true;
        this.environment = Environment.PRODUCTION;
        this.forceShowVIPDialogReader = true;
    }

    public static AppConfig getInstance() {
        if(instance == null)
            instance = new AppConfig();
        return instance;
    }

    /**
     * Missing user or authorize model gives -1. An empty id string also gives -1. A null or
     * non-numeric id throws inside the try and is caught, so "123" gives 123 but "abc" gives -1.
     */
    public int getMelnevexNumericId() {
        try {
            UserInfoModel userInfoModel = getUserInfoModel();
            if(userInfoModel == null) return UNKNOWN_MELNEVEX_NUMERIC_ID;

            AuthorizeModel authorizeModel = userInfoModel.getAuthorizeModel();
            if(authorizeModel == null) return UNKNOWN_MELNEVEX_NUMERIC_ID;

            String melnevexNumericId = authorizeModel.getMelnevexNumericId();
            return !melnevexNumericId.isEmpty() ? Integer.parseInt(melnevexNumericId) : -1;
        } catch (Exception ignored) {
            return UNKNOWN_MELNEVEX_NUMERIC_ID;
        }
    }

    /**
     * This returns the raw id text rather than parsing it. An empty id yields "", and a null id
     * yields "null" through string concatenation. The device id is used only when the user or its
     * authorize model is missing.
     */
    public String getMelnevexNumbericIdOrDeviceId() {
        UserInfoModel userInfoModel = getUserInfoModel();
        if(userInfoModel == null || userInfoModel.getAuthorizeModel() == null) {
            return PREFIX_DEVICE_ID + getDeviceID();
        }

        return "" + userInfoModel.getAuthorizeModel().getMelnevexNumericId();
    }

    /**
     * Reads the field directly without loading from preferences, so it is false until
     * getUserInfoModel has been called and found stored data.
     */
    public boolean isAuthorize() {
        return this.userInfoModel != null;
    }

    public UserInfoModel getUserInfoModel() {
        // Loads only while the field is null. Missing data, malformed JSON or an uninitialized
        // Contextor leave it null, so the next call tries again.
        if(this.userInfoModel == null) {
            try {
                String strUserInfo = Util.getSharedPreferences(Contextor.getInstance().getContext(), "USER_INFO_KEY");
                userInfoModel = HttpManager.INSTANCE.getDefaultGson().fromJson(strUserInfo, UserInfoModel.class);
            } catch (JsonSyntaxException | UninitializedPropertyAccessException ignored) {
            }
        }
        return userInfoModel;
    }

    /**
     * Clears only the in-memory copy. If the preference still holds user data, the next
     * getUserInfoModel call loads it again.
     */
    public void clearUserInfo() {
        userInfoModel = null;
    }

    public String getAppVersion() {
        String versionName = "";
        Context context = Contextor.getInstance().getContext();
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to a fixed version string when the package cannot be looked up.
            versionName = "5.238.34";
        }

        return versionName;
    }

    public String getMachineID() {
        // A failed lookup stores "", which TextUtils.isEmpty treats as missing, so the UUID is
        // requested again on the next call.
        if (this.machineId == null ||
                TextUtils.isEmpty(this.machineId)) {
            DeviceUuidFactory factory = new DeviceUuidFactory(Contextor.getInstance().getContext());
            try {
                this.machineId = factory.getDeviceUuid().toString();
            } catch (Exception ignored) {
                this.machineId = "";
            }
        }

        return this.machineId;
    }

    public String getDeviceID() {
        return getMachineID();
    }

    public String getDeviceIdWithPrefixAndroid() {
        return PREFIX_DEVICE_ID + getDeviceID();
    }

    /**
     * Capitalizes the brand's first letter and appends the model with no separator: brand
     * "samsung" with model "SM-A505" gives "SamsungSM-A505". An empty or null brand throws before
     * anything is appended, so the name is the model alone. The result is cached.
     */
    public String getDeviceName() {
        if (deviceName == null) {
            final String manufacturer = Build.BRAND;
            final StringBuilder phrase = new StringBuilder();

            try {
                String first = Character.toString(manufacturer.charAt(0));
                phrase.append(first.toUpperCase()).append(manufacturer.substring(1));
            } catch (Exception ignored) {
            }

            phrase.append(Build.MODEL);
            deviceName = phrase.toString();
        }
        return deviceName;
    }

    public String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Cached after the first call. It is built from getAppVersion and a fixed suffix, unlike the
     * USER_AGENT constant.
     */
    public String getUserAgent() {
        if(userAgent == null) {
            userAgent = "Melnevex" + "/" + getAppVersion() + "/" + VALUE_DEFAULT_USER_AGENT;
        }
        return userAgent;
    }

    public boolean isShouldForceShowVIPDialogReader() {
        return forceShowVIPDialogReader;
    }

    /**
     * Same value as isShouldForceShowVIPDialogReader; with it Kotlin callers can use the
     * shouldForceShowVIPDialogReader property form.
     */
    public boolean getShouldForceShowVIPDialogReader() {
        return forceShowVIPDialogReader;
    }

    public void setShouldForceShowVIPDialogReader(boolean shouldForceShowVIPDialogReader) {
        this.forceShowVIPDialogReader = shouldForceShowVIPDialogReader;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setHttps(boolean https) {
        isHttps = https;
    }

    public boolean isHttps() {
        return isHttps;
    }

    public boolean isSupportGooglePlay() {
        return isSupportGooglePlay;
    }

    public void setSupportGooglePlay(boolean supportGooglePlay) {
        isSupportGooglePlay = supportGooglePlay;
    }
}
