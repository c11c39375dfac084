/*
 * Predicts a baby's adult height from the parents' heights typed into two text fields and a sex
 * chosen with radio buttons. The radio listener keeps sex_flag current. The confirm button checks
 * both inputs with CommonUtil, hides the keyboard, and passes the parsed numbers and the flag to
 * getBabyHight. It then shows the rounded figure, with a prompt and a unit string, in a panel that
 * starts out hidden.
 */
package com.jalmevex.forecastbaby.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmevex.forecastbaby.activity.R;
import com.jalmevex.forecastbaby.util.AdConfig;
import com.jalmevex.forecastbaby.util.CommonUtil;

import java.text.DecimalFormat;

public class BodyHeightFragment extends Fragment {
	private EditText et_father_height;
	private EditText et_mother_height;
	private LinearLayout babyhight_result_layout;
	private TextView babyhight_result_tv;
	private RadioGroup sex_RadioGroup;
	/**
	 * Starts as "M", so the male formula is used unless the radio group reports a change to the
	 * other button.
	 */
	private String sex_flag = "M";
	private Button hight_cfm_btn;

	private Context mContext;
	private Activity mActivity;

	public BodyHeightFragment(Activity activity) {
		mContext = activity;
		mActivity = activity;
	}

	/** Used by the system when it recreates the page; onAttach then supplies the activity. */
	public BodyHeightFragment() {
	}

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
		View view = inflater.inflate(R.layout.bodyheight, container, false);

		et_father_height = (EditText) view.findViewById(R.id.et_father_height);
		// The phone input class brings up a keypad with digits and symbols instead of the full
		// keyboard.
		et_father_height.setInputType(InputType.TYPE_CLASS_PHONE);
		et_mother_height = (EditText) view.findViewById(R.id.et_mother_height);
		et_mother_height.setInputType(InputType.TYPE_CLASS_PHONE);
		sex_RadioGroup = (RadioGroup) view.findViewById(R.id.sex_RadioGroup);
		sex_RadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// 确定宝宝的性别
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any id other than these two buttons leaves the flag as it was.
						if (checkedId == R.id.rb_sex_m) {
							sex_flag = "M";
						} else if (checkedId == R.id.rb_sex_w) {
							sex_flag = "W";
						}
					}
				});
		babyhight_result_layout = (LinearLayout) view
				.findViewById(R.id.babyhight_result_layout);
		babyhight_result_tv = (TextView) view
				.findViewById(R.id.babyhight_result_tv);
		hight_cfm_btn = (Button) view.findViewById(R.id.hight_cfm_btn);
		hight_cfm_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String father_height = et_father_height.getText().toString();
				String mother_height = et_mother_height.getText().toString();

				// An input fails if it is not a decimal number or if it contains special
				// characters. When it fails, a toast appears and the click stops before any
				// parsing, so parseDouble only sees strings that passed both checks.
				if (!CommonUtil.isDecimalNumber(father_height)
						|| CommonUtil.checkSpecial(father_height)) { // 父亲身高输入无效时提示
					Toast.makeText(mContext, getString(R.string.stature_prompt),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (!CommonUtil.isDecimalNumber(mother_height)
						|| CommonUtil.checkSpecial(mother_height)) { // 母亲身高输入无效时提示
					Toast.makeText(mContext, getString(R.string.stature_prompt),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The keyboard is hidden only after both inputs pass, so it stays open while the
				// user fixes a bad value.
				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_father_height.getWindowToken(),
						0);
				babyhight_result_layout.setVisibility(View.VISIBLE);
				String babyHight = getBabyHight(
						Double.parseDouble(father_height),
						Double.parseDouble(mother_height), sex_flag);
				// The final text is the prompt, then the whole-number height, then the unit
				// string.
				String result = getString(R.string.baby_stature_prompt)
						+ babyHight + getString(R.string.cm);
				babyhight_result_tv.setText(result);
			}
		});
		AdConfig.showAdBar(mActivity, (LinearLayout) view.findViewById(R.id.ad_layout1));
		return view;
	}

	/**
	 * 预测宝宝身高
	 */
	public String getBabyHight(double father_height, double mother_height,
			String baby_sex) {
		String baby_height;
		// The "#" pattern keeps no decimal places and rounds using DecimalFormat's default
		// half-even mode.
		DecimalFormat df = new DecimalFormat("#");
		// Example: father 175 and mother 160 gives 335 × 1.078 ÷ 2 = 180.565, which formats as
		// "181".
		if ("M".equals(baby_sex)) {// 男：宝宝身高=(父亲身高+母亲身高)×1.078÷2
			baby_height = df.format((father_height + mother_height) * 1.078 / 2);
		} else {// 女：宝宝身高=(父亲身高×0.923+母亲身高)÷2
			baby_height = df
					.format((father_height * 0.923 + mother_height) / 2);
		}
		return baby_height;
	}
}
