/*
 * Fills recommend-list rows from InfoListModel entries, without tag images or times. The
 * constructor reads the active network once and records whether it is Wi-Fi. getView uses that
 * flag to choose between the small thumbnail and the full image before passing the URL to xUtils
 * BitmapUtils. Rows are recycled through a holder stored in the view tag.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.BitmapHelp;
import com.miremex.quan.widget.MyImageView;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter {
	private ArrayList<InfoListModel> items;
	private LayoutInflater inflater;
	com.lidroid.xutils.BitmapUtils bitmapUtils;
	private boolean isWifi = false;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	/**
	 * With no active network, getActiveNetworkInfo returns null and isWifi stays false. The flag
	 * is never refreshed, so a later change of network affects only adapters built after it.
	 */
	public InfoListAdapter(Context context,ArrayList<InfoListModel> items){
		inflater=LayoutInflater.from(context);
		this.items=items;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		// The placeholder shows while loading and after a failed load; RGB_565 uses two bytes per
		// pixel.
		bitmapUtils.configDefaultLoadingImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		connectivityManager=(ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		networkInfo=connectivityManager.getActiveNetworkInfo();
		if(networkInfo!=null&&networkInfo.getType()==ConnectivityManager.TYPE_WIFI)
			isWifi=true;
		else
			isWifi=false;
	}
	public static class InfoListHolder{
		public TextView titleView;
		public TextView sourceView;
		public TextView priceView;
		public TextView timeView;
		public TextView commentCountView;
		public MyImageView imageView;
	}
	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoListHolder holder;
		if(convertView==null){ 
			convertView=inflater.inflate(R.layout.item_recommendlist, null);
			holder=new InfoListHolder();
			holder.titleView=(TextView)convertView.findViewById(R.id.title_discoverlist);
			holder.sourceView=(TextView)convertView.findViewById(R.id.source_discoverlist);
			holder.priceView=(TextView)convertView.findViewById(R.id.price_discoverlist);
			holder.commentCountView=(TextView)convertView.findViewById(R.id.commentcount_discoverlist);
			holder.imageView=(MyImageView)convertView.findViewById(R.id.img_discoverlist);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_discoverlist);
			convertView.setTag(holder);
		}else{
			holder=(InfoListHolder) convertView.getTag();
		}
		InfoListModel model = items.get(position);
		if(model!=null){
			holder.titleView.setText(Html.fromHtml(model.getInfoTitle()));
			holder.sourceView.setText(model.getMallName());
			// The time view is hidden on every row, whatever the list size.
			holder.timeView.setVisibility(View.GONE);
			// Title and price go through Html.fromHtml, so any markup in them is rendered rather
			// than shown as text.
			holder.priceView.setText(Html.fromHtml(model.getCommodityPrice()));
			holder.commentCountView.setText(model.getIsGood());
			String imgUrl = model.getMainImage();
			// For example, ID 200000 off Wi-Fi turns "img/a.jpg" into "img/a_small.jpg", while the
			// same entry on Wi-Fi keeps "img/a.jpg". Null or empty URLs show plain white.
			if(imgUrl != null && !"".equals(imgUrl)){
				try{
					// newer entries have a small thumbnail; use it when not on wifi
					if(Integer.parseInt(model.getInfoID())>=183287&&!isWifi){
						imgUrl = imgUrl.substring(0,imgUrl.lastIndexOf("."))+"_small"+imgUrl.substring(imgUrl.lastIndexOf("."));
					}
				}catch(NumberFormatException e){
					// A non-numeric info ID clears the URL, so display receives null.
					e.printStackTrace();
					imgUrl = null;
				}
				holder.imageView.setTag(imgUrl);
				bitmapUtils.display(holder.imageView,imgUrl);
			}
			else
				holder.imageView.setImageResource(android.R.color.white);
		}
		return convertView;
	}
	

}
