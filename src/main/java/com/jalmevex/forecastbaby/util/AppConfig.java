/*
 * Thin static wrappers that pass the context straight to MobclickAgent to refresh and read online
 * parameters by key.
 */
package com.jalmevex.forecastbaby.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟在线参数
 */
public class AppConfig {

	public static void updateOnlineConfig(Context context) {
		MobclickAgent.updateOnlineConfig(context);
	}

	public static String getConfigParams(Context context, String key) {
		return MobclickAgent.getConfigParams(context, key);
	}
}
