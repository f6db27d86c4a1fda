package com.utility.view

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click listener that ignores taps within [intervalMs] of the last accepted one and runs [listener]
 * in [scope], so nothing runs once the scope (e.g. a view lifecycle) has ended.
 */
fun View.setSafeOnClickListener(scope: CoroutineScope, intervalMs: Long = 1000L, listener: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            scope.launch { listener() }
        }
    }
}
