/*
 * Writes plug-in messages at error level under the tag "Galrovel", only while the shared Debug
 * flag is true.
 */
package com.galrovel.helper;

import android.util.Log;

/**
 * The plug-in's log switch. U3dPlugin.onCreate turns it off and Unity switches it with
 * Android_SetDebug; until then the start-up logs show.
 */
public class Logger {
	public static Boolean Debug = true;

	private static final String TAG = "Galrovel";

	public static void LogError(String msg)
	{
		if (Debug)
		{
			Log.e(TAG, msg);
		}
	}
}
