/*
 * Handles bottom navigation selection in the index activity. It first resets the home, found and
 * mine items to one icon set, then gives the selected item its alternate icon and adjusts the
 * status bar, and finally lets NavigationUI navigate. The icon and status bar changes happen
 * before navigation and stay in place even when navigation does not succeed.
 */
package app.features.index.mine

import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.core.view.WindowCompat
import com.app.features.index.IndexActivity
import com.app.features.index.view.BottomNavigationViewEx
import com.app.features.webview.R as WebviewR
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privevia.nmairrecharge.R

internal class IndexNavigationListener(private val indexActivity: IndexActivity,
                                       private val navController: NavController,
) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val defaultTab = IndexActivity.DEFAULT_TAB
        // Resetting all three items first means only the item chosen in the when below ends up
        // with the alternate icon.
        indexActivity.findViewById<BottomNavigationViewEx>(R.id.bottom_nv).menu.findItem(
            R.id.index_fragment).setIcon(WebviewR.mipmap.icon_navigation_homeg)
        indexActivity.findViewById<BottomNavigationViewEx>(R.id.bottom_nv).menu.findItem(
            R.id.found_fragment).setIcon(WebviewR.mipmap.icon_navigation_findg)
        indexActivity.findViewById<BottomNavigationViewEx>(R.id.bottom_nv).menu.findItem(
            R.id.mine_fragment).setIcon(WebviewR.mipmap.icon_navigation_maing)
        // Home and found ask for dark status bar icons through the light appearance flag, and
        // found also paints the bar white. Mine paints the bar black with light icons. Home sets
        // no color, so it keeps whatever color the previous selection set. Any other item id only
        // gets the icon reset.
        when (item.itemId) {
            R.id.index_fragment -> {
                WindowCompat.getInsetsController(indexActivity.window, indexActivity.window.decorView)?.isAppearanceLightStatusBars = true
                WindowCompat.getInsetsController(indexActivity.window, indexActivity.window.decorView)?.isAppearanceLightStatusBars = true
                item.setIcon(WebviewR.mipmap.icon_navigation_homeb)
            }

            R.id.found_fragment -> {
                WindowCompat.getInsetsController(indexActivity.window, indexActivity.window.decorView)?.isAppearanceLightStatusBars = true
                WindowCompat.getInsetsController(indexActivity.window, indexActivity.window.decorView)?.isAppearanceLightStatusBars = true
                indexActivity.window.statusBarColor = ContextCompat.getColor(indexActivity, WebviewR.color.white)
                item.setIcon(WebviewR.mipmap.icon_navigation_findb)
            }

            R.id.mine_fragment -> {
                indexActivity.window.statusBarColor = ContextCompat.getColor(indexActivity, WebviewR.color.black)
                WindowCompat.getInsetsController(indexActivity.window, indexActivity.window.decorView)?.isAppearanceLightStatusBars = false
                WindowCompat.getInsetsController(indexActivity.window, indexActivity.window.decorView)?.isAppearanceLightStatusBars = false
                item.setIcon(WebviewR.mipmap.icon_navigation_mainb)
            }
        }
        // Returns true when the NavController navigated to the item's destination, which tells the
        // view to mark the item selected.
        return NavigationUI.onNavDestinationSelected(item, navController)
    }
}
