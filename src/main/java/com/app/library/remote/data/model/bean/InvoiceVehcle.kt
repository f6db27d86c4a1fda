/*
 * Holds one vehicle record with its plate, type, creation time and two picture URLs, and moves it
 * between components through Parcel. writeToParcel and createFromParcel handle all six properties
 * in one shared order after a leading int marker. equals and hashCode look at plateNum and
 * createTime alone.
 */
package com.app.library.remote.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class InvoiceVehcle() : Parcelable{
    var carType: String? = null
    var plateNum: String? = null
    var plateColor: Int? = null
    var createTime: String? = null
    var drivingPicUrl1: String? = null   //行驶证照片1
    var drivingPicUrl2: String? = null    // 行驶证照片2

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence marker is written, followed by each property
        parcel.writeInt(1)
        parcel.writeString(carType)
        parcel.writeString(plateNum)
        parcel.writeValue(plateColor)
        parcel.writeString(createTime)
        parcel.writeString(drivingPicUrl1)
        parcel.writeString(drivingPicUrl2)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvoiceVehcle

        // Only plateNum and createTime decide equality. Two records with the same plate and time
        // but a different carType, plateColor or picture URL are equal.
        if (plateNum != other.plateNum) return false
        if (createTime != other.createTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two properties that equals compares, which keeps equal vehicles on equal
        // hashes.
        var result = plateNum?.hashCode() ?: 0
        result = 31 * result + (createTime?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvoiceVehcle> {
            override fun createFromParcel(parcel: Parcel): InvoiceVehcle? {
                return if (parcel.readInt() != 0) InvoiceVehcle().apply {
                    carType = parcel.readString()
                    plateNum = parcel.readString()
                    plateColor = parcel.readValue(Int::class.java.classLoader) as? Int
                    createTime = parcel.readString()
                    drivingPicUrl1 = parcel.readString()
                    drivingPicUrl2 = parcel.readString()
                } else null
            }

            override fun newArray(size: Int): Array<InvoiceVehcle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
