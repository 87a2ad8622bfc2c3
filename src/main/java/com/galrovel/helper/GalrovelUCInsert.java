/*
 * Keeps an interstitial ad preloaded. onCreate sets the listener and schedules a load, and when
 * the SDK reports the ad ready its controller is kept. ShowPopAD shows the ad on the UI thread,
 * but only if a controller is held. After a close the controller is dropped and, as after an
 * error, a new load is scheduled ten seconds out. onDestroy releases the controller and cancels
 * pending loads.
 */
package com.galrovel.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

public class GalrovelUCInsert{
    private static NGAInsertProperties mInsertProperties;
    /**
     * Non-null only from onReadyAd until a close or onDestroy; it is the only signal that an
     * interstitial can be shown.
     */
    private static NGAInsertController mInserController;
    private static String TAG="=GalrovelUCInsert=";


    private static NGAInsertListener mAdListener;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    public static void onCreate(){
        SetADInsertListener();
        DelayLoadInsert();
    }

    /**
     * Posted through mHandler on the main looper, so that onDestroy can cancel it; the delay is
     * 10000 ms.
     */
    private static void  DelayLoadInsert(){
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //要执行的操作
                        LoadInsert();
                    }
                }, 10000);//10秒后执行Runnable中的run方法
            }
        });
    }



    private static void SetADInsertListener(){
        mAdListener = new NGAInsertListener() {

            @Override
            public void onShowAd() {
                Log.e(TAG,"插屏展示成功");
            }

            @Override
            public void onClickAd() {
                Log.e(TAG,"插屏被点击");
            }

            @Override
            public void onCloseAd() {

                Log.e(TAG,"插屏关闭");
                // Cleared before reloading, so ShowPopAD does nothing while the next ad is still
                // on its way.
                mInserController = null;
                DelayLoadInsert();
            }

            @Override
            public void onErrorAd(int code, String msg) {
                Log.e(TAG,"插屏保错:"+code+" == "+msg);
                DelayLoadInsert();
            }

            @Override
            public void onRequestAd() {
                Log.e(TAG,"插屏请求");


            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                mInserController = (NGAInsertController)t;
                Log.e(TAG,"准备开始请求插屏");
            }


        };
    }

    private static void  LoadInsert(){
        Log.e(TAG,"准备开始加载插屏");
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        // The last argument is null: unlike the banner, no container view is supplied.
        mInsertProperties = new NGAInsertProperties(U3dPlugin.getActivity(), AdConfig.appId, AdConfig.insertPosId, null);
        mInsertProperties.setListener(mAdListener);
        ngasdk.loadAd(mInsertProperties);
    }




    public static void ShowPopAD(){
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no ready ad the call is dropped, and no callback reaches the game.
                if(mInserController!=null){
                    Log.e(TAG,"请求展示插屏");
                    mInserController.showAd();
                }

            }
        });

    }
    public static void onDestroy(){
        if(mInserController!=null){
            mInserController.cancelAd();
            mInserController.closeAd();
            mInserController = null;
        }
        // Removes any scheduled LoadInsert, so no new ad is requested after teardown.
        mHandler.removeCallbacksAndMessages(null);
    }
}
