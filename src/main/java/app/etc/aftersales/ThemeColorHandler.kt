/*
 * On the Index tab, sets the fragment's theme colour to "blue" when themeType is 1 and to "white"
 * for any other value; other tabs leave the colour unchanged.
 */
package app.etc.aftersales

import app.home.service.ServiceTab

class ThemeColorHandler(
    private val fragment: IndexFeaturesFragment
) : (ServiceTab) -> Unit {

    override fun invoke(data: ServiceTab) {
        if (data == ServiceTab.Index) {
            if (fragment.themeType == 1) {
                fragment.getThemeColorHolder().setThemeColor("blue")
            } else {
                fragment.getThemeColorHolder().setThemeColor("white")
            }
        }
    }
}
