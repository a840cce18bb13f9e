/*
 * Gson TypeToken that captures LinkedList<MenuModel>, so the generic element type reaches the JSON
 * parser; it holds the owning fragment.
 */
package com.miremex.quan.view;

import com.miremex.quan.model.MenuModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class RecMenuListType extends TypeToken<LinkedList<MenuModel>> {
	final RecMenuFragment fragment;
	RecMenuListType(RecMenuFragment recMenuFragment){
		fragment = recMenuFragment;
	}
}
