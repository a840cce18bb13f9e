/*
 * A ListView that draws one extra view over its top rows as a section title. The adapter, when it
 * implements PinnedSectionAdapter, decides for a given first visible position whether that title
 * is hidden, shown in place, or being pushed out. configureHeaderView turns that decision into a
 * layout offset and an alpha, and pinHeader applies both. onMeasure and onLayout keep the title
 * measured and placed, and dispatchDraw paints it after the rows so that it sits on top. The title
 * view must be set with setPinnedHeaderView before anything shows.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前分组的标题固定在顶部，下一分组到来时被推上去。
 * The header view is not a child: like MyListViewdis's floating view it is measured, laid out
 * and drawn by hand. The adapter's onScroll tells the list the first visible position.
 */
public class PinnedHeaderListView extends ListView {
	/** Header states given by the adapter. */
	private static final int PINNED_HEADER_GONE = 0;
	private static final int PINNED_HEADER_VISIBLE = 1;
	private static final int PINNED_HEADER_PUSHED_UP = 2;

	/**
	 * Not added as a child, so this field is the only thing that keeps it measured and drawn.
	 */
	private View headerView;
	/**
	 * Stays null when the adapter does not implement PinnedSectionAdapter, and every header call
	 * then returns early.
	 */
	private PinnedSectionAdapter pinnedAdapter;

	/**
	 * 提供分组标题的Adapter。
	 */
	public interface PinnedSectionAdapter {
		/** 0: no header, 1: header visible, 2: header pushed up by the next section. */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Checked on every setAdapter call, so switching to a plain adapter turns the pinned title
		// off and no earlier adapter keeps supplying it.
		pinnedAdapter = adapter instanceof PinnedSectionAdapter ? (PinnedSectionAdapter) adapter : null;
	}

	/**
	 * 根据第一个可见项的位置设置固定标题的内容、位置和透明度。
	 */
	public void configureHeaderView(int position) {
		// With no title view or no section adapter there is nothing to configure, which also
		// guards pinHeader's use of both fields.
		if (headerView == null || pinnedAdapter == null)
			return;
		switch (pinnedAdapter.getPinnedHeaderState(position)) {
		case PINNED_HEADER_GONE:
			headerView.setVisibility(View.GONE);
			break;
		case PINNED_HEADER_VISIBLE:
			pinHeader(position, 0, 255);
			break;
		case PINNED_HEADER_PUSHED_UP:
			// The last row of the section pushes the header up as its bottom passes the
			// header's, fading it out.
			View firstView = getChildAt(0);
			int headerHeight = headerView.getMeasuredHeight();
			// With no rows laid out, bottom equals the title height, so the branch below falls
			// through to a fully shown title at offset 0.
			int bottom = firstView == null ? headerHeight : firstView.getBottom();
			// Example: title 40 px tall, first row bottom at 30 gives top -10 and alpha 255*30/40
			// = 191; a bottom of 40 or more pins it at 0 fully opaque.
			if (bottom < headerHeight)
				pinHeader(position, bottom - headerHeight, 255 * bottom / headerHeight);
			else
				pinHeader(position, 0, 255);
			break;
		}
	}

	/**
	 * Gives the same result as configureHeaderView and adds nothing to it.
	 */
	public void updatePinnedHeader(int position) {
		configureHeaderView(position);
	}

	private void pinHeader(int position, int top, int alpha) {
		pinnedAdapter.configurePinnedHeader(headerView, position, alpha);
		// The title is laid out at the list's left edge using its measured size, so onMeasure must
		// have run once before this gives a real height.
		headerView.layout(0, top, headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
		headerView.setVisibility(View.VISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The title is measured with the list's own specs, so it can be no wider than the list.
		if (headerView != null)
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Runs after the rows are placed, because the pushed-up case reads the first child's
		// bottom.
		super.onLayout(changed, left, top, right, bottom);
		// Shows the header before the first scroll.
		configureHeaderView(getFirstVisiblePosition());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// A GONE title is skipped, so the states that hide it cost no drawing.
		if (headerView != null && headerView.getVisibility() == View.VISIBLE)
			drawChild(canvas, headerView, getDrawingTime());
	}
}
