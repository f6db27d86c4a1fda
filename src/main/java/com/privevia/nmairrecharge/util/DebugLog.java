package com.privevia.nmairrecharge.util;

import com.privevia.log.LogUtil;

/**
 * Step log of the card-load flow, written to the app log.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void write(String message) {
        LogUtil.i(TAG, message);
    }
}
