/*
 * Checks a single raw reply string and hands it to a ResultCallback. A failed receive posts its
 * status to statusEvent. A successful receive passes when verify is off, when the data is empty,
 * or when its last four characters parse as success. Otherwise the whole reply is parsed and that
 * status is posted. Unlike ObuReplyHandler, nothing is merged into a list and checkResults is not
 * used.
 */
package app.bluetooth.scan.model;

import android.text.TextUtils;

import app.bluetooth.status.ProtocolResultStatus;
import app.obu.callback.ResultCallback;
import app.protocol.receive.ReceiveDataInfo;
import app.protocol.callback.ReceiveDataListener;

import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;

public final class ObuVerifyReplyHandler implements ReceiveDataListener {
    public final ObuBleViewModel viewModel;
    public final boolean verify;
    public final ResultCallback callback;

    @Override
    public final void onReceiveData(ReceiveDataInfo receiveDataInfo) {
        LogUtil.i("ObuBleViewModel", "返回指令结果1：" + receiveDataInfo.protocolResultStatus.text);
        if (receiveDataInfo.protocolResultStatus.equals(ProtocolResultStatus.SUCCESS)) {
            // With verify on, a non-empty reply shorter than four characters makes
            // substring(data.length() - 4) throw StringIndexOutOfBoundsException.
            String data = receiveDataInfo.data;
            ProtocolResultStatus status;
            // Unverified or empty replies pass; otherwise the trailing status word, then the whole reply, is parsed
            if (!verify || TextUtils.isEmpty(data)
                    || ProtocolResultStatus.parseStatus(data.substring(data.length() - 4)).equals(ProtocolResultStatus.SUCCESS)) {
                status = ProtocolResultStatus.SUCCESS;
            } else {
                // Reached only after the tail check failed. For example, for a 12-character reply
                // the tail was characters 8 to 11, and now all 12 go to parseStatus.
                status = ProtocolResultStatus.parseStatus(data);
            }
            if (status.equals(ProtocolResultStatus.SUCCESS)) {
                // The callback gets the raw reply string upper-cased, so it sees one letter case
                // whatever the device sent.
                callback.onResult(receiveDataInfo.data.toUpperCase());
            } else {
                LogUtil.i("ObuBleViewModel", ("返回指令结果2：" + receiveDataInfo.protocolResultStatus).toString());
                // On a failed check, the posted status is the parsed one rather than the
                // receive status.
                viewModel.statusEvent.postValue(new Event<>(status));
            }
        } else {
            LogUtil.i("ObuBleViewModel", ("返回指令结果3：" + receiveDataInfo.protocolResultStatus).toString());
            // A failed receive is posted as it is, without looking at the data or the verify flag.
            viewModel.statusEvent.postValue(new Event<>(receiveDataInfo.protocolResultStatus));
        }
    }

    public ObuVerifyReplyHandler(ObuBleViewModel viewModel, boolean verify, ResultCallback callback) {
        this.viewModel = viewModel;
        this.verify = verify;
        this.callback = callback;
    }
}
