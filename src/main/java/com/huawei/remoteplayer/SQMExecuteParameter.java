/*
 * Parcelable that carries a long handler value, action and key codes, and optional string and int
 * array parameters across a binder. writeToParcel and the Parcel constructor must agree on the
 * field order: a long, two ints, the string array, then the int array.
 */
package com.huawei.remoteplayer;

import android.os.Parcel;
import android.os.Parcelable;

public class SQMExecuteParameter implements Parcelable {
    public static final Parcelable.Creator<SQMExecuteParameter> CREATOR = new Parcelable.Creator<SQMExecuteParameter>() {
        @Override // android.os.Parcelable.Creator
        public SQMExecuteParameter createFromParcel(Parcel source) {
            return new SQMExecuteParameter(source);
        }

        @Override // android.os.Parcelable.Creator
        public SQMExecuteParameter[] newArray(int size) {
            return new SQMExecuteParameter[size];
        }
    };
    /**
     * The three-argument constructor sets only handler, action and key. The two array fields stay
     * null and are written as null values.
     */
    private int action;
    private long handler;
    private int[] intParams;
    private int key;
    private String[] stringParams;

    public SQMExecuteParameter(long handler, int action, int key) {
        this.handler = handler;
        this.action = action;
        this.key = key;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeLong(this.handler);
        dest.writeInt(this.action);
        dest.writeInt(this.key);
        // writeArray is written with its length and elements, and writeValue adds its own type
        // tag. The Parcel constructor must read them back with readArray and readValue in the same
        // order.
        dest.writeArray(this.stringParams);
        dest.writeValue(this.intParams);
    }

    public SQMExecuteParameter() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Reordering either side shifts
     * every later field.
     */
    public SQMExecuteParameter(Parcel in) {
        this.handler = in.readLong();
        this.action = in.readInt();
        this.key = in.readInt();
        this.stringParams = (String[]) in.readArray(String.class.getClassLoader());
        this.intParams = (int[]) in.readValue(Integer.class.getClassLoader());
    }
}
