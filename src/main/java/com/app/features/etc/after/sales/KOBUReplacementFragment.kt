/*
 * Reuses HintFragment unchanged, adding no behavior of its own.
 */
package com.app.features.etc.after.sales

import app.base.ui.HintFragment

class KOBUReplacementFragment : HintFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
