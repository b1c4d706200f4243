/*
 * Keeps the reading history as a Gson JSON list of HistoryChapterModel in shared preferences,
 * under a key built from the current profile id. Reads fall back to the application context and to
 * an empty list. Every save posts a SaveHistoryChapterList event that says whether the write
 * succeeded.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnevex.shared.models.HistoryChapterModel;
import com.melnevex.shared.models.exception.TunwalaiErrorException;
import com.melnevex.tunwalai.android.event.SaveHistoryChapterList;
import com.melnevex.tunwalai.android.manager.Contextor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyHistoryChapterUtil {
    private static MyHistoryChapterUtil mInstance;
    private final String mHistoryChapterKey = "_historyChapter";

    private MyHistoryChapterUtil() {
    }

    public static MyHistoryChapterUtil getInstance() {
        if (mInstance == null) {
            mInstance = new MyHistoryChapterUtil();
        }
        return mInstance;
    }

    public List<HistoryChapterModel> getHistoryChapterModels(Context mContext) {

        // A missing context is reported to Crashlytics and replaced by the application context; if
        // that is also missing, an empty list is returned.
        if (mContext == null) {
            FirebaseCrashlytics.getInstance().recordException(new TunwalaiErrorException("Activity context == null"));
            mContext = Contextor.getInstance().getContext();
        }

        if (mContext == null) {
            FirebaseCrashlytics.getInstance().recordException(new TunwalaiErrorException("Application context == null"));
            return new ArrayList<>();
        }

        Type listType = new TypeToken<List<HistoryChapterModel>>() {
        }.getType();

        String json = Util.getSharedPreferences(mContext, getKey());
        // Gson returns null when no JSON is stored, so that case becomes an empty list rather than
        // null.
        List<HistoryChapterModel> originModel = new Gson().fromJson(json, listType);
        if (originModel == null) {
            originModel = new ArrayList<>();
        }
        return originModel;
    }

    private boolean saveHistoryChapterList(Context mContext, List<HistoryChapterModel> chapterModels) {
        String json = new Gson().toJson(chapterModels);
        boolean isComplete = Util.saveSharedPreferences(mContext, json, getKey());
        EventBus.getDefault().post(new SaveHistoryChapterList(isComplete));
        return isComplete;
    }

    public boolean removeHistoryChapter(Context mContext, String chapterIDs) {

        return false;
    }

    /**
     * Clearing is done by saving an empty list, which still posts the save event.
     */
    public boolean removeAllHistoryChapter(Context mContext) {
        List<HistoryChapterModel> chapterModels = new ArrayList<>();
        return saveHistoryChapterList(mContext, chapterModels);
    }

    /**
     * Each profile gets its own history key; if reading the profile id throws, for example with no
     * user info loaded, the key falls back to the bare suffix.
     */
    private String getKey() {
        String profileId = "";
        try {
            profileId = AppConfig.getInstance().getUserInfoModel().getUserProfileModel().getId();
        } catch (Exception ex) {

        }
        return profileId + mHistoryChapterKey;
    }
}
