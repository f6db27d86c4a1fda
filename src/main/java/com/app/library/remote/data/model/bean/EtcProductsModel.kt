/*
 * Carries the product list as two nullable lists, one of hot-selling items and one of the rest.
 */
package com.app.library.remote.data.model.bean

import com.app.library.remote.data.model.BaseModel

class EtcProductsModel : BaseModel() {
    /**
     * 热卖列表
     */
    var hotList: MutableList<Products>? = null

    /**
     * 非热卖列表
     */
    var notHotList: MutableList<Products>? = null
}
