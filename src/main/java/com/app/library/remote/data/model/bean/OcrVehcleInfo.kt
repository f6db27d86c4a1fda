package com.app.library.remote.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A non-zero marker is written followed by the fields, and createFromParcel rebuilds a new
 * instance with those fields.
 */
class OcrVehcleInfo : Parcelable {

    /**车牌号*/
    var plateNum: String? = null

    /**车牌颜色*/
    var plateColor: Int? = null

    /**车辆类型*/
    var carType: String? = null

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeInt(1)
       parcel.writeString(plateNum)
       parcel.writeValue(plateColor)
       parcel.writeString(carType)
    }

    class Creator : Parcelable.Creator<OcrVehcleInfo> {
        override fun createFromParcel(parcel: Parcel): OcrVehcleInfo? {
            // A non-zero marker yields a new instance with the written fields, and zero yields null.
            return if (parcel.readInt() != 0) OcrVehcleInfo().apply {
                plateNum = parcel.readString()
                plateColor = parcel.readValue(Int::class.java.classLoader) as Int?
                carType = parcel.readString()
            } else null
        }

        override fun newArray(size: Int): Array<OcrVehcleInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OcrVehcleInfo> = Creator()
    }

}
