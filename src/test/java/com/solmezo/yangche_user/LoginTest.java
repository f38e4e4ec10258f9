/*
 * Robolectric tests of the SMS-code login screen, with setUp launching LoginActivity fresh for
 * each test. sentCode reads the code that the stub server recorded for a phone under "smsCodes",
 * so a test can type the real code without an SMS. The required order is: request a code, wait for
 * the server's record, type it, then log in. A successful login finishes the activity with result
 * 111 and fills the config prefs from the server's user record.
 */
package com.solmezo.yangche_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.solmezo.yangche_user.activity.LoginActivity;
import com.solmezo.yangche_user.util.SoapClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	AppDriver driver;
	LoginActivity login;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
		login = driver.launch(LoginActivity.class, null);
	}

	/**
	 * Returns null until the server has stored a code for this phone. The waitFor loops poll it
	 * until it is not null.
	 */
	private String sentCode(String phone) {
		return AppDriver.server.data().getJSONObject("smsCodes").getString(phone);
	}

	@Test
	public void theRightCodeLogsInANewUserAndReturns111() {
		driver.type("et_user_no", "13700137000");
		driver.click("btn_get_code");
		driver.waitFor("the code to be sent", () -> sentCode("13700137000") != null);
		driver.waitFor("the toast", () -> "验证短信已发送，请留意查收！".equals(driver.lastToast()));
		driver.type("et_code", sentCode("13700137000"));
		driver.click("btn_login");
		driver.waitFor("the login to finish", login::isFinishing);
		// 111 is the result code that the app's callers check for a finished login. MyTabTest and
		// BridgeTest set the same value when they fake a login.
		assertEquals(111, shadowOf(login).getResultCode());
		SharedPreferences prefs = driver.app().getSharedPreferences("config", 0);
		JSONObject user = AppDriver.server.data().getJSONObject("users")
				.getJSONObject("13700137000");
		assertEquals("13700137000", prefs.getString("userNo", ""));
		// A new user's name is stored as two spaces, not as an empty string.
		assertEquals("a new user is NoName, kept as blanks", "  ", prefs.getString("userName", ""));
		assertEquals(user.getString("code"), prefs.getString("inviteCode", ""));
		assertTrue(prefs.getString("inviteCode", "").matches("\\d{6}"));
		// The default is "x", so an absent key fails the check and only a stored empty string
		// passes.
		assertEquals("", prefs.getString("fcode", "x"));
	}

	@Test
	public void badNumbersAndMissingOrWrongCodesAreRefused() {
		// The first number has ten digits and the second starts with 12. Both are refused locally
		// before any request is sent.
		driver.type("et_user_no", "1380013800");
		driver.click("btn_get_code");
		assertEquals("手机号码不规范，请重新输入！", driver.lastToast());
		driver.type("et_user_no", "12800138000");
		driver.click("btn_get_code");
		assertEquals("手机号码不规范，请重新输入！", driver.lastToast());
		// Logging in before a code has been requested is refused with its own toast, ahead of the
		// empty-code check.
		driver.click("btn_login");
		assertEquals("请先获取验证码！", driver.lastToast());

		driver.type("et_user_no", "13800138000");
		driver.click("btn_get_code");
		driver.waitFor("the code to be sent", () -> sentCode("13800138000") != null);
		driver.click("btn_login");
		assertEquals("验证码不能为空！", driver.lastToast());
		// Prefixing "x" to the real code makes it wrong. The server refuses it and the activity
		// must stay open.
		driver.type("et_code", "x" + sentCode("13800138000"));
		driver.click("btn_login");
		driver.waitFor("the refusal", () -> "登录失败，请稍后再试！".equals(driver.lastToast()));
		assertTrue(!login.isFinishing());

		// A client that skips the screen gets nothing for the number alone or a code of its own.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("PhoneNo", "13800138000");
		params.put("Code", "123456");
		SoapClient.callWebService("SmsgCode", params, SoapClient.baseUrl);
		params.put("UserNo", "13800138000");
		params.put("Pass", "");
		assertEquals("NoData", SoapClient.callWebService("UserLogin", params, SoapClient.baseUrl));
		params.put("Pass", "123456");
		assertEquals("NoData", SoapClient.callWebService("UserLogin", params, SoapClient.baseUrl));
	}
}
