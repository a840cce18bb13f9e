/*
 * Shows InfoListModel items as rows with a picture and a title, reusing recycled rows through a
 * ViewHolder. Pictures load through a BitmapManager built with a default image decoded from
 * resources. For items whose numeric ID reaches a fixed threshold, a small variant of the main
 * image is requested; rows without an image URL show white.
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
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.BitmapManager;

import java.util.ArrayList;

public class DiscoverMultiListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<InfoListModel> infoList;
	private BitmapManager bitmapManager;
	public DiscoverMultiListAdapter(Context context) {
	}
	public DiscoverMultiListAdapter(Context context,ArrayList<InfoListModel> infoList) {
		super();
		inflater=LayoutInflater.from(context);
		this.infoList=infoList;
		bitmapManager=new BitmapManager(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.scrollerviewdefaultimage));

	}

	@Override
	public int getCount() {
		return infoList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		
		if (convertView==null) {
			convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_multilistview, null);
			viewHolder=new ViewHolder();
			viewHolder.newsPic=(ImageView)convertView.findViewById(R.id.news_pic);
			viewHolder.newsTitle=(TextView)convertView.findViewById(R.id.news_title);
			convertView.setTag(viewHolder);

		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		String imgUrl = infoList.get(position).getMainImage();
		if (imgUrl != null && !"".equals(imgUrl)) {
			try {
				// When the parsed info ID is at or above the threshold, "_small" is inserted
				// before the last dot, so "img/a.jpg" becomes "img/a_small.jpg".
				if (Integer.parseInt(infoList.get(position).getInfoID()) >= 183287) {
					imgUrl = imgUrl.substring(0, imgUrl.lastIndexOf("."))
							+ "_small"
							+ imgUrl.substring(imgUrl.lastIndexOf("."));
				}
			} catch (NumberFormatException e) {
				// An ID that does not parse sets imgUrl to null, and that null is still stored as
				// the tag and passed to loadBitmap.
				e.printStackTrace();
				imgUrl = null;
			}
			viewHolder.newsPic.setTag(imgUrl);
			bitmapManager.loadBitmap(imgUrl, viewHolder.newsPic, null);
		} else {
			// A null or empty URL shows plain white instead, which also replaces any picture left
			// on a recycled row.
			viewHolder.newsPic.setImageResource(android.R.color.white);
		}
		  
		viewHolder.newsTitle.setText(infoList.get(position).getInfoTitle());

		return convertView;
	}
    
	
	class ViewHolder{
		 ImageView newsPic;
		TextView newsTitle;
		TextView subtitle;
	}
	
	
		
	}
