/*
 * Executor that posts each Runnable to a Handler bound to the main Looper, so tasks run later on
 * the UI thread in the order they were posted; a single lazily created instance is handed out by a
 * synchronized getter.
 */
package com.app.library.tools.components.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Description: 在主线程上运行任务的工具类
 */

public class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static MainThreadExecutor sMainThreadExecutor;

    private MainThreadExecutor() {
    }

    /**
     * 获取实例
     *
     * @return MainThreadExecutor 实例
     */
    public synchronized static MainThreadExecutor getInstance() {
        if (sMainThreadExecutor == null) {
            sMainThreadExecutor = new MainThreadExecutor();
        }
        return sMainThreadExecutor;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
