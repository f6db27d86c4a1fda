/*
 * Ignores the received message and reloads card bindings on the MineFragment view model.
 */
package app.features.index.mine

import com.app.features.index.MineFragment

internal class MineRefreshAction(
    private val fragment: MineFragment
) : (String) -> Unit {

    override fun invoke(msg: String) {
        // 刷新卡信息
        fragment.mineViewModel.loadCardBinds()
    }
}
