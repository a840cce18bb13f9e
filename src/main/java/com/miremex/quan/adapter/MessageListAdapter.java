/*
 * Shows MessageModel items as rows of message content and time. item_sysmessage is inflated once
 * per new row, and recycled rows reuse its two TextViews through ViewHolder.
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

public class MessageListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<MessageModel> messages;
	
	public MessageListAdapter(Context context,ArrayList<MessageModel> messages) {
		super();
		inflater=LayoutInflater.from(context);
		this.messages=messages;
	}
	@Override
	public int getCount() {
		
		// A null list reports zero rows, so the list view does not ask getItem or getView for any
		// position.
		return messages!=null?messages.size():0;
	}

	@Override
	public Object getItem(int position) {
		
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the row ID, so a row's ID changes when items before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_sysmessage, null);
			holder=new ViewHolder();
			holder.content=(TextView) convertView.findViewById(R.id.messagecontent_tv);
			holder.time=(TextView) convertView.findViewById(R.id.messagetime);
		
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		holder.content.setText(messages.get(position).getMessageContent());
		holder.time.setText(messages.get(position).getMessageTime());

		return convertView;
	}
	public static class ViewHolder{
		public TextView content;
		public TextView time;
	}
	
}
