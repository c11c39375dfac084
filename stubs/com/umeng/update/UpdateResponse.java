package com.umeng.update;

/**
 * Stand-in for UMeng's update SDK (not served): the newer version that an update check found.
 */
public class UpdateResponse {
	final int versionCode;

	UpdateResponse(int versionCode) {
		this.versionCode = versionCode;
	}
}
