/*
 * Forwards a remote request to start an activity to the channel callback stored in the manager's
 * clients map under this app's package name, then drops that entry, so one registration serves one
 * start request.
 */
package app.tsm.aidl;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * 启动界面回调代理类
 */
public final class ActivityProxy extends ListenerBinder {
    /**
     * 服务封装管理器
     */
    public final TsmServiceManager service;

    /**
     * 版本号
     */
    public int version = 1000;

    /**
     * 构造函数
     *
     * @param service 服务封装管理器
     */
    public ActivityProxy(TsmServiceManager service) {
        this.service = service;
    }

    @Override
    public void startActivity(String type, String action, int requestCode, Bundle bundle) {
        // With the default version 1000 the lookup goes to the manager's clients map, keyed by the
        // host app's package name rather than by type or request code.
        ChannelCallback callback = (ChannelCallback) (this.version != 1000 ? null : this.service.clients)
                .get(this.service.context.getPackageName());
        if (callback != null) {
            try {
                callback.startActivity(type, action, requestCode, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        (this.version == 1000 ? this.service.clients : null)
                .remove(this.service.context.getPackageName());
    }
}
