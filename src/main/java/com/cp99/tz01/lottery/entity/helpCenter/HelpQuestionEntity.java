/*
 * Holds one help question's id, title and HTML body and makes it Parcelable; writeToParcel and the
 * protected constructor move the three strings in the order essayId, title, content, and CREATOR
 * links Parcel reading to that constructor.
 */
package com.cp99.tz01.lottery.entity.helpCenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A help question; content is HTML.
 */
public class HelpQuestionEntity implements Parcelable {
    private String essayId;
    private String title;
    private String content;

    public HelpQuestionEntity() {
    }

    public String getEssayId() {
        return essayId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.essayId);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    /**
     * Strings are unnamed in the Parcel, so this read order must match the writes exactly or
     * values land in the wrong fields.
     */
    protected HelpQuestionEntity(Parcel in) {
        this.essayId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
    }

    /**
     * Found by Android under this exact name when unparcelling.
     */
    public static final Parcelable.Creator<HelpQuestionEntity> CREATOR = new Parcelable.Creator<HelpQuestionEntity>() {
        @Override
        public HelpQuestionEntity createFromParcel(Parcel source) {
            return new HelpQuestionEntity(source);
        }

        @Override
        public HelpQuestionEntity[] newArray(int size) {
            return new HelpQuestionEntity[size];
        }
    };
}
