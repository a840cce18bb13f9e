/*
 * A vertical LinearLayout that puts a refresh header above the list it wraps and hides it with a
 * negative top margin. onInterceptTouchEvent takes over a gesture only when it is mostly vertical,
 * points downward, goes past the touch slop, and the list cannot scroll further up. onTouchEvent
 * then moves the header by changing its margin, and switches between the pull and release states.
 * headerRefreshing shows the header and calls the listener. The caller must end the refresh with
 * one of the finish methods, because the header stays open and new pulls are ignored until it
 * does. Each state change updates the same text and spinner through updateHeader.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.quan.R;

/**
 * 下拉刷新容器：布局中的列表是它的子View，它在列表上方加一个刷新头部（上次刷新时间）。
 * The header is hidden by a negative top margin equal to its height. A downward pull while the
 * list is at its top shows it; released past its full height, it refreshes. The subclasses are
 * the same widget under the names their screens use.
 */
public class PullToRefreshView extends LinearLayout {
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_RELEASE_TO_REFRESH = 2;
	private static final int STATE_REFRESHING = 3;
	/**
	 * Only STATE_REFRESHING blocks new pulls, and only a finish call leaves it.
	 */
	private int refreshState = STATE_PULL_TO_REFRESH;

	private View headerView;
	private ProgressBar headerProgressBar;
	private TextView headerText;
	/**
	 * The full height of the header; the margin runs from minus this (hidden) up to 0 (fully
	 * shown).
	 */
	private int headerHeight;
	/** 上次刷新时间，由调用者给出整句（含前缀）。 */
	private String lastUpdated;
	/**
	 * The platform's minimum movement before a drag counts, scaled for the screen density.
	 */
	private final int touchSlop;
	/** Y of the event that started the pull, and of the last down. */
	private int downY;
	/**
	 * Set only on the intercepted down event, and used to compare horizontal travel with vertical
	 * travel.
	 */
	private int downX;
	/**
	 * Looks at each event first, so that a gesture that begins on the banner stays with the
	 * banner.
	 */
	private final BannerTouch bannerTouch = new BannerTouch();

	private OnHeaderRefreshListener headerRefreshListener;

	/**
	 * 头部刷新的回调接口。
	 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The header reuses the load-more footer layout: a spinner and one text.
		headerView = LayoutInflater.from(context).inflate(R.layout.loadingmore, this, false);
		headerProgressBar = (ProgressBar) headerView.findViewById(R.id.foot_progressBar);
		headerText = (TextView) headerView.findViewById(R.id.footloading_text);
		// The header is put at index 0, which makes the list from the layout child 1; isListAtTop
		// relies on this.
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Measured now, because a refresh may start before the first layout.
		hideHeader();
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setOnRefreshListener(OnHeaderRefreshListener listener) {
		setOnHeaderRefreshListener(listener);
	}

	/** 列表的头部轮播图：从它开始的横向手势不会被当作下拉。 */
	public void setBannerView(View bannerView) {
		bannerTouch.bannerView = bannerView;
	}

	/**
	 * 进入刷新状态并通知监听者，监听者据此加载数据。
	 */
	public void headerRefreshing() {
		refreshState = STATE_REFRESHING;
		// The margin is set before the text changes, so the header is fully shown even when a
		// refresh starts from code without any pull.
		setHeaderTopMargin(0);
		updateHeader("正在刷新…");
		// Called without a check of the previous state, so calling it again while refreshing
		// notifies the listener again.
		if (headerRefreshListener != null)
			headerRefreshListener.onHeaderRefresh(this);
	}

	public void startHeaderRefresh() {
		headerRefreshing();
	}

	public void startRefresh() {
		headerRefreshing();
	}

	/**
	 * 刷新结束，头部收起。
	 */
	public void finishHeaderRefresh() {
		// The state is reset before updateHeader so that the spinner is hidden.
		refreshState = STATE_PULL_TO_REFRESH;
		updateHeader("下拉刷新");
		hideHeader();
	}

	/**
	 * 显示上次刷新时间并结束刷新。The label is shown as given.
	 */
	public void finishHeaderRefreshAt(String label) {
		// Kept for every later header text until it is replaced; a null label goes back to the
		// plain state text.
		lastUpdated = label;
		finishHeaderRefresh();
	}

	public void finishRefresh() {
		finishHeaderRefresh();
	}

	public void finishRefresh(String label) {
		finishHeaderRefreshAt(label);
	}

	private void updateHeader(String state) {
		headerProgressBar.setVisibility(refreshState == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		// Example: state "下拉刷新" with label L shows two lines, "下拉刷新" and then L.
		headerText.setText(lastUpdated == null ? state : state + "\n" + lastUpdated);
	}

	private void hideHeader() {
		// Measured again, as the label line may have changed its height.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		// Measuring with UNSPECIFIED in both directions gives the header's natural height, which
		// the parent's width does not affect.
		setHeaderTopMargin(-headerHeight);
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}

	/**
	 * 列表在顶部、手势向下且以纵向为主、不在刷新中时拦截，开始下拉。
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		// Returning false here means the gesture is never taken from the child while the banner
		// owns it.
		if (bannerTouch.ownsGesture(ev, touchSlop))
			return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - downY;
			// Example: slop 8, down at y 100 and x 50, move to y 120 and x 55 gives deltaY 20,
			// which is above 8 and above 5, so the pull starts if the list is at its top.
			return refreshState != STATE_REFRESHING && deltaY > touchSlop
					&& deltaY > Math.abs(x - downX) && isListAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (refreshState == STATE_REFRESHING)
				break;
			// The header follows a third of the finger travel.
			int topMargin = Math.max(-headerHeight, -headerHeight + (y - downY) / 3);
			setHeaderTopMargin(topMargin);
			// Reaching a margin of exactly 0, the header fully shown, is enough to arm the
			// refresh.
			refreshState = topMargin >= 0 ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
			updateHeader(topMargin >= 0 ? "松开后刷新" : "下拉刷新");
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// While refreshing, lifting the finger changes nothing, and the header stays open
			// until a finish call.
			if (refreshState == STATE_RELEASE_TO_REFRESH)
				headerRefreshing();
			else if (refreshState == STATE_PULL_TO_REFRESH)
				hideHeader();
			break;
		}
		// Consumes every event, since the gesture came here only after the intercept took it.
		return true;
	}

	private boolean isListAtTop() {
		// With no list yet, the view counts as at the top, so a pull can start on an empty
		// container.
		View list = getChildAt(1);
		return list == null || !list.canScrollVertically(-1);
	}
}
