/*
 * Hosts the home, nearby and my tabs as three fragments in a pager that cannot be swiped, so only
 * tab taps change pages. onCreate runs the Umeng update check, enables push, prints the device
 * token and then builds the tabs. MainFragmentAdapter, MainPageChangeListener and
 * MainTabClickListener each receive this activity, which holds tabs, fragments, currentPage and
 * viewPager.
 */
package com.solmezo.yangche_user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.fragment.HomeFragment;
import com.solmezo.yangche_user.fragment.MyFragment;
import com.solmezo.yangche_user.fragment.NearbyFragment;
import com.solmezo.yangche_user.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序主界面，包括首页、附近、我的
 * 
 */
public class MainActivity extends BaseActivity {
	List<TextView> tabs = new ArrayList<TextView>();
	/**
	 * tabs and fragments are filled in the same order, so index i pairs a tab with its fragment.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	int currentPage = 0;
	NoScrollViewPager viewPager;

	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Two presses within 2000 ms exit. A press at 10000 ms shows the toast, and a second press
		// at 11500 ms (a gap of 1500) finishes, tells Umeng the process is ending and exits.
		// Because lastBackPressTime starts at 0, the first press always shows the toast.
		if (currentTime - lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
			lastBackPressTime = currentTime;
		} else {
			finish();
			MobclickAgent.onKillProcess(this);
			System.exit(0);
		}
	}

	// 设置tab和fragments
	private void setupTabs() {
		tabs.add((TextView) findViewById(R.id.tv_home));
		tabs.add((TextView) findViewById(R.id.tv_nearby));
		tabs.add((TextView) findViewById(R.id.tv_my));

		fragments.add(new HomeFragment());
		fragments.add(new NearbyFragment());
		fragments.add(new MyFragment());

		viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
		viewPager.setNoScroll(true);
		MainFragmentAdapter fragmentAdapter = new MainFragmentAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(fragmentAdapter);
		// The current tab is disabled to mark it as selected; currentPage starts at 0, the home
		// tab.
		tabs.get(currentPage).setEnabled(false);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		for (int i = 0; i < tabs.size(); i++) {
			TextView tabView = tabs.get(i);
			// Each tab's id is replaced with its index, 0 to 2, matching its fragment's position.
			tabView.setId(i);
			tabView.setOnClickListener(new MainTabClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.silentUpdate(this);
		PushAgent.getInstance(this).enable();
		PushAgent.getInstance(this).onAppStart();
		String id = UmengRegistrar.getRegistrationId(this);
		System.out.println("device_token="+id);
		setupTabs();
	}
}
