/*
 * Manages a rewarded video ad and reports its state to the game as U3dPlugin string codes.
 * onCreate installs the listener and schedules a load. onReadyAd stores the controller, and
 * OpenVideoIsLoad and ShowMedia ask it whether an ad is cached. Completion sends "2" through the
 * play-end callback, and completion, close and error each schedule another load. onDestroy
 * destroys the controller and cancels pending loads.
 */
package com.galrovel.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

public class GalrovelUCVideo{
    private static String TAG="=GalrovelUCVideo=";
    /**
     * Null until the first onReadyAd and again after each close; while it is null, both query
     * methods do nothing.
     */
    private static NGAVideoController mVideoController = null;
    private static NGAVideoListener mVideoListener;
    private static NGAVideoProperties mVideoProperties;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void onCreate(){
        SetVideoListener();
        DelayLoadVideo();
    }

    /**
     * 10*1000 ms = 10 s, on the main looper through mHandler, so that onDestroy can cancel it.
     */
    private static void  DelayLoadVideo(){
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 要执行的操作
                        LoadVideo();
                    }
                }, 10*1000);//10秒后执行Runnable中的run方法
            }
        });
    }


    private static void SetVideoListener(){
        mVideoListener =new NGAVideoListener() {
            @Override
            public void onCompletedAd() {
                Log.e(TAG,"视频广告播放完成");
                // "2" is sent only when playback completes; a close or an error sends no play-end
                // call.
                U3dPlugin.Android_PlayVideoADEndCallBack("2");
                DelayLoadVideo();
            }

            @Override
            public void onShowAd() {
                Log.e(TAG,"视频展示成功");

            }

            @Override
            public void onClickAd() {
                Log.e(TAG,"视频被点击");
            }

            @Override
            public void onCloseAd() {
                Log.e(TAG,"视频关闭");
                mVideoController=null;
                DelayLoadVideo();
            }

            @Override
            public void onErrorAd(int code, String msg) {
                Log.e(TAG,"视频保错："+code+" == "+msg);
                DelayLoadVideo();
            }

            @Override
            public void onRequestAd() {
                Log.e(TAG,"视频请求");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                mVideoController = (NGAVideoController)t;
                Log.e(TAG,"视屏请求成功");
            }


        };
    }


    //加载视频的代码
    private static void  LoadVideo(){
        Log.e(TAG,"准备开始加载视频");
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        // Unlike the banner and interstitial properties, only the activity, app ID and video slot
        // ID are passed; no container is given.
        mVideoProperties = new NGAVideoProperties(U3dPlugin.getActivity(), AdConfig.appId, AdConfig.videoPosId);
        mVideoProperties.setListener(mVideoListener);
        ngasdk.loadAd(mVideoProperties);
    }


    /**
     * Sends "2" when an ad is cached and "1" when not, both through the availability callback;
     * with no controller it sends nothing, so the game gets no reply.
     */
    public static void OpenVideoIsLoad(){
        if(mVideoController!=null){
            boolean isLoad = mVideoController.hasCacheAd();
            Logger.LogError("----------------是否有视屏可看》》》》》》:"+isLoad);
            if(isLoad){
                U3dPlugin.Android_GetVideoADCallBack("2");
            }else{
                U3dPlugin.Android_GetVideoADCallBack("1");
            }
        }
    }

    // 展示视频方法：
     public static void ShowMedia() {
        if(mVideoController != null){
            if(mVideoController.hasCacheAd()){
                mVideoController.showAd();
            }else {
                // A missing cached ad sends "1" through the same availability callback that
                // OpenVideoIsLoad uses, not through the play-end one.
                U3dPlugin.Android_GetVideoADCallBack("1");
            }
        }
    }

    public static void onDestroy(){
        Log.e(TAG,"视频广告    onDestroy");
        if(mVideoController!=null){
            mVideoController.destroyAd();
            mVideoController = null;
        }
        // Cancels any delayed LoadVideo, so no request starts after teardown.
        mHandler.removeCallbacksAndMessages(null);
    }
}
