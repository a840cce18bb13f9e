/*
 * Wraps the inherited click and load-more listeners so callers receive this view type, and adds
 * two helpers for switching the footer.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 瀑布流列表：MyListViewdis's load-more footer under the names its screen uses.
 */
public class MultiColumnPullToRefreshListView extends PLA_AdapterView<ListAdapter> {

	/**
	 * 有新项需要加载时触发的回调接口。
	 */
	public interface OnLoadMoreListener {
		void onLoadMore(MultiColumnPullToRefreshListView view);
	}

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置列表项点击监听。 */
	public void setOnItemClickListener(final PLA_AdapterView.OnItemClickListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position passed on is shifted by the header count, e.g. with one header the
				// first item row, position 1, arrives as 0.
				listener.onItemClick(MultiColumnPullToRefreshListView.this, view,
						position - getHeaderViewsCount(), id);
			}
		});
	}

	/** 设置加载更多监听。 */
	public void setOnLoadMoreListener(final OnLoadMoreListener listener) {
		setOnLoadMoreListener(new MyListViewdis.OnLoadMoreListener() {
			@Override
			public void onLoadMore(MyListViewdis list) {
				listener.onLoadMore(MultiColumnPullToRefreshListView.this);
			}
		});
	}

	/**
	 * true shows the idle footer and false hides it; resetLoadMore does the same as enabling.
	 */
	public void setLoadMoreEnabled(boolean enabled) {
		if (enabled)
			showIdleFooter();
		else
			hideFooter();
	}

	public void resetLoadMore() {
		showIdleFooter();
	}
}
