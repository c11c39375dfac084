package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for UMeng's analytics SDK (not served): with no UMeng server, the online parameters
 * are the strings stored in the app's SharedPreferences file "umeng", one per parameter name.
 */
public class MobclickAgent {

	/**
	 * Does nothing, unlike UMeng's SDK, which fetches the parameters online.
	 */
	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng", Context.MODE_PRIVATE).getString(key, "");
	}
}
