/*
 * Builds the home screen: a banner carousel, a menu grid, a city picker and a news list.
 * createView inflates the layout, and initViews wires the views, reads the "config" preferences,
 * then starts the city fetch and the news load. Network work runs in task objects that receive
 * this fragment, and the screen is then driven through showCityPopup, refreshBanner, showBanner
 * and loadNews. The saved "city" preference decides whether banners are fetched or local defaults
 * are shown.
 */
package com.solmezo.yangche_user.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.activity.ServiceActivity;
import com.solmezo.yangche_user.adapter.CityAdapter;
import com.solmezo.yangche_user.adapter.HomeGridAdapter;
import com.solmezo.yangche_user.adapter.NewsAdapter;
import com.solmezo.yangche_user.bean.BannerInfo;
import com.solmezo.yangche_user.bean.NewsInfo;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.NetworkUtils;
import com.solmezo.yangche_user.util.ToastUtil;
import com.solmezo.yangche_user.view.ImageCycleView;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
	private ImageCycleView bannerView;
	private GridView gridView;
	List<String> cityList;
	Button cityButton;
	RecyclerView newsList;
	TextView noNewsView;
	String userNo;
	PopupWindow cityPopup;
	SharedPreferences prefs;
	CityAdapter cityAdapter;
	NewsAdapter newsAdapter;
	List<BannerInfo> bannerList;
	List<NewsInfo> newsData;
	String lastNewsResult;
	Context context;
	ProgressBar progressBar;

	/**
	 * Needs rootView inflated. loadNews runs near the end because its offline branch touches the
	 * progress bar, the empty view and the list, so all three must be found first.
	 */
	private void initNewsList(View v) {
		progressBar = (ProgressBar) v.findViewById(R.id.progress_news);
		noNewsView = (TextView) v.findViewById(R.id.tv_no_news);
		noNewsView.setOnClickListener(this);
		newsList = (RecyclerView) v.findViewById(R.id.recyclerview_news);
		newsList.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		newsList.setLayoutManager(linearLayoutManager);
		newsData = new ArrayList<NewsInfo>();
		newsAdapter = new NewsAdapter(newsData);
		newsList.setAdapter(newsAdapter);
		loadNews();
		newsAdapter.setOnRecyclerViewListener(new NewsItemClickListener(this));
	}

	// "——" is the placeholder for a city that is not known yet
	boolean isValidCity(String city) {
		// False when cityList is not loaded yet (null), when the city is not in the list, or when
		// it is the placeholder or the other excluded name. For example, the default "——" from
		// prefs is rejected even if the list contains it.
		return cityList != null && cityList.contains(city) && !city.equals("——") && !city.equals("其他地区");
	}

	/**
	 * A valid saved city starts BannerFetchTask. Otherwise the three local banners are shown at
	 * once, and that includes the time before cityList exists.
	 */
	final void refreshBanner() {
		if (isValidCity(prefs.getString("city", "——"))) {
			new BannerFetchTask(this).execute();
		} else {
			bannerList = createDefaultBanners();
			showBanner();
		}
	}

	// local fallback banners used when no city banners are loaded
	final ArrayList<BannerInfo> createDefaultBanners() {
		ArrayList<BannerInfo> banners = new ArrayList<BannerInfo>();
		for (int i = 0; i < 3; i++) {
			banners.add(new BannerInfo("drawable://" + R.drawable.default_banner, "", ""));
		}
		return banners;
	}

	final void showBanner() {
		bannerView.setImageResources(getBannerImages(), new BannerClickListener(this));
		bannerView.startImageCycle();
	}

	/**
	 * Returns an empty list, never null, when bannerList is null or empty, so showBanner can
	 * always pass it on.
	 */
	private ArrayList<String> getBannerImages() {
		ArrayList<String> images = new ArrayList<String>();
		if (bannerList != null && bannerList.size() > 0) {
			for (BannerInfo banner : bannerList) {
				images.add(banner.img);
			}
		}
		return images;
	}

	private void loadCities() {
		new CityFetchTask(this).execute();
	}

	/**
	 * Builds the city popup but does not show it. Until this runs, cityPopup is null and the city
	 * button only shows a toast. The current city is read back from the button, whose text
	 * initViews ends with a space, so trim turns "X " into "X" before it goes to CityAdapter.
	 */
	final void showCityPopup() {
		View contentView = View.inflate(context, R.layout.view_city_list, null);
		View parent = contentView.findViewById(R.id.view);
		parent.setOnClickListener(new CityDialogCloseListener(this));
		ListView listView = (ListView) contentView.findViewById(R.id.listview);
		String currCity = cityButton.getText().toString().trim();
		cityAdapter = new CityAdapter(context, cityList, currCity);
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(new CitySelectListener(this));
		cityPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cityPopup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.gray)));
		cityPopup.setOutsideTouchable(true);
		cityPopup.update();
		cityPopup.setFocusable(true);
		cityPopup.setTouchable(true);
	}

	/**
	 * prefs is set first because the city text, refreshBanner and onClick all read it.
	 */
	protected void initViews() {
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		gridView = (GridView) rootView.findViewById(R.id.gridview);
		gridView.setAdapter(new HomeGridAdapter(context));
		gridView.setOnItemClickListener(new HomeMenuClickListener(this));
		String cityName = prefs.getString("city", "——");
		cityButton = (Button) rootView.findViewById(R.id.btn_city);
		cityButton.setText(cityName + " ");
		cityButton.setOnClickListener(this);
		bannerView = (ImageCycleView) rootView.findViewById(R.id.ad_view);
		LogUtil.i("HomeFragment", "device_token=" + UmengRegistrar.getRegistrationId(getHostActivity()));
		loadCities();
		initNewsList(rootView);
	}

	/**
	 * When offline, the list and spinner are hidden and the no-news text is shown; tapping that
	 * text in onClick retries. When online, only NewsFetchTask is started.
	 */
	protected void loadNews() {
		if (!NetworkUtils.isConnected(getActivity())) {
			progressBar.setVisibility(View.GONE);
			noNewsView.setVisibility(View.VISIBLE);
			newsList.setVisibility(View.GONE);
			ToastUtil.showToast(getActivity(), getActivity().getString(R.string.no_network));
		} else {
			new NewsFetchTask(this).execute();
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
		// context comes from the host activity that BaseFragment stored just before calling
		// createView. This runs once per instance because BaseFragment keeps rootView.
		context = getHostActivity();
		rootView = View.inflate(context, R.layout.fragment_home, null);
		initViews();
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// While the placeholder is still in cityList, the city list is reloaded on every start.
		if (cityList != null && cityList.contains("——")) {
			loadCities();
		}
		// An empty url on the first banner triggers refreshBanner again on each start for as long
		// as that holds.
		if (bannerList != null && bannerList.size() > 0 && TextUtils.isEmpty(bannerList.get(0).url)) {
			refreshBanner();
		}
	}

	@Override
	public void onPause() {
		bannerView.stopImageCycle();
		super.onPause();
	}

	@Override
	public void onResume() {
		bannerView.startImageCycle();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		userNo = prefs.getString("userNo", "");
		switch (v.getId()) {
		case R.id.btn_city:
			if (cityPopup != null) {
				cityPopup.showAsDropDown(rootView.findViewById(R.id.rl_title), 0, 0);
			} else {
				Toast.makeText(getActivity(), "正在获取城市列表", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_no_news:
			// Hides both the list and the empty text and shows the spinner, so the screen looks
			// like a load in progress before the retry.
			newsList.setVisibility(View.GONE);
			noNewsView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			loadNews();
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		userNo = prefs.getString("userNo", "");
		if (!TextUtils.isEmpty(userNo)) {
			// Only request code 116 is handled, and only when a userNo is now saved. resultCode is
			// not checked.
			if (requestCode == 116) {
				Intent intent = new Intent(context, ServiceActivity.class);
				intent.putExtra("next", "WZDJ");
				startActivity(intent);
			} 
		}
	}
}
