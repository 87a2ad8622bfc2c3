/*
 * Initialises the NGA ad SDK with the configured app ID. Only when init reports success does it
 * create the video, banner and interstitial helpers, so none of them loads an ad before the SDK is
 * ready. onDestroy tears the three down again.
 */
package com.galrovel.helper;

import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import java.util.HashMap;
import java.util.Map;

public class GalrovelUCAD{
    private static String TAG="=GalrovelUCAD = ";

    public static void onCreate(){

        // 1、NGA SDK 实例
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        // 2、初始化参数map
        Map<String, Object> initmap=new HashMap<>();
        // 3、初始化参数
        initmap.put("appId",AdConfig.appId);

        initmap.put("debugMode",false);
        // 4、执行初始化
        ngasdk.init(U3dPlugin.getActivity(), initmap, new NGASDK.InitCallback() {

            @Override
            public void success() {
                Log.e(TAG,"广告sdk 初始化成功准备开始初始化广告类型");
                GalrovelUCVideo.onCreate();
                GalrovelUCBanner.onCreate();
                GalrovelUCInsert.onCreate();
            }

            @Override
            public void fail(Throwable t) {
                Log.e(TAG,"SDk 初始化失败："+t.getMessage());
            }

        });
    }
    public static void onDestroy(){
        Log.e(TAG,"广告sdk    onDestroy");
        GalrovelUCVideo.onDestroy();
        GalrovelUCBanner.onDestroy();
        GalrovelUCInsert.onDestroy();
    }
}
