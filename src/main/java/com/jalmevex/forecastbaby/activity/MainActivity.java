/*
 * Shows a two-page ViewPager, height prediction on page 0 and blood type prediction on page 1,
 * with two tab labels and an underline kept in step with it. Tab clicks only set the pager's
 * current item, and the page-selected listener then slides the underline, so swiping and clicking
 * move it the same way. The options menu either starts an update check, whose answer comes back
 * through a listener set just before each check, or asks before finishing. Ads are set up in
 * onCreate through AdConfig and released in onDestroy before the superclass call.
 */
package com.jalmevex.forecastbaby.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalmevex.forecastbaby.fragment.BloodTypeFragment;
import com.jalmevex.forecastbaby.fragment.BodyHeightFragment;
import com.jalmevex.forecastbaby.util.AdConfig;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MainActivity extends FragmentActivity {
	private ViewPager vPager;
	private ImageView iv_bottom_line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AdConfig.initAd(this);

		// 第0页身高预测，第1页血型预测
		final Fragment[] fragments = { new BodyHeightFragment(this),
				new BloodTypeFragment(this) };
		iv_bottom_line = (ImageView) findViewById(R.id.iv_bottom_line);
		vPager = (ViewPager) findViewById(R.id.vPager);
		vPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		vPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 下划线滑到当前标签下
				iv_bottom_line.animate().translationX(
						position * iv_bottom_line.getWidth());
			}
		});
		View.OnClickListener tabListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any clicked view other than the blood type tab maps to page 0, so this listener
				// fits only the two tabs below.
				vPager.setCurrentItem(v.getId() == R.id.tv_tab_bloodtype ? 1 : 0);
			}
		};
		findViewById(R.id.tv_tab_bodyheight).setOnClickListener(tabListener);
		findViewById(R.id.tv_tab_bloodtype).setOnClickListener(tabListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_update:// 检查更新
			// Set before update() so that the answer to this check reaches a listener tied to this
			// activity.
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

				@Override
				public void onUpdateReturned(int updateStatus,
						UpdateResponse updateInfo) {
					int prompt;
					switch (updateStatus) {
					case UmengUpdateListener.HAS_UPDATE:
						// An update shows the agent's dialog instead of a toast, so this case
						// returns before reaching the toast below.
						UmengUpdateAgent.showUpdateDialog(MainActivity.this,
								updateInfo);
						return;
					case UmengUpdateListener.NO_UPDATE:// 已是最新版本
						prompt = R.string.update_prompt1;
						break;
					case UmengUpdateListener.NOT_WIFI:// 不在wifi下
						prompt = R.string.update_prompt2;
						break;
					default:// 没有应答
						// Any status not named above, such as NO_ANSWER, ends here.
						prompt = R.string.update_prompt3;
					}
					Toast.makeText(MainActivity.this, prompt, Toast.LENGTH_SHORT)
							.show();
				}
			});
			UmengUpdateAgent.update(this);
			return true;
		case R.id.menu_exit:// 退出
			new AlertDialog.Builder(this)
					.setMessage(R.string.exit_prompt)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							})
					.setNegativeButton(android.R.string.cancel, null).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		AdConfig.destroy(this);
		super.onDestroy();
	}
}
