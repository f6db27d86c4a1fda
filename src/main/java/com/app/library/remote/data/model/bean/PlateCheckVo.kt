/*
 * Holds the result of a plate check: vehicle info, a result code whose meanings are listed below,
 * and a vehicle ID, all compared by value.
 */
package com.app.library.remote.data.model.bean

class PlateCheckVo {
    //车辆信息
    var info: String? = null

    //校验结果标识
    //1：黑名单车辆，提示存在车辆黑名单 校验结果不通过，不允许保存
    //2:车辆未登记维保车辆，提示车辆未登记维保，必须生成需求后才允许保存
    //3:车辆处于我们公司维保期内，校验通过，允许保存
    //4::车辆处于其他公司维保期内，提示车辆在保中，允许保存
    //5:车辆过保，提示车辆过保，允许保存
    var result: String? = null

    //车辆ID
    var vehicleId: String? = null

    /**
     * Two instances are equal when all three strings match, with two nulls counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlateCheckVo) return false

        if (info != other.info) return false
        if (result != other.result) return false
        if (vehicleId != other.vehicleId) return false

        return true
    }

    override fun hashCode(): Int {
        // A local named result would shadow the field, so the accumulator is result1; a null field
        // adds 0.
        var result1 = info?.hashCode() ?: 0
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + (vehicleId?.hashCode() ?: 0)
        return result1
    }
}
