package com.miremex.quan.view;

import com.miremex.quan.model.MessageModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * Gson type token for the same LinkedList<MessageModel> type, used by MessageHandler to parse the
 * system message list.
 */
class SecondMessageListTypeToken extends TypeToken<LinkedList<MessageModel>> {
	final MessageHandler handler;
	SecondMessageListTypeToken(MessageHandler handler){
		this.handler = handler;
	}
}
