package com.app.library.remote.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * There is no equals or hashCode override, so two orders are equal only when they are the same
 * instance.
 */
class InvoiceOrder() : Parcelable {
    var status: Int? = null
        /**
         * Outside code can read these fields but cannot assign them. isSelected is the only
         * property other classes can change.
         */
        private set
    var fee: Int? = null
        private set
    var isSelected: Boolean = false
    /**
     * This is a read-only list that starts empty, and with no setter it cannot be replaced from
     * outside.
     */
    val tradeInfoList: List<InvoiceOrder> = emptyList()
    var tradeId: String? = null
        private set
    var invoiceCount: String? = null
        private set
    var tradeCount: String? = null
        private set
    var canReSendEmail: Boolean = false
        private set
    var applyId: String? = null
        private set
    var vehicleType: Int? = null
        private set
    var success: String? = null
        private set
    var exTime: String? = null
        private set
    var bank: String? = null
        private set
    var address: String? = null
        private set
    var canChangeTitle: Boolean = false
        private set
    var exStationName: String? = null
        private set
    var plateColor: Int? = null
        private set
    var payUserCode: String? = null
        private set
    var plateNum: String? = null
        private set
    var enTime: String? = null
        private set
    val invoiceList: List<Invoice> = emptyList()
    var tel: String? = null
        private set
    var payType: Int? = null
        private set
    var name: String? = null
        private set
    var enStationName: String? = null
        private set
    var bankAccount: String? = null
        private set
    var email: String? = null
        private set
    var taxNum: String? = null
        private set
    var applyTime: String? = null
        private set
    var mtcInvoiceType: Int? = null
        private set
    var info: String? = null
        private set
    var orderNum: String? = null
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
        val CREATOR = object : Parcelable.Creator<InvoiceOrder> {
            override fun createFromParcel(parcel: Parcel): InvoiceOrder? {
                // A 0 marker gives null. Otherwise this returns a fresh order whose fields all
                // hold their initial values, whatever the sending order held.
                return if (parcel.readInt() != 0) InvoiceOrder() else null
            }

            override fun newArray(size: Int): Array<InvoiceOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
