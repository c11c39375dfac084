package com.adview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the AdView ad SDK's banner (not served): a plain grey bar that shows no ad.
 */
public class AdViewLayout extends View {

	public AdViewLayout(Activity activity, String appId) {
		super(activity);
		// Ignores appId, unlike the real AdView banner, which requests ads with it.
		setBackgroundColor(Color.LTGRAY);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * activity.getResources().getDisplayMetrics().density)));
	}
}
