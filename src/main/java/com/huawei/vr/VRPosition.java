package com.huawei.vr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coordinate data information class
 *
 */
public class VRPosition  implements Parcelable {
    private float xIncrease;

    private float yIncrease;

    private float zIncrease;

    private float wIncrease;

    private int screenPosture;

    /**
     * Package-private and may stay null; only the matrix constructor and the Parcel constructor
     * set it.
     */
    float[] matrixData;

    /**
     *VRPosition structure
     */
    public VRPosition() {

    }

    /**
     *VRPosition structure
     * @param xinc Coordinate increment
     * @param yinc Coordinate increment
     */
    public VRPosition(float xinc, float yinc) {
        // The other increments and screenPosture keep their default of 0.
        this.xIncrease = xinc;
        this.yIncrease = yinc;
    }

    /**
     * VRPosition structure
     * @param x Coordinate increment
     * @param y Coordinate increment
     * @param z Coordinate increment
     * @param w Coordinate increment
     * @param screenPosture Screen position
     */
    public VRPosition(float x, float y, float z, float w, int screenPosture) {
        this.xIncrease = x;
        this.yIncrease = y;
        this.zIncrease = z;
        this.wIncrease = w;
        this.screenPosture = screenPosture;
    }

    /**
     * VRPosition structure
     * @param matrixData Attitude matrix information
     */
    public VRPosition(float[] matrixData) {
        // Cloned so later changes to the caller's array do not alter this position; a null
        // argument throws NullPointerException.
        this.matrixData = matrixData.clone();
    }

    /**
     * VRPosition structure
     * @param in Parcel object
     */
    public VRPosition(Parcel in) {
        // Read order must match writeToParcel exactly: four floats, one int, then the matrix
        // value; changing one side alone shifts every field after it.
        this.xIncrease = in.readFloat();
        this.yIncrease = in.readFloat();
        this.zIncrease = in.readFloat();
        this.wIncrease = in.readFloat();
        this.screenPosture = in.readInt();
        // A null matrix written by writeValue comes back as null here.
        matrixData = (float[])in.readValue(Float.class.getClassLoader());
    }

    /**
     * Writes this Object to the specified target Parcel
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(xIncrease);
        parcel.writeFloat(yIncrease);
        parcel.writeFloat(zIncrease);
        parcel.writeFloat(wIncrease);
        parcel.writeInt(screenPosture);
        // Written last with writeValue so a null matrix survives the round trip.
        parcel.writeValue(matrixData);
    }

    /**
     *Returns a copy of matrixData, or an empty array if none is set
     * @return matrixData
     */
    public float[] getMatrixData() {
        if (this.matrixData == null) {
                // An empty array instead of null, so callers need no null check.
                return new float[0];
            }
        // Returns a copy so callers cannot change the stored matrix.
        return this.matrixData.clone();
        }

    /**
     *Describe the contents of the container in the byte stream, which is 0
     * @return The description contains the contents in the container byte flow
     */
    @Override
    public int describeContents() {
        // 0 means no file descriptors are written to the Parcel.
        return 0;
        }

    /**
     *Creator used to rebuild VRPosition objects from a Parcel
     */
    public static final Parcelable.Creator<VRPosition> CREATOR = new Parcelable.Creator<VRPosition>() {
        /**
         *Reading Serialized Objects
         * @param in in
         * @return VRPosition
         */
        public VRPosition createFromParcel(Parcel in) {
            // Android finds this factory through the public static field named CREATOR when
            // unparcelling.
            return new VRPosition(in);
        }

        /**
         *Creates a new array of VRPosition
         * @param size size
         * @return VRPosition
         */
        public VRPosition[] newArray(int size) {
            return new VRPosition[size];
        }
    };

    /**
   *Returns the x-coordinate value
     * @return float
     */
    public float getxIncrease() {
        return xIncrease;
        }

    /**
   *Returns the y-coordinate value
     * @return float
     */
    public float getyIncrease() {
        return yIncrease;
        }

    /**
   *Returns the z-coordinate value
     * @return float
     */
    public float getzIncrease() {
        return zIncrease;
        }

    /**
   * Returns the w-coordinate value
     * @return float
     */
    public float getwIncrease() {
        return wIncrease;
        }

    /**
   * Return to screen position
     * @return int
     */
    public int getScreenPosture() {
        return screenPosture;
        }

    /**
   * Set the x-axis coordinate value
     * @param xinc The increase in the x axis
     */
    public void setxIncrease(float xinc) {
        this.xIncrease = xinc;
        }

    /**
   * Set the y-axis coordinate value
     * @param yinc y-axis increment
     */
    public void setyIncrease(float yinc) {
        this.yIncrease = yinc;
        }

    /**
   * Set the z-axis coordinate value
     * @param zinc z-axis increment
     */
    public void setzIncrease(float zinc) {
        this.zIncrease = zinc;
        }

    /**
   * Set the w-axis coordinate value
     * @param winc w-axis increments
     */
    public void setwIncrease(float winc) {
        this.wIncrease = winc;
        }

    /**
   * Set the screen Angle coordinate value
     * @param screenPosture Screen Angle
     */
    public void setScreenPosture(int screenPosture) {
        this.screenPosture = screenPosture;
        }

    /**
   * Print coordinate points
     * @return String
     */
    public String toString() {
        // The matrix data is not included in this text.
        return "Point " + "x:" + xIncrease + " y:" + yIncrease + " z:" + zIncrease + " w:" + wIncrease + " posture:"
                + screenPosture;
        }
}
