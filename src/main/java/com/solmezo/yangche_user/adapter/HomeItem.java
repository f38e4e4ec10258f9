/*
 * Plain pair of a grid title and its drawable resource id.
 */
package com.solmezo.yangche_user.adapter;

/**
 * 首页的Grid适配Item
 * 
 */
public class HomeItem {
	public String title;
	public int icon;
}
