/*
 * Holds one after-sale order record as nullable, mutable fields that all start as null, and gives
 * it value semantics: two instances with the same field contents count as equal. equals and
 * hashCode read the same fields and must stay in step, so a field added to one must be added to
 * the other. Changing a field after the object goes into a hash-based set or map changes its hash
 * and can make it unfindable there. No serialVersionUID is declared, so Java serialization derives
 * one from the class shape.
 */
package com.app.library.remote.data.model.bean

import java.io.Serializable

/**
 * 售后订单对象
 */
class AfterSaleOrderVo : Serializable {
    /**
     * 申请编号
     */
    var applyId: String? = null

    /**
     * 申请时间
     */
    var applyTime: String? = null

    /**
     * 审核时间
     */
    var auditTime: String? = null

    /**
     * 卡内码
     */
    var cardId: String? = null

    /**
     * 原因
     */
    var comment: String? = null

    /**
     * 售后状态
     */
    var csStatus: Int? = null

    /**
     * 快递单号
     */
    var expressId: String? = null

    /**
     * 快递公司
     */
    var expressType: String? = null

    /**
     * 图片
     */
    var image: String? = null

    /**
     * 作废原因
     */
    var invalidReason: String? = null

    /**
     * 发行商id
     */
    var issuerId: String? = null

    /**
     * 信息
     */
    var msg: String? = null

    /**
     * 名称
     */
    var name: String? = null

    /**
     * obu内码
     */
    var obuId: String? = null

    var openId: String? = null

    /**
     * 订单编号
     */
    var orderId: String? = null

    /**
     * 原订单申请时间
     */
    var oriOrderApplyTime: String? = null

    /**
     * 原订单编号
     */
    var oriOrderNo: String? = null

    /**
     * 价格
     */
    var price: Int? = null

    /**
     * 处理时间
     */
    var processTime: String? = null

    /**
     * 产品id
     */
    var productId: String? = null

    /**
     * 售后类型
     */
    var serviceType: Int? = null

    /**
     * 状态
     */
    var status: Int? = null

    /**
     * 车辆id
     */
    var vehicleId: String? = null

    /**
     * Compares field by field and returns false at the first mismatch, so the result is true only
     * when every field matches, including both sides being null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null argument or an object of another type fails this check, so it also covers null;
        // after it, other is smart-cast and its fields can be read directly.
        if (other !is AfterSaleOrderVo) {
            return false
        }
        // On nullable values != is null-safe: two nulls count as equal, a null against a value
        // does not, and two non-null strings compare by content.
        if (applyId != other.applyId) {
                return false
        }
        if (applyTime != other.applyTime) {
            return false
        }
        if (auditTime != other.auditTime) {
            return false
        }
        if (cardId != other.cardId) {
            return false
        }
        if (comment != other.comment) {
            return false
        }
        if (csStatus != other.csStatus) {
            return false
        }
        if (expressId != other.expressId) {
            return false
        }
        if (expressType != other.expressType) {
            return false
        }
        if (image != other.image) {
            return false
        }
        if (invalidReason != other.invalidReason) {
            return false
        }
        if (issuerId != other.issuerId) {
            return false
        }
        if (msg != other.msg) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (obuId != other.obuId) {
            return false
        }
        if (openId != other.openId) {
            return false
        }
        if (orderId != other.orderId) {
            return false
        }
        if (oriOrderApplyTime != other.oriOrderApplyTime) {
            return false
        }
        if (oriOrderNo != other.oriOrderNo) {
            return false
        }
        // Int? values compare by numeric value, not by boxed reference, so 100 equals 100 even in
        // different boxes.
        if (price != other.price) {
            return false
        }
        if (processTime != other.processTime) {
            return false
        }
        if (productId != other.productId) {
            return false
        }
        if (serviceType != other.serviceType) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (vehicleId != other.vehicleId) {
            return false
        }
        return true
    }

    /**
     * Folds every field into one Int by multiplying by 31 before each add, so objects that equals
     * treats as the same get the same hash.
     */
    override fun hashCode(): Int {
        // A null field adds 0; with applyId null and applyTime hashing to h, result becomes 31 * 0
        // + h = h. An object with every field null hashes to 0.
        var result = applyId?.hashCode() ?: 0
        result = 31 * result + (applyTime?.hashCode() ?: 0)
        result = 31 * result + (auditTime?.hashCode() ?: 0)
        result = 31 * result + (cardId?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        // Int fields add their own value, matching Int.hashCode; csStatus 2 adds 2 to the previous
        // total times 31.
        result = 31 * result + (csStatus ?: 0)
        result = 31 * result + (expressId?.hashCode() ?: 0)
        result = 31 * result + (expressType?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (invalidReason?.hashCode() ?: 0)
        result = 31 * result + (issuerId?.hashCode() ?: 0)
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (obuId?.hashCode() ?: 0)
        result = 31 * result + (openId?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (oriOrderApplyTime?.hashCode() ?: 0)
        result = 31 * result + (oriOrderNo?.hashCode() ?: 0)
        result = 31 * result + (price ?: 0)
        result = 31 * result + (processTime?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (serviceType ?: 0)
        result = 31 * result + (status ?: 0)
        result = 31 * result + (vehicleId?.hashCode() ?: 0)
        // Products past Int range wrap silently, which keeps the hash a valid Int.
        return result
    }
}
