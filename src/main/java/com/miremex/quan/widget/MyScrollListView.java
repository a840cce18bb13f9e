/*
 * A ListView that measures itself to the full height of all its rows, so that the screen enclosing
 * it does all the scrolling.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行、自身不滚动的列表，用于搜索历史。
 */
public class MyScrollListView extends ListView {

	public MyScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The spec size is shifted right by two because a MeasureSpec keeps its mode in the top two
	 * bits, and a full Integer.MAX_VALUE size would spill into them.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// As tall as all its rows.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
