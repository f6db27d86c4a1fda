/*
 * Holds one product's display, pricing, payment-link and issuer fields as nullable values, and
 * compares two products field by field. The fourteen properties are matched one for one in equals
 * and hashCode, so a field added here must be added to both, or equal objects could hash
 * differently.
 */
package com.app.library.remote.data.model.bean

class Products {
    //产品的ID
    var id: Int? = null

    //产品的名字
    var name: String? = null

    //产品的价格
    var price: String? = null

    //产品的模式
    var productMode: String? = null

    //产品评分
    var productScore: String? = null
    var image: String? = null
    var productId: String? = null

    //产品状态
    var productStatus: String? = null

    //产品类型
    var productSort: String? = null

    //产品的介绍
    var comment: String? = null

    //支付宝产品生效url
    var alipayUrl: String? = null

    //微信产品生效url
    var weChatUrl: String? = null

    //产品H5地址
    var h5Url: String? = null

    //承保公司编号
    var issuerId: String? = null

    /**
     * Every one of the fourteen properties must match; a null equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Products) return false

        if (alipayUrl != other.alipayUrl) return false
        if (comment != other.comment) return false
        if (h5Url != other.h5Url) return false
        if (id != other.id) return false
        if (image != other.image) return false
        if (issuerId != other.issuerId) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (productId != other.productId) return false
        if (productMode != other.productMode) return false
        if (productScore != other.productScore) return false
        if (productSort != other.productSort) return false
        if (productStatus != other.productStatus) return false
        if (weChatUrl != other.weChatUrl) return false

        return true
    }

    /**
     * Folds each field as result = 31 * result + fieldHash, with 0 for null, and Int overflow
     * simply wraps; for example, with only id = 5 set the hash is 5 × 31^10 wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = alipayUrl?.hashCode() ?: 0
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (h5Url?.hashCode() ?: 0)
        // id is an Int, so its value serves directly as its hash, and a null id hashes the same as
        // id 0.
        result = 31 * result + (id ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (issuerId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (productMode?.hashCode() ?: 0)
        result = 31 * result + (productScore?.hashCode() ?: 0)
        result = 31 * result + (productSort?.hashCode() ?: 0)
        result = 31 * result + (productStatus?.hashCode() ?: 0)
        result = 31 * result + (weChatUrl?.hashCode() ?: 0)
        return result
    }
}
