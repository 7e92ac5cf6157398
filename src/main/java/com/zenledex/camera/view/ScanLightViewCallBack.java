package com.zenledex.camera.view;

/**
 * Flash control arrives as two Runnables through regLightOperator, not as methods on this
 * interface.
 */
@SuppressWarnings({"unused", "EmptyMethod"})
public interface ScanLightViewCallBack extends CameraStarLater {

    /**
     * 光线太亮
     */
    void lightBrighter();

    /**
     * 光线太暗
     */
    void lightDark();

    /**
     * 注册闪光灯操作器（打开或者关闭闪光灯）
     *
     * @param openLightOperator  打开闪光灯操作器
     * @param closeLightOperator 关闭闪光灯操作器
     */
    void regLightOperator(Runnable openLightOperator, Runnable closeLightOperator);


}
