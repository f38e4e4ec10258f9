/*
 * Receives a row's adapter position on click and on long click.
 */
package com.solmezo.yangche_user.adapter;

public interface ItemClickListener {
	void onItemClick(int position);
    /**
     * The returned value becomes the long-click result, telling the view whether the event was
     * consumed.
     */
    boolean onItemLongClick(int position);
}
