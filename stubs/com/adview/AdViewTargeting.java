package com.adview;

/**
 * Stand-in for the AdView ad SDK's targeting settings (not served): no ads are fetched, so the
 * modes change nothing.
 */
public class AdViewTargeting {

	public enum UpdateMode {
		EVERYTIME
	}

	public enum RunMode {
		NORMAL
	}

	public static void setUpdateMode(UpdateMode mode) {
	}

	public static void setRunMode(RunMode mode) {
	}
}
