package com.melnevex.tunwalai.android.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.tunwalai.android.api.engine.HttpManager;
import com.melnevex.tunwalai.android.manager.Contextor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers. Formatting and the shared preference store come from
 * com.melnevex.shared.utils.Util, so both read and write the same file.
 */
public class Util {

    private static final String KEY_USER_INFO = "USER_INFO_KEY";
    private static final String KEY_LOCK_SCREEN = "LOCK_SCREEN_KEY";
    private static final String KEY_STORY_FAVORITE = "STORY_FAVORITE_KEY";

    public static String getCoolFormat(Number n) {
        if (n == null) {
            return "0";
        }
        return com.melnevex.shared.utils.Util.getCoolFormat(n);
    }

    public static String getCommarFormat(Number n) {
        return com.melnevex.shared.utils.Util.getCommarFormat(n == null ? 0L : n.longValue());
    }

    /**
     * Coin and key amounts: the full number with separators below ten thousand, the short form
     * (12K) from there on.
     */
    public static String getPictogramFormat(Number n) {
        if (n == null) {
            return "0";
        }
        if (Math.abs(n.doubleValue()) < 10000) {
            return getCommarFormat(n);
        }
        return getCoolFormat(n);
    }

    public static String getTimeCoolFormat(Context context, long publishDate) {
        return com.melnevex.shared.utils.Util.getTimeCoolFormat(context, publishDate);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return com.melnevex.shared.utils.Util.convertDpToPixel(dp, context);
    }

    public static float convertPixelsToDp(float px, Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    public static boolean saveSharedPreferences(Context context, String data, String key) {
        return com.melnevex.shared.utils.Util.saveSharedPreferences(context, data, key);
    }

    public static boolean saveSharedPreferences(Context context, long data, String key) {
        return saveSharedPreferences(context, String.valueOf(data), key);
    }

    public static String getSharedPreferences(Context context, String key) {
        return com.melnevex.shared.utils.Util.getSharedPreferences(context, key);
    }

    public static boolean isInternetAvailable(Context context) {
        return com.melnevex.shared.utils.Util.isInternetAvailable(context);
    }

    /**
     * Opens the link in a browser. No custom tab library is bundled, so any app that can view
     * the link is used.
     */
    public static void launchChromeCustomTabIfSupported(Context context, String url) {
        openBrowser(context, url);
    }

    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * A view intent for a YouTube link: the YouTube app takes it when installed, a browser
     * otherwise.
     */
    public Intent generateIntentToYTLink(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Shows the error text as a toast on the application context, since callers have no view.
     */
    public static void showErrorMessage(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        try {
            Context context = Contextor.getInstance().getContext();
            String message = errorInfo.getMessage();
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Stores the user as JSON under the key AppConfig reads, and drops AppConfig's cached copy
     * unless it is this object, so the next read sees the new one.
     */
    public static void saveUserInfo(Context context, UserInfoModel userInfoModel) {
        if (context == null || userInfoModel == null) {
            return;
        }
        String json = HttpManager.INSTANCE.getDefaultGson().toJson(userInfoModel);
        saveSharedPreferences(context, json, KEY_USER_INFO);
        // The cached copy stays when it is the object saved, so screens holding it keep editing the stored user.
        AppConfig config = AppConfig.getInstance();
        if (config.isAuthorize() && config.getUserInfoModel() != userInfoModel) config.clearUserInfo();
    }

    public static void deleteUserInfo(Context context) {
        if (context != null) {
            saveSharedPreferences(context, "", KEY_USER_INFO);
        }
        AppConfig.getInstance().clearUserInfo();
    }

    public static void clearUserData(Context context) {
        deleteUserInfo(context);
        if (context != null) {
            saveLockScreen(context, "");
        }
    }

    /**
     * Clears the stored user and starts the given activity as a fresh task.
     */
    public static void clearUserDataAndRestartApp(Context context, Class<?> activityClass) {
        clearUserData(context);
        if (context == null || activityClass == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Used when the server no longer accepts the member's session: clears the user and returns
     * to the given screen.
     */
    public static void prMemberclearUserDataAndForceLogout(Context context, Class<?> activityClass) {
        clearUserDataAndRestartApp(context, activityClass);
    }

    /**
     * Starts the app again from its launcher screen as a new task and closes the given activity.
     */
    public static void restartApp(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public static void clearAllNotification(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void saveLockScreen(Context context, String sequence) {
        saveSharedPreferences(context, sequence == null ? "" : sequence, KEY_LOCK_SCREEN);
    }

    /**
     * Returns "" when no lock sequence is set.
     */
    public static String loadLockScreen(Context context) {
        String sequence = getSharedPreferences(context, KEY_LOCK_SCREEN);
        return sequence == null ? "" : sequence;
    }

    public static void setStoryFavorite(Context context, boolean isFavorite) {
        saveSharedPreferences(context, String.valueOf(isFavorite), KEY_STORY_FAVORITE);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Escapes the characters that would let user text be read as HTML.
     */
    public static String htmlInjection(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    public static boolean isEmailValid(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The id of a category by its local name, or 0 ("all") when the name is not known.
     */
    public static int getCategoryID(Context context, String categoryName) {
        if (context == null || categoryName == null) {
            return 0;
        }
        CategoryUtil categoryUtil = CategoryUtil.getInstance();
        categoryUtil.init(context);
        for (int id = 0; id <= 100; id++) {
            if (categoryName.equals(categoryUtil.getStringLocalName(id))) {
                return id;
            }
        }
        return 0;
    }

    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
        return formatter.format(new Date(milliSeconds));
    }

    public static boolean isTablet(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscrap(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app when it is installed, else its store page.
     */
    public static void switchToApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch);
        } else {
            openAppInStore(context, packageName);
        }
    }

    public static void openAppOnPlayStore(Context context) {
        if (context != null) {
            openAppInStore(context, context.getPackageName());
        }
    }

    public static void openAppInStore(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openBrowser(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openFacebookProfile(Context context, String facebookId) {
        openProfile(context, "https://www.facebook.com/", facebookId);
    }

    public static void openTwitterProfile(Context context, String twitterId) {
        openProfile(context, "https://twitter.com/", twitterId);
    }

    public static void openInstagramProfile(Context context, String instagramId) {
        openProfile(context, "https://www.instagram.com/", instagramId);
    }

    public static void openLineToAddFriend(Context context, String lineId) {
        openProfile(context, "https://line.me/R/ti/p/", lineId);
    }

    /**
     * An id that is already a link is opened as is; otherwise it is appended to the site's base.
     */
    private static void openProfile(Context context, String base, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String trimmed = id.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            openBrowser(context, trimmed);
        } else {
            openBrowser(context, base + Uri.encode(trimmed.startsWith("@") ? trimmed.substring(1) : trimmed));
        }
    }
}
