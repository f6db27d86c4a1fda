/*
 * Observes blacklist info and fills the bank blacklist page with it. It shows the masked card id,
 * copies the bean-level blacklist type and info onto every row, and then hands the rows to the
 * fragment's adapter.
 */
package app.features.query.service.listeners

import androidx.lifecycle.Observer
import com.app.features.query.service.BankBlackFragment
import com.app.library.remote.data.model.bean.BlackListInfoBean
import com.app.library.tools.components.utils.StringUtil

class BankBlackObserver<T>(
    private val fragment: BankBlackFragment
) : Observer<BlackListInfoBean> {
    override fun onChanged(bean: BlackListInfoBean) {
        fragment.viewBinding.tvCardNo.text = StringUtil.idCardDesensitization(bean.cardId)
        // A null blacklist list loops over nothing, so the rows are left untouched.
        for (i in bean.bankBlackInfoList?.listInfo ?: emptyList()) {
            i.bankBlackTypeStr = bean.bankBlackTypeStr
            i.bankBlackInfo = bean.bankBlackInfo
        }
        fragment.adapter?.submitList(bean.bankBlackInfoList?.listInfo)
        // The rows were changed in place above, so a full redraw is forced.
        fragment.adapter?.notifyDataSetChanged()
    }
}
