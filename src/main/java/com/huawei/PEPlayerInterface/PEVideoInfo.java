/*
 * Carries one video stream's pixel size, display aspect ratio, bitrate, codec name and an extra
 * string, and moves them between processes as an Android Parcelable. writeToParcel and the Parcel
 * constructor are a matched pair that must keep the same field order, and CREATOR rebuilds
 * instances through that constructor. getVmosCodecType maps the codec name to a fixed codec label.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEVideoInfo implements Parcelable {
    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, so the read
     * order is kept in one place.
     */
    public static final Creator<PEVideoInfo> CREATOR = new Creator<PEVideoInfo>() {

        @Override
        public PEVideoInfo createFromParcel(Parcel parcel) {
            return new PEVideoInfo(parcel);
        }

        @Override
        public PEVideoInfo[] newArray(int size) {
            return new PEVideoInfo[size];
        }
    };
    public int bitrate;
    public String codec;
    public int displayHeightRatio;
    public int displayWidthRatio;
    public String extInfo;
    public int height;
    public int width;

    public int describeContents() {
        return 0;
    }

    /**
     * The order is width, height, the two ratio values, bitrate, codec, then extInfo, which is not
     * the declaration order. The Parcel constructor reads in this same order, so adding or moving
     * a field means changing both.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.displayWidthRatio);
        parcel.writeInt(this.displayHeightRatio);
        parcel.writeInt(this.bitrate);
        parcel.writeString(this.codec);
        parcel.writeString(this.extInfo);
    }

    public PEVideoInfo() {
    }

    public PEVideoInfo(Parcel parcel) {
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.displayWidthRatio = parcel.readInt();
        this.displayHeightRatio = parcel.readInt();
        this.bitrate = parcel.readInt();
        this.codec = parcel.readString();
        this.extInfo = parcel.readString();
    }

    /**
     * The match is exact and case-sensitive: "avc" gives the H264 label, "hevc" the HEVC label,
     * and anything else, including "AVC", gives the BUTT label. codec must be non-null, because
     * equals is called on it.
     */
    public String getVmosCodecType() {
        if (this.codec.equals("avc")) {
            return "UVMOS_VIDEO_CODEC_H264";
        }
        return this.codec.equals("hevc") ? "UVMOS_VIDEO_CODEC_HEVC" : "UVMOS_VIDEO_CODEC_BUTT";
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getDisplayWidthRatio() {
        return this.displayWidthRatio;
    }

    public int getDisplayHeightRatio() {
        return this.displayHeightRatio;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public String getCodec() {
        return this.codec;
    }

    public String getExtInfo() {
        return this.extInfo;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDisplayWidthRatio(int displayWidthRatio) {
        this.displayWidthRatio = displayWidthRatio;
    }

    public void setDisplayHeightRatio(int displayHeightRatio) {
        this.displayHeightRatio = displayHeightRatio;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
