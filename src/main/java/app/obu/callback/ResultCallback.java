package app.obu.callback;

/**
 * 执行结果回调
 */
public interface ResultCallback {
    /**
     * 执行结果
     */
    void onResult(String result);
}
