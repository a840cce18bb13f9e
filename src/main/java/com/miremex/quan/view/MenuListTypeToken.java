/*
 * Gson type token that captures the generic type LinkedList<MenuModel> for parsing, and keeps a
 * reference to the HaiMenuFragment passed in.
 */
package com.miremex.quan.view;

import com.miremex.quan.model.MenuModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class MenuListTypeToken extends TypeToken<LinkedList<MenuModel>> {

	final HaiMenuFragment fragment;
	
	MenuListTypeToken(HaiMenuFragment fragment){
		super();
		this.fragment = fragment;
	}
}
