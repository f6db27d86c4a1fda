/*
 * Holds a customer's ID number and user number together with two list-state flags, and compares
 * instances by all four values.
 */
package com.app.library.remote.data.model.bean

class ProdCustInfoVo {
    var idNum: String? = null
    var userNo: String? = null
    var isSelected = false
    var isNewItem = false

    /**
     * The selection flags take part in equality, so toggling isSelected changes both equals and
     * hashCode; an instance kept in a hash-based set or map must be removed before the toggle and
     * re-added after it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProdCustInfoVo) return false

        if (idNum != other.idNum) return false
        if (userNo != other.userNo) return false
        if (isSelected != other.isSelected) return false
        if (isNewItem != other.isNewItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = idNum?.hashCode() ?: 0
        result = 31 * result + (userNo?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isNewItem.hashCode()
        return result
    }
}
