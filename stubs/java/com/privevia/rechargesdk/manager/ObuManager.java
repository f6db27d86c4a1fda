// Stand-in for the OBU device manager of the maker's OBU SDK, which is not in the sources: the OBU
// protocol it speaks is not part of this app. No OBU is connected through it, so every operation
// reports failure through its callback. Only the members the app calls.
package com.privevia.rechargesdk.manager;

import com.privevia.btlib.callback.ActivateCallBack;
import com.privevia.rechargesdk.listener.BusinessCallBack;
import com.privevia.rechargesdk.model.HRBusinessResultModel;
import com.privevia.rechargesdk.model.ObuReqGetSystemInfo;
import com.privevia.rechargesdk.model.ObuVehicleCipherInfo;

public class ObuManager {
    public static final ObuManager INSTANCE = new ObuManager();

    /** Error code reported while no OBU is connected. */
    public static final int ERROR_NOT_CONNECTED = -1;

    private ObuManager() {
    }

    /** Reads the OBU's encrypted vehicle file. */
    public void readVehicleCipherInfo(BusinessCallBack<ObuVehicleCipherInfo> callBack) {
        callBack.callBack(new HRBusinessResultModel<ObuVehicleCipherInfo>(false, null));
    }

    /** Reads the OBU's system information (coefficient and random). */
    public void getSystemInfo(BusinessCallBack<ObuReqGetSystemInfo> callBack) {
        callBack.callBack(new HRBusinessResultModel<ObuReqGetSystemInfo>(false, null));
    }

    /** Writes an activation instruction to the OBU. */
    public void activate(String instruction, String description, ActivateCallBack<Boolean> callBack) {
        callBack.onFail(ERROR_NOT_CONNECTED, "OBU未连接");
    }
}
