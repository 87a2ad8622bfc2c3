/*
 * Forwards statistics to TDSDK. onCreate starts it with the static game and channel IDs as they
 * stand at call time, and TDEvent passes each event name and its map on unchanged.
 */
package com.galrovel.helper;

import java.util.Map;

import td.TDSDK;

/**
 * TD 统计: started with the game and channel IDs; events carry their name/value pairs.
 */
public class GalrovelTD {

	public static void onCreate()
	{
		Logger.LogError("----------------GalrovelTD_onCreate():" + gameApplication.gameID + " , " + gameApplication.channelID);
		TDSDK.init(U3dPlugin.getActivity(), gameApplication.gameID, gameApplication.channelID);
	}

	public static void TDEvent(String eventName, Map<String, String> params)
	{
		Logger.LogError("----------------GalrovelTD_TDEvent():" + eventName + " " + params);
		TDSDK.onEvent(eventName, params);
	}
}
