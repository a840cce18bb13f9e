/*
 * Fixed list of strings that WheelView reads by count and index; an index outside 0..length-1
 * throws.
 */
package com.miremex.quan.timepickerview;

/**
 * 滚轮的数据：一组文字。
 */
public class ArrayWheelAdapter {
	private final String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index];
	}
}
