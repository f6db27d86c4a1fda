/*
 * Builds quick-adapter instances that inflate one item layout and hand each item's view binding to
 * a ViewHolderConverter, so callers supply binding code without subclassing the adapter.
 */
package com.app.library.tools.components.utils

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

object AdapterHelper {
    interface ViewHolderConverter<ITEM> {
        fun convert(helper: BaseViewHolder, item: ITEM)
    }

    /**
     * The list given here becomes the base adapter's data and stays reachable through list.
     */
    class Adapter<ITEM>(
        @LayoutRes private val layout: Int,
        private val converter: ViewHolderConverter<ITEM>,
        val list: MutableList<ITEM>
    ) :
        BaseQuickAdapter<ITEM, BaseViewHolder>(layout, list) {
        /**
         * The base adapter calls this for each item it binds; all binding work is done by the
         * converter.
         */
        public override fun convert(helper: BaseViewHolder, item: ITEM) {
            converter.convert(helper, item)
        }
    }

    fun <ITEM> getAdapter(
        @LayoutRes itemLayout: Int, converter: ViewHolderConverter<ITEM>,
        data: MutableList<ITEM>
    ): Adapter<ITEM> {
        return Adapter(itemLayout, converter, data)
    }
}
