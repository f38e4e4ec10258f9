/*
 * Robolectric tests of the share boards, the about page's outside links and the app-wide share,
 * auth and exit calls. install registers a package with Robolectric's package manager so that the
 * app treats that client as present. driver.outside collects the intents sent out of the app, and
 * lastOutside reads the newest one. The pattern in each test is the same: without the target
 * package the app shows a toast and sends nothing; after install, it sends an intent to that
 * package.
 */
package com.solmezo.yangche_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import com.solmezo.yangche_user.activity.AboutUsActivity;
import com.solmezo.yangche_user.activity.InviteCodeActivity;
import com.solmezo.yangche_user.activity.MainActivity;
import com.solmezo.yangche_user.activity.NewsDetailActivity;
import com.solmezo.yangche_user.application.MyApplication;
import com.solmezo.yangche_user.util.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sharing through the share SDK's stand-in, the about page's links, and the app-wide calls. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
	}

	/**
	 * Sets packageName both on the PackageInfo and on its ApplicationInfo before handing the
	 * PackageInfo to the shadow package manager.
	 */
	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(driver.app().getPackageManager()).installPackage(info);
	}

	private Intent lastOutside() {
		// Reads the last element, so it throws IndexOutOfBoundsException if nothing has been sent
		// yet.
		return driver.outside.get(driver.outside.size() - 1);
	}

	@Test
	public void theNewsShareBoardSharesThePageOverABlurredBackground() {
		NewsDetailActivity news = driver.launch(NewsDetailActivity.class, new Intent(
				driver.app(), NewsDetailActivity.class).putExtra("url",
				"http://www.service.example/news/1.html").putExtra("pic_url", "/n.png"));
		// No page actually loads here, so the title is delivered by calling the chrome client's
		// callback directly. The shared text is that title, a space and the page URL.
		shadowOf(driver.webView()).getWebChromeClient().onReceivedTitle(driver.webView(),
				"雨季爱车保养小贴士");
		ImageView background = (ImageView) news.findViewById(R.id.iv_background);
		driver.click("iv_title_right");
		// Opening the board sets a blurred background after a delay; closing it clears the
		// background again.
		driver.waitFor("the blur", () -> background.getBackground() != null);
		driver.click("tv_weixin");
		// Without com.tencent.mm installed, tapping shows a toast and outside stays empty.
		assertEquals("微信版本过低或未安装微信", driver.lastToast());
		assertTrue(driver.outside.isEmpty());
		install("com.tencent.mm");
		driver.click("tv_circle");
		Intent share = lastOutside();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.tencent.mm", share.getPackage());
		assertEquals("雨季爱车保养小贴士 http://www.service.example/news/1.html",
				share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("微信朋友圈分享成功啦", driver.lastToast());
		driver.click("iv_close_share");
		assertNull(background.getBackground());
	}

	@Test
	public void theInviteCodeIsSharedToQZoneAndMomentsButWeiboNeedsItsApp() {
		driver.loggedIn("13800138000", "张三");
		driver.app().getSharedPreferences("config", 0).edit().putString("inviteCode", "583201")
				.commit();
		driver.launch(InviteCodeActivity.class, null);
		driver.click("share_weibo");
		assertEquals("请先安装新浪微博客户端后再进行分享!", driver.lastToast());
		driver.click("share_qzone");
		// The QZone share goes to com.tencent.mobileqq even though that package was never
		// installed, and its text carries the invite code in brackets.
		assertEquals("com.tencent.mobileqq", lastOutside().getPackage());
		assertTrue(lastOutside().getStringExtra(Intent.EXTRA_TEXT).contains("[583201]"));
		assertEquals("QQ空间分享成功啦", driver.lastToast());
		install("com.tencent.mm");
		driver.click("share_pyq");
		assertEquals("com.tencent.mm", lastOutside().getPackage());
	}

	@Test
	public void aboutUsDialsOnConfirmOpensQqWhenInstalledAndTheHomepage() {
		driver.launch(AboutUsActivity.class, null);
		driver.click("call_us");
		driver.click("tv_dialog_confirm");
		assertEquals(Intent.ACTION_CALL, lastOutside().getAction());
		// The dial intent is sent only after the confirm button of the dialog; call_us alone sends
		// nothing.
		assertEquals("tel:400-000-0000", lastOutside().getDataString());
		// The size is recorded first so the test can show that tv_qq sends nothing while
		// com.tencent.mobileqq is absent.
		int before = driver.outside.size();
		driver.click("tv_qq");
		assertEquals("no QQ, no chat", before, driver.outside.size());
		install("com.tencent.mobileqq");
		driver.click("tv_qq");
		assertTrue(lastOutside().getDataString().startsWith("mqqwpa://im/chat?"));
		driver.click("tv_url");
		assertEquals("http://www.homepage.example/", lastOutside().getDataString());
	}

	@Test
	public void theAppWideShareBoardAuthAndExitCalls() {
		Activity main = driver.launch(MainActivity.class, null);
		ShareUtil.openShareBoard(main, "标题", "内容", "http://www.share.example", "");
		// The app-wide board is an AlertDialog with five items. Item 4 sends "content url" to
		// com.tencent.mobileqq.
		ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(5, board.getItems().length);
		board.clickOnItem(4);
		driver.settle();
		assertEquals("com.tencent.mobileqq", lastOutside().getPackage());
		assertEquals("内容 http://www.share.example", lastOutside().getStringExtra(
				Intent.EXTRA_TEXT));
		ShareUtil.authLogin(main, SHARE_MEDIA.QZONE);
		driver.settle();
		// Auth in this environment ends in the failure toast. deleteAuth is only called; its
		// result is not checked.
		assertEquals("授权失败", driver.lastToast());
		ShareUtil.deleteAuth(main, SHARE_MEDIA.QZONE);

		driver.click("我的");
		driver.click("my_about");
		assertNotNull(driver.top());
		((MyApplication) driver.app()).exitAllActivity();
		assertTrue(main.isFinishing());
		assertTrue(driver.top().isFinishing());
	}
}
