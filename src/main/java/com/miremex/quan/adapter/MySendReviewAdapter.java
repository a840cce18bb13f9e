/*
 * Shows the user's sent reviews as rows with the reviewed item's title, the review text and its
 * time, recycling rows through a holder kept in the view tag.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.MySendReviewModel;

import java.util.ArrayList;

public class MySendReviewAdapter extends BaseAdapter {
	private ArrayList<MySendReviewModel> reviews;
	private LayoutInflater inflater;
	/**
	 * The list is stored as passed; a null list makes getCount return 0.
	 */
	public MySendReviewAdapter(Context context,ArrayList<MySendReviewModel> reviews){
		inflater = LayoutInflater.from(context);
		this.reviews= reviews;
	}
	public static class ReviewHolder{
		public TextView infoTitleView;
		public TextView reviewContentView;
		public TextView reviewTimeView;
	}
	@Override
	public int getCount() {
		return reviews!=null?reviews.size():0;
	}

	@Override
	public Object getItem(int position) {
		return reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReviewHolder holder;
		// A row is inflated and its three text views are looked up only when no recycled view is
		// supplied.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_mysendreview, null);
			holder=new ReviewHolder();
			holder.infoTitleView=(TextView)convertView.findViewById(R.id.infotitle_tv);
			holder.reviewContentView=(TextView)convertView.findViewById(R.id.reviewcontent_tv);
			holder.reviewTimeView=(TextView)convertView.findViewById(R.id.reviewtime_tv);
			convertView.setTag(holder);
		}else{
			holder=(ReviewHolder) convertView.getTag();
		}
		// Only the review content goes through Html.fromHtml, so markup there is rendered while
		// the title and time appear as plain text.
		holder.infoTitleView.setText(reviews.get(position).getInfoTitle());
		holder.reviewContentView.setText(Html.fromHtml(reviews.get(position).getReviewContent()));
		holder.reviewTimeView.setText(reviews.get(position).getReviewTime());
		return convertView;
	}

}
