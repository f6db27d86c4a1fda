package com.app.features.index.indexfragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

/** Grid of one home-page section inside the scrolling page: the page scrolls, the grid does not. */
open class SectionGridLayoutManager(val fragment: Fragment, context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}

class IndexFeaturesQuickLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : SectionGridLayoutManager(fragment, context, spanCount)

class IndexFeaturesMenuLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : SectionGridLayoutManager(fragment, context, spanCount)

class BusinessQueryLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : SectionGridLayoutManager(fragment, context, spanCount)

class ComplainServiceLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : SectionGridLayoutManager(fragment, context, spanCount)

class EtcFeaturesLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : SectionGridLayoutManager(fragment, context, spanCount)

class BusinessFeaturesLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : SectionGridLayoutManager(fragment, context, spanCount)
