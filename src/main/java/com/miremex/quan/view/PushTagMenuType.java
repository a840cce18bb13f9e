/*
 * Gson TypeToken that captures LinkedList<MenuModel>, so the generic list type is available to
 * JSON parsing; it keeps the activity reference.
 */
package com.miremex.quan.view;

import com.miremex.quan.model.MenuModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class PushTagMenuType extends TypeToken<LinkedList<MenuModel>> {
		final PushTagActivity activity;

		PushTagMenuType(PushTagActivity activity) {
			this.activity = activity;
		}
}
