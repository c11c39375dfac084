package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for UMeng's update SDK (not served). With no update server, it works the answer out
 * here: no connected network gives no answer, a network other than wifi gives NOT_WIFI, and on
 * wifi the newest version code is the int "update_version_code" in the app's SharedPreferences
 * file "umeng" (none when absent), an update when it is above the app's versionCode.
 */
public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Calls the listener at once, on the calling thread; UMeng's agent answers only after its
	 * server replies.
	 */
	public static void update(Context context) {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onUpdateReturned(UmengUpdateListener.NO_ANSWER, null);
		} else if (network.getType() != ConnectivityManager.TYPE_WIFI) {
			listener.onUpdateReturned(UmengUpdateListener.NOT_WIFI, null);
		} else {
			int newest = context.getSharedPreferences("umeng", Context.MODE_PRIVATE)
					.getInt("update_version_code", Integer.MIN_VALUE);
			int current;
			try {
				current = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
			if (newest > current) {
				listener.onUpdateReturned(UmengUpdateListener.HAS_UPDATE, new UpdateResponse(newest));
			} else {
				listener.onUpdateReturned(UmengUpdateListener.NO_UPDATE, null);
			}
		}
	}

	/**
	 * Shows only the version code with an OK button; UMeng's dialog also offers the download.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setMessage("新版本号：" + response.versionCode)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
