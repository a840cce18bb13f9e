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
	public interface c {
		void a(MultiColumnPullToRefreshListView view);
	}

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置列表项点击监听。 */
	public void a(final PLA_AdapterView.c listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.a(MultiColumnPullToRefreshListView.this, view,
						position - getHeaderViewsCount(), id);
			}
		});
	}

	/** 设置加载更多监听。 */
	public void a(final c listener) {
		setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(MyListViewdis list) {
				listener.a(MultiColumnPullToRefreshListView.this);
			}
		});
	}

	public void a(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public View i() {
		return getFooterView();
	}

	public void b(boolean loading) {
		setLoading(loading);
	}

	/** 加载结束，页脚回到提示状态。 */
	public void m() {
		showIdleFooter();
	}

	/** 已加载全部。 */
	public void n() {
		showAllLoaded();
	}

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
