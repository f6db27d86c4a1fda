/*
 * Binds the first entry of the list's module to the mine fragment as a CardBindBean. An empty
 * module, or a first entry of another type, makes the call throw.
 */
package app.features.index.mine

import com.app.features.index.MineFragment
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean

internal class MineCardBindLambda(
    private val mineFragment: MineFragment
): (DataList<*>) -> Unit{
    override fun invoke(list: DataList<*>) {
        mineFragment.bindCardInfo(list.module[0] as CardBindBean)
        return
    }
}
