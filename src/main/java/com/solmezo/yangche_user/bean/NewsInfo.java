/*
 * Holds one news item's title, content, image and link as strings.
 */
package com.solmezo.yangche_user.bean;

/**
 * 资讯
 * 
 */
public class NewsInfo {
	public String title;
	public String content;
	public String img;
	public String url;
}
