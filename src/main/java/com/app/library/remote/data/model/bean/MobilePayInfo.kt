/*
 * Holds one payment binding record with ids, order number, pay type, bind status and times, and
 * declares Parcelable for it. The parcel carries only an int marker, so createFromParcel returns
 * null for 0 or a new instance with all seven properties null. equals and hashCode cover all seven
 * properties. An instance read from a parcel therefore equals its sender only when the sender's
 * properties are all null too.
 */
package com.app.library.remote.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class MobilePayInfo() : Parcelable{
    var updateTime: String? = null
    var bindingId: String? = null
    var recordId: String? = null
    var bindOrderNum: String? = null
    var payType: Int? = null
    var bindStatus: Int? = null
    var unBindTime: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a presence marker is written; property values are not parceled
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MobilePayInfo

        if (bindOrderNum != other.bindOrderNum) return false
        if (bindStatus != other.bindStatus) return false
        if (bindingId != other.bindingId) return false
        if (payType != other.payType) return false
        if (recordId != other.recordId) return false
        if (unBindTime != other.unBindTime) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bindOrderNum?.hashCode() ?: 0
        // Int properties are added by value and a null one as 0. With bindOrderNum null and
        // bindStatus 2, the first two steps give 0 and then 2.
        result = 31 * result + (bindStatus ?: 0)
        result = 31 * result + (bindingId?.hashCode() ?: 0)
        result = 31 * result + (payType ?: 0)
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + (unBindTime?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MobilePayInfo> {
            override fun createFromParcel(parcel: Parcel): MobilePayInfo? {
                return if (parcel.readInt() != 0) MobilePayInfo() else null
            }

            override fun newArray(size: Int): Array<MobilePayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
