/*
 * Holds a merged invoicing order with trade, vehicle, payment and title fields plus a list of
 * invoices, and declares Parcelable for it. The parcel carries only an int marker.
 * createFromParcel answers a nonzero marker with a newly constructed instance, whose String and
 * Int properties are all null, whose Boolean flags are false and whose invoiceList is empty. No
 * equals or hashCode is declared, so equality is by identity.
 */
package com.app.library.remote.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class MergeInvoiceOrder() : Parcelable{
    /**
     * No code in this class assigns invoiceList, so here it keeps the empty list it starts with.
     */
    val invoiceList: List<Invoice> = emptyList()
    var canReSendEmail: Boolean = false
        private set
    /**
     * isSelected is the only property with a public setter.
     */
    var isSelected: Boolean = false
    var tradeId: String? = null
        private set
    var bankAccount: String? = null
        private set
    var vehicleType: Int? = null
        private set
    var payUserCode: String? = null
        private set
    var plateNum: String? = null
        private set
    var status: Int? = null
        private set
    var fee: Int? = null
        private set
    var enTime: String? = null
        private set
    var bank: String? = null
        private set
    var email: String? = null
        private set
    var applyTime: String? = null
        private set
    var mtcInvoiceType: Int? = null
        private set
    var exTime: String? = null
        private set
    var info: String? = null
        private set
    var name: String? = null
        private set
    var taxNum: String? = null
        private set
    var orderNum: String? = null
        private set
    var exStationName: String? = null
        private set
    var canChangeTitle: Boolean = false
        private set
    var success: String? = null
        private set
    var plateColor: Int? = null
        private set
    var payType: Int? = null
        private set
    var address: String? = null
        private set
    var tel: String? = null
        private set
    var enStationName: String? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a presence marker is written; property values are not parceled
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MergeInvoiceOrder> {
            override fun createFromParcel(parcel: Parcel): MergeInvoiceOrder? {
                // A 0 gives null. Anything else gives a fresh instance, since the parcel holds no
                // property values to read.
                return if (parcel.readInt() != 0) MergeInvoiceOrder() else null
            }

            override fun newArray(size: Int): Array<MergeInvoiceOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
