/*
 * Holds one story as Gson reads it from or writes it to JSON, with each field bound to the key
 * named in its SerializedName annotation. Apart from a few field initializers there is no logic:
 * every getter returns the field itself and every setter overwrites it, so the arrays and lists
 * handed out are the objects this record keeps. Several values exist in two forms, such as
 * categoryId beside realmCategoryId and hashTag beside realmHhashTag. Nothing here copies one form
 * into the other, so callers must fill whichever form they later read.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so an instance can go through Java serialization as long as the objects
 * its reference fields point to, such as the CharacterChat elements, are serializable too.
 */
public class StoryInfo implements Serializable {

    /**
     * id and _id are read independently: a payload may fill either or both, and neither getter
     * falls back to the other when its own field is null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("_id")
    private String _id;

    @SerializedName("writerName")
    private String writerName;
    /**
     * Starts as an empty list, so a payload with no characters key still yields a list rather than
     * null, because Gson builds the object through the no-argument constructor and keeps field
     * initializers.
     */
    @SerializedName("characters")
    private ArrayList<CharacterChat> characters = new ArrayList<>();
    @SerializedName("title")
    private String title;

    @SerializedName("descriptionMarkdown")
    private String descriptionMarkdown;
    /**
     * Stored as long, unlike the int counters, so view totals above 2,147,483,647 still fit.
     */
    @SerializedName("totalView")
    private long totalView;
    @SerializedName("totalLike")
    private int totalLike;
    @SerializedName("totalUnLike")
    private int totalUnLike;
    @SerializedName("totalChapter")
    private int totalChapter;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("localCoverPath")
    private String localCoverPath;
    @SerializedName("backgroundImageUrl")
    private String backgroundImageUrl;

    @SerializedName("writerId")
    private int writerId;
    @SerializedName("categoryId")
    private int[] categoryId;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("reviewCount")
    private int reviewCount;

    /**
     * These defaults apply only when the key is missing: a story without isEnd counts as not
     * ended, one without isChat as a chat story and one without isNovel as not a novel.
     */
    @SerializedName("isEnd")
    private boolean isEnd = false;
    @SerializedName("totalCoin")
    private long totalCoin;
    /**
     * Boxed Boolean, so setChat or setNovel can store null; getChat and getNovel return it
     * unchanged, and unboxing a null result throws NullPointerException.
     */
    @SerializedName("isChat")
    private Boolean isChat = true;
    @SerializedName("isNovel")
    private Boolean isNovel = false;
    @SerializedName("isDeleted")
    private boolean isDeleted;
    @SerializedName("isHidden")
    private boolean isHidden;
    @SerializedName("isBanned")
    private boolean isBanned;

    @SerializedName("localModify")
    private String localModify;


    @SerializedName("realmCategoryId")
    private List<Integer> realmCategoryId;
    @SerializedName("hashTag")
    private String []hashTag;
    /**
     * The field and its accessors are spelled realmHhashTag, but the annotation binds it to the
     * JSON key realmHashTag, so renaming the field does not change the wire format while the
     * annotation stays.
     */
    @SerializedName("realmHashTag")
    private List<String> realmHhashTag;
    @SerializedName("totalComment")
    private int totalComment;
    /**
     * The getter and setter for this value are private, so other classes can only get it through
     * JSON mapping, not through methods.
     */
    @SerializedName("totalReview")
    private int totalReview = 0;

    @SerializedName("chapterType")
    private String chapterType;
    @SerializedName("storyType")
    private String storyType;

    /**
     * index and type carry no SerializedName, so Gson binds them under their field names; when the
     * key is absent they stay 0.
     */
    private int index;
    private int type;
    /**
     * A plain int percentage; nothing here limits it to the range 0 to 100.
     */
    @SerializedName("completionDiscountPercent")
    private int completionDiscountPercent;

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, so adding to or removing from the result changes this story's
     * characters.
     */
    public ArrayList<CharacterChat> getCharacters() {
        return characters;
    }

    public int getWriterId() {
        return writerId;
    }

    public String getWriterName() {
        return writerName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionMarkdown() {
        return descriptionMarkdown;
    }

    public long getTotalView() {
        return totalView;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public int getTotalUnLike() {
        return totalUnLike;
    }

    public int getTotalChapter() {
        return totalChapter;
    }

    /**
     * The only setter that returns this, so calls can chain, for example passing new
     * StoryInfo().setImageUrl(url) straight to another method.
     */
    public StoryInfo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    /**
     * Returns the array itself, which is null when the key was absent; writing to its elements
     * alters this record.
     */
    public int[] getCategoryId() {
        return categoryId;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public void setDescriptionMarkdown(String descriptionMarkdown) {
        this.descriptionMarkdown = descriptionMarkdown;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotalView(long totalView) {
        this.totalView = totalView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalUnLike(int totalUnLike) {
        this.totalUnLike = totalUnLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public void setTotalChapter(int totalChapter) {
        this.totalChapter = totalChapter;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setCategoryId(int[] categoryId) {
        this.categoryId = categoryId;
    }

    public void setCharacters(ArrayList<CharacterChat> characters) {
        this.characters = characters;
    }

    public void setWriterId(int writerId) {
        this.writerId = writerId;
    }

    private int getTotalReview() {
        return totalReview;
    }

    private void setTotalReview(int totalReview) {
        this.totalReview = totalReview;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public String getChapterType() {
        return chapterType;
    }

    public String getStoryType() {
        return storyType;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public Boolean getChat() {
        return isChat;
    }

    public void setChat(Boolean chat) {
        isChat = chat;
    }

    public Boolean getNovel() {
        return isNovel;
    }

    public void setNovel(Boolean novel) {
        isNovel = novel;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public List<Integer> getRealmCategoryId() {
        return realmCategoryId;
    }

    public void setRealmCategoryId(List<Integer> realmCategoryId) {
        this.realmCategoryId = realmCategoryId;
    }

    public String[] getHashTag() {
        return hashTag;
    }

    public void setHashTag(String[] hashTag) {
        this.hashTag = hashTag;
    }

    public List<String> getRealmHhashTag() {
        return realmHhashTag;
    }

    public void setRealmHhashTag(List<String> realmHhashTag) {
        this.realmHhashTag = realmHhashTag;
    }

    public String getLocalModify() {
        return localModify;
    }

    public void setLocalModify(String localModify) {
        this.localModify = localModify;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public int getCompletionDiscountPercent() {
        return completionDiscountPercent;
    }

    public void setCompletionDiscountPercent(int completionDiscountPercent) {
        this.completionDiscountPercent = completionDiscountPercent;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }
}
