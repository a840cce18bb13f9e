/*
 * Shows UserExChangeModel records as rows of gift name, exchange date and end-of-validity date,
 * each date after a fixed label. Rows are inflated from item_userquanlist once, and their
 * TextViews are reused through ViewHolder.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.UserExChangeModel;

import java.util.ArrayList;

public class UserExChangeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<UserExChangeModel> exchanges;

	com.lidroid.xutils.BitmapUtils bitmapUtils;
	public UserExChangeAdapter(Context context,
			ArrayList<UserExChangeModel> exchanges) {
		super();
		inflater = LayoutInflater.from(context);
		this.exchanges = exchanges;
	}

	@Override
	public int getCount() {

		return exchanges != null ? exchanges.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return exchanges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so layout_* attributes on the XML root are not applied
			// and the ListView supplies default layout parameters.
			convertView = inflater.inflate(R.layout.item_userquanlist, null);
			holder = new ViewHolder();
			holder.giftName = (TextView) convertView
					.findViewById(R.id.giftname_userquanlist);
			holder.exchange = (TextView) convertView
					.findViewById(R.id.exchange_userquanlist);
			holder.endTime = (TextView) convertView
					.findViewById(R.id.endtime_userquanlist);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		UserExChangeModel ex = exchanges.get(position);
		holder.giftName.setText(ex.getGiftName());
		// The labels "兑换日期：" and "有效日期：" are literal strings joined to the model values, not
		// resource strings.
		holder.exchange.setText("兑换日期：" + ex.getExchangeTime());
		holder.endTime.setText("有效日期：" + ex.getEndTime());

		return convertView;
	}

	public static class ViewHolder {

		public TextView giftName;
		public TextView exchange;
		public TextView endTime;
		public ImageView image;
	}
}
