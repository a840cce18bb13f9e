/*
 * Shows ReviewModel items as rows of nickname, time, content and a user head image. Head images
 * load through a BitmapManager built with the small default head decoded from resources. Rows
 * without an image URL set that same drawable directly.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.ReviewModel;
import com.miremex.quan.util.BitmapManager;

import java.util.ArrayList;

public class ReviewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ReviewModel> reviews;
	private BitmapManager bitmapManager;

	/**
	 * reviews may be null, and getCount then reports zero rows.
	 */
	public ReviewAdapter(Context context, ArrayList<ReviewModel> reviews) {
		super();
		inflater = LayoutInflater.from(context);
		this.reviews = reviews;
		// The default head image is decoded once per adapter and handed to BitmapManager (a colour
		// such as android.R.color.white is no image to decode).
		bitmapManager=new BitmapManager(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.default_user_head_small));
	}

	@Override
	public int getCount() {

		return reviews != null ? reviews.size() : 0;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_reviewlsit, null);
			holder = new ViewHolder();
			holder.nickName = (TextView) convertView
					.findViewById(R.id.review_nickname_tv);
			holder.time = (TextView) convertView
					.findViewById(R.id.review_time_tv);
			holder.content = (TextView) convertView
					.findViewById(R.id.review_content_tv);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.review_headimg);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nickName.setText(reviews.get(position).getNickName());
		holder.time.setText(reviews.get(position).getReviewTime());
		holder.content.setText(reviews.get(position).getReviewContent());
		String imgUrl=reviews.get(position).getUserHeadImage();
		// A null or empty URL sets the default head directly, which also replaces any head left on
		// a recycled row.
		if (imgUrl!=null&&!"".equals(imgUrl) ) {
			// The URL is stored as the view's tag before the load starts, so the tag names the
			// last URL this recycled view was bound to.
			holder.headImage.setTag(imgUrl);
			bitmapManager.loadBitmap(imgUrl, holder.headImage);
		}else {
			holder.headImage.setImageResource(R.drawable.default_user_head_small);
		}
		return convertView;
	}

	/**
	 * Holds the four child views found once per inflated row, so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public TextView nickName;
		public TextView time;
		public TextView content;
		public ImageView headImage;
	}
}
