/*
 * Receives clicks on the title bar's right icon set by TitleBar.initTitle.
 */
package com.solmezo.yangche_user.util;

/**
 * 标题栏右侧按钮回调
 * 
 */
public interface RightClickCallback {
	void onClickRight();
}
