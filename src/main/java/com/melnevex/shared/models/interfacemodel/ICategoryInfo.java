/*
 * Contract for a listed entry. It covers identity, title, links and author, and counters over
 * seven-day, monthly and all-time windows. It also covers coin, key and discount pricing, flags
 * for content kind and status, and update details. Through getType, implementations report whether
 * an entry is a normal item or an ad.
 */
package com.melnevex.shared.models.interfacemodel;

import android.content.Context;

import com.melnevex.shared.models.enums.DisplayContentType;
import com.melnevex.shared.models.enums.ExclusiveType;

public interface ICategoryInfo {
    /**
     * The two values getType is meant to return; interface fields are implicitly public static
     * final constants.
     */
    int TYPE_NORMAL = 0;
    int TYPE_ADS = 1;

    void setIsNew(boolean isNew);

    int getType();

    long getTotalMonthView();

    long getTotalComment();

    long getSevenDaySupportCoin();

    long getAllDaySupportCoin();

    long getAllDayViewCount();

    long getAllDaySupportKey();

    long getSevenDaySupportKey();

    long getSevenDayViewCount();

    String getId();

    String getTitle();

    String getUrl();

    String getImageUrl();

    float getDiscountAmount();

    ExclusiveType getExclusiveType();

    String getAuthorName();

    boolean isKey();

    boolean isCoin();

    boolean isKeyCountdown();

    boolean isNew();

    boolean isEnd();

    boolean isComic();

    boolean isMatureContent();

    boolean isNovel();

    boolean isChat();

    boolean isGoldMedalStory();

    int getGoldMedalDrawableRes();

    DisplayContentType getDisplayContentType();

    String getUpdate();

    String getUpdateDateText(Context context);
}
