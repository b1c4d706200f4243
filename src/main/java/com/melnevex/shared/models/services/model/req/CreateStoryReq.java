/*
 * Request body for creating a story, whose fields Gson writes under the names in each
 * @SerializedName. Characters are held as ReqCharacter wrappers: setCharacters converts
 * CharacterChat objects into them, and getCharacters converts them back into fresh CharacterChat
 * objects. copyExcludeUri builds a second request from the same data but leaves out the local
 * image URI and the base64 image. That copy is shallow, so the list and arrays are shared with the
 * original.
 */
package com.melnevex.shared.models.services.model.req;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.services.model.CharacterChat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateStoryReq implements Serializable {

    @SerializedName("characters")
    private List<ReqCharacter> characters;

    @SerializedName("title")
    private String title;

    @SerializedName("writerName")
    private String writerName;

    @SerializedName("descriptionMarkdown")
    private String descriptionMarkdown;

    /**
     * Filled by the varargs setter, so setCategoryId(1, 2) stores a two-element array and a call
     * with no arguments stores an empty array rather than null.
     */
    @SerializedName("categoryId")
    private int[] categoryId;//array int ex [1,2]

    /**
     * The Boolean wrappers stay null until set, and Gson by default leaves null fields out of its
     * JSON.
     */
    @SerializedName("isDeleted")
    private Boolean isDeleted;

    @SerializedName("isHidden")
    private Boolean isHidden;

    @SerializedName("hashTag")
    private String[] hashTag;

    @SerializedName("base64Image")
    private String base64Image;

    @SerializedName("tempUrl")
    private String tempUrl;

    @SerializedName("isEnd")
    private Boolean isEnd;

    /**
     * A primitive that defaults to 0, so unlike the Boolean fields it always has a value to write.
     */
    @SerializedName("completionDiscountPercent")
    private int completionDiscountPercent;

    private String localImageUri;

    /**
     * Copies every field except localImageUri and base64Image. The characters list and the
     * categoryId and hashTag arrays are the same objects in both requests, so changing one changes
     * the other.
     */
    public CreateStoryReq copyExcludeUri(){
        var newReq = new CreateStoryReq();
        newReq.characters = this.characters;
        newReq.writerName = this.writerName;
        newReq.title = this.title;
        newReq.descriptionMarkdown = this.descriptionMarkdown;
        newReq.categoryId = this.categoryId;
        newReq.isDeleted = this.isDeleted;
        newReq.isHidden = this.isHidden;
        newReq.hashTag = this.hashTag;
        newReq.tempUrl = this.tempUrl;
        newReq.isEnd = this.isEnd;
        newReq.completionDiscountPercent = this.completionDiscountPercent;

        return newReq;
    }

    public void setLocalImageUri(String localImageUri){
        this.localImageUri = localImageUri;
    }

    public String getLocalImageUri() {
        return localImageUri;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    public void setCategoryId(int... categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Replaces any earlier list with one new ReqCharacter per entry, in the same order. An empty
     * list gives an empty list, and a null argument throws in the for loop.
     */
    public void setCharacters(List<CharacterChat> characterChatList) {
        characters = new ArrayList<>();
        for (CharacterChat character : characterChatList){
            characters.add(new ReqCharacter(character));
        }
    }

    /**
     * Builds new CharacterChat objects on every call, so edits to the returned objects are not
     * written back. It returns an empty list when characters was never set.
     */
    public List<CharacterChat> getCharacters() {
        List<CharacterChat> characterChatList = new ArrayList<>();

        if (characters == null){
            return characterChatList;
        }

        for (ReqCharacter reqCharacter : characters){
            characterChatList.add(new CharacterChat(reqCharacter));
        }
        return characterChatList;
    }

    /**
     * The getter and setter drop the "is" prefix but read and write isEnd.
     */
    public Boolean getEnd() {
        return isEnd;
    }

    public void setEnd(Boolean end) {
        isEnd = end;
    }

    public CreateStoryReq() {
    }

    public void setDescriptionMarkdown(String descriptionMarkdown) {
        this.descriptionMarkdown = descriptionMarkdown;
    }

    public String getDescriptionMarkdown() {
        return descriptionMarkdown;
    }

   
    public void setTitle(String title) {
        this.title = title;
    }

   
    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }


    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public void setHidden(Boolean hidden) {
        isHidden = hidden;
    }

    public String[] getHashTag() {
        return hashTag;
    }


    /**
     * Stores the caller's array itself, so later changes to that array show up in this request.
     */
    public void setHashTag(String[] hashtag) {
        this.hashTag = hashtag;
    }


    public String getTitle() {
        return this.title;
    }

    public String getWriterName() {
        return this.writerName;
    }

    public int[] getCategoryId() {
        return categoryId;
    }

    public int getCompletionDiscountPercent() {
        return completionDiscountPercent;
    }

    public void setCompletionDiscountPercent(int completionDiscountPercent) {
        this.completionDiscountPercent = completionDiscountPercent;
    }
}
