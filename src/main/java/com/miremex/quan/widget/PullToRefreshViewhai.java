/*
 * Exposes PullToRefreshView under the listener and method names its screens call. Every finish
 * alias goes to one of the two base finish methods, and each listener setter wraps the caller's
 * listener so that it receives this subclass.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 惠淘淘列表的下拉刷新容器：PullToRefreshView under the names its screens use.
 */
public class PullToRefreshViewhai extends PullToRefreshView {
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshViewhai view);
	}

	public PullToRefreshViewhai(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The base holds only one listener, so this replaces any listener set earlier through either
	 * setter.
	 */
	public void setOnRefreshListener(final OnRefreshListener listener) {
		setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				listener.onRefresh(PullToRefreshViewhai.this);
			}
		});
	}

	/**
	 * Overloads the base setter by parameter type, and Java picks this one when given this class's
	 * OnRefreshListener.
	 */
	public void setOnHeaderRefreshListener(OnRefreshListener listener) {
		setOnRefreshListener(listener);
	}

	/** 显示上次刷新时间并结束刷新。 */
	public void setRefreshTime(String label) {
		// Same as setLastUpdated: it sets the label and closes the header.
		finishHeaderRefreshAt(label);
	}

	public void setLastUpdated(String label) {
		finishHeaderRefreshAt(label);
	}

	public void stopRefresh() {
		finishHeaderRefresh();
	}

	/**
	 * Fails and completes the same way, closing the header; the last label set stays in the text.
	 */
	public void onRefreshFailed() {
		finishHeaderRefresh();
	}

	public void onRefreshComplete() {
		finishHeaderRefresh();
	}
}
