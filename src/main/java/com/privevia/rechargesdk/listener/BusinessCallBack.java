package com.privevia.rechargesdk.listener;

import com.privevia.rechargesdk.model.HRBusinessResultModel;

/**
 * Result of one OBU business operation: the model says whether it succeeded and carries its data.
 */
public interface BusinessCallBack<T> {
    void callBack(HRBusinessResultModel<T> businessResultModel);
}
