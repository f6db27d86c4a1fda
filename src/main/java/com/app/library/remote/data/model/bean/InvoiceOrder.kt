/*
 * Holds one order for invoicing, with trade details, vehicle and station data, title and bank
 * fields, and two nested lists, and moves it between components through Parcel. Only isSelected
 * has a public setter; every other property is assigned inside the class, which the shown code
 * does in createFromParcel. writeToParcel and createFromParcel go through the same 32 properties
 * in the same order after a leading int marker, so a field added, removed or moved on one side
 * must change at the same position on the other. No equals or hashCode is declared, so two orders
 * are equal only when they are the same instance.
 */
package com.app.library.remote.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class InvoiceOrder() : Parcelable {
    var status: Int? = null
        private set
    var fee: Int? = null
        private set
    /**
     * Parceled as one byte, 1 for true and 0 for false, and it is the one property callers can
     * change directly.
     */
    var isSelected: Boolean = false
    /**
     * This is a read-only list that starts empty, and with a private setter it cannot be replaced
     * from outside.
     */
    var tradeInfoList: List<InvoiceOrder> = emptyList()
        private set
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
    var invoiceList: List<Invoice> = emptyList()
        private set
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
        // A presence marker is written, followed by each property
        parcel.writeInt(1)
        // writeValue keeps a null Int as null after the trip, at the cost of a type tag in front
        // of each value.
        parcel.writeValue(status)
        parcel.writeValue(fee)
        // Each Boolean takes one byte, and on reading any nonzero byte gives true.
        parcel.writeByte(if (isSelected) 1 else 0)
        // writeTypedList writes the size, then for each element a non-null marker followed by that
        // element's writeToParcel, which adds its own leading 1. createTypedArrayList reads both
        // markers back. Orders nested in this list are written the same way, so the nesting depth
        // follows the data.
        parcel.writeTypedList(tradeInfoList)
        parcel.writeString(tradeId)
        parcel.writeString(invoiceCount)
        parcel.writeString(tradeCount)
        parcel.writeByte(if (canReSendEmail) 1 else 0)
        parcel.writeString(applyId)
        parcel.writeValue(vehicleType)
        parcel.writeString(success)
        parcel.writeString(exTime)
        parcel.writeString(bank)
        parcel.writeString(address)
        parcel.writeByte(if (canChangeTitle) 1 else 0)
        parcel.writeString(exStationName)
        parcel.writeValue(plateColor)
        parcel.writeString(payUserCode)
        parcel.writeString(plateNum)
        parcel.writeString(enTime)
        parcel.writeTypedList(invoiceList)
        parcel.writeString(tel)
        parcel.writeValue(payType)
        parcel.writeString(name)
        parcel.writeString(enStationName)
        parcel.writeString(bankAccount)
        parcel.writeString(email)
        parcel.writeString(taxNum)
        parcel.writeString(applyTime)
        parcel.writeValue(mtcInvoiceType)
        parcel.writeString(info)
        parcel.writeString(orderNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceOrder> = object : Parcelable.Creator<InvoiceOrder> {
            override fun createFromParcel(parcel: Parcel): InvoiceOrder? {
                // A 0 marker gives null. Otherwise this returns an order holding the properties
                // the sending order held.
                return if (parcel.readInt() != 0) InvoiceOrder().apply {
                    status = parcel.readValue(Int::class.java.classLoader) as? Int
                    fee = parcel.readValue(Int::class.java.classLoader) as? Int
                    isSelected = parcel.readByte() != 0.toByte()
                    // The result is a new list of new InvoiceOrder instances, not the sender's
                    // objects. A written size of 0 reads back as an empty list.
                    tradeInfoList = parcel.createTypedArrayList(InvoiceOrder.CREATOR)
                    tradeId = parcel.readString()
                    invoiceCount = parcel.readString()
                    tradeCount = parcel.readString()
                    canReSendEmail = parcel.readByte() != 0.toByte()
                    applyId = parcel.readString()
                    vehicleType = parcel.readValue(Int::class.java.classLoader) as? Int
                    success = parcel.readString()
                    exTime = parcel.readString()
                    bank = parcel.readString()
                    address = parcel.readString()
                    canChangeTitle = parcel.readByte() != 0.toByte()
                    exStationName = parcel.readString()
                    plateColor = parcel.readValue(Int::class.java.classLoader) as? Int
                    payUserCode = parcel.readString()
                    plateNum = parcel.readString()
                    enTime = parcel.readString()
                    // Uses Invoice.CREATOR, so each element's bytes must follow the layout of
                    // Invoice.writeToParcel.
                    invoiceList = parcel.createTypedArrayList(Invoice.CREATOR)
                    tel = parcel.readString()
                    payType = parcel.readValue(Int::class.java.classLoader) as? Int
                    name = parcel.readString()
                    enStationName = parcel.readString()
                    bankAccount = parcel.readString()
                    email = parcel.readString()
                    taxNum = parcel.readString()
                    applyTime = parcel.readString()
                    mtcInvoiceType = parcel.readValue(Int::class.java.classLoader) as? Int
                    info = parcel.readString()
                    orderNum = parcel.readString()
                } else null
            }

            override fun newArray(size: Int): Array<InvoiceOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
