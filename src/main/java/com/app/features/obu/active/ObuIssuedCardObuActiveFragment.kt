/*
 * Runs the screen that connects to a device over Bluetooth, reads its card, asks the server for
 * the issue steps and then opens the done screen. onViewCreated routes Bluetooth events from
 * ObuBleViewModel and server results from ObuIssuedConnectViewModel2 to handler objects. Most
 * handlers take a step index from 0 to 3 plus this fragment. When a connection completes,
 * onBluetoothStatus swaps the device list for a progress card and starts the sector read.
 * issueCard sends the navigation arguments and the card's version to the server, and
 * navigateToDone gathers the card, device and vehicle values, clears two back-stack entries and
 * opens the done screen.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import app.features.obu.active.callbacks.CardInfoHandler2
import app.features.obu.active.callbacks.CardInfoLogHandler
import app.features.obu.active.callbacks.ObuActiveBusinessHandler
import app.features.obu.active.callbacks.ObuVersionLambda
import app.features.obu.active.callbacks.ReissueInterfaceErrorHandler
import app.features.obu.active.callbacks.WriteStatusHandler
import app.obu.connect.CardBeansErrorConsumer
import app.obu.connect.CardBeansSuccessConsumer
import app.obu.connect.ObuIssuedConnectViewModel2
import app.features.obu.active.callbacks.connect.PayResultHandler
import app.attrs.RemoteRepository
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import com.app.library.tools.components.utils.EventObserver
import com.bumptech.glide.Glide
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.privevia.nmairrecharge.R
import io.reactivex.internal.functions.Functions
import unnamed.ObuIssueResultLambda
import unnamed.ObuIssuedCardResultHandler
import unnamed.ObuRandomCallback
import unnamed.ObuWriteResultHandler

class ObuIssuedCardObuActiveFragment : BaseBleFragment() {

    val TAG: String = ObuIssuedCardObuActiveFragment::class.java.simpleName

    /**
     * The factory lambda builds the view model with a PayResultHandler made from the NextInterface
     * argument. The default of 1 applies only when arguments is null; a bundle without that key
     * yields 0 from getInt.
     */
    val issueViewModel by viewModels<ObuIssuedConnectViewModel2> {
        PayResultHandler(arguments?.getInt("NextInterface")?:1)
    }

    /**
     * viewModels() scopes this to the fragment itself, so each fragment instance gets its own
     * ObuBleViewModel.
     */
    val obuBleViewModelActivity by viewModels<ObuBleViewModel>()
    /**
     * A second name for the same instance; nothing is copied.
     */
    val obuBleViewModel2: ObuBleViewModel get() = obuBleViewModelActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_obu_issued_connect_and_active, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.index_issue_and_active))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is set before super.onViewCreated, so the inherited obuBleViewModel already refers
        // to this fragment's instance while the base setup runs. The readCardSector call in
        // onBluetoothStatus then reaches the same object the observers below listen on.
        obuBleViewModel = obuBleViewModelActivity
        super.onViewCreated(view, savedInstanceState)
        // Every observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again when the view is recreated, without stacking duplicates.
        obuBleViewModelActivity.deviceEventData.observe(viewLifecycleOwner, EventObserver(CardInfoLogHandler(this)))
        obuBleViewModelActivity.versionEvent.observe(viewLifecycleOwner, EventObserver(ObuVersionLambda(this)))

        // Step index 2 links this group: the register result, the random event, the active-info
        // write result and the issued event each get a handler built with 2.
        issueViewModel.registerString.observe(viewLifecycleOwner, EventObserver(ObuIssueResultLambda(2,this)))
        obuBleViewModelActivity.randomEvent2.observe(viewLifecycleOwner, EventObserver(ObuRandomCallback(2,this)))
        issueViewModel.activeInfo.observe(viewLifecycleOwner, EventObserver(ObuWriteResultHandler(2,this)))
        obuBleViewModelActivity.issuedEvent2.observe(viewLifecycleOwner, EventObserver(ObuIssuedCardResultHandler(2,this)))

        // Step 3 uses the same three-part pattern, with writeInfo as its write result.
        obuBleViewModelActivity.randomEvent3.observe(viewLifecycleOwner, EventObserver(ObuRandomCallback(3 ,this)))
        issueViewModel.writeInfo.observe(viewLifecycleOwner, EventObserver(ObuWriteResultHandler(3 ,this)))
        obuBleViewModelActivity.issuedEvent3.observe(viewLifecycleOwner, EventObserver(ObuIssuedCardResultHandler(3 ,this)))

        // Steps 0 and 1 also pair a random event, a write result (cancelInfo for 0, verifyInfo for
        // 1) and an issued event. issueString feeds index 0 and queryString feeds index 1.
        issueViewModel.issueString.observe(viewLifecycleOwner, EventObserver(ObuIssueResultLambda(0,this)))
        obuBleViewModelActivity.cardInfoEvent.observe(viewLifecycleOwner, EventObserver(CardInfoHandler2(this)))
        obuBleViewModelActivity.randomEvent0.observe(viewLifecycleOwner, EventObserver(ObuRandomCallback(0,this)))
        issueViewModel.cancelInfo.observe(viewLifecycleOwner, EventObserver(ObuWriteResultHandler(0,this)))
        obuBleViewModelActivity.issuedEvent0.observe(viewLifecycleOwner, EventObserver(ObuIssuedCardResultHandler(0,this)))
        obuBleViewModelActivity.randomEvent1.observe(viewLifecycleOwner, EventObserver(ObuRandomCallback(1,this)))
        issueViewModel.verifyInfo.observe(viewLifecycleOwner, EventObserver(ObuWriteResultHandler(1,this)))
        obuBleViewModelActivity.issuedEvent1.observe(viewLifecycleOwner, EventObserver(ObuIssuedCardResultHandler(1,this)))

        issueViewModel.queryString.observe(viewLifecycleOwner, EventObserver(ObuIssueResultLambda(1,this)))
        // These last handlers take only the fragment, with no step index.
        obuBleViewModelActivity.statusEventData.observe(viewLifecycleOwner, EventObserver(WriteStatusHandler(this)))
        issueViewModel.cardIssue.observe(viewLifecycleOwner, EventObserver(ReissueInterfaceErrorHandler(this)))
        issueViewModel.done.observe(viewLifecycleOwner, EventObserver(ObuActiveBusinessHandler(this)))
    }

    /**
     * Only connect-done and disconnected change the screen; every other status is ignored.
     */
    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        when (bluetoothStatus) {
            BluetoothStatus.DEVICE_CONNECT_DONE -> {
                // The UI swap and the sector read happen only if isConnected is true when the
                // status arrives.
                if (obuBleViewModelActivity.isConnected) {
                    requireView().findViewById<TextView>(R.id.tv_device_title).visibility = View.GONE
                    requireView().findViewById<View>(R.id.bluetooth_info).visibility = View.GONE
                    requireView().findViewById<CircularRevealCardView>(R.id.cl_obu_active_progress_hint).visibility = View.VISIBLE
                    Glide.with(requireContext()).load(com.app.features.webview.R.drawable.loading_two).into(requireView().findViewById<AppCompatImageView>(R.id.iv_obu_active_progress))
                    // The card sector read starts only after the progress card and loading image
                    // are shown.
                    obuBleViewModel.readCardSector()
                }
            }
            // This undoes the connect branch. The title and device list come back, the progress
            // card hides, and the hint text returns to its idle colour with the step icon drawn
            // above it.
            BluetoothStatus.DEVICE_DISCONNECTED -> {
                requireView().findViewById<TextView>(R.id.tv_device_title).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.bluetooth_info).visibility = View.VISIBLE
                requireView().findViewById<CircularRevealCardView>(R.id.cl_obu_active_progress_hint).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.tv_obu_active_progress_hint).apply {
                    setTextColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_c4cfff))
                    setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), com.app.features.webview.R.mipmap.icon_step3_activationb), null, null)
                }
            }
            else -> Unit
        }
    }

    /** A failed step: the link is dropped and the device list comes back, so the user reconnects and starts over. */
    fun handleFailure() = showBluetoothOffHint()

    /** A step failed and the order is asked again for its next step: the progress hint goes back to its idle colour. */
    fun onIssueFailed() = requireView().findViewById<AppCompatTextView>(R.id.tv_obu_active_progress_hint)
        .setTextColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_c4cfff))
    /**
     * Has the same effect as onIssueFailed.
     */
    fun resetIssueState() = onIssueFailed()

    /**
     * Left empty, so protocol results cause no action on this screen.
     */
    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {

    }

    /**
     * Left empty, so scanner state changes cause no action here.
     */
    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {

    }

    /**
     * Returns without a request when arguments is null or lacks ListNo or IssueChannel. BussType
     * is read with getInt and sent as text, so 2 is sent as "2" and a missing key as "0". The
     * isExecuteByNextInterface flag reaches only the success consumer.
     */
    fun issueCard(isExecuteByNextInterface: Boolean = false) {
        val bundle = this.arguments ?: return
        val bussType = bundle.getInt("BussType").toString()
        val listNo = bundle.getString("ListNo") ?: return
        val issueChannel = bundle.getString("IssueChannel") ?: return
        val version = this.obuBleViewModelActivity.cardInfo.versionNo

        val viewModel = this.issueViewModel
        // The subscription is registered through the view model's addDisposable. The completion
        // and on-subscribe callbacks do nothing.
        RemoteRepository.getInstance().queryCardIssue(requireContext(),bussType,issueChannel,listNo,null,null,version).subscribe(
            CardBeansSuccessConsumer(viewModel,isExecuteByNextInterface),
            CardBeansErrorConsumer(viewModel),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        ).run(viewModel::addDisposable)
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun navigateToDone(fragment: ObuIssuedCardObuActiveFragment) {
            val serialNumber = fragment.obuBleViewModelActivity.selectedDeviceInfo?.contractSerialNo
            val cardNo = fragment.obuBleViewModelActivity.cardInfo?.cardNo
            val vehiclePlate = fragment.arguments?.getString("VehiclePlate")
            val vehiclePlateColor = fragment.arguments?.getInt("VehiclePlateColor")
            val bussType = fragment.arguments?.getInt("BussType") ?: 1
            val repairType = fragment.arguments?.getInt("RepairType")
            // The two pops remove this entry and the one below it, so pressing back from the done
            // screen skips both. The bundle keys must match the keys ObuIssuedDoneFragment reads.
            Navigation.findNavController(fragment.requireView()).popBackStack()
            Navigation.findNavController(fragment.requireView()).popBackStack()
            Navigation.findNavController(fragment.requireView()).navigate(
                R.id.obuIssuedDoneFragment,
                bundleOf(
                    "SerialNumber" to serialNumber,
                    "CardNo" to cardNo,
                    "VehiclePlate" to vehiclePlate,
                    "VehiclePlateColor" to vehiclePlateColor,
                    "BussType" to bussType,
                    "RepairType" to repairType
                ))
        }

    }
}
