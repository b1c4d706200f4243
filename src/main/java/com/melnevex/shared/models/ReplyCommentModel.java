/*
 * Reply comment record that Android can pass between components as a Parcel. writeToParcel
 * flattens the fields, and CREATOR rebuilds them through the private Parcel constructor, so both
 * must use the same field order. The mock flag marks placeholder content and is set through the
 * boolean constructor.
 */
package com.melnevex.shared.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyCommentModel implements Parcelable {

    private String datetime, id;
    private String message;
    private boolean isMockContent;

    private CommenterModel commenter;


    public ReplyCommentModel(boolean isMockContent) {
        setMockContent(isMockContent);
    }

    public String getDatetime() {
        return datetime;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Creates and keeps an empty CommenterModel on the first call, so callers never get null here.
     * writeToParcel reads the field directly, so it still writes null if this was never called.
     */
    public CommenterModel getCommenter() {
        if (commenter == null) {
            this.commenter = new CommenterModel();
        }
        return commenter;
    }

    public void setMockContent(boolean mockContent) {
        isMockContent = mockContent;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCommenter(CommenterModel commenter) {
        this.commenter = commenter;
    }

    public boolean isMockContent() {
        return isMockContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.datetime);
        dest.writeString(this.id);
        dest.writeString(this.message);
        dest.writeParcelable(this.commenter, flags);
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isMockContent ? (byte) 1 : (byte) 0);
    }

    public ReplyCommentModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: datetime, id, message, commenter, then the
     * flag byte. Any other order would shift every value.
     */
    private ReplyCommentModel(Parcel in) {
        this.datetime = in.readString();
        this.id = in.readString();
        this.message = in.readString();
        this.commenter = in.readParcelable(CommenterModel.class.getClassLoader());
        this.isMockContent = in.readByte() != 0;
    }

    public static final Creator<ReplyCommentModel> CREATOR = new Creator<ReplyCommentModel>() {
        @Override
        public ReplyCommentModel createFromParcel(Parcel source) {
            return new ReplyCommentModel(source);
        }

        @Override
        public ReplyCommentModel[] newArray(int size) {
            return new ReplyCommentModel[size];
        }
    };
}
