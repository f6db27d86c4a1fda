package com.app.library.remote.data.model.bean

/**
 * 费率信息返回
 */
data class FeeRateRespDto(
    var feeGroup: String? = null,
    var resultMsg: String? = null,
    var resultStatus: Int? = null,
    var tollIntervalNamesGroup: String? = null,
    var tollIntervalsCount: String? = null,
    var tollIntervalsGroup: String? = null,
    var tollSectionNamesGroup: String? = null,
    var tollSectionsGroup: String? = null,
)
