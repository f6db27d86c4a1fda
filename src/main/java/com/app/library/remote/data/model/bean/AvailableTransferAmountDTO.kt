/*
 * Holds amount figures and a card number as nullable, mutable fields compared by value; equals and
 * hashCode cover the same five fields and must change together.
 */
package com.app.library.remote.data.model.bean

/**
 * 可转金额
 */
class AvailableTransferAmountDTO {

    var cardBalance: Int? = null

    var creditCanAdd: Int? = null

    var faceCardNum: String? = null

    var lastCredit: Int? = null

    var rebateMoney: Int? = null


    /**
     * True only when all five fields match, with null equal to null; a null or other-typed
     * argument is false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AvailableTransferAmountDTO) {
            return false
        }
        if (cardBalance != other.cardBalance) {
            return false
        }
        if (creditCanAdd != other.creditCanAdd) {
            return false
        }
        if (faceCardNum != other.faceCardNum) {
            return false
        }
        if (lastCredit != other.lastCredit) {
            return false
        }
        if (rebateMoney != other.rebateMoney) {
            return false
        }
        return true
    }

    /**
     * A null field adds 0, so cardBalance 5 with all else null gives 5 * 31^4 = 4617605.
     */
    override fun hashCode(): Int {
        var result = cardBalance ?: 0
        result = 31 * result + (creditCanAdd ?: 0)
        result = 31 * result + (faceCardNum?.hashCode() ?: 0)
        result = 31 * result + (lastCredit ?: 0)
        result = 31 * result + (rebateMoney ?: 0)
        return result
    }
}
