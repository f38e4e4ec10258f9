/*
 * Holds the web service base address in a shared static field.
 */
package com.solmezo.yangche_user.util;

/**
 * 网页服务地址，由MyApplication从资源service_url读入
 * 
 */
public class WebConfig {
	public static String webUrl;
}
