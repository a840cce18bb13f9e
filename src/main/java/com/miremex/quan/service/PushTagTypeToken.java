/*
 * Subclasses Gson's TypeToken so that the full generic type LinkedList<ParentCatagoryModel> is
 * kept at runtime for PushTagSettingService to pass to fromJson.
 */
package com.miremex.quan.service;

import com.miremex.quan.model.ParentCatagoryModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class PushTagTypeToken extends TypeToken<LinkedList<ParentCatagoryModel>>{
	final PushTagSettingService service;

	PushTagTypeToken(PushTagSettingService service) {
		super();
		this.service = service;
	}
}
