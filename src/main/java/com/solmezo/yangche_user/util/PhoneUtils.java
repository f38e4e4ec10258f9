/*
 * Checks mainland mobile numbers by whole-string match: 13900000000 passes, 12900000000 fails.
 */
package com.solmezo.yangche_user.util;

/**
 * 手机号码工具
 * 
 */
public class PhoneUtils {
	/** 大陆11位手机号码：1开头，第二位3-9 */
	public static boolean checkPhoneNum(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}
}
