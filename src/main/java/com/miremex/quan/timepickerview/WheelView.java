/*
 * Custom view that draws items from an ArrayWheelAdapter as rows centred on currentItem and turns
 * vertical drags into item changes. scrollOffset holds the part of a drag smaller than one row.
 * onTouchEvent moves currentItem each time a full row is crossed, and onDraw shifts every row by
 * the remainder, so the text follows the finger. On release the remainder is rounded to the
 * nearest row and reset.
 */
package com.miremex.quan.timepickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器：上下拖动选择一项，中间一行为当前项，松手后对齐到一行。
 * Five rows are shown; a cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private ArrayWheelAdapter adapter;
	private boolean cyclic;
	private int currentItem;
	/** Drag offset of the rows from their resting place, under one row height. */
	private int scrollOffset;
	private float lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int count = adapter.getItemsCount();
		// A cyclic wheel wraps negatives: with count 5, index -1 gives (-1 % 5 + 5) % 5 = 4;
		// otherwise the index is clamped to 0..count-1.
		currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int getItemHeight() {
		// The floor of 1 keeps the row loop in onTouchEvent from spinning forever while the view
		// has no height yet.
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += (int) (event.getY() - lastY);
			lastY = event.getY();
			// Each full row dragged down shows the previous item, each row up the next.
			int itemHeight = getItemHeight();
			// Example: with 40 px rows and an offset of 90 after a downward drag, there are two
			// steps of -1, the offset goes to 50 and then 10, and currentItem drops by two.
			while (Math.abs(scrollOffset) >= itemHeight) {
				int step = scrollOffset > 0 ? -1 : 1;
				int next = currentItem + step;
				if (!cyclic && (next < 0 || next >= adapter.getItemsCount())) {
					// At either end of a non-cyclic wheel the leftover drag is thrown away, so the
					// rows spring back.
					scrollOffset = 0;
					break;
				}
				setCurrentItem(next);
				scrollOffset += step * itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snaps to the nearest row.
			if (Math.abs(scrollOffset) > getItemHeight() / 2)
				setCurrentItem(currentItem + (scrollOffset > 0 ? -1 : 1));
			scrollOffset = 0;
			invalidate();
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		int centerY = getHeight() / 2 + scrollOffset;
		paint.setTextSize(itemHeight * 0.6f);
		// One extra row is drawn past each edge, seven in all, so rows sliding in during a drag
		// are already painted.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic)
				index = (index % count + count) % count;
			else if (index < 0 || index >= count)
				continue;
			// The current row is dark, the others grey.
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// ascent is negative, so subtracting (ascent + descent) / 2 centres the glyphs on the
			// middle of the row.
			float baseline = centerY + i * itemHeight - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, baseline, paint);
		}
		// Lines above and below the current row.
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, (getHeight() - itemHeight) / 2f, getWidth(), (getHeight() - itemHeight) / 2f, paint);
		canvas.drawLine(0, (getHeight() + itemHeight) / 2f, getWidth(), (getHeight() + itemHeight) / 2f, paint);
	}
}
