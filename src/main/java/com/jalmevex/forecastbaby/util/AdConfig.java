/*
 * Shows a banner ad inside an activity's layout, controlled by an online parameter. initAd looks
 * up the app's manifest metadata to read the channel entry. showAdBar refreshes the online config,
 * reads "adbar_flag", and adds a banner view to the given container unless the flag is "2".
 */
package com.jalmevex.forecastbaby.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.adview.AdViewLayout;
import com.adview.AdViewTargeting;

public class AdConfig {
	
	private static final String ADVIEW_ID = "ADVIEW_APP_ID_PLACEHOLDER";
	private static final String WAPS_ID = "WAPS_APP_ID_PLACEHOLDER";

	/**
	 * 广告初始化
	 * 
	 * @param activity
	 */
	public static void initAd(Context activity) {
		ApplicationInfo info = null;
		try {
			// GET_META_DATA is needed for the metaData bundle to be filled in.
			info = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 获取渠道信息
		info.metaData.getString("UMENG_CHANNEL");
	}
	
	public static void showOfferWall(Context context) {
	}

	/**
	 * 显示幕布条
	 * 
	 * @param activity
	 * @param adlayout
	 */
	public static void showAdBar(Activity activity, LinearLayout adlayout) {
		// The config update is requested before the flag is read.
		AppConfig.updateOnlineConfig(activity);
		String adbar_flag = AppConfig.getConfigParams(activity, "adbar_flag");
		System.out.println("-----adbar_flag----------->>>" + adbar_flag);
		// A missing flag gives null, and "2".equals(null) is false, so the bar still shows. A null
		// container skips it.
		if (!"2".equals(adbar_flag) && adlayout != null) {// 在线参数为2时不显示幕布
			// The targeting modes are set before the AdViewLayout is constructed.
			AdViewTargeting.setUpdateMode(AdViewTargeting.UpdateMode.EVERYTIME);
			AdViewTargeting.setRunMode(AdViewTargeting.RunMode.NORMAL);
			AdViewLayout adview = new AdViewLayout(activity, ADVIEW_ID);
			adlayout.addView(adview);
			adlayout.invalidate();
		}
	}

	public static void destroy(Context context) {
	}
}
