package com.umeng.update;

/**
 * Stand-in for UMeng's update SDK (not served): hears the answer of UmengUpdateAgent.update.
 */
public interface UmengUpdateListener {
	int HAS_UPDATE = 0;
	int NO_UPDATE = 1;
	int NOT_WIFI = 2;
	int NO_ANSWER = 3;

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
