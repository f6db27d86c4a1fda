package app.tsm.aidl;

/**
 * 服务状态监听
 */
public interface ServiceStateListener {
    /**
     * 服务已连接
     */
    void onBound();

    /**
     * 服务已断开
     */
    void onUnbound();
}
