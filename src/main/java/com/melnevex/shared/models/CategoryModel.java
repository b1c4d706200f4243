/*
 * Category list entry that maps story fields onto ICategoryInfo. Most getters return a field
 * directly. Counts come from the nested StatisticsModel and the author from the nested
 * WriterModel. The update date is formatted once through DateUtils and then cached. Display type
 * and gold-medal icon are derived from the isComic and isGoldMedalStory flags on every call. isNew
 * is the only field with a setter.
 */
package com.melnevex.shared.models;

import android.content.Context;

import com.melnevex.shared.R;
import com.melnevex.shared.models.enums.DisplayContentType;
import com.melnevex.shared.models.enums.ExclusiveType;
import com.melnevex.shared.models.interfacemodel.ICategoryInfo;
import com.melnevex.shared.utils.DateUtils;

public class CategoryModel implements ICategoryInfo {
    private String id;
    private String name;
    private String update;
    private String categoryName;
    private String imageUrl;
    private String displayDateText;
    private StatisticsModel statistics;
    private boolean isNew;
    private boolean isMatureContent;
    private boolean isGoldMedalStory;
    private boolean isNovel;
    private boolean isChat;
    private ExclusiveType exclusiveType;
    private boolean isComic;
    /**
     * Overwritten on each getDisplayContentType call, so any value assigned from outside is
     * replaced there.
     */
    private DisplayContentType displayContentType;
    private boolean isEnd;
    private WriterModel writer;
    private boolean isCoin;
    private float discountAmount;
    private boolean isKey;
    private boolean isKeyCountDown;
    private String totalStoryNumChapter;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUpdateDateText(Context ctx) {
        // Returns the cached text from getDisplayDateText, so it is formatted only on the first
        // call.
        return getDisplayDateText(ctx);
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getAuthorName() {
        // Needs writer to be non-null; a missing writer throws NullPointerException here.
        return writer.getDisplayName();
    }

    @Override
    public long getTotalMonthView() {
        // This and the other statistics getters below need statistics to be non-null, or they
        // throw NullPointerException.
        return statistics.getTotalCurrentMonthView();
    }

    @Override
    public long getTotalComment() {
        return statistics.getTotalComment();
    }

    @Override
    public long getAllDaySupportCoin() {
        return statistics.getAllTimeStoryCoin();
    }

    @Override
    public long getAllDaySupportKey() {
        return statistics.getAllTimeStoryKey();
    }

    @Override
    public long getSevenDaySupportCoin() {
        return statistics.getSevenDaysStoryCoin();
    }

    @Override
    public long getSevenDaySupportKey() {
        return statistics.getSevenDaysStoryKey();
    }

    @Override
    public long getAllDayViewCount() {
        return statistics.getAllTimeStoryView();
    }

    @Override
    public long getSevenDayViewCount() {
        return statistics.getSevenDayStoryView();
    }

    public String getName() {
        return name;
    }

    @Override
    public String getUpdate() {
        return update;
    }

    @Override
    public String getUrl() {
        // Returns an empty string in every case; this model holds no URL field.
        return "";
    }

    @Override
    public boolean isGoldMedalStory() {
        return isGoldMedalStory;
    }

    @Override
    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public boolean isCoin() {
        return isCoin;
    }

    @Override
    public float getDiscountAmount() {
        return discountAmount;
    }


    @Override
    public boolean isKey() {
        return isKey;
    }

    @Override
    public boolean isKeyCountdown() {
        return isKeyCountDown;
    }

    public WriterModel getWriter() {
        return writer;
    }

    private String getDisplayDateText(Context ctx) {
        if (displayDateText == null) {
            // Formatted from update only once. Later changes to update, or a different ctx, don't
            // change the cached text.
            displayDateText = DateUtils.INSTANCE.formatDurationDisplay(ctx, update);
        }
        return displayDateText;
    }

    @Override
    public boolean isMatureContent() {
        return isMatureContent;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean isNovel() {
        return isNovel;
    }

    @Override
    public boolean isChat() {
        return isChat;
    }

    @Override
    public int getType() {
        // Returns 0 in every case; no field feeds this value.
        return 0;
    }

    @Override
    public ExclusiveType getExclusiveType() {
        return exclusiveType;
    }

    @Override
    public boolean isComic() {
        return isComic;
    }

    @Override
    public DisplayContentType getDisplayContentType() {
        // Comic when isComic is true, otherwise Novel, including for chat items.
        if (isComic) {
            displayContentType = DisplayContentType.Comic;
        } else {
            displayContentType = DisplayContentType.Novel;
        }
        return displayContentType;
    }

    @Override
    public int getGoldMedalDrawableRes() {
        // Both conditions are required: a gold-medal comic returns 0, as does any story that is
        // not gold medal. Android treats 0 as no resource.
        if (isGoldMedalStory && !isComic) {
            return R.drawable.ic_gold_medal_story;
        }
        return 0;
    }


}
