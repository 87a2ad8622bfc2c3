/*
 * Charges through the channel's PaySDK against a fixed product table. initProducts fills the
 * shared products map, and onCreate hands that map to PaySDK.init, so initProducts has to run
 * first. GalrovelPayBilling looks up the price before asking the SDK to pay, and onDestroy
 * releases the SDK.
 */
package com.galrovel.helper;

import java.util.LinkedHashMap;
import java.util.Map;

import pay.PaySDK;

/**
 * 渠道计费: the product table and the channel's payment SDK. Results go to Unity as
 * "ProductID|Result", "2" paid and "1" not.
 */
public class GalrovelPay {
	private static String TAG = "=GalrovelPay=";
	// 商品ID -> 价格(元), as Android_BillingPrice lists them
	private static Map<String, String> products = new LinkedHashMap<String, String>();

	/**
	 * The LinkedHashMap keeps insertion order, so prices reach Unity in the order of these puts,
	 * from crowns_pack_a to no_ad_pack. Calling this again overwrites the same twelve keys, with
	 * no duplicates.
	 */
	public static void initProducts()
	{
		products.put("crowns_pack_a", "6.00");
		products.put("crowns_pack_b", "18.00");
		products.put("crowns_pack_c", "30.00");
		products.put("character_armor", "6.00");
		products.put("character_armor_door", "30.00");
		products.put("piggy_bank_armor", "18.00");
		products.put("limited_time_offer", "6.00");
		products.put("starter_pack", "6.00");
		products.put("warrior_pack", "40.00");
		products.put("summer_pack", "68.00");
		products.put("winter_pack", "68.00");
		products.put("no_ad_pack", "12.00");
	}

	public static void onCreate()
	{
		Logger.LogError(TAG + "onCreate 初始化计费");
		PaySDK.init(U3dPlugin.getActivity(), products);
	}

	// 计费: an unknown product fails at once without reaching the SDK
	public static void GalrovelPayBilling(final String productId)
	{
		String price = products.get(productId);
		Logger.LogError(TAG + "计费 " + productId + " 价格:" + price);
		if (price == null)
		{
			U3dPlugin.Android_BillingCallBack(productId, "1");
			return;
		}
		// The callback reports under the same productId: true becomes "2" and false becomes "1".
		PaySDK.pay(productId, price, new PaySDK.PayCallback() {
			@Override
			public void onResult(boolean paid) {
				U3dPlugin.Android_BillingCallBack(productId, paid ? "2" : "1");
			}
		});
	}

	// 退出游戏
	public static void ExitGame()
	{
		// Unity gets the "2" reply before the activity is finished.
		U3dPlugin.Android_ExitAppCallBack("2");
		U3dPlugin.getActivity().finish();
	}

	public static void onDestroy()
	{
		Logger.LogError(TAG + "onDestroy");
		PaySDK.release();
	}
}
