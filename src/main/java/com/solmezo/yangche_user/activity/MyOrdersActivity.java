/*
 * Shows the user's orders on four pages (all, awaiting payment, awaiting service, awaiting
 * comment), each a ListView in a ViewPager and chosen by a matching tab button. The intent's
 * "currPage" picks the starting page. setupPages builds the lists, disables the starting tab,
 * assigns tab ids and loads that page's orders through LoadOrdersTask. The tab, page-change and
 * item listeners all receive this activity.
 */
package com.solmezo.yangche_user.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.adapter.ViewListPagerAdapter;
import com.solmezo.yangche_user.bean.MyOrder;
import com.solmezo.yangche_user.util.DisplayUtils;
import com.solmezo.yangche_user.util.LoadingDialogUtils;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.TitleBar;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 * 
 */
public class MyOrdersActivity extends BaseActivity {
	ViewPager viewPager;
	private Button allOrderButton;
	private Button waitPayButton;
	private Button waitServeButton;
	private Button waitCommentButton;
	List<Button> tabButtons;
	List<ListView> listViews;
	/**
	 * Expected to be 0 to 3; a larger value makes tabButtons.get throw.
	 */
	int initialPage;
	Context context;
	Dialog loadingDialog;
	List<MyOrder> orders;

	// 将点击的Tab按钮的id，转换成要加载的订单的状态
	int mapTypeToStatus(int id) {
		// Tab 0 maps to 10, 1 to 0, 2 to 1 and 3 to 9; any other id falls back to 10, like tab 0.
		switch (id) {
		case 0:
			return 10;
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 9;
		default:
			return 10;

		}

	}

	// 加载订单列表，type表示要加载的状态
	final void loadOrders(int type) {
		// The mapped status goes to the log, while LoadOrdersTask receives type itself.
		int status = mapTypeToStatus(type);
		LogUtil.i("MyOrdersActivity", "type="+status);
		new LoadOrdersTask(this, type).execute();
	}

	private void setupPages() {
		listViews = new ArrayList<ListView>();
		// One list is built for each tab button, so page i and tab i refer to the same order
		// group.
		for (int i = 0; i < tabButtons.size(); i++) {
			ListView tempListView = new ListView(context);
			tempListView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			tempListView.setDivider(new ColorDrawable(Color.rgb(245, 245, 245)));
			// Rows are separated by light grey gaps of 10 dp, converted to pixels for the device
			// density.
			tempListView.setDividerHeight(DisplayUtils.dp2px(context, 10.0F));
			tempListView.setVerticalScrollBarEnabled(false);
			// 添加空白的ViewStub作为列表头
			ViewStub stub = new ViewStub(context);
			tempListView.addHeaderView(stub);
			tempListView
					.setOnItemClickListener(new OrderItemClickListener(this));
			listViews.add(tempListView);
		}
		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(listViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(initialPage);
		// The starting tab is disabled to mark it as current.
		tabButtons.get(initialPage).setEnabled(false);
		viewPager.setOnPageChangeListener(new OrdersPageChangeListener(this));

		for (int i = 0; i < tabButtons.size(); i++) {
			TextView view = tabButtons.get(i);
			// Ids are reset to the tab index, so they match the page positions and the values
			// mapTypeToStatus expects.
			view.setId(i);

			view.setOnClickListener(new OrdersTabClickListener(this));
		}
		// 加载初始页的订单
		loadOrders(initialPage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		TitleBar.setTitle(this, "我的订单", false);
		context = this;
		PushAgent.getInstance(context).onAppStart();
		initialPage = getIntent().getIntExtra("currPage", 0);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabButtons = new ArrayList<Button>();
		allOrderButton = (Button) findViewById(R.id.btn_all_order);
		tabButtons.add(allOrderButton);
		waitPayButton = (Button) findViewById(R.id.btn_wait_pay);
		tabButtons.add(waitPayButton);
		waitServeButton = (Button) findViewById(R.id.btn_wait_serve);
		tabButtons.add(waitServeButton);
		waitCommentButton = (Button) findViewById(R.id.btn_wait_commnet);
		tabButtons.add(waitCommentButton);
		loadingDialog = LoadingDialogUtils.createLoadingDialog(context);
		setupPages();
	}
}
