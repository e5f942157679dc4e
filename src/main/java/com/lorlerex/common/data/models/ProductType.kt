/*
 * Names four kinds of product as singleton objects that can be put in a Parcel. Every subtype
 * shares the base writeToParcel, which writes only the int 1, so the written data does not say
 * which kind it was. The kind comes from which CREATOR reads it back, and each CREATOR skips that
 * int and returns its own singleton.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable

sealed class ProductType : Parcelable {
    object Video : ProductType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                // Consumes the int written by writeToParcel so later reads from the same parcel
                // stay aligned; its value is not checked.
                parcel.readInt()
                return Video
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }
    object VideoPackage : ProductType()  {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPackage> = object : Parcelable.Creator<VideoPackage> {
            override fun createFromParcel(parcel: Parcel): VideoPackage {
                parcel.readInt()
                return VideoPackage
            }

            override fun newArray(size: Int): Array<VideoPackage?> {
                return arrayOfNulls(size)
            }
        }
    }
    object Service : ProductType()  {
        @JvmField
        val CREATOR: Parcelable.Creator<Service> = object : Parcelable.Creator<Service> {
            override fun createFromParcel(parcel: Parcel): Service {
                parcel.readInt()
                return Service
            }

            override fun newArray(size: Int): Array<Service?> {
                return arrayOfNulls(size)
            }
        }
    }
    object ServicePlan : ProductType()  {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicePlan> = object : Parcelable.Creator<ServicePlan> {
            override fun createFromParcel(parcel: Parcel): ServicePlan {
                parcel.readInt()
                return ServicePlan
            }

            override fun newArray(size: Int): Array<ServicePlan?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
