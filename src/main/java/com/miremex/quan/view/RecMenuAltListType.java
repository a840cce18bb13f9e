/*
 * Gson TypeToken that captures LinkedList<MenuModel> for JSON parsing, the same type as
 * RecMenuListType; it holds the fragment reference.
 */
package com.miremex.quan.view;

import com.miremex.quan.model.MenuModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class RecMenuAltListType extends TypeToken<LinkedList<MenuModel>> {
	final RecMenuFragment fragment;
	RecMenuAltListType(RecMenuFragment recMenuFragment){
		fragment = recMenuFragment;
	}
}
