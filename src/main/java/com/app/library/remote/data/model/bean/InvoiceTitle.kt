/*
 * Holds one invoice title, meaning a name, tax number, address, phone and bank details, plus a
 * selection flag, and moves it between components through Parcel. writeToParcel writes an int 1
 * and then the nine properties. createFromParcel reads the int and, when it is not 0, reads the
 * nine properties in the same order. equals and hashCode both take in all nine properties,
 * isSelected included.
 */
package com.app.library.remote.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class InvoiceTitle() : Parcelable{
    var name: String? = null
    var titleId: String? = null
    var defaultTitle: Int? = null
    var taxNumber: String? = null
    var address: String? = null
    var tel: String? = null
    var bank: String? = null
    var bankAccount: String? = null
    /**
     * isSelected takes part in equals and hashCode. Changing it on a title held in a HashSet, or
     * used as a HashMap key, leaves that title filed under its old hash.
     */
    var isSelected: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence marker is written, followed by each property
        parcel.writeInt(1)
        parcel.writeString(name)
        parcel.writeString(titleId)
        parcel.writeValue(defaultTitle)
        parcel.writeString(taxNumber)
        parcel.writeString(address)
        parcel.writeString(tel)
        parcel.writeString(bank)
        parcel.writeString(bankAccount)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvoiceTitle

        if (titleId != other.titleId) return false
        if (defaultTitle != other.defaultTitle) return false
        if (taxNumber != other.taxNumber) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (tel != other.tel) return false
        if (bank != other.bank) return false
        if (bankAccount != other.bankAccount) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleId?.hashCode() ?: 0
        result = 31 * result + (defaultTitle ?: 0)
        result = 31 * result + (taxNumber?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (tel?.hashCode() ?: 0)
        result = 31 * result + (bank?.hashCode() ?: 0)
        result = 31 * result + (bankAccount?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false. Two titles that differ only in
        // isSelected therefore get hashes 6 apart.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    /**
     * True when taxNumber is null or an empty string. Any other string, even one of blanks only,
     * gives false.
     */
    fun isPersion() = taxNumber.isNullOrEmpty()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvoiceTitle> {
            override fun createFromParcel(parcel: Parcel): InvoiceTitle? {
                return if (parcel.readInt() != 0) InvoiceTitle().apply {
                    name = parcel.readString()
                    titleId = parcel.readString()
                    defaultTitle = parcel.readValue(Int::class.java.classLoader) as? Int
                    taxNumber = parcel.readString()
                    address = parcel.readString()
                    tel = parcel.readString()
                    bank = parcel.readString()
                    bankAccount = parcel.readString()
                    isSelected = parcel.readByte() != 0.toByte()
                } else null
            }

            override fun newArray(size: Int): Array<InvoiceTitle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
