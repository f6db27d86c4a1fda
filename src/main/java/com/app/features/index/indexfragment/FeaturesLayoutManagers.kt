package com.app.features.index.indexfragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grids of the home tiles. They sit inside the page's scroll view, so they never scroll
 * themselves; the fragment is the page that owns the grid.
 */
open class FeaturesGridLayoutManager(val fragment: Fragment, context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    override fun canScrollVertically() = false
}

class IndexFeaturesQuickLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : FeaturesGridLayoutManager(fragment, context, spanCount)
class IndexFeaturesMenuLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : FeaturesGridLayoutManager(fragment, context, spanCount)
class BusinessQueryLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : FeaturesGridLayoutManager(fragment, context, spanCount)
class ComplainServiceLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : FeaturesGridLayoutManager(fragment, context, spanCount)
class EtcFeaturesLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : FeaturesGridLayoutManager(fragment, context, spanCount)
class BusinessFeaturesLayoutManager(fragment: Fragment, context: Context, spanCount: Int) : FeaturesGridLayoutManager(fragment, context, spanCount)
