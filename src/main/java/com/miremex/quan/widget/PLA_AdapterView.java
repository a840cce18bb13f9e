/*
 * Declares an abstract list base that adds nothing to MyListViewdis's behaviour and only carries
 * the click-callback type that its screens implement. Its constructor hands its arguments straight
 * to the parent.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

/**
 * 瀑布流列表的基类。Here a single-column list with MyListViewdis's load-more footer; it holds the
 * item-click callback type that its screen implements.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends MyListViewdis {

	/**
	 * 列表项点击的回调接口；position is the item's index in the data, header rows not counted.
	 */
	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	/**
	 * Only the two-argument constructor is declared, which is the one that layout inflation calls.
	 */
	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
