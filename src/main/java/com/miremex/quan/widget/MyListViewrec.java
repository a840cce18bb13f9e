/*
 * Extends MyListViewdis for the coupon screens. It makes the footer non-selectable, wraps
 * callbacks so they report this subclass, and lets horizontal swipes that start in the header
 * banner pass through. It also keeps an all-loaded flag that setAdapter clears and showAllLoaded
 * sets.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListAdapter;

/**
 * 优惠券列表：MyListViewdis（加载更多页脚、浮动View）under the names its screens use.
 * "All loaded" holds until the next adapter, so a load-complete call after it does not reopen
 * paging; a new adapter (a refresh) does.
 */
public class MyListViewrec extends MyListViewdis {
	/**
	 * True after showAllLoaded; read by onLoadComplete and cleared only by setAdapter.
	 */
	private boolean allLoaded = false;
	private final BannerTouch bannerTouch = new BannerTouch();
	/**
	 * The platform touch slop in pixels for this context, handed to BannerTouch on every
	 * intercepted event.
	 */
	private final int touchSlop;

	/**
	 * 有新项需要加载时触发的回调接口。
	 */
	public interface MyListViewrecListener {
		void onLoadMore(MyListViewrec listView);
	}

	/**
	 * 浮动View改变位置时触发的回调接口。
	 */
	public interface OnFloatingViewListener {
		void onFloatingViewMoved(MyListViewrec listView, int position, View floatingView);
	}

	public MyListViewrec(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 行与数据一一对应（点击监听直接用行号取数据），页脚不可点击
		removeFooterView(getFooterView());
		addFooterView(getFooterView(), null, false);
	}

	public void setOnLoadMoreListener(final MyListViewrecListener listener) {
		setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(MyListViewdis list) {
				listener.onLoadMore(MyListViewrec.this);
			}
		});
	}

	/**
	 * Same as setOnLoadMoreListener; it installs the same wrapper.
	 */
	public void setLoadMoreListener(MyListViewrecListener listener) {
		setOnLoadMoreListener(listener);
	}

	public void setOnFloatingViewListener(final OnFloatingViewListener listener) {
		setOnFloatingViewListener(new MyListViewdis.OnFloatingViewListener() {
			@Override
			public void onFloatingViewMoved(MyListViewdis list, int position, View layout) {
				listener.onFloatingViewMoved(MyListViewrec.this, position, layout);
			}
		});
	}

	public void setBackTopView(ImageView backTopView) {
		setScrollHintView(backTopView);
	}

	public View getTimeView() {
		return getFloatingView();
	}

	/** 列表头部的轮播图：从它开始的横向手势留给它翻页。 */
	public void setBannerView(View bannerView) {
		bannerTouch.bannerView = bannerView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once BannerTouch claims a gesture, every later event until the next down returns false,
		// so the list does not take over the banner swipe. ACTION_DOWN is never claimed and always
		// reaches super.
		if (bannerTouch.ownsGesture(ev, touchSlop))
			return false;
		return super.onInterceptTouchEvent(ev);
	}

	/** 新的数据（刷新）重新开放加载更多。 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		allLoaded = false;
		// Runs after super.setAdapter, so the footer state follows the new data.
		showIdleFooter();
	}

	/**
	 * 一次加载结束：页脚回到提示状态，已全部加载时保持不变。
	 */
	public void onLoadComplete() {
		// After all loaded, only the loading flag is cleared and the all-loaded footer stays.
		// Otherwise the footer returns to idle, so a load that returned rows keeps paging open.
		if (allLoaded)
			setLoading(false);
		else
			showIdleFooter();
	}

	public void showHint() {
		onLoadComplete();
	}

	@Override
	public void showAllLoaded() {
		// The flag is set before the parent updates the footer, so an onLoadComplete that arrives
		// next already sees it.
		allLoaded = true;
		super.showAllLoaded();
	}

	public void onNoMoreData() {
		showAllLoaded();
	}

	public void showNoMoreFooter() {
		showAllLoaded();
	}
}
