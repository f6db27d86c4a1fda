/*
 * Shows a dialog that lists products from VehicleInfoViewModel, lets the user toggle one
 * selection, and routes its three buttons to AccountSelectClickListener by index. The view model
 * belongs to the etcHandlingGuideFragment back-stack entry, so selectedType and the product flags
 * outlive the dialog. A click on a list item updates selectedType and each product's isSelected
 * flag. The list is then reposted so the adapter redraws.
 */
package app.etc.handling.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.select.list.AccountSelectAdapter
import app.vehicle.viewmodel.VehicleInfoViewModel
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class AccountSelectDialog : DialogFragment() {
  /**
   * Scoped to the back-stack entry rather than to this dialog. That destination must be on the
   * parent's back stack when this property is first read, or getBackStackEntry throws.
   */
  val viewModel: VehicleInfoViewModel by lazy {
    requireParentFragment().findNavController()
      .getBackStackEntry(R.id.etcHandlingGuideFragment)
      .run {
        ViewModelProvider(this)
      }[VehicleInfoViewModel::class.java]
  }

  /**
   * Kept so the clickEvent observer below can reach the adapter that onViewCreated creates.
   */
  private var adapter: AccountSelectAdapter? = null
  private val viewBinding by FragmentViewBindingDelegate(ViewBinder)

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    Dialog(requireContext(), com.app.features.webview.R.style.dialog)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.dialog_handling_account_select, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewBinding.certificateList.layoutManager = LinearLayoutManager(requireContext())
    viewBinding.certificateList.adapter = AccountSelectAdapter().apply {
      adapter = this
    }
    viewBinding.cancelBtn.setOnClickListener(AccountSelectClickListener(0, this))
    viewBinding.confirmBtn.setOnClickListener(AccountSelectClickListener(1, this))
    viewBinding.closeBtn.setOnClickListener(AccountSelectClickListener(2, this))
    viewModel.products.observe(viewLifecycleOwner) {
      adapter?.submitList(it)
      // The same list object is reposted after its items' flags change, so a full refresh forces
      // the rows to rebind.
      adapter?.notifyDataSetChanged()
    }
    adapter?.clickEvent?.observe(viewLifecycleOwner, EventObserver<Int> { index ->
      viewModel.run {
        val products = productLiveData.value.orEmpty()
        // Example: with nothing selected (-1), clicking item 2 selects it. Clicking 2 again resets
        // to -1 and clears every flag. Clicking 0 after that leaves only item 0 flagged.
        if (selectedType == -1) {
          selectedType = index
          // An index beyond the list still sets selectedType but flags no product.
          val selectedProduct = runCatching {
            products[index]
          }.getOrNull()
          if (selectedProduct != null) {
            selectedProduct.isSelected = true
            productLiveData.postValue(products)
          }
        } else {
          if (index == selectedType) {
            selectedType = -1
            products.forEach { product -> product.isSelected = false }
            productLiveData.postValue(products)
          } else {
            selectedType = index
            products.forEachIndexed { i, product ->
              product.isSelected = i == index
            }
            productLiveData.postValue(products)
          }
        }
      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
