/*
 * Turns a random number read from the device into a server request for write data, and caseIndex,
 * fixed at construction, picks which request. Each case reads the system and card info cached on
 * fragment.obuBleViewModel2 and the "ListNo" and "IssueChannel" fragment arguments. It then calls
 * one ApiService write-data endpoint, wraps it in the same PipelineTransformer and
 * applySchedulersWithLoading, and subscribes a success and error consumer pair built on
 * fragment.issueViewModel. The resulting Disposable is registered with issueViewModel through
 * addDisposable. The device info must be cached and the arguments set before invoke runs, or no
 * request is made.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import app.remote.request.PipelineTransformer
import app.obu.connect.ActiveInfoErrorConsumer
import app.obu.connect.ActiveInfoSuccessConsumer
import app.obu.connect.CancelInfoErrorConsumer
import app.obu.connect.CancelInfoSuccessConsumer
import app.obu.connect.VerifyInfoErrorConsumer
import app.obu.connect.VerifyInfoSuccessConsumer
import app.obu.connect.WriteInfoErrorConsumer
import app.obu.connect.WriteInfoSuccessConsumer
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.log.LogUtil
import io.reactivex.internal.functions.Functions

/**
 * Receives a random number read from the device and requests the matching write data
 * from the server: 0 = vehicle info, 1 = system info, 2 = 0016 file, 3 = 0015 file.
 */
class ObuRandomCallback(
    private val caseIndex: Int,
    private val fragment: ObuIssuedCardObuActiveFragment,
) : (String) -> Unit {
    override fun invoke(randNum: String) {
        // caseIndex picks the endpoint and the consumer pair: 0 sends vehicle write data to the
        // VerifyInfo consumers, 1 sends system write data to the ActiveInfo consumers, 2 sends
        // 0016 write data to the CancelInfo consumers, and 3 sends 0015 write data to the
        // WriteInfo consumers. Any other value throws NullPointerException.
        when (caseIndex) {
            0 -> {
                LogUtil.i(fragment.TAG, "获取车辆随机数成功 randNum = $randNum")
                // Each nested let runs only when its value is non-null. A missing system info,
                // card info, "IssueChannel" or "ListNo" argument ends this branch quietly, with no
                // request and no error callback.
                fragment.obuBleViewModel2.obuSystemInfo?.let { systemInfo ->
                    val contractSerialNo = systemInfo.contractSerialNo
                    fragment.obuBleViewModel2.cardInfo?.let { cardInfo ->
                        val protocolType = systemInfo.protocolType
                        // industryDefine is read as hexadecimal, so "1A" becomes 26. A non-hex
                        // string throws NumberFormatException here, before any request is built.
                        val industryDefine = systemInfo.industryDefine.toInt(16)
                        val issuerPro = cardInfo.issuerPro

                        fragment.arguments?.getString("IssueChannel")?.let { channel ->
                            fragment.arguments?.getString("ListNo")?.let { listNo ->
                                val issueViewModel = fragment.issueViewModel
                                // requireContext throws IllegalStateException if the fragment is
                                // no longer attached when the random number arrives.
                                val context = fragment.requireContext()
                                // protocolType is parsed as a decimal Int and sent as systemType,
                                // so "2" becomes 2. A non-numeric value throws
                                // NumberFormatException.
                                val systemType = protocolType.toInt()
                                // The same literal csn is sent here and inline in case 2; cases 1
                                // and 3 send no csn.
                                val csn = "AB123456"
                                val cardNo = cardInfo.cardNo
                                val issuerUpper = cardInfo.issuerUpper
                                val apiRepository = ApiRepository.getInstance()

                                // RetryOnAuthError takes a FragmentActivity, so the context is
                                // cast, and a fragment hosted by any other context fails with
                                // ClassCastException. subscribe receives onNext, onError,
                                // onComplete and onSubscribe; completion and subscription use
                                // empty callbacks, so only the VerifyInfo consumers react. The
                                // returned Disposable goes to issueViewModel, the same object both
                                // consumers are built on.
                                issueViewModel.addDisposable(
                                    apiRepository.applySchedulersWithLoading(
                                        context,
                                        ApiStrategy.getInstance()
                                            .provideApiService(context)
                                            .getVehicleWriteData(
                                                systemType, industryDefine, channel, listNo,
                                                csn, randNum, contractSerialNo, issuerPro, cardNo, issuerUpper
                                            )
                                            .compose(
                                                PipelineTransformer(
                                                    ResponseMapper,
                                                    ErrorMapper,
                                                    RetryOnAuthError(context as FragmentActivity),
                                                    GlobalErrorLogger
                                                )
                                            )
                                    ).subscribe(
                                        VerifyInfoSuccessConsumer(issueViewModel),
                                        VerifyInfoErrorConsumer(issueViewModel),
                                        Functions.EMPTY_ACTION,
                                        Functions.emptyConsumer()
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // System write data: unlike case 0, this request sends no systemType, csn or
            // issuerPro. It sends industryDefine, channel, listNo, the random number, the contract
            // serial number, the card number and issuerUpper.
            1 -> {
                LogUtil.i(fragment.TAG, "获取系统随机数成功 randNum = $randNum")
                // Same null gating as case 0, except that "ListNo" is read before "IssueChannel";
                // both must be non-null, so the order does not change the outcome.
                fragment.obuBleViewModel2.obuSystemInfo?.let { systemInfo ->
                    fragment.obuBleViewModel2.cardInfo?.let { cardInfo ->
                        val industryDefine = systemInfo.industryDefine.toInt(16)
                        // industryDefine has already been parsed from hexadecimal above, so a bad
                        // value throws before these argument lookups run.
                        fragment.arguments?.getString("ListNo")?.let { listNo ->
                            fragment.arguments?.getString("IssueChannel")?.let { channel ->
                                val contractSerialNo = systemInfo.contractSerialNo
                                val issueViewModel = fragment.issueViewModel
                                val context = fragment.requireContext()
                                val cardNo = cardInfo.cardNo
                                val issuerUpper = cardInfo.issuerUpper
                                val apiRepository = ApiRepository.getInstance()

                                // The pipeline, the cast to FragmentActivity and the four-callback
                                // subscription match case 0. Only the endpoint and the ActiveInfo
                                // consumers differ.
                                issueViewModel.addDisposable(
                                    apiRepository.applySchedulersWithLoading(
                                        context,
                                        ApiStrategy.getInstance()
                                            .provideApiService(context)
                                            .getSystemWriteData(
                                                industryDefine, channel, listNo, randNum,
                                                contractSerialNo, cardNo, issuerUpper
                                            )
                                            .compose(
                                                PipelineTransformer(
                                                    ResponseMapper,
                                                    ErrorMapper,
                                                    RetryOnAuthError(context as FragmentActivity),
                                                    GlobalErrorLogger
                                                )
                                            )
                                    ).subscribe(
                                        ActiveInfoSuccessConsumer(issueViewModel),
                                        ActiveInfoErrorConsumer(issueViewModel),
                                        Functions.EMPTY_ACTION,
                                        Functions.emptyConsumer()
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // 0016 file write data. The request is keyed mainly by card fields rather than system
            // fields.
            2 -> {
                LogUtil.i(fragment.TAG, "获取到0016随机数 randNum = $randNum")
                // Card info is checked before system info here; both must be non-null, and so must
                // both fragment arguments.
                fragment.obuBleViewModel2.cardInfo?.let { cardInfo ->
                    fragment.obuBleViewModel2.obuSystemInfo?.let { systemInfo ->
                        val cardNo = cardInfo.cardNo
                        // cardType and versionNo are sent as their toString forms, since this
                        // endpoint takes strings for them.
                        val cardType = cardInfo.cardType.toString()
                        val versionNo = cardInfo.versionNo

                        fragment.arguments?.getString("ListNo")?.let { listNo ->
                            fragment.arguments?.getString("IssueChannel")?.let { channel ->
                                val issueViewModel = fragment.issueViewModel
                                val context = fragment.requireContext()
                                val version = versionNo.toString()
                                val listNoVal = listNo
                                val contractSerialNo = systemInfo.contractSerialNo
                                // In this case issuerUpper is read from the system info, whereas
                                // cases 0 and 1 read it from the card info.
                                val issuerUpper = systemInfo.issuerUpper
                                val apiRepository = ApiRepository.getInstance()

                                // The literal csn is passed inline as the seventh argument, after
                                // listNo. Replies go to the CancelInfo consumers, and the
                                // Disposable is registered with issueViewModel as in the other
                                // cases.
                                issueViewModel.addDisposable(
                                    apiRepository.applySchedulersWithLoading(
                                        context,
                                        ApiStrategy.getInstance()
                                            .provideApiService(context)
                                            .get0016WriteData(
                                                cardNo, cardType, randNum, version, channel, listNoVal,
                                                "AB123456", contractSerialNo, issuerUpper
                                            )
                                            .compose(
                                                PipelineTransformer(
                                                    ResponseMapper,
                                                    ErrorMapper,
                                                    RetryOnAuthError(context as FragmentActivity),
                                                    GlobalErrorLogger
                                                )
                                            )
                                    ).subscribe(
                                        CancelInfoSuccessConsumer(issueViewModel),
                                        CancelInfoErrorConsumer(issueViewModel),
                                        Functions.EMPTY_ACTION,
                                        Functions.emptyConsumer()
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // 0015 file write data. It is built like case 2, with the same card and system fields,
            // but it sends no csn argument.
            3 -> {
                LogUtil.i(fragment.TAG, "获取到0015随机数 randNum = $randNum")
                fragment.obuBleViewModel2.cardInfo?.let { cardInfo ->
                    fragment.obuBleViewModel2.obuSystemInfo?.let { systemInfo ->
                        val cardNo = cardInfo.cardNo
                        // As in case 2, cardType and versionNo are converted with toString before
                        // they are sent.
                        val cardType = cardInfo.cardType.toString()
                        val versionNo = cardInfo.versionNo

                        // If either fragment argument is missing, nothing is sent and no consumer
                        // is called.
                        fragment.arguments?.getString("ListNo")?.let { listNo ->
                            fragment.arguments?.getString("IssueChannel")?.let { channel ->
                                val issueViewModel = fragment.issueViewModel
                                val context = fragment.requireContext()
                                val version = versionNo.toString()
                                val listNoVal = listNo
                                val contractSerialNo = systemInfo.contractSerialNo
                                // issuerUpper again comes from the system info, matching case 2.
                                val issuerUpper = systemInfo.issuerUpper
                                val apiRepository = ApiRepository.getInstance()

                                // Replies go to the WriteInfo consumers. Completion and
                                // subscription callbacks are empty, as in the other cases.
                                issueViewModel.addDisposable(
                                    apiRepository.applySchedulersWithLoading(
                                        context,
                                        ApiStrategy.getInstance()
                                            .provideApiService(context)
                                            .get0015WriteData(
                                                cardNo, cardType, randNum, version, channel, listNoVal,
                                                contractSerialNo, issuerUpper
                                            )
                                            .compose(
                                                PipelineTransformer(
                                                    ResponseMapper,
                                                    ErrorMapper,
                                                    RetryOnAuthError(context as FragmentActivity),
                                                    GlobalErrorLogger
                                                )
                                            )
                                    ).subscribe(
                                        WriteInfoSuccessConsumer(issueViewModel),
                                        WriteInfoErrorConsumer(issueViewModel),
                                        Functions.EMPTY_ACTION,
                                        Functions.emptyConsumer()
                                    )
                                )
                            }
                        }
                    }
                }
            }

            else -> throw NullPointerException()
        }
    }
}
