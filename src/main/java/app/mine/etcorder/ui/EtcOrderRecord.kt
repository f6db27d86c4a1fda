package app.mine.etcorder.ui

/** An ETC order row as the order list delivers it. */
typealias EtcOrderRecord = com.app.library.remote.data.model.bean.OrderDetailVO
