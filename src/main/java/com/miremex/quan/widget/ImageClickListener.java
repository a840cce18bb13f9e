/*
 * Declares one callback that receives the tapped image's URL as a string.
 */
package com.miremex.quan.widget;

/**
 * 网页中图片被点击时的JavaScript接口。
 */
public interface ImageClickListener {
	void onImageClick(String imgUrl);
}
