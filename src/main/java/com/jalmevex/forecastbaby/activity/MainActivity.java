package com.jalmevex.forecastbaby.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.jalmevex.forecastbaby.fragment.BloodTypeFragment;
import com.jalmevex.forecastbaby.fragment.BodyHeightFragment;
import com.jalmevex.forecastbaby.util.AdConfig;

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
	protected void onDestroy() {
		AdConfig.destroy(this);
		super.onDestroy();
	}
}
