/*
 * Holds the details of one order as a flat set of nullable, mutable properties: the order,
 * address, delivery, operator, card and vehicle. Nothing here is computed or validated. Every
 * property starts as null and is filled by the code that creates the object. equals and hashCode
 * both walk every property in the same alphabetical order, so two instances are equal only when
 * each property matches. A property added to the class must be added to both methods, and an
 * instance used as a hash key must not be changed afterwards.
 */
package com.app.library.remote.data.model.bean

/**
 * 订单信息VO
 */
class OrderDetailVO {
    /**
     * Compared by content in equals, so two objects with the same order number are still unequal
     * if any other property differs.
     */
    var orderNo: String? =  null                        //订单编号
    /**
     * Times and dates in this class are plain strings, so equals compares their text: the same
     * moment written in two formats counts as different.
     */
    var orderTime: String? = null                       //下单时间
    var accountNum:String? = null                       //领用账户
    var addrArea:String? = null                         //区
    var addrCity:String? = null                         //市
    /**
     * Numeric code with no meanings defined in this class; null and 0 are unequal in equals but
     * both add 0 in hashCode, which is allowed for a hash.
     */
    var deliverType:Int? = null                         //配送方式
    var userId:String? = null                           //操作员id
    var userType:Int? = null                            //当前用户的用户类别
    var phone:String? = null                            //操作员电话
    var tel:String? = null                              //电话
    var address:String? = null                          //用户地址
    var addrProvince:String? = null                     //省
    var idNo:String? = null                             //操作员证件号
    var detailAddr:String? = null                       //详细地址
    var expressType:String? = null                      //快递方式
    var expressId:String? = null                        //快递单号
    var cardNo:String? = null                           //卡号
    var issuerId:String? = null                         //发卡方编号
    var productId:String? = null                        //产品id
    /**
     * Kept apart from applyStatus; equals checks each on its own, so one never stands in for the
     * other.
     */
    var status:Int? = null                              //申领状态
    var serialNumber:String? = null                     //流水号
    var receiveName:String? = null                      //收件人
    var comment:String? = null                          //申请备注
    var createTime:String? = null                       //创建时间
    var invalidReason:String? = null                    //作废原因
    /**
     * orderType and type are independent properties even though both carry an order type; equals
     * requires each of them to match.
     */
    var orderType:Int? = null                           //订单类型
    var type:Int? = null                                //订单类型
    var receiveAddress:String? = null                   //收件地址
    var auditTime:String? = null                        //审核时间
    var applyStatus:Int? = null                         //订单状态
    /**
     * Held as text with no numeric parsing here, so "10" and "10.0" make two objects unequal.
     */
    var price:String? = null                            //订单金额
    var channelName:String? = null                      //渠道名称
    var channelType:String? = null                      //渠道类型
    var realName:String? = null                         //操作员姓名
    var timeRemain:String? = null                       //剩余时间

    var approvedCount:Int? = null                        //通过订单
    var dealCount:Int? = null                            //待处理订单
    /**
     * Text rather than Int like approvedCount and dealCount, so it is compared and hashed as a
     * string.
     */
    var cardNum:String? = null                          //卡片总数
    var productName:String? = null                        //申领卡类型
    var registerDate:String? = null                       //注册日期
    var issueDate:String? = null                         //发卡日期

    var userIdType:Int? = null                         //证件类型
    var userNo:String? = null                           //业务网点编号
    var fileNum:String? = null                           //档案编号
    var departmentListNo:String? = null                 //部门单号
    var userStatus:String? = null                       //用户状态
    var wholeAddress:String?=null                       //完整地址
    var name:String?=null                       //名字

    var  receiveTel:String?=null //用户电话
    var  image:String?=null
    /**
     * Numeric, unlike the textual price; hashCode adds its value directly instead of calling
     * hashCode on it.
     */
    var  productPrice:Int?=null //产品价格
    var  expressStatus:String?=null // 配送状态
    var  vehicleAxles:Int?=null  //  车轴数。
    /**
     * Separate from engineNum further down; the two are stored, compared and hashed independently.
     */
    var  vehicleEngineNumber:String?=null  //发动机号码。
    var  vehicleHeight:Int?=null  //   车辆高度。
    var  vehicleLong:Int?=null  //车辆长度
    var  vehicleType:String?=null //车型
    var  vehicleWidth:Int?=null  //车辆宽度
    var  handleWay:String?=null  //处理方式
    var  vin:String?=null  //车辆识别代码（VIN）
    var  maintenanceMass:Int?=null //维修质量
    var  totalMass:Int?=null //  整备质量
    var  useCharacter:Int?=null //使用性质
    var  cardType:Int?=null //卡类型
    var  cardUserType:Int?=null //卡用户类型

    //申领卡其他字段
    var  plateColor:Int?=null //车牌颜色
    var  vehicleWheels:Int?=null //轮胎数。
    var  vehicleBrand:String?=null //车辆品牌。
    var  testRecord:String?=null //车检记录。
    var  vehicleWeightLimits:Int?=null //车辆吨位。
    var  plateNum:String?=null //车牌号
    var  carType:String?=null //车身类型。
    var  outsideDimensions:String?=null //外部尺寸。
    var  engineNum:String?=null //发动机号码。
    /**
     * Nullable Int like the other codes and counts; a null here matches only another null in
     * equals.
     */
    var  vehicleId:Int?=null
    var  vehicleSpecificInformation:String?=null //车辆信息

    /**
     * Value equality over every property, checked one by one in alphabetical order and stopping at
     * the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference means equal without comparing anything.
        if (this === other) return true
        // Also catches a null argument, because null is not an OrderDetailVO, so equals(null)
        // returns false.
        if (other !is OrderDetailVO) return false
        // Nullable != calls equals on the values, so two nulls match, and null against a value
        // does not.
        if (accountNum != other.accountNum) return false
        if (addrArea != other.addrArea) return false
        if (addrCity != other.addrCity) return false
        if (addrProvince != other.addrProvince) return false
        if (address != other.address) return false
        if (applyStatus != other.applyStatus) return false
        if (approvedCount != other.approvedCount) return false
        if (auditTime != other.auditTime) return false
        if (carType != other.carType) return false
        if (cardNo != other.cardNo) return false
        if (cardNum != other.cardNum) return false
        if (cardType != other.cardType) return false
        if (cardUserType != other.cardUserType) return false
        if (channelName != other.channelName) return false
        if (channelType != other.channelType) return false
        if (comment != other.comment) return false
        if (createTime != other.createTime) return false
        if (dealCount != other.dealCount) return false
        if (deliverType != other.deliverType) return false
        if (departmentListNo != other.departmentListNo) return false
        if (detailAddr != other.detailAddr) return false
        if (engineNum != other.engineNum) return false
        if (expressId != other.expressId) return false
        if (expressStatus != other.expressStatus) return false
        if (expressType != other.expressType) return false
        if (fileNum != other.fileNum) return false
        if (handleWay != other.handleWay) return false
        if (idNo != other.idNo) return false
        if (image != other.image) return false
        if (invalidReason != other.invalidReason) return false
        if (issueDate != other.issueDate) return false
        if (issuerId != other.issuerId) return false
        if (maintenanceMass != other.maintenanceMass) return false
        if (name != other.name) return false
        if (orderNo != other.orderNo) return false
        if (orderTime != other.orderTime) return false
        if (orderType != other.orderType) return false
        if (outsideDimensions != other.outsideDimensions) return false
        if (phone != other.phone) return false
        if (plateColor != other.plateColor) return false
        if (plateNum != other.plateNum) return false
        if (price != other.price) return false
        if (productId != other.productId) return false
        if (productName != other.productName) return false
        if (productPrice != other.productPrice) return false
        if (realName != other.realName) return false
        if (receiveAddress != other.receiveAddress) return false
        if (receiveName != other.receiveName) return false
        if (receiveTel != other.receiveTel) return false
        if (registerDate != other.registerDate) return false
        if (serialNumber != other.serialNumber) return false
        if (status != other.status) return false
        if (tel != other.tel) return false
        if (testRecord != other.testRecord) return false
        if (timeRemain != other.timeRemain) return false
        if (totalMass != other.totalMass) return false
        if (type != other.type) return false
        if (useCharacter != other.useCharacter) return false
        if (userId != other.userId) return false
        if (userIdType != other.userIdType) return false
        if (userNo != other.userNo) return false
        if (userStatus != other.userStatus) return false
        if (userType != other.userType) return false
        if (vehicleAxles != other.vehicleAxles) return false
        if (vehicleBrand != other.vehicleBrand) return false
        if (vehicleEngineNumber != other.vehicleEngineNumber) return false
        if (vehicleHeight != other.vehicleHeight) return false
        if (vehicleId != other.vehicleId) return false
        if (vehicleLong != other.vehicleLong) return false
        if (vehicleSpecificInformation != other.vehicleSpecificInformation) return false
        if (vehicleType != other.vehicleType) return false
        if (vehicleWeightLimits != other.vehicleWeightLimits) return false
        if (vehicleWheels != other.vehicleWheels) return false
        if (vehicleWidth != other.vehicleWidth) return false
        if (vin != other.vin) return false
        // The last property's comparison is the result, so reaching here with matching
        // wholeAddress means all properties matched.
        return wholeAddress == other.wholeAddress
    }

    /**
     * Mixes every property that equals compares, which keeps the rule that equal objects give
     * equal hashes; a property checked in equals but left out here would still keep that rule, but
     * one hashed here and not compared would break it.
     */
    override fun hashCode(): Int {
        // Seeds from the first property, with null counting as 0.
        var result = accountNum?.hashCode() ?: 0
        // Each step multiplies the running value by 31 and adds the next property's hash. For
        // example, accountNum null and addrArea "a" give 0 then 31 * 0 + 97 = 97.
        result = 31 * result + (addrArea?.hashCode() ?: 0)
        result = 31 * result + (addrCity?.hashCode() ?: 0)
        result = 31 * result + (addrProvince?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        // Int properties add their own value, so applyStatus 2 adds 2 at this step; null adds 0.
        result = 31 * result + (applyStatus ?: 0)
        result = 31 * result + (approvedCount ?: 0)
        result = 31 * result + (auditTime?.hashCode() ?: 0)
        result = 31 * result + (carType?.hashCode() ?: 0)
        result = 31 * result + (cardNo?.hashCode() ?: 0)
        result = 31 * result + (cardNum?.hashCode() ?: 0)
        // Codes and counts are mixed in the same way as the strings around them, with no special
        // weighting.
        result = 31 * result + (cardType ?: 0)
        result = 31 * result + (cardUserType ?: 0)
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (channelType?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (dealCount ?: 0)
        result = 31 * result + (deliverType ?: 0)
        result = 31 * result + (departmentListNo?.hashCode() ?: 0)
        result = 31 * result + (detailAddr?.hashCode() ?: 0)
        result = 31 * result + (engineNum?.hashCode() ?: 0)
        result = 31 * result + (expressId?.hashCode() ?: 0)
        result = 31 * result + (expressStatus?.hashCode() ?: 0)
        result = 31 * result + (expressType?.hashCode() ?: 0)
        result = 31 * result + (fileNum?.hashCode() ?: 0)
        result = 31 * result + (handleWay?.hashCode() ?: 0)
        result = 31 * result + (idNo?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (invalidReason?.hashCode() ?: 0)
        result = 31 * result + (issueDate?.hashCode() ?: 0)
        result = 31 * result + (issuerId?.hashCode() ?: 0)
        result = 31 * result + (maintenanceMass ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (orderNo?.hashCode() ?: 0)
        result = 31 * result + (orderTime?.hashCode() ?: 0)
        result = 31 * result + (orderType ?: 0)
        result = 31 * result + (outsideDimensions?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        // plateColor adds its raw value.
        result = 31 * result + (plateColor ?: 0)
        result = 31 * result + (plateNum?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        // A change in productPrice alone changes the hash, since its value is added directly.
        result = 31 * result + (productPrice ?: 0)
        result = 31 * result + (realName?.hashCode() ?: 0)
        result = 31 * result + (receiveAddress?.hashCode() ?: 0)
        result = 31 * result + (receiveName?.hashCode() ?: 0)
        result = 31 * result + (receiveTel?.hashCode() ?: 0)
        result = 31 * result + (registerDate?.hashCode() ?: 0)
        result = 31 * result + (serialNumber?.hashCode() ?: 0)
        result = 31 * result + (status ?: 0)
        result = 31 * result + (tel?.hashCode() ?: 0)
        result = 31 * result + (testRecord?.hashCode() ?: 0)
        result = 31 * result + (timeRemain?.hashCode() ?: 0)
        result = 31 * result + (totalMass ?: 0)
        result = 31 * result + (type ?: 0)
        result = 31 * result + (useCharacter ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userIdType ?: 0)
        result = 31 * result + (userNo?.hashCode() ?: 0)
        result = 31 * result + (userStatus?.hashCode() ?: 0)
        result = 31 * result + (userType ?: 0)
        result = 31 * result + (vehicleAxles ?: 0)
        result = 31 * result + (vehicleBrand?.hashCode() ?: 0)
        result = 31 * result + (vehicleEngineNumber?.hashCode() ?: 0)
        result = 31 * result + (vehicleHeight ?: 0)
        // vehicleId adds its raw value like the other Int properties.
        result = 31 * result + (vehicleId ?: 0)
        result = 31 * result + (vehicleLong ?: 0)
        result = 31 * result + (vehicleSpecificInformation?.hashCode() ?: 0)
        result = 31 * result + (vehicleType?.hashCode() ?: 0)
        result = 31 * result + (vehicleWeightLimits ?: 0)
        result = 31 * result + (vehicleWheels ?: 0)
        result = 31 * result + (vehicleWidth ?: 0)
        result = 31 * result + (vin?.hashCode() ?: 0)
        // wholeAddress is last here and last in equals.
        result = 31 * result + (wholeAddress?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow, so the result can be any Int, negative included; that
        // is expected and harmless for a hash.
        return result
    }
}
