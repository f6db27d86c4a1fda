/*
 * Tab click handler that ignores every click and adds no behavior.
 */
package app.features.index.mine

import com.ogaclejapan.smarttablayout.SmartTabLayout

class FoundTabClickListener : SmartTabLayout.OnTabClickListener {
    override fun onTabClicked(position: Int) {
    }

}
