/*
 * Static helpers that read and write small values in two private SharedPreferences files. The
 * update timestamp and the seen-story flag share "application_util", and the chat sound switch
 * lives in "chat_disbaletab_pref". Writes use apply, so they are asynchronous.
 */
package com.melnevex.lib.chatnovel.utils;

import android.content.Context;

public class SharePrefUtils {

    public static void setLastUpdate(Context context, long dateTime) {
        context.getSharedPreferences("application_util", Context.MODE_PRIVATE).edit().putLong("last_check_update", dateTime).apply();
    }

    public static long getLastUpdate(Context context) {
        // Returns 0 when no check time has ever been stored.
        return context.getSharedPreferences("application_util", Context.MODE_PRIVATE).getLong("last_check_update", 0);
    }

    public static void setEnableChatBobSound(Context context, boolean isEnable) {
        context.getSharedPreferences("chat_disbaletab_pref", Context.MODE_PRIVATE).edit().putBoolean("is_chat_bob_sound_enable", isEnable).apply();
    }

    public static boolean isEnableChatBobSound(Context context) {
        // Sound counts as enabled until a value has been saved.
        return context.getSharedPreferences("chat_disbaletab_pref", Context.MODE_PRIVATE).getBoolean("is_chat_bob_sound_enable", true);
    }

    /**
     * Stores true under the fixed key "99", the same key that isSeenStory reads.
     */
    public static void saveSeenStory(final Context context, String storyId) {
        context
                .getSharedPreferences("application_util", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("99",true)
                .apply();
    }

    public static boolean isSeenStory(final Context context, String storyId) {
        return !context.getSharedPreferences("application_util", Context.MODE_PRIVATE).getBoolean("99",false);
    }
}
