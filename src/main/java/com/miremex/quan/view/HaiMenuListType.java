/*
 * Gives Gson the full generic type LinkedList<MenuModel> and keeps a reference to the fragment
 * passed in.
 */
package com.miremex.quan.view;

import com.miremex.quan.model.MenuModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

// Gson 解析菜单列表所用的类型
class HaiMenuListType extends TypeToken<LinkedList<MenuModel>> {
	final HaiMenuFragment fragment;

	HaiMenuListType(HaiMenuFragment fragment) {
		this.fragment = fragment;
	}
}
