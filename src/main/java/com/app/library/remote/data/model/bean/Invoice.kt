/*
 * Holds one invoice record and moves it between Android components through Parcel. writeToParcel
 * writes an int 1 and then the seven properties in a fixed order, and CREATOR reads them back in
 * that same order. Any property added on one side must go to the same position on the other, or
 * every later read is shifted.
 */
package com.app.library.remote.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Two invoices are equal only when all seven properties match, and an invoice read back from a
 * parcel holds the same properties as the sender.
 */
class Invoice() : Parcelable {
    var createTime: String? = null
    var invoiceNum: String? = null
    var invoiceType: Int? = null
    var invoiceUrl: String? = null
    var invoiceCode: String? = null //发票代码
    var picUrl: String? = null
    var amount: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence marker is written, followed by each property
        parcel.writeInt(1)
        parcel.writeString(createTime)
        parcel.writeString(invoiceNum)
        // writeValue lets a null Int come back as null. It writes a type tag ahead of the value,
        // and readValue on the reading side consumes that tag.
        parcel.writeValue(invoiceType)
        parcel.writeString(invoiceUrl)
        parcel.writeString(invoiceCode)
        parcel.writeString(picUrl)
        parcel.writeValue(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Invoice
        if (invoiceCode != other.invoiceCode) return false
        if (picUrl != other.picUrl) return false
        if (createTime != other.createTime) return false
        if (invoiceUrl != other.invoiceUrl) return false
        if (amount != other.amount) return false
        if (invoiceType != other.invoiceType) return false
        if (invoiceNum != other.invoiceNum) return false
        return true
    }

    /**
     * Takes 0 for a null property and an Int's own value for a set one, with multiplier 31. For an
     * invoice whose only set property is amount = 5, the steps give 0, 0, 0, 0, 5, 155 and then
     * 4805.
     */
    override fun hashCode(): Int {
        var result = invoiceCode?.hashCode() ?: 0
        result = 31 * result + (picUrl?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (invoiceUrl?.hashCode() ?: 0)
        result = 31 * result + (amount ?: 0)
        result = 31 * result + (invoiceType ?: 0)
        result = 31 * result + (invoiceNum?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Invoice> {
            override fun createFromParcel(parcel: Parcel): Invoice? {
                // An int 0 in front yields null. writeToParcel always writes 1, so a parcel
                // written by this class yields an invoice.
                return if (parcel.readInt() != 0) Invoice().apply {
                    createTime = parcel.readString()
                    invoiceNum = parcel.readString()
                    // as? Int gives null for a null value, or for a value that is not an Int,
                    // instead of throwing.
                    invoiceType = parcel.readValue(Int::class.java.classLoader) as? Int
                    invoiceUrl = parcel.readString()
                    invoiceCode = parcel.readString()
                    picUrl = parcel.readString()
                    amount = parcel.readValue(Int::class.java.classLoader) as? Int
                } else null
            }

            override fun newArray(size: Int): Array<Invoice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
