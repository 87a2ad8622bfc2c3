/*
 * Shows a bottom-centred banner ad in its own window-manager view, layered over the Activity.
 * onCreate installs one shared listener and schedules the first load. Each close or error
 * schedules a fresh load one second later, so the banner keeps reloading. A load adds a hidden
 * container and requests an ad into it. ShowBanner and HideBanner toggle both the ad and the
 * container, but only once onReadyAd has stored a controller. onDestroy cancels any pending load
 * and removes the view.
 */
package com.galrovel.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

public class GalrovelUCBanner{
    private static String TAG="=GalrovelUCBanner =";
    /**
     * Assigned in LoadBanner just before the first addView, so it is set whenever mBannerView is
     * non-null.
     */
    private static ViewManager mWindowManager;
    private static RelativeLayout mBannerView;
    /**
     * Null until onReadyAd and cleared only by onDestroy; ShowBanner and HideBanner check it
     * before touching mBannerView.
     */
    private static NGABannerController ngaBannerController;
    private static NGABannerListener ngaBannerListener;
    private static NGABannerProperties ngaBannerProperties;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    public static void onCreate(){
        BnnerListener();
        DelayLoadBanner();
    }
    /**
     * Schedules LoadBanner 1000 ms later on the main looper, through mHandler so that onDestroy
     * can cancel it.
     */
    private static void  DelayLoadBanner(){
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //要执行的操作
                        LoadBanner();
                    }
                }, 1000);//1秒后执行Runnable中的run方法
            }
        });
    }
    private static void  LoadBanner(){
        Log.e(TAG,"准备开始请求 Banner");
        // A reload builds a new container, so the previous one is removed from the window first;
        // otherwise views would stack up.
        if(mBannerView!=null){
            mWindowManager.removeView(mBannerView);
        }
        mBannerView=new RelativeLayout(U3dPlugin.getActivity());

        WindowManager.LayoutParams lp = new  WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM|Gravity.CENTER;
        // Not focusable, so the banner window does not take key input away from the game
        // underneath it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager=(WindowManager) U3dPlugin.getActivity().getSystemService(Context.WINDOW_SERVICE);

        mWindowManager.addView(mBannerView,lp);

        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngaBannerProperties = new NGABannerProperties(U3dPlugin.getActivity(), AdConfig.appId, AdConfig.bannerPosId, mBannerView);
        ngaBannerProperties.setListener(ngaBannerListener);
        ngasdk.loadAd(ngaBannerProperties);
        // The container starts hidden; it becomes visible only through ShowBanner.
        mBannerView.setVisibility(View.GONE);
    }
    private static void BnnerListener(){
        ngaBannerListener =new NGABannerListener() {
            @Override
            public void onShowAd() {
                Log.e(TAG,"Banner 展示成功");

            }

            @Override
            public void onClickAd() {
                Log.e(TAG,"Banner 被点击");
            }

            @Override
            public void onCloseAd() {
                Log.e(TAG,"Banner 关闭");
                // Closing schedules another delayed load, and that load replaces the container in
                // LoadBanner.
                DelayLoadBanner();
            }

            @Override
            public void onErrorAd(int code, String msg) {
                Log.e(TAG,"Banner 保错 code ："+code+"= mes :"+msg);
                DelayLoadBanner();
            }

            @Override
            public void onRequestAd() {
                Log.e(TAG,"请求 Bnner");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                ngaBannerController = (NGABannerController) t;
                Log.e(TAG,"获取到 Banner NGAdController :"+ngaBannerController);
            }

        };
    }

    public static void ShowBanner() {
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"展示 Banner ngaBannerController :"+ngaBannerController);
                    if(ngaBannerController!=null){
                        ngaBannerController.showAd();
                        mBannerView.setVisibility(View.VISIBLE);
                    }

            }
        });
    }
    public static void HideBanner(){
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG,"隐藏 Banner ngaBannerController :"+ngaBannerController);
                    if(ngaBannerController!=null){
                        ngaBannerController.closeAd();
                        mBannerView.setVisibility(View.GONE);
                    }


            }
        });
    }
    public static void onDestroy(){
        Log.e(TAG,"onDestroy Banner ngaBannerController :"+ngaBannerController);
        if(ngaBannerController!=null){
            ngaBannerController.closeAd();
            ngaBannerController = null;
        }
        // Cancels a load still waiting out its delay, so it cannot add a view again after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        if(mBannerView!=null){
            mWindowManager.removeView(mBannerView);
            mBannerView=null;
        }
    }
}
