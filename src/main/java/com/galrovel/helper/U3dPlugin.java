/*
 * Bridges the Unity game and native Android code: the host activity forwards its lifecycle events
 * here, Unity calls the static Android_ methods, and results go back through SendMessage, which
 * targets the "UnityHelper" object with a Unity_ handler name. onCreate must run first, because it
 * stores the activity that getActivity hands to Helper and creates the maps used by
 * Android_EventStatistics. Payment, ad, code-redemption and statistics requests are passed to the
 * Galrovel classes, and their outcomes reach Unity through the matching Android_...CallBack
 * methods. Several entry points only log, and most callbacks forward their string to Unity
 * unchanged.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 *         简述: 该类是我们封装的静态类，主要功能是完成Activity的生命周期响应，
 *         提供对外能让Unity可调用的一些基本方法
 * 
 *         注:调用方法时，尽量用Android_为前缀。
 */
public class U3dPlugin {
	/**
	 * Set only by onCreate; until then getActivity logs an error and returns null.
	 */
	private static Activity m_pActivity = null;

	/**
	 * Set to true in onCreate and checked by the leaderboard and achievement display methods.
	 */
	private static Boolean IsOpenShowAchievementLeaderboards;
	/**
	 * Read and reset by onPause: while it is false, a pause is reported to Unity. Setting it to
	 * true suppresses exactly one report, because onPause sets it back to false each time. It is
	 * null until onCreate runs, and unboxing null in onPause would throw NullPointerException.
	 */
	public static Boolean IsOpenpause ;
	/**
	 * Shared by every Android_EventStatistics call and cleared at the start of each one, so an
	 * event never carries pairs left over from an earlier call.
	 */
	private static Map<String, String> articleParams;
	private static Map<String, Object> articleParams2;
	
	public static Activity getActivity() {
		// Callers use the result straight away, so a call made before onCreate logs the error here
		// and then fails at the caller with NullPointerException.
		if (m_pActivity != null) 
		{
			return m_pActivity;
		} 
		else 
		{
			Logger.LogError("Activity is NULL !!!");
			return null;
		}
	}

	public static void onConfigurationChanged(Configuration newConfig) {
	}
	public static void onWindowFocusChanged(boolean hasFocus) {
	}

	public static void onCreate(Activity activity) {

		// Stored before anything else, because the later steps and Helper reach the activity
		// through getActivity.
		m_pActivity = activity;

		Logger.Debug = false;
		
		IsOpenShowAchievementLeaderboards = true;	
		IsOpenpause = false;
		articleParams = new HashMap<String, String>();
		articleParams2 = new HashMap<String, Object>();
		articleParams.clear();
		articleParams2.clear();
		
		// Tells Unity the debug setting that was just applied, as the string "false".
		SendMessage("Unity_SetDebugCallBack", Logger.Debug.toString());
		
		GalrovelPay.initProducts();
		GalrovelPay.onCreate();
		
		GalrovelTD.onCreate();		
		GalrovelConvert.onCreate();
		GalrovelUCAD.onCreate();
	}

	/**
	 * These lifecycle hooks have empty bodies; only onCreate, onPause and onDestroy do any work.
	 */
	public static void onBackPressed() {
	}
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}
	public static void onStart() {
	}
	public static void onResume() {
	}
	public static void onPause() {
				// The comparison unboxes IsOpenpause, so it needs the value onCreate assigned.
				if(IsOpenpause == false)
				{
					Logger.LogError("开启暂停了");
					Android_GamePause("");
				}
				// Reset on every pause, so a suppression set from outside lasts for a single
				// onPause.
				IsOpenpause = false;
	}
	public static void onStop() {
	}
	public static void onDestroy() {
		// Only the payment and UCAD classes get a destroy call; GalrovelTD and GalrovelConvert get
		// none.
		GalrovelPay.onDestroy();
		GalrovelUCAD.onDestroy();
	}

	public static void Android_SetDebug(String Debug) {
		Logger.LogError("----------------Android_SetDebug():");
		// Only the exact strings "true" and "false" change the flag; any other value, including
		// null, leaves Logger.Debug as it was.
		if("true".equals(Debug))
		{
			Logger.Debug = true;
		}
		else if("false".equals(Debug))
		{
			Logger.Debug = false;
   	 	}
	}
	
	// SendMessage 本地向Unity发中转消息
	public static void SendMessage(String method, String msg) {
		Logger.LogError("----------------SendMessage():" + method + ";" + msg);
		// The method name chooses the handler on the Unity side, and msg is its single string
		// argument.
		UnityPlayer.UnitySendMessage("UnityHelper", method, msg);
	}

	// -----------------------Helper.class功能api--------------------------------------------
	// 获取平台类型
	public static void Android_GetPlatformType() {
		String strPlatformType = Helper.GetPlatformType();
		Logger.LogError("----------------Android_GetPlatformType():"
				+ strPlatformType);
		SendMessage("Unity_GetPlatformTypeCallBack", strPlatformType);
	}

	// 打开调试界面当前广告平台回调
	public static void Android_OpenDebugPlayADCallBack(String Result) 
	{
		SendMessage("Unity_OpenDebugPlayADCallBack", Result);
	}

	// 获取游戏ID
	public static void Android_GetGameID() 
	{
		String strGameID = Helper.GetGameID();
		Logger.LogError("----------------Android_GetGameID():" + strGameID);
		SendMessage("Unity_GetGameIDCallBack", strGameID);
	}
	/**
	 * 获取语言类型 0:简体 1:繁体 2:英文
	 */
	private static void Android_LanguageType()
    {
    	// Mapping example: zh-CN gives "0", zh-TW or zh-HK gives "1", any en locale gives "2", and
    	// any other locale, such as fr-FR or zh-SG, falls back to "1".
    	String language = Locale.getDefault().getLanguage();
    	String countryCode = Locale.getDefault().getCountry();
    	String languageCode = "0";
    	
    	if(language.equals("zh") && countryCode.equals("CN"))
		{
    		languageCode = "0";
		}
		else if(language.equals("zh") && (countryCode.equals("TW") || countryCode.equals("HK")))
		{
			languageCode = "1";
		}
		else if(language.equals("en"))
		{
			languageCode = "2";
		}
		else
		{
			languageCode = "1";
		}
    	
    	// The code is sent to Unity before the locale is logged.
    	SendMessage("Unity_GetLanguageTypeCallBack",languageCode);
    	
        Logger.LogError("----------------Current_LanguageType():" + language  + "-" +countryCode);
    }
	
	// 获取渠道ID
	public static void Android_GetChannelID() 
	{
		String strChannelID = Helper.GetChannelID();
		Logger.LogError("----------------Android_GetChannelID():"
				+ strChannelID);
		SendMessage("Unity_GetChannelIDCallBack", strChannelID);
	}

	// 获取SIM卡信息：移动CM 电信CT 联通CU
	public static void Android_GetSIMType() {
		String strProvider = Helper.GetSIMType();
		Logger.LogError("----------------Android_GetSIMType():" + strProvider);
		SendMessage("Unity_GetSIMTypeCallBack", strProvider);

	}

	// 获取游戏版本信息-string
	public static void Android_GetVersion() 
	{
		String strVersion = Helper.GetVersion();
		Logger.LogError("----------------Android_GetVersion():" + strVersion);
		SendMessage("Unity_GetVersionCallBack", strVersion);
	}

	// -----------------------Billing.class功能api---------------------------------------

	// 获取价格-返回 商品ID,价格 以|分隔的字符串
	public static void Android_BillingPrice() 
	{
		// Prices are fixed strings, not queried from any store. Each entry is productId,price, and
		// the entries are joined with '|', e.g. "crowns_pack_a,¥6.00|crowns_pack_b,¥18.00|...".
		String PriceMoney1 = "crowns_pack_a" + "," + "\u00A56.00";
		String PriceMoney2 = "crowns_pack_b" + "," + "\u00A518.00";
		String PriceMoney3 = "crowns_pack_c" + "," + "\u00A530.00";
		String PriceMoney4 = "character_armor" + "," + "\u00A56.00";
		String PriceMoney5 = "character_armor_door" + "," + "\u00A530.00";
		String PriceMoney6 = "piggy_bank_armor" + "," + "\u00A518.00";
		
		String PriceMoney7 = "limited_time_offer" + "," + "\u00A56.00";
		String PriceMoney8 = "starter_pack" + "," + "\u00A56.00";
		String PriceMoney9 = "warrior_pack" + "," + "\u00A540.00";
		String PriceMoney10 = "summer_pack" + "," + "\u00A568.00";
		String PriceMoney11 = "winter_pack" + "," + "\u00A568.00";
		String PriceMoney12 = "no_ad_pack" + "," + "\u00A512.00";
		
		String ALLPriceMoney = PriceMoney1 + "|" + 
								PriceMoney2 + "|" +
								PriceMoney3 + "|" +
								PriceMoney4 + "|" +
								PriceMoney5 + "|" +
								PriceMoney6 + "|" +
								
								PriceMoney7 + "|" +
								PriceMoney8 + "|" +
								PriceMoney9 + "|" +
								PriceMoney10 + "|" +
								PriceMoney11 + "|" +
								PriceMoney12;
		
		// The list goes back to Unity synchronously, inside this same call.
		Android_BillingPriceCallBack(ALLPriceMoney);
	}

	// 获取价格结果回调
	public static void Android_BillingPriceCallBack(String price) {
		Logger.LogError("----------------Android_GetBillingOrderCallBack():" + price);
		SendMessage("Unity_BillingPriceCallBack", price);
	}

	// 计费
	public static void Android_Billing(String ProductID) 
	{
		Logger.LogError("----------------Android_Billing():" + ProductID);
		// Nothing is sent to Unity here; a result reaches Unity only when Android_BillingCallBack
		// is called.
		GalrovelPay.GalrovelPayBilling(ProductID);
	}

	// 计费结果回调
	public static void Android_BillingCallBack(String ProductID,String Result) {
		Logger.LogError("----------------Android_BillingCallBack():" + ProductID + "|" + Result);
		// Unity receives a single string, the product ID and the result joined by '|'.
		SendMessage("Unity_BillingCallBack", ProductID + "|" + Result);
	}

	// -----------------------------排行榜功能------------------------------------------------------

	// 排行榜
	public static void Android_ShowLeaderboards(String strRankingName) 
	{
		Logger.LogError("----------------Android_ShowLeaderboards()" + strRankingName + " , IsOpenShowAchievementLeaderboards :" + IsOpenShowAchievementLeaderboards);
		
		if(IsOpenShowAchievementLeaderboards)
		{

		}
	}

	// 提交分数 格式: ID | Score
	public static void Android_CommitScore(String strMY_LEADERBOARD_ID) 
    {
		Logger.LogError("----------------Android_ShowLeaderboards()");
		// The pipe is escaped because split takes a regex. For "board1|250", the log shows ID
		// board1 and score 250. Input without '|' gives one element, and strData[1] then throws
		// ArrayIndexOutOfBoundsException. The score is only logged.
		String[] strData = strMY_LEADERBOARD_ID.split("\\|");
		Logger.LogError("----------------Android_CommitScore( My_LEADERBOARD_ID= " + strData[0] + " , Score= " + strData[1] + " ):   " + strMY_LEADERBOARD_ID);

	}
	
	// -----------------------------成就功能--------------------------------------------------------
	///显示成就 
	public static void Android_ShowAchievement() {
		Logger.LogError("----------------Android_ShowAchievement() , IsOpenShowAchievementLeaderboards :" + IsOpenShowAchievementLeaderboards);
		
		if(IsOpenShowAchievementLeaderboards)
		{
			
		}

	}
	
	/**
	 * 解锁成就
	 * @param my_achievement_id
	 */
	public static void Android_UnLockAchievement(String my_achievement_id)
	{
		Logger.LogError("----------------Android_UnLockAchievement:  "+  my_achievement_id);
	}
	
	/**
	 * 递增成就
	 * @param strParameter 格式为：my_incremental_achievment_id + "|" + my_Incrementvalue
	 */
	public static void Android_IncrementAchievement(String strParameter)
    {
        Logger.LogError("----------------Android_IncrementAchievement():" + strParameter);
        // Same parsing as Android_CommitScore: for "ach1|3", the log shows ID ach1 and value 3,
        // and a missing '|' throws ArrayIndexOutOfBoundsException.
        String[] strData = strParameter.split("\\|");
        Logger.LogError("----------------Android_IncrementAchievement( my_incremental_achievment_id= " + strData[0] + " , my_Incrementvalue= " + strData[1] + " ):   " + strParameter);
        
    }
	
	// -----------------------------通告功能--------------------------------------------------------
	// 通告是否可用
	public static void Android_Notice() {
		Logger.LogError("----------------Android_Notice():");
		// The network result is thrown away; only Helper's log line comes out of this call.
		Helper.isNetwork();

	}
	// 通告回调
	public static void Android_NoticeCallBack(String callBack) {
		Logger.LogError("----------------Android_NoticeCallBack():" + callBack);
		
	}

	// 通告关闭状态
	public static void Android_NoticeState() {
		Logger.LogError("----------------Android_NoticeState()");
		// As in Android_Notice, the network state is only logged.
		Helper.isNetwork();
		
	}
	
	// -----------------------------CDKEY兑换功能--------------------------------------------------------
    public static void Android_ISConvertButton() {

    }

    public static void Android_ISNoticeButton() {

    }
    
	/**
	 * 兑换CDKEY，无网络时直接回调失败并提示
	 */
	public static void Android_ConvertCode(String value) {
		Logger.LogError("----------------Android_ConvertCode():" + value);		
		// Offline, Unity gets "1|1|1|1" at once along with a toast; online, the code goes to
		// GalrovelConvert and this method sends nothing back itself.
		if(Helper.isNetwork())
		{
			GalrovelConvert.CreateConvert(value);
		}
		else{
			Android_ConvertCodeCallBack("1|1|1|1");
			Helper.ShowToast("请您链接网络后重试");
		}
	}
	/**
	 * 兑换回调
	 */
	public static void Android_ConvertCodeCallBack(String value) {
		Logger.LogError("----------------Android_ConvertCodeCallBack():" + value);
		SendMessage("Unity_ConvertCodeCallBack", value);
	}
	/**
	 * 兑换回调[复数]
	 */
	public static void Android_ConvertCodeCallBackTwo(String value) {
		// Sends to the same Unity handler as Android_ConvertCodeCallBack, so Unity cannot tell the
		// two apart.
		Logger.LogError("----------------Android_ConvertCodeCallBack():" + value);
		SendMessage("Unity_ConvertCodeCallBack", value);
	}
	
	// -----------------------------第三方广告--------------------------------------------------------
	 
    // 弹出广告
    public static void Android_PopAD() {
    	Logger.LogError("----------------Android_PopAD():");
    	GalrovelUCInsert.ShowPopAD();
    }

    
    // 打开banner
    public static void Android_BannerAD() {
    	Logger.LogError("----------------Android_BannerAD():");
    	GalrovelUCBanner.ShowBanner();	
    }
    // 关闭Banner
    public static void Android_CloseBannerAD() {
    	Logger.LogError("----------------Android_CloseBannerAD():");
    	GalrovelUCBanner.HideBanner();	
    }

    // banner回调
    public static void Android_BannerADCallBack(String adCallBack) {
    	Logger.LogError("----------------Android_PlayVideoADEndCallBack():"  +adCallBack);
    	SendMessage("Unity_BannerADCallBack",adCallBack);
    }

    //视频是否加载成功-视频开始预加载
    public static void Android_GetVideoAD()
    {
    	Logger.LogError("----------------Android_GetVideoAD()>>>>>>>>>>>>>>>>>>>>>>>>:");
    	
    	// Offline, Unity gets "1" at once and no load starts; online, this method sends nothing
    	// itself.
    	if(Helper.isNetwork())
    	{
    		GalrovelUCVideo.OpenVideoIsLoad();
    	}
    	else
    	{
    		Android_GetVideoADCallBack("1");
    	}
    }
    //视频是否加载成功信息回调
    public static void Android_GetVideoADCallBack(String ADCallBack)
    {
    	Logger.LogError("----------------Android_GetVideoADCallBack():"  + ADCallBack);
    	SendMessage("Unity_GetVideoADCallBack",ADCallBack);
    }
    
    // 播放视频广告
    public static void Android_PlayVideoAD () {
    	Logger.LogError("----------------Android_PlayVideoAD():");
    	// This starts playback only; the outcome goes to Unity when Android_PlayVideoADEndCallBack
    	// is called.
    	GalrovelUCVideo.ShowMedia();
    }
    // 视频广告回调
    public static void Android_PlayVideoADEndCallBack(String adCallBack) { 
    	Logger.LogError("----------------Android_PlayVideoADEndCallBack():" + adCallBack);
    	SendMessage("Unity_PlayVideoADEndCallBack",adCallBack);
    }
    
    //打开Debug
    public static void Android_YUMIDebug()
    {
    	Logger.LogError("----------------Android_DebugPlayAD():");
    }

    //判断是否静音
    public static void Android_GetMute()
    {
    	Logger.LogError("----------------Android_GetMute():");
    }
    
	// -----------------------------TD-统计--------------------------------------------------------
    // 参数格式: 事件名 | 值
    public static void Android_EventStatistics(String eventData)
    {
    	Logger.LogError("----------------Android_EventStatistics():" + eventData);
    	
    	// Clearing first means each call holds only the pair just parsed: "level_clear|5" maps
    	// level_clear to 5.
    	articleParams.clear();
    	articleParams2.clear();
        // Input without '|' makes event[1] throw ArrayIndexOutOfBoundsException before the try
        // block, so that exception reaches the caller.
        String[] event = eventData.split("\\|");
        
        articleParams.put(event[0],event[1]);
        
        articleParams2.put(event[0],event[1]);
        try
        {
        	// Offline, the event is dropped, not queued; exceptions from the network check or the
        	// statistics call are caught and printed.
        	if(Helper.isNetwork())
        	{
        		Logger.LogError("Android_EventStatistics = " + articleParams.size() );
        		GalrovelTD.TDEvent(event[0], articleParams);
        	}
        }
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	

    }
    /**
     * 退出游戏
     */
    public static void Android_ExitApp()
    {
    	Logger.LogError("----------------Android_ExitApp():");
    	// Only the exit request is made here; the outcome reaches Unity when
    	// Android_ExitAppCallBack is called.
    	GalrovelPay.ExitGame();
    }
    // 成功-退出
    public static void Android_ExitAppCallBack(String exitAppCallBack)
    {
    	Logger.LogError("----------------Android_ExitAppCallBack():");
    	SendMessage("Unity_ExitAppCallBack",exitAppCallBack);
    }
        
    // 推荐
    public static void Android_ShowRecommend() {
    	Logger.LogError("----------------Android_ShowRecommend():");
    }
    // 登陆
    public static void Android_Login(){
    	Logger.LogError("----------------Android_Login():");
    }
    // 登出
    public static void Android_LoginOut(String LoginOut)
    {
    	Logger.LogError("----------------Android_LoginOut():" + LoginOut);
    }
    
    // 成功-登陆
    public static void Android_LoginCallBack(String LoginCallBack)
    {
    	Logger.LogError("----------------Unity_LoginCallBack():" + LoginCallBack);
    	SendMessage("Unity_LoginCallBack",LoginCallBack);
    }
    
    // 分享到朋友圈
    public static void Android_ShareCircle(String value)
    {
    	Logger.LogError("----------------Android_ShareCircle():" + value);
    }
    // 成功-分享到朋友圈
    public static void Android_ShareCircleCallBack(String value)
    {
    	Logger.LogError("----------------Android_ShareCircleCallBack():" + value);
    }
    
  //数据统计
  	public static void Android_FaceBookEvent(String data)
  	{	
  		Logger.LogError("----------------Android_FaceBookEvent():" + data);
  	}
  	//ICloud数据回调
  	public static void Android_ICloudDataCallBack(String data)
  	{	
    // The data goes to Unity unchanged and is not logged, unlike the other callbacks.
    SendMessage("Unity_ICloudDataCallBack",data);
  	}
   	//上传文件到ICloud
   	public static void Android_CloudFile(String data)
   	{	
   	}
   	//编辑ICloud
   	public static void Android_ICloudEditDoc(String data)
   	{
   	}
   	
   	public static void Android_ICloudEditDocCallBack(String data)
   	{	
    Logger.LogError("----------------Android_ICloudEditDocCallBack():" + data);
    // Forwarded unchanged to Unity after logging.
    SendMessage("Unity_ICloudEditDocCallBack",data);
   	}
   	
   	public static void Android_ICloudDownloadDoc(String data)
   	{	
   	}
  	
    
    // 获取好友数据
  	public static void Android_GetFriends()
  	{
        Logger.LogError("----------------Android_GetFriends():");
  	}
  	
  	//初始化百度支付
  	public static void Android_InitBaiduPay(String data)
  	{
    Logger.LogError("----------------Android_InitBaiduPay():" + data);
  	}
  	
  //获取手机状态回调
    public static void Android_PhoneStateCallBack(String value)
  	{
    	Logger.LogError("----------------Android_PhoneStateCallBack():" + value);
    	// Forwarded unchanged to Unity.
    	SendMessage("Unity_PhoneStateCallBack",value);
  	}
  	
  	//暂停
  	public static void Android_GamePause(String value)
  	{
    	Logger.LogError("----------------Unit_GamePauseCallBack()");
    	// onPause also calls this with an empty string, so Unity gets "" for a lifecycle pause.
    	SendMessage("Unity_GamePauseCallBack",value);
  	}
}
