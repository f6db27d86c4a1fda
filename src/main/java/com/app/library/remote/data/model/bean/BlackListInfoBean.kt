/*
 * Holds one blacklist record for an ETC card or tag and turns its numeric codes into display text.
 * The derived properties are getters, so they read the current field values on every access.
 * blacklistType decides whether `type` is read from the card table or the tag table. status is
 * checked before either table in handleStr.
 */
package com.app.library.remote.data.model.bean

data class BlackListInfoBean(
    var beginTime: String? = null,
    var blacklistType: Int? = null, //1--卡黑名单。2--标签黑名单
    var cardId: String? = null,
    var cardType: Int? = null,
    var endTime: String? = null,
    var obuId: String? = null,
    var status: Int? = null, //1--在黑名单中，2--不在黑名单中
    var type: Int? = null,
) {
    //ETC卡黑名单实体
    var bankBlackInfoList: BankBlackInfo? = null
    /**
     * Read only by bankBlackTypeStr, and it has no link to blacklistType or type.
     */
    var bankBlackType: Int? = null //银行內部原因 1:余额不足 2:其他原因
    var bankBlackInfo: String? = null

    /**
     * 卡黑名单 blacklistType    Int null    1--卡黑名单。2--标签黑名单
     */
    val isCardBlackInfo: Boolean get() = blacklistType == 1

    /**
     * 标签黑名单
     */
    val isObuBlackInfo: Boolean get() = blacklistType == 2

    /**
     * 卡类型  cardType Int null 1--储值卡，2--借记卡
     */
    val isValueCard: Boolean get() = isCardBlackInfo && cardType == 1

    /**
     * 卡类型  cardType Int null 1--储值卡，2--借记卡
     */
    val isDebitCard: Boolean get() = isCardBlackInfo && cardType == 2

    /**
     * status Int null 1--在黑名单中，2--不在黑名单中
     */
    val isBlackState: Boolean get() = status == 1

    /**
     * status Int null 1--在黑名单中，2--不在黑名单中
     */
    val isNoBlackState: Boolean get() = status == 2

    /**
     * The same type code maps to a different label for each blacklistType. For example, type 4
     * gives the overdraft label for a card but the vehicle-mismatch label for a tag.
     */
    val typeStr: String
        get() {
            if (isCardBlackInfo) {
                return when (type) {
                    1 -> "卡挂失"
                    2 -> "无卡挂起"
                    3 -> "无卡注销"
                    4 -> "账户透支"
                    5 -> "合作机构黑名单"
                    6 -> "车型不符"
                    else -> ""
                }
            } else if (isObuBlackInfo) {
                // Codes 101 to 105 appear only in the tag table, so a card record with type 101
                // gets an empty string.
                return when (type) {
                    1 -> "标签挂失"
                    2 -> "无签挂起"
                    3 -> "无签注销"
                    4 -> "车型不符"
                    101 -> "核销"
                    102 -> "挂起"
                    103 -> "未关联扣款渠道"
                    104 -> "账户透支"
                    105 -> "支付机构限制使用"
                    else -> ""
                }
            }
            // Reached when blacklistType is null or any value other than 1 or 2.
            return ""
        }

    /**
     * A null or unlisted bankBlackType gives an empty string.
     */
    val bankBlackTypeStr: String
        get() = when (bankBlackType) {
            1 -> "银行账户余额不足"
            2 -> "银行内部其他原因"
            else -> ""
        }
    /**
     * The not-blacklisted message takes precedence, so status 2 returns it whatever blacklistType
     * and type hold. Status 1, null or any other value falls through to the type tables. For
     * example, status null with blacklistType 2 and type 103 gives the bank-balance advice.
     */
    val handleStr: String
        get() {
            if (isNoBlackState) {
                return "您不在黑名单，无需处理。"
            } else if (isCardBlackInfo) {
                return when (type) {
                    1 -> "您的ETC已挂失，请到办理网点办理解挂失。"
                    2 -> "您的ETC已挂起，如需继续使用，请重新办理。如有疑问请到办理网点或拨打客服电话0471-12328咨询"
                    3 -> "您的ETC已注销，如需使用ETC,请重新办理"
                    4 -> "请核实ETC卡绑定的银行卡是否余额不足或信用卡额度不足，如不足，请尽快补足银行卡金额，银行扣款成功后自动解除，特殊情况无法自动解除的，请到办理银行网点进行咨询。其他情况请拨打客服电话0471-12328咨询"
                    5 -> "请核实ETC卡绑定的银行卡是否余额不足或信用卡额度不足，如不足，请尽快补足银行卡金额，银行扣款成功后自动解除。特殊情况无法自动解除的，请到办理银行网点进行咨询。其他情况请拨打客服电话0471-12328咨询"
                    6 -> "请去ETC办理网点或拨打0471-12328咨询"
                    else -> ""
                }
            } else if (isObuBlackInfo) {
                return when (type) {
                    1 -> "您的ETC已挂失，请到办理网点办理解挂失。"
                    2 -> "您的ETC已挂起，如需继续使用，请重新办理。如有疑问请到办理网点或拨打客服电话0471-12328咨询"
                    3 -> "您的ETC已注销，如需使用ETC,请重新办理"
                    4 -> "请去ETC办理网点或拨打0471-12328咨询"
                    101 -> "您的标签已核销，如需使用ETC,请重新办理"
                    102 -> "您的ETC已挂起，如需继续使用，请重新办理。如有疑问请到办理网点或拨打客服电话0471-12328咨询"
                    103 -> "请核实ETC卡绑定的银行卡是否余额不足或信用卡额度不足，如不足，请尽快补足银行卡金额，银行扣款成功后自动解除，特殊情况无法自动解除的，请到办理银行网点进行咨询。其他情况请拨打客服电话0471-12328咨询。"
                    104 -> "请核实ETC卡绑定的银行卡是否余额不足或信用卡额度不足，如不足，请尽快补足银行卡金额，银行扣款成功后自动解除，特殊情况无法自动解除的，请到办理银行网点进行咨询。其他情况请拨打客服电话0471-12328咨询"
                    105 -> "请核实ETC卡绑定的银行卡是否余额不足或信用卡额度不足，如不足，请尽快补足银行卡金额，银行扣款成功后自动解除，特殊情况无法自动解除的，请到办理银行网点进行咨询。其他情况请拨打客服电话0471-12328咨询。"
                    else -> ""
                }
            }
            // Reached when status is not 2 and blacklistType is neither 1 nor 2.
            return ""
        }
}
