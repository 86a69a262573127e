/*
 * Holds one home page banner: its id, title, image address, link target and an int that selects
 * what a tap opens. It is Parcelable: writeToParcel writes the four strings and then contentType
 * as an int, and the protected constructor reads them back in that order.
 */
package com.cp99.tz01.lottery.entity.homepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner of the home page. contentType -1 opens targetUrl, 1 and 2 open the activity
 * whose id is id.
 */
public class HomeBannerEntity implements Parcelable {
    private String id;
    private String title;
    private String imgUrl;
    private String targetUrl;
    /**
     * A primitive int, so it is 0 when never assigned, which matches none of the values -1, 1 and
     * 2 listed above.
     */
    private int contentType;

    public HomeBannerEntity() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getContentType() {
        return contentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeString(this.targetUrl);
        // Written with writeInt, so it must be read with readInt at this same position, after the
        // four strings.
        dest.writeInt(this.contentType);
    }

    protected HomeBannerEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.targetUrl = in.readString();
        this.contentType = in.readInt();
    }

    public static final Parcelable.Creator<HomeBannerEntity> CREATOR = new Parcelable.Creator<HomeBannerEntity>() {
        @Override
        public HomeBannerEntity createFromParcel(Parcel source) {
            return new HomeBannerEntity(source);
        }

        @Override
        public HomeBannerEntity[] newArray(int size) {
            return new HomeBannerEntity[size];
        }
    };
}
