package com.miremex.quan.model;

public class MessageModel {

	private String MessageID;
	//接受者ID
	private String ReceiveUserID;
	//接受者用户名
	private String ReceiveUserName;
	//接受者昵称
	private String ReceiveNickname;
	//消息内容
	private String MessageContent;
	//时间
	private String MessageTime;
	//消息类型0表示系统消息 1表示用户消息 2表示审核结果消息 3是拒绝理由消息
	private String MessageType;
	//发送者ID
	private String SendUserID;
	//发送者用户名
	private String SendUserName;
	//发送者昵称 可以根据参数得到
	private String SendNickname;
	//消息状态 0 未读 1已读
	private String ReadStatus;
	public String getMessageID() {
		return MessageID;
	}
	public void setMessageID(String messageID) {
		MessageID = messageID;
	}
	public String getReceiveUserID() {
		return ReceiveUserID;
	}
	public void setReceiveUserID(String receiveUserID) {
		ReceiveUserID = receiveUserID;
	}
	public String getReceiveUserName() {
		return ReceiveUserName;
	}
	public void setReceiveUserName(String receiveUserName) {
		ReceiveUserName = receiveUserName;
	}
	public String getReceiveNickname() {
		return ReceiveNickname;
	}
	public void setReceiveNickname(String receiveNickname) {
		ReceiveNickname = receiveNickname;
	}
	public String getMessageContent() {
		return MessageContent;
	}
	public void setMessageContent(String messageContent) {
		// Decodes entities before storing, so the getter returns decoded text. &amp; goes last,
		// so double-escaped text decodes once: "&amp;lt;b&amp;gt;" becomes "&lt;b&gt;". The last
		// step removes whitespace between tags: "> \n <" becomes "><". A null argument throws
		// NullPointerException.
		messageContent = messageContent.replaceAll("&quot;", "\"")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&nbsp;", " ")
                .replaceAll("&amp;", "&")
                .replaceAll("(>\\s+<)", "><");
		MessageContent = messageContent;
	}
	public String getMessageTime() {
		return MessageTime;
	}
	public void setMessageTime(String messageTime) {
		MessageTime = messageTime;
	}
	public String getMessageType() {
		return MessageType;
	}
	public void setMessageType(String messageType) {
		MessageType = messageType;
	}
	public String getSendUserID() {
		return SendUserID;
	}
	public void setSendUserID(String sendUserID) {
		SendUserID = sendUserID;
	}
	public String getSendUserName() {
		return SendUserName;
	}
	public void setSendUserName(String sendUserName) {
		SendUserName = sendUserName;
	}
	public String getSendNickname() {
		return SendNickname;
	}
	public void setSendNickname(String sendNickname) {
		SendNickname = sendNickname;
	}
	public String getReadStatus() {
		return ReadStatus;
	}
	public void setReadStatus(String readStatus) {
		ReadStatus = readStatus;
	}




}
