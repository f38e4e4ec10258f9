/*
 * Serializable carousel item holding an image, a target url and a display name, built empty or
 * with all three.
 */
package com.solmezo.yangche_user.bean;

import java.io.Serializable;

/**
 * 轮播条信息
 * 
 */
public class BannerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String img;
	public String url;
	public String name;

	public BannerInfo() {
	}

	public BannerInfo(String img, String url, String name) {
		this.img = img;
		this.url = url;
		this.name = name;
	}
}
