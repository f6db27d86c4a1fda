/*
 * Handles the server reply to a bind or unbind request from AccountBindFragment, choosing its
 * branch by the kind fixed at construction. Kind 0 handles unbinding and kind 1 handles binding;
 * any other kind throws. A reply counts as successful only when its code is exactly "SUCCESS".
 * Otherwise the server's msg is toasted and nothing else changes.
 */
package unnamed

import com.app.features.mine.operation.AccountBindFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

class BindResultCallback(
    private val kind: Int,
    private val fragment: AccountBindFragment
) : Function1<BaseModel, Unit> {

    override fun invoke(baseModel: BaseModel) {
        when (kind) {
            0 -> {
                when {
                    baseModel.code == "SUCCESS" -> {
                        ToastUtils.showShort("解绑成功")
                        // authType 2 clears alipayBindId. Every other authType clears wxBindId, so
                        // a new auth type would land in the wx branch.
                        when (fragment.authType) {
                            2 -> {
                                // The safe call skips clearing when bindInfo is null, but
                                // updateBindState below still runs.
                                fragment.bindInfo?.alipayBindId = 0L
                            }

                            else -> {
                                fragment.bindInfo?.wxBindId = 0L
                            }
                        }
                        AccountBindFragment.updateBindState(fragment)
                    }

                    else -> {
                        ToastUtils.showShort(baseModel.msg)
                    }
                }
            }

            1 -> {
                when {
                    baseModel.code == "SUCCESS" -> {
                        ToastUtils.showShort("绑定成功")
                        // Unlike unbinding, which edits bindInfo in place, a successful bind
                        // reloads the whole bind list through the view model.
                        fragment.bindViewModel.loadAccountBindList(fragment.requireContext())
                    }

                    else -> {
                        ToastUtils.showShort(baseModel.msg)
                    }
                }
            }

            else -> {
                throw NullPointerException()
            }
        }
    }
}
