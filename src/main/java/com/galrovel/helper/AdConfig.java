package com.galrovel.helper;

/**
 * Ad slot identifiers kept as mutable public statics, assignable before use.
 */
public class AdConfig {

	public static String appId = "YOUR_APP_ID"; //蜂巢 appId 

	public static String bannerPosId = "YOUR_BANNER_POS_ID"; // 蜂巢 底部 

	public static String insertPosId = "YOUR_INSERT_POS_ID"; // 蜂巢 插屏

	public static String videoPosId  = "YOUR_VIDEO_POS_ID"; // 蜂巢 视频

}
