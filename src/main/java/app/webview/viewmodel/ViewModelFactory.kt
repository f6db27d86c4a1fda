/*
 * Builds the screens' view models by matching the requested class and calling its constructor with
 * this factory's context and ApiRepository. ViewUtils.getViewModelFactory creates it from a
 * fragment's context. That context is passed unchanged to each view model, and NewestInfoViewModel
 * later casts it to FragmentActivity. A class not listed makes create throw
 * IllegalArgumentException naming that class.
 */
package app.webview.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApiRepository
import app.feature.viewmodel.ComplainViewModel
import app.feature.viewmodel.EtcAfterSalesViewModel
import app.feature.viewmodel.FeatureStatusViewModel
import app.feature.viewmodel.IndexFeaturesExtendedViewModel
import app.feature.viewmodel.IndexFeaturesViewModel
import app.feature.viewmodel.ProblemViewModel
import app.feature.viewmodel.QueryServiceViewModel
import app.feature.viewmodel.ReturnViewModel
import app.feature.viewmodel.ServiceHistoryViewModel
import app.ui.viewmodel.news.ImportantInfoViewModel
import app.ui.viewmodel.news.NewestInfoViewModel
import app.ui.viewmodel.news.NewestInfoViewModel2
import app.ui.viewmodel.news.NmInfoViewModel

/**
 * MVVM 工具类
 *
 * @property remoteRepository 远程仓库
 */
class ViewModelFactory(private val context: Context, private val remoteRepository: ApiRepository) : ViewModelProvider.NewInstanceFactory() {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    with(modelClass) {
      // Branches are tried top to bottom, and the first class the request is assignable from wins.
      // A request for a shared supertype therefore gets the first listed match; asking for
      // ToolbarViewModel returns a ProfileViewModel. For the same reason, NewestInfoViewModel2 is
      // tested before NewestInfoViewModel.
      val viewModel = when {
        //个人信息
        isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(context, remoteRepository)

        //主要内容
        isAssignableFrom(ContentViewModel::class.java) -> ContentViewModel(context, remoteRepository)

        //历史工单
        isAssignableFrom(ServiceHistoryViewModel::class.java) -> ServiceHistoryViewModel(context, remoteRepository)

        //已绑卡
        isAssignableFrom(CardBindViewModel::class.java) -> CardBindViewModel(context, remoteRepository)

        //常见问题
        isAssignableFrom(ProblemViewModel::class.java) -> ProblemViewModel(context, remoteRepository)

        isAssignableFrom(EtcAfterSalesViewModel::class.java) -> EtcAfterSalesViewModel(context, remoteRepository)

        isAssignableFrom(ReturnViewModel::class.java) -> ReturnViewModel(context, remoteRepository)

        //获取所设置的功能
        isAssignableFrom(IndexFeaturesViewModel::class.java) -> IndexFeaturesViewModel(context, remoteRepository)

        //工单查询
        isAssignableFrom(QueryServiceViewModel::class.java) -> QueryServiceViewModel(context, remoteRepository)

        isAssignableFrom(IndexFeaturesExtendedViewModel::class.java) -> IndexFeaturesExtendedViewModel(context, remoteRepository)

        //投诉
        isAssignableFrom(ComplainViewModel::class.java) -> ComplainViewModel(context, remoteRepository)

        isAssignableFrom(NmInfoViewModel::class.java) -> NmInfoViewModel(context, remoteRepository)

        //最新消息
        isAssignableFrom(NewestInfoViewModel2::class.java) -> NewestInfoViewModel2(context, remoteRepository)

        //最新消息
        isAssignableFrom(NewestInfoViewModel::class.java) -> NewestInfoViewModel(context, remoteRepository)

        //重要信息
        isAssignableFrom(ImportantInfoViewModel::class.java) -> ImportantInfoViewModel(context, remoteRepository)

        //主页管理
        isAssignableFrom(IndexViewModel::class.java) -> IndexViewModel(context, remoteRepository)

        isAssignableFrom(FeatureStatusViewModel::class.java) -> FeatureStatusViewModel(context, remoteRepository)

        else -> throw IllegalArgumentException("Unknown ViewModel class: ${simpleName}")
      }
      // The unchecked cast holds because each branch returns an instance of a class that
      // modelClass was just checked to be assignable from.
      return viewModel as T
    }
  }


}
