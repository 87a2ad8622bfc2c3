/*
 * An Application subclass that keeps itself in a static field and, in onCreate, loads the game and
 * channel IDs from an asset config file. getChannelID opens the asset and parses it with
 * XMLParser. When USE_MM_CHANNEL in the infos section is "0", both IDs come from that section;
 * otherwise only the channel ID is replaced, with the value from XMLParser.getMMChannel.
 */
package com.galrovel.helper;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Holds the application instance and the game and channel IDs. The defaults below stay in effect
 * until GalrovelConfig.xml is read in onCreate.
 */
public class gameApplication  extends Application{
    /**
     * Set at the start of onCreate, so it stays null until the Application has been created.
     */
    public static Application application;
	
	public static String gameID = "galrovel121005";
    public static String channelID = "zy123";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Android", "gameApplication:--------------onCreate():"+"\n");
        application=this;
        try{
            Logger.LogError("----------------LoadLibrary:"+"libmegjb");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
			Log.e("开始读取gameID id","");
			// Runs synchronously on the main thread; the return value is ignored, because the IDs
			// are written to the static fields.
			getChannelID(this, new PullCallBack() {
				@Override
				public void Finsh(int code) {
					if(code==1){
						Log.e("Android", "gameApplication:--------------success:"+code+"  GameID:"+gameID+"\n");
						Log.e("Android", "gameApplication:--------------success:"+code+"  ChannelID:"+channelID+"\n");
					}
				}
			});
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads assets/GalrovelConfig.xml. If the file is missing it returns "unknow" and both IDs keep
     * their defaults.
     */
    public static String getChannelID(Context context, PullCallBack callBack) {
		InputStream is=null;
        Log.e("开始读取ZplayConfig","is");
        try {
            is = context.getAssets().open("GalrovelConfig.xml");
            Log.e("开始读取ZplayConfig","is");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed open is only printed, which leaves is null and leads to this early return.
        if (is==null){
            return "unknow";
        }else{
            Map<String, Object> config = XMLParser.paraserXML(is);
            // A missing infos map or USE_MM_CHANNEL key throws here; onCreate's catch only prints
            // the error, so the IDs keep whatever values they had.
            if (((String)((Map<String, Object>)config.get("infos")).get("USE_MM_CHANNEL")).equals("0")) {
                gameID = (String)((Map<String, Object>)config.get("infos")).get("GameID");
				channelID = (String)((Map<String, Object>)config.get("infos")).get("ChannelID");
				Log.e("开始读取ZplayConfig","1111111111channelID");
            } else {
				channelID = XMLParser.getMMChannel(context);
				Log.e("开始读取ZplayConfig","222222222222222channelID");
            }
        }
		Log.e("GameID", "gameApplication:---------------------------GameID:" + gameID);
		Log.e("ChannelID", "gameApplication:---------------------------channelID:" + channelID);
        return channelID;
    }

    public static abstract class PullCallBack {
        public abstract void Finsh(int code);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
