/* Stand-in for the Umeng share SDK's SnsPlatform: a share board entry. */
package com.umeng.socialize.shareboard;

/**
 * A share board entry, named by its keyword.
 */
public class SnsPlatform {
	/**
	 * Umeng's entry also carries a label and icons.
	 */
	public String mKeyword;

	public SnsPlatform(String keyword) {
		mKeyword = keyword;
	}
}
