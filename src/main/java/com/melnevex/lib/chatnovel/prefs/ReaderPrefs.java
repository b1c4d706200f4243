package com.melnevex.lib.chatnovel.prefs;

import android.content.Context;

import com.google.gson.Gson;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils;

public class ReaderPrefs {

    /**
     * The reader config stored as JSON under key in the chat preferences, or a default config
     * when nothing (or nothing readable) is stored there.
     */
    public static ReaderConfigV2 getReaderConfig(Context context, String key) {
        String json = SharePrefChatUtils.Companion.getSharedPreferences(context).getString(key, null);
        ReaderConfigV2 config = null;
        if (json != null) {
            try {
                config = new Gson().fromJson(json, ReaderConfigV2.class);
            } catch (Exception ignored) {
                // unreadable value: fall back to the default below
            }
        }
        return config != null ? config : new ReaderConfigV2();
    }
}
