/*
 * Exposes PullToRefreshView under its own listener type, so that callers receive this subclass
 * rather than the base in the callback.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 瀑布流列表的下拉刷新容器：PullToRefreshView under the names its screen uses.
 */
public class PullToRefreshViewForMultiColumnListview extends PullToRefreshView {
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshViewForMultiColumnListview view);
	}

	public PullToRefreshViewForMultiColumnListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Wraps the listener in a base listener; the base holds only one, so each call replaces the
	 * earlier one.
	 */
	public void setOnRefreshListener(final OnRefreshListener listener) {
		setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				listener.onRefresh(PullToRefreshViewForMultiColumnListview.this);
			}
		});
	}
}
