/*
 * Reuses WebViewActivity as it stands, adding no behaviour of its own.
 */
package com.solmezo.yangche_user.activity;

public class BannerActivity extends WebViewActivity {
}
