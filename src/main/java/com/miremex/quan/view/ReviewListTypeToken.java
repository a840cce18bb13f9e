package com.miremex.quan.view;

import com.miremex.quan.model.MySendReviewModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * Gson type token for LinkedList<MySendReviewModel>, used by MessageHandler to parse the user's
 * sent reviews list.
 */
class ReviewListTypeToken extends
		TypeToken<LinkedList<MySendReviewModel>> {
	final MessageHandler handler;
	ReviewListTypeToken(MessageHandler handler){
		this.handler = handler;
	}
}
