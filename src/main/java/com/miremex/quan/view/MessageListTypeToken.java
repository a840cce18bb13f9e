package com.miremex.quan.view;

import com.miremex.quan.model.MessageModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * Gson type token for LinkedList<MessageModel>, used by MessageHandler to parse the user's own
 * message list.
 */
class MessageListTypeToken extends TypeToken<LinkedList<MessageModel>> {
	final MessageHandler handler;
	MessageListTypeToken(MessageHandler handler){
		this.handler = handler;
	}
}
