/*
 * Static helpers report the platform type, game and channel IDs, SIM operator, app version and
 * network state, logging each value through Logger before returning it, and one method shows a
 * toast. The platform type is the only state kept here; it is set by SetPlatformType and read back
 * by GetPlatformType. The SIM, version, network and toast methods reach Android services through
 * U3dPlugin.getActivity(), so they need U3dPlugin.onCreate to have stored an activity first.
 */
package com.galrovel.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

public class Helper {
	/**
	 * Starts empty, so GetPlatformType returns "" until SetPlatformType has been called.
	 */
	private static String strPlatformType = "";
	
	public static void SetPlatformType(String TypeName)
	{
		strPlatformType = TypeName;
	}
	
	//返回当前平台类型
	public static String GetPlatformType()
	{		
		Logger.LogError("----------------Helper_GetPlatformType():" + strPlatformType);
		return strPlatformType;
	}
	//获取当前游戏ID
	public static String GetGameID()
	{
		String gameID = gameApplication.gameID;
		Logger.LogError("----------------Helper_GetGameID():" + gameID);
		return gameID;
	}
	//获取当前渠道ID
	public static String GetChannelID() 
	{
		String channelID = gameApplication.channelID;
		Logger.LogError("----------------Helper_GetChannelID():" + channelID);
		return channelID;
	}
	//获取当前SIM卡信息
	public static String GetSIMType()
	{
		String providesName = "";
        // If U3dPlugin.onCreate has not stored an activity, getActivity returns null and this call
        // throws NullPointerException.
        TelephonyManager telephonyManager = (TelephonyManager) U3dPlugin.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        
        if (telephonyManager == null) 
        {
        	return "";
        }

        // The operator code is matched as an exact string below: for example "46001" gives "CU",
        // and any code not listed, including an empty one, gives "".
        String iNumeric = telephonyManager.getSimOperator();
        
        
        if (iNumeric == null)
        {
        	return "";
        }
        
        if (iNumeric != null) 
        {  	
            if (iNumeric.equals("46000") || iNumeric.equals("46002") || iNumeric.equals("46007")) 
            {
                providesName = "CM";
            } 
            else if (iNumeric.equals("46001"))
            {
                providesName = "CU";
            } 
            else if (iNumeric.equals("46003")) 
            {
            	
            	providesName = "CT";
            	
            } 
            else
            {
            	providesName = "";
            }
        } 
        
        Logger.LogError("----------------Helper_GetSIMType():" + providesName);
        
        return providesName;
	}
	/**
	 * 获取版本信息
	 * 
	 */
	public static String GetVersion()
	{
		String version = "";
		// Any exception, such as the package lookup failing, is caught and printed, so the method
		// returns "" instead of throwing.
		try
		{
			PackageManager pm = U3dPlugin.getActivity().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(U3dPlugin.getActivity().getPackageName(), 0);
			version = pi.versionName;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Logger.LogError("----------------Helper_GetVersion():" + version);
		return version;
	}
	//判断网络是否连接
    public static boolean isNetwork()
    {
		Context context = U3dPlugin.getActivity().getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null)
		{
			Logger.LogError("----------------Helper_isNetwork():false");
			return false;
		} 
		else 
		{
			// Returns true on the first entry in the CONNECTED state; entries in any other state
			// count as offline, and a null or empty array falls through to false.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null && info.length > 0) 
			{
				for (int i = 0; i < info.length; i++) 
				{
					System.out.println(i+"===\u72b6\ufffd?==="+info[i].getState());
					System.out.println(i+"===类型==="+info[i].getTypeName());
					if (info[i].getState() == NetworkInfo.State.CONNECTED) 
					{
						Logger.LogError("----------------Helper_isNetwork():true");
						return true;
			    	}
			    }
			}
			Logger.LogError("----------------Helper_isNetwork():false");
			return false;
		}
    }    
    
 //提示消息
    public static void ShowToast(final String strMes)
    {
    	// The toast is built and shown on the UI thread, so this can be called from any thread;
    	// the TextView with its blue background replaces the toast's default view.
    	U3dPlugin.getActivity().runOnUiThread(new Runnable()
    	{
    		@Override
    		public void run()
    		{
    			Toast toast = Toast.makeText(U3dPlugin.getActivity(),strMes,Toast.LENGTH_SHORT);
    			TextView view = new TextView(U3dPlugin.getActivity());
    			view.setText(strMes);
    			view.setBackgroundResource(android.R.color.holo_blue_light);
    			toast.setView(view);  
    			toast.show();
    		}
    	});
    }
}
