/*
 * Callback for a button tapped in a web page, receiving the button's id and title.
 */
package com.miremex.quan.widget;

/**
 * 网页中按钮被点击时的JavaScript接口。
 */
public interface ButtonClickListener {
	void onButtonClick(String id, String title);
}
