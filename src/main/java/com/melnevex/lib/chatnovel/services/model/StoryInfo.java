/*
 * Gson-mapped, Serializable model of a story, with each JSON key bound to a field through
 * @SerializedName. It covers identity, title, writer, counters, tags, categories and flags. Only
 * id, title, writer id and name, updatedAt and totalCoin have getters and setters. The other
 * fields are reached only through serialization.
 */
package com.melnevex.lib.chatnovel.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.services.model.CharacterChat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoryInfo implements Serializable {

    /**
     * Kept apart from id below; both keys are mapped and only id has accessors.
     */
    @SerializedName("_id")
    private String _id;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("totalChapter")
    private int totalChapter;

    @SerializedName("totalLike")
    private int totalLike;

    @SerializedName("totalUnLike")
    private int totalUnLike;

    /**
     * Stored as long, unlike the int counters around it, so large view totals do not overflow.
     */
    @SerializedName("totalView")
    private long totalView;

    @SerializedName("backgroundImageUrl")
    private String backgroundImageUrl;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("descriptionMarkdown")
    private String descriptionMarkdown;

    @SerializedName("isHidden")
    private boolean isHidden;

    @SerializedName("isDeleted")
    private boolean isDeleted;

    @SerializedName("writerId")
    private int writerId;

    @SerializedName("writerName")
    private String writerName;

    @SerializedName("characters")
    private ArrayList<CharacterChat> characters;

    /**
     * List form of the hash tags under its own JSON key, separate from the hashTag array below.
     */
    @SerializedName("realmHashTag")
    private List<String> realmHhashTag;

    @SerializedName("hashTag")
    private String hashTag[];

    /**
     * List form of category ids under its own JSON key, separate from the int array categoryId
     * below.
     */
    @SerializedName("realmCategoryId")
    private List<Integer> realmCategoryId;

    @SerializedName("categoryId")
    private int[] categoryId;

    @SerializedName("localModify")
    private String localModify;

    @SerializedName("isEnd")
    private boolean isEnd;

    /**
     * Boxed Boolean, unlike the primitive flags, so it can hold null as well as true or false.
     */
    @SerializedName("isChat")
    private Boolean isChat;

    @SerializedName("isNovel")
    private Boolean isNovel;

    @SerializedName("totalCoin")
    private long totalCoin;

    @SerializedName("totalComment")
    private int totalComment;

    @SerializedName("chapterType")
    private String chapterType;

    @SerializedName("localCoverPath")
    private String localCoverPath;

    @SerializedName("storyType")
    private String storyType;

    @SerializedName("completionDiscountPercent")
    private int completionDiscountPercent;

    @SerializedName("isBanned")
    private boolean isBanned;

    @SerializedName("totalReview")
    private int totalReview;

    @SerializedName("reviewCount")
    private int reviewCount;

    /**
     * Gson calls a no-argument constructor when one exists, so these defaults remain whenever the
     * JSON omits the keys. An empty characters list, isEnd false, isChat true and isNovel false
     * are then what callers see.
     */
    public StoryInfo() {
        characters = new ArrayList<>();
        isEnd = false;
        isChat = true;
        isNovel = false;
    }

    public String getId() {
        return id;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getWriterId() {
        return writerId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWriterId(int writerId) {
        this.writerId = writerId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }
}
