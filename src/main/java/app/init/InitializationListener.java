package app.init;

/**
 * 初始化结果监听
 */
public interface InitializationListener {
    /**
     * 初始化完成时的回调。
     *
     * @param initStatus 初始化结果
     */
    void onInitializationComplete(InitStatus initStatus);
}
