/*
 * Robolectric tests drive MainActivity through its real views and menu: tab switching, height and
 * blood type results, ad bars, update answers and the exit dialog, plus the CommonUtil input
 * rules. start() builds a fully set-up activity and then idles the main looper, so that posted
 * work such as pager layout has run before any assertion. The stub SDKs read the SharedPreferences
 * file "umeng", so a test steers the online ad flag and the newest version by writing that file
 * before it acts.
 */
package com.jalmevex.forecastbaby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.adview.AdViewLayout;
import com.jalmevex.forecastbaby.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs create, start, resume and makes the window visible, and idle() then drains what
	 * those steps posted.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	/**
	 * Advances the paused main looper by one second, which is longer than the underline's
	 * animation with the default ViewPropertyAnimator duration, so translationX holds its end
	 * value afterwards.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void opensOnHeightPageAndTabsSwitchPages() {
		MainActivity activity = start();
		ViewPager pager = activity.findViewById(R.id.vPager);
		View line = activity.findViewById(R.id.iv_bottom_line);
		assertEquals(0, pager.getCurrentItem());

		activity.findViewById(R.id.tv_tab_bloodtype).performClick();
		idle();
		assertEquals(1, pager.getCurrentItem());
		// A zero width would make the next check pass trivially, since 1 × 0 equals the start
		// offset of 0.
		assertTrue(line.getWidth() > 0);
		// Page 1 puts the line at 1 × its width, and the check allows 0.5 px of rounding.
		assertEquals(line.getWidth(), line.getTranslationX(), 0.5);

		activity.findViewById(R.id.tv_tab_bodyheight).performClick();
		idle();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, line.getTranslationX(), 0.5);

		// Rotation: the system rebuilds both pages from saved state.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.recreate();
		activity = controller.get();
		((EditText) activity.findViewById(R.id.et_father_height)).setText("175");
		((EditText) activity.findViewById(R.id.et_mother_height)).setText("160");
		activity.findViewById(R.id.hight_cfm_btn).performClick();
		assertTrue(((TextView) activity.findViewById(R.id.babyhight_result_tv)).getText().toString().contains("181"));
	}

	@Test
	public void predictsHeightForBoyAndGirl() {
		MainActivity activity = start();
		((EditText) activity.findViewById(R.id.et_father_height)).setText("175");
		((EditText) activity.findViewById(R.id.et_mother_height)).setText("160");
		TextView result = activity.findViewById(R.id.babyhight_result_tv);
		String prompt = activity.getString(R.string.baby_stature_prompt);
		String cm = activity.getString(R.string.cm);

		// The first click comes before any sex button is pressed, and 175 and 160 are expected to
		// give 181; after rb_sex_w the same heights are expected to give 161.
		activity.findViewById(R.id.hight_cfm_btn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.babyhight_result_layout).getVisibility());
		assertEquals(prompt + "181" + cm, result.getText().toString());

		activity.findViewById(R.id.rb_sex_w).performClick();
		activity.findViewById(R.id.hight_cfm_btn).performClick();
		assertEquals(prompt + "161" + cm, result.getText().toString());
	}

	@Test
	public void invalidHeightShowsToastAndNoResult() {
		MainActivity activity = start();
		EditText father = activity.findViewById(R.id.et_father_height);
		EditText mother = activity.findViewById(R.id.et_mother_height);
		// The cases are an empty father height and a mother height holding '#', which checkSpecial
		// catches; each should raise the stature_prompt toast.
		for (String[] heights : new String[][] { { "", "160" }, { "175", "17#5" } }) {
			father.setText(heights[0]);
			mother.setText(heights[1]);
			// Clearing the toasts keeps the toast from the first case from satisfying the check
			// for the second.
			ShadowToast.reset();
			activity.findViewById(R.id.hight_cfm_btn).performClick();
			assertEquals(activity.getString(R.string.stature_prompt), ShadowToast.getTextOfLatestToast());
		}
		// After both refused inputs, the result area has still never been shown.
		assertEquals(View.GONE, activity.findViewById(R.id.babyhight_result_layout).getVisibility());
	}

	@Test
	public void listsPossibleBloodTypes() {
		MainActivity activity = start();
		Spinner mother = activity.findViewById(R.id.spinner_mother_blood);
		TextView result = activity.findViewById(R.id.babyblood_result_tv);
		String ps = activity.getString(R.string.baby_bloodtype_possible);

		// The spinner's selection callback may be posted, so idle() lets it run before the button
		// reads the choice.
		mother.setSelection(3);
		idle();
		activity.findViewById(R.id.babyblood_cfm_btn).performClick();
		// The expected text lists the possible types, then the baby_bloodtype_none text, then the
		// excluded types, joined with "、".
		assertEquals(ps + "A、O" + activity.getString(R.string.baby_bloodtype_none) + "B、AB",
				result.getText().toString());

		mother.setSelection(1);
		idle();
		activity.findViewById(R.id.babyblood_cfm_btn).performClick();
		assertEquals(ps + "A、B、AB、O", result.getText().toString());
	}

	@Test
	public void adBarShowsUnlessOnlineFlagIsTwo() {
		MainActivity activity = start();
		for (int id : new int[] { R.id.ad_layout1, R.id.ad_layout2 }) {
			ViewGroup bar = activity.findViewById(id);
			// With no "adbar_flag" stored, the stub's getConfigParams gives "" and each bar gets
			// an AdViewLayout as its first child.
			assertTrue(bar.getChildAt(0) instanceof AdViewLayout);
		}
		// commit() writes synchronously, so the activity started next already reads "2" and leaves
		// both bars empty.
		RuntimeEnvironment.getApplication().getSharedPreferences("umeng", Context.MODE_PRIVATE)
				.edit().putString("adbar_flag", "2").commit();
		activity = start();
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_layout1)).getChildCount());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_layout2)).getChildCount());
	}

	@Test
	public void updateAnswersByNetworkAndNewestVersion() {
		MainActivity activity = start();
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// On a connected wifi network with no "update_version_code" stored, the stub agent answers
		// NO_UPDATE, which shows update_prompt1.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		shadowOf(activity).clickMenuItem(R.id.menu_update);
		assertEquals(activity.getString(R.string.update_prompt1), ShadowToast.getTextOfLatestToast());

		// Version 2 is expected to be newer than the app's versionCode, so the agent answers
		// HAS_UPDATE and its dialog shows "2".
		activity.getSharedPreferences("umeng", Context.MODE_PRIVATE).edit()
				.putInt("update_version_code", 2).commit();
		shadowOf(activity).clickMenuItem(R.id.menu_update);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("2"));

		// Mobile data gives NOT_WIFI before any version comparison, even though version 2 is still
		// stored.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.CONNECTED));
		shadowOf(activity).clickMenuItem(R.id.menu_update);
		assertEquals(activity.getString(R.string.update_prompt2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitFinishesOnlyWhenConfirmed() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.menu_exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exit_prompt), shadowOf(dialog).getMessage().toString());
		// The negative button has no listener, so it only closes the dialog and the activity keeps
		// running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		shadowOf(activity).clickMenuItem(R.id.menu_exit);
		// Only the positive button calls finish().
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void heightInputRules() {
		assertTrue(CommonUtil.isDecimalNumber("175"));
		assertTrue(CommonUtil.isDecimalNumber("160.5"));
		assertFalse(CommonUtil.isDecimalNumber(""));
		assertFalse(CommonUtil.isDecimalNumber("abc"));
		assertFalse(CommonUtil.isDecimalNumber("1.2.3"));
		// Each character is placed inside "17?5", so checkSpecial must find it anywhere in the
		// string, while the '.' in "160.5" is not in its set.
		for (String special : new String[] { "+", "*", "#", ",", ";", "(", ")", "/", "-", " " }) {
			assertTrue(special, CommonUtil.checkSpecial("17" + special + "5"));
		}
		assertFalse(CommonUtil.checkSpecial("160.5"));
	}
}
