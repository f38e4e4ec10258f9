/*
 * Forwards messages to Log.i; i and info behave identically.
 */
package com.solmezo.yangche_user.util;

import android.util.Log;

/**
 * 日志工具
 * 
 */
public class LogUtil {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
