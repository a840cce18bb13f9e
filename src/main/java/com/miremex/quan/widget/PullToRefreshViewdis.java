/*
 * Exposes PullToRefreshView with its own listener type and one extra name for ending a refresh
 * with a time label.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发现列表的下拉刷新容器：PullToRefreshView under the names its screens use.
 */
public class PullToRefreshViewdis extends PullToRefreshView {
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshViewdis view);
	}

	public PullToRefreshViewdis(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Wraps the listener in a base listener that reports this subclass; a later call replaces the
	 * earlier one.
	 */
	public void setOnRefreshListener(final OnRefreshListener listener) {
		setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				listener.onRefresh(PullToRefreshViewdis.this);
			}
		});
	}

	/** 显示上次刷新时间并结束刷新。 */
	public void setLastUpdateText(String label) {
		// Ends the refresh as well as setting the label, so calling this while refreshing closes
		// the header.
		finishHeaderRefreshAt(label);
	}
}
