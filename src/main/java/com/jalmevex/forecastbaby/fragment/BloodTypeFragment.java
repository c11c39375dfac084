/*
 * Predicts a baby's possible blood types from the father's and mother's ABO types picked in two
 * dropdowns. Each dropdown's listener stores its pick in a field, and the confirm button passes
 * both fields to getBabyBlood and shows the returned text in a result panel that starts out
 * hidden. The activity reference comes from the one-argument constructor or from onAttach, and is
 * used for the adapter and the ad bar.
 */
package com.jalmevex.forecastbaby.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalmevex.forecastbaby.activity.R;
import com.jalmevex.forecastbaby.util.AdConfig;

public class BloodTypeFragment extends Fragment {
	private Context mContext;
	private Activity mActivity;
	/**
	 * Father's pick, written by the first spinner's listener; it stays null until that listener
	 * has fired.
	 */
	private String selectType1;
	/**
	 * Mother's pick, written by the second spinner's listener, with the same null-until-selected
	 * rule as selectType1.
	 */
	private String selectType2;
	private LinearLayout babyblood_result_layout;
	private TextView babyblood_result_tv;
	private Spinner spinner_father_blood;
	private Spinner spinner_mother_blood;
	private Button babyblood_cfm_btn;
	private String[] bloodTypes;

	/**
	 * Stores the activity twice: once as the Context for the adapter and once as the Activity for
	 * the ad bar.
	 */
	public BloodTypeFragment(Activity activity) {
		mContext = activity;
		mActivity = activity;
	}

	/** Used by the system when it recreates the page; onAttach then supplies the activity. */
	public BloodTypeFragment() {
	}

	/**
	 * Sets both references again, so a fragment built with the no-argument constructor still has a
	 * context before onCreateView runs.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bloodtype, container, false);
		// The order here is the spinner's position order, because both listeners look up the
		// chosen type as bloodTypes[position].
		bloodTypes = new String[] { "A", "B", "AB", "O" };// 血型枚举
		spinner_father_blood = (Spinner) view
				.findViewById(R.id.spinner_father_blood);
		// Both spinners use this one adapter, so they offer the same four entries in the same
		// order.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
				android.R.layout.simple_spinner_item, bloodTypes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_father_blood.setAdapter(adapter);
		spinner_father_blood
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// arg2 is the selected position; for example, position 2 stores "AB".
						selectType1 = bloodTypes[arg2];
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}

				});
		spinner_mother_blood = (Spinner) view
				.findViewById(R.id.spinner_mother_blood);
		spinner_mother_blood.setAdapter(adapter);
		spinner_mother_blood
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						selectType2 = bloodTypes[arg2];
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		babyblood_result_layout = (LinearLayout) view
				.findViewById(R.id.babyblood_result_layout);
		babyblood_result_tv = (TextView) view
				.findViewById(R.id.babyblood_result_tv);
		babyblood_cfm_btn = (Button) view.findViewById(R.id.babyblood_cfm_btn);
		babyblood_cfm_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The panel is made visible on every click, even when the result is the unknown
				// text.
				babyblood_result_layout.setVisibility(View.VISIBLE);
				String result = getBabyBlood(selectType1, selectType2);
				babyblood_result_tv.setText(result);
			}
		});

		AdConfig.showAdBar(mActivity, (LinearLayout) view.findViewById(R.id.ad_layout2));
		return view;

	}

	/**
	 * Checks each ordered father/mother pair in turn; the branches cover all sixteen pairs of A,
	 * B, AB and O. Each result starts with the "possible" string and, where some types are
	 * excluded, adds the "none" string and the excluded list. Neither string gets spaces added.
	 * For example, father AB and mother O gives possible + "A、B" + none + "O、AB". Pairs that are
	 * the same apart from order give the same text, such as A/B and B/A.
	 */
	public String getBabyBlood(String father_blood, String mother_blood) {
		String baby_blood;
		String ps = getString(R.string.baby_bloodtype_possible);
		String np = getString(R.string.baby_bloodtype_none);
		// Putting the literal first means a null argument makes the check false instead of
		// throwing, so unset picks fall through to the unknown text.
		if ("O".equals(father_blood) && "O".equals(mother_blood)) {
			baby_blood = ps + "O" + np + "A、B、AB";
		} else if ("A".equals(father_blood) && "O".equals(mother_blood)) {
			baby_blood = ps + "A、O" + np + "B、AB";
		} else if ("A".equals(father_blood) && "A".equals(mother_blood)) {
			baby_blood = ps + "A、O" + np + "B、AB";
		} else if ("A".equals(father_blood) && "B".equals(mother_blood)) {
			baby_blood = ps + "A、B、AB、O";
		} else if ("B".equals(father_blood) && "O".equals(mother_blood)) {
			baby_blood = ps + "B、O" + np + "A、AB";
		} else if ("B".equals(father_blood) && "B".equals(mother_blood)) {
			baby_blood = ps + "B、O" + np + "A、AB";
		} else if ("AB".equals(father_blood) && "A".equals(mother_blood)) {
			baby_blood = ps + "A、B、AB" + np + "O";
		} else if ("AB".equals(father_blood) && "B".equals(mother_blood)) {
			baby_blood = ps + "A、B、AB" + np + "O";
		} else if ("AB".equals(father_blood) && "AB".equals(mother_blood)) {
			baby_blood = ps + "A、B、AB" + np + "O";
		} else if ("AB".equals(father_blood) && "O".equals(mother_blood)) {
			baby_blood = ps + "A、B" + np + "O、AB";
		} else if ("O".equals(father_blood) && "A".equals(mother_blood)) {
			baby_blood = ps + "A、O" + np + "B、AB";
		} else if ("B".equals(father_blood) && "A".equals(mother_blood)) {
			baby_blood = ps + "A、B、AB、O";
		} else if ("O".equals(father_blood) && "B".equals(mother_blood)) {
			baby_blood = ps + "B、O" + np + "A、AB";
		} else if ("A".equals(father_blood) && "AB".equals(mother_blood)) {
			baby_blood = ps + "A、B、AB" + np + "O";
		} else if ("B".equals(father_blood) && "AB".equals(mother_blood)) {
			baby_blood = ps + "A、B、AB" + np + "O";
		} else if ("O".equals(father_blood) && "AB".equals(mother_blood)) {
			baby_blood = ps + "A、B" + np + "O、AB";
		} else {
			// Reached only when either argument is null or is not one of the four type strings.
			baby_blood = getString(R.string.unknown);
		}
		return baby_blood;
	}

}
