/*
 * OrderListViewModel applies this through Transformations.map to derive statusLabel from the
 * selected status.
 */
package app.account.bind.viewmodel

import androidx.arch.core.util.Function
import app.order.labels.EtcOrderType

/**
 * 状态标签映射器
 * 将状态码映射为文本标签，无对应标签时返回空字符串
 */
class StatusLabelMapper : Function<Int?, String> {
    override fun apply(input: Int?): String {
        return EtcOrderType.getLabel(input) ?: ""
    }
}
