/*
 * Tab click listener whose callback ignores the clicked position.
 */
package app.features.query.service.listeners

import com.ogaclejapan.smarttablayout.SmartTabLayout

class NoOpTabSelectListener : SmartTabLayout.OnTabClickListener {
    override fun onTabClicked(position: Int) {}
}
