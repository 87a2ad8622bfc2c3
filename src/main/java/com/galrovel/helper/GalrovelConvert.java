/*
 * Redeems a CDKEY over HTTP. onCreate reads the server address once from the bundled config into
 * the shared static convertURL. CreateConvert then sends each code, with the game and channel IDs,
 * on its own worker thread. Whatever the request yields, one string goes back through
 * U3dPlugin.Android_ConvertCodeCallBack, called from that worker thread and not from the main
 * thread.
 */
package com.galrovel.helper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * CDKEY兑换: the code goes to the CDKEY server named by ConvertURL in GalrovelConfig.xml, and its
 * reply goes to Unity unchanged; a failed request answers "1|1|1|1".
 */
public class GalrovelConvert {
	private static String convertURL;

	public static void onCreate()
	{
		try
		{
			Map<String, Object> config = XMLParser.paraserXML(U3dPlugin.getActivity().getAssets().open("GalrovelConfig.xml"));
			// The config maps the root's children by name, so this reads the ConvertURL text
			// inside infos. Any failure here leaves convertURL null, and new URL then throws
			// MalformedURLException for "null?code=…", so every later request answers "1|1|1|1".
			convertURL = (String) ((Map<String, Object>) config.get("infos")).get("ConvertURL");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Logger.LogError("----------------GalrovelConvert_onCreate():" + convertURL);
	}

	// 网络请求放在子线程
	public static void CreateConvert(final String code)
	{
		// GameHost.awaitConvert finds the request by this thread name in order to wait for the
		// reply.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = "1|1|1|1";
				try
				{
					URL url = new URL(convertURL + "?code=" + URLEncoder.encode(code, "UTF-8")
							+ "&gameID=" + URLEncoder.encode(gameApplication.gameID, "UTF-8")
							+ "&channelID=" + URLEncoder.encode(gameApplication.channelID, "UTF-8"));
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					// Only HTTP 200 replaces the default. Any other status, a 5 s connect or read
					// timeout, or an empty body keeps "1|1|1|1".
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						// Only the first line of the body is read.
						String reply = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).readLine();
						if (reply != null)
						{
							result = reply;
						}
					}
					connection.disconnect();
				}
				catch (Exception e)
				{
					Logger.LogError("----------------GalrovelConvert 兑换请求失败:" + e);
				}
				U3dPlugin.Android_ConvertCodeCallBack(result);
			}
		}, "GalrovelConvert").start();
	}
}
