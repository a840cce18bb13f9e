/*
 * Shows a list of MessageModel entries as rows with sender, content and time, reusing row views
 * through a holder kept in the view tag.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.MessageModel;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private ArrayList<MessageModel> messages;
	private LayoutInflater inflater;
	public MessageAdapter(Context context,ArrayList<MessageModel> messages){
		inflater=LayoutInflater.from(context);
		this.messages=messages;
	}
	public static class MessageHolder{
		public TextView senderView;
		public TextView contentView;
		public TextView timeView;
	}
	/**
	 * A null list counts as empty here, but getItem and getView read the list directly and need it
	 * non-null.
	 */
	@Override
	public int getCount() {
		return messages!=null?messages.size():0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		// A new row is inflated only when no recycled view is given; otherwise the holder stored
		// in its tag is reused.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_mymessage, null);
			holder=new MessageHolder();
			holder.senderView=(TextView)convertView.findViewById(R.id.sendusername_tv);
			holder.contentView=(TextView)convertView.findViewById(R.id.messagecontent_tv);
			holder.timeView=(TextView)convertView.findViewById(R.id.messagetime);
			convertView.setTag(holder);
		}else{
			holder=(MessageHolder) convertView.getTag();
		}
		// The sender line is prefixed with "From : ", so the nickname "abc" shows as "From : abc";
		// content and time are set as plain text.
		holder.senderView.setText("From : "+messages.get(position).getSendNickname());
		holder.contentView.setText(messages.get(position).getMessageContent());
		holder.timeView.setText(messages.get(position).getMessageTime());
		return convertView;
	}

}
