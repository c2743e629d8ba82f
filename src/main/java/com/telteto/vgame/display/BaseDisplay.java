/*
 * Holds the native beauty, sticker, makeup, filter and detection modules that a GL display builds
 * on, along with default beauty strengths and the mapping from beauty slots to SDK parameter ids.
 * initBeauty creates the beauty instance and pushes the first ten strengths. setBeautyParam
 * changes one slot, keeps mBeautifyParams in step and then rebuilds mDetectConfig, so the
 * detection flags follow whatever the sticker, makeup and beauty modules currently request. Calls
 * into the sticker module from outside are queued onto the GL thread through the stored surface
 * view.
 */
package com.telteto.vgame.display;

import android.opengl.GLSurfaceView;

import com.sensetime.stmobile.STBeautifyNative;
import com.sensetime.stmobile.STMobileAnimalNative;
import com.sensetime.stmobile.STMobileAvatarNative;
import com.sensetime.stmobile.STMobileFaceAttributeNative;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.STMobileMakeupNative;
import com.sensetime.stmobile.STMobileObjectTrackNative;
import com.sensetime.stmobile.STMobileStickerNative;
import com.sensetime.stmobile.STMobileStreamFilterNative;
import com.sensetime.stmobile.model.STHumanAction;

/**
 * @Description 此类为本地的底层类
 **/
public class BaseDisplay {
    public static final float MAKEUP_HAIRDYE_STRENGTH_RATIO  = 0.22f;//美妆染发的程度系数
    public static final float MAKEUP_HIGHLIGHT_STRENGTH_RATIO  = 0.7f;//美妆高光的程度系数
    /** Beauty type index → beauty SDK parameter id (types 0..9 as initBeauty sets them). */
    public static final int[] PARAM_IDS = new int[30];

    static {
        // Slot 0 maps to id 1 and every later slot maps to slot+2, so slot 1 becomes 3 and slot 9
        // becomes 11, the same order initBeauty uses; id 2 is never produced.
        PARAM_IDS[0] = 1;
        for (int type = 1; type < PARAM_IDS.length; type++) {
            PARAM_IDS[type] = type + 2;
        }
    }
    private String TAG = BaseDisplay.class.getSimpleName();

    /**
     * The surface view is kept for setPerformanceHint, which queues its work on it and so fails if
     * it is null.
     */
    public BaseDisplay(GLSurfaceView glSurfaceView) {
        this.mGlSurfaceView = glSurfaceView;
    }
    protected GLSurfaceView mGlSurfaceView;
    //sticker模块
    protected STMobileStickerNative mStStickerNative = new STMobileStickerNative();
    //美颜模块
    protected STBeautifyNative mStBeautifyNative = new STBeautifyNative();
    //检测相关属性
    protected STMobileHumanActionNative mSTHumanActionNative = new STMobileHumanActionNative();
    /**
     * Bit mask of detection flags, rebuilt from zero by setHumanActionDetectConfig.
     */
    protected long mDetectConfig = 0;
    protected boolean mNeedAnimalDetect = false;
    protected STHumanAction mHumanActionBeautyOutput = new STHumanAction();
    protected STMobileAnimalNative mStAnimalNative = new STMobileAnimalNative();
    protected STMobileStreamFilterNative mSTMobileStreamFilterNative = new STMobileStreamFilterNative();//滤镜
    protected STMobileFaceAttributeNative mSTFaceAttributeNative = new STMobileFaceAttributeNative();//人脸属性
    protected STMobileObjectTrackNative mSTMobileObjectTrackNative = new STMobileObjectTrackNative();
    protected STMobileAvatarNative mSTMobileAvatarNative = new STMobileAvatarNative();//3d动画人
    protected STMobileMakeupNative mSTMobileMakeupNative = new STMobileMakeupNative();//美妆
    //美颜参数
    protected float[] mBeautifyParams ={
            0.31f,
            0.65f,
            0.40f,
            0.20f,
            0.11f,
            0.10f,
            0.00f,
            0.00f,
            0.00f,
            0.00f,
            0.15f,
            0.20f,
            0.00f,
            0.f,
            0.f,
            0.f,
            0.f,
            0.f,
            0.f,
            0.f,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0.32f,
            0.0f
    };
    //滤镜强度
    protected float mFilterStrength = 0.8f;
    /**
     * 初始化美颜
     */
    protected void initBeauty() {
        boolean success = false;
        // The defaults are written only when createInstance returns 0; on any other result the
        // array still holds them but the native instance receives none.
        int result = mStBeautifyNative.createInstance();
        if (result == 0) {
            success = true;
        }
        if (success) {
            //set default beautification params
            mStBeautifyNative.setParam(1, mBeautifyParams[0]);
            // Only slots 0 to 9 are pushed here, with the ids PARAM_IDS holds for them; later
            // slots, such as 0.15 at slot 10 and 0.32 at slot 28, reach the SDK only when
            // setBeautyParam is called for them.
            mStBeautifyNative.setParam(3, mBeautifyParams[1]);
            mStBeautifyNative.setParam(4, mBeautifyParams[2]);
            mStBeautifyNative.setParam(5, mBeautifyParams[3]);
            mStBeautifyNative.setParam(6, mBeautifyParams[4]);
            mStBeautifyNative.setParam(7, mBeautifyParams[5]);
            mStBeautifyNative.setParam(8, mBeautifyParams[6]);
            mStBeautifyNative.setParam(9, mBeautifyParams[7]);
            mStBeautifyNative.setParam(10, mBeautifyParams[8]);
            mStBeautifyNative.setParam(11, mBeautifyParams[9]);
        }
    }
    /**
     * 美颜参数设置调节
     */
    public void setBeautyParam(int type, final float value) {
        // Slot 1 is sent at 80 percent of the given value, so 0.65 reaches the SDK as 0.52, while
        // the unscaled 0.65 is what gets stored below; type must lie in 0..29 or the array
        // accesses throw.
        if (type == 1) {
            mStBeautifyNative.setParam(PARAM_IDS[type], value * 0.8f);
        } else {
            mStBeautifyNative.setParam(PARAM_IDS[type], value);
        }

        mBeautifyParams[type] = value;

        // A strength change can change which detections the beauty module asks for, so the mask is
        // rebuilt after every change.
        setHumanActionDetectConfig();
    }
    //修改人脸检测配置
    public void setHumanActionDetectConfig(){
        // Starting from zero drops flags that no module requests any more; the rest are OR-ed in
        // from the sticker trigger actions, the makeup trigger actions and the beauty detect
        // config.
        mDetectConfig = 0;
        if(mStStickerNative != null ){
            //sticker
            mDetectConfig |= mStStickerNative.getTriggerAction();
        }
        if(mSTMobileMakeupNative != null){
            mDetectConfig |= mSTMobileMakeupNative.getTriggerAction();
        }
        if(mStBeautifyNative != null){
            mDetectConfig |= mStBeautifyNative.getDetectConfig();
        }
        if(mStStickerNative != null ){
            //animal
            long animal_detect = mStStickerNative.getAnimalDetectConfig();
            // Animal detection is on only when bit 0 of the sticker's animal config is set; the
            // flag keeps its old value if the sticker module is null.
            mNeedAnimalDetect = ((animal_detect & 1L) > 0)? true : false;
        }
    }
    /**
     * 设置性能
     * @param mode
     */
    public void setPerformanceHint(final int mode) {
        // The hint is applied later on the GL render thread rather than on the caller's thread.
        mGlSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mStStickerNative.setPerformanceHint(mode);
            }
        });
    }
}
