/*
 * Fills collected-item rows from MyCollectModel entries: title, price and collect time as plain
 * text, plus an image loaded through BitmapManager with the default deal placeholder. Each getView
 * call parses the info ID into the infoId field, and that value decides whether the small
 * thumbnail URL is used. Rows are recycled through a holder stored in the view tag.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.MyCollectModel;
import com.miremex.quan.util.BitmapManager;
import com.miremex.quan.widget.MyImageView;

import java.util.ArrayList;

public class MyCollectAdapter extends BaseAdapter {
	private ArrayList<MyCollectModel> items;
	private LayoutInflater inflater;
	private BitmapManager bitmapManager;
	/**
	 * Set on each getView call and read in that same call, so it holds the last row bound rather
	 * than a value kept per row.
	 */
	private int infoId;
	public MyCollectAdapter(Context context,ArrayList<MyCollectModel> items){
		inflater=LayoutInflater.from(context);
		this.items=items;
		// A colour such as android.R.color.white is no image to decode; the deal placeholder is.
		bitmapManager=new BitmapManager(context,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.scrollerviewdefaultimage));
	}
	public static class CollectHolder{
		public TextView titleView;
		public TextView priceView;
		public TextView timeView;
		public MyImageView imageView;
	}
	public void notifyDataChangedSilently() {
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
		CollectHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_mycollectlist, null);
			holder=new CollectHolder();
			holder.titleView=(TextView)convertView.findViewById(R.id.collect_title_tv);
			holder.priceView=(TextView)convertView.findViewById(R.id.collect_price_tv);
			holder.timeView=(TextView)convertView.findViewById(R.id.collecttime_tv);
			holder.imageView=(MyImageView)convertView.findViewById(R.id.collect_img_iv);
			convertView.setTag(holder);
		}else{
			holder=(CollectHolder) convertView.getTag();
		}
		try{
			// A non-numeric ID becomes 0, which is below the thumbnail cutoff, so the full image
			// is loaded.
			infoId=Integer.parseInt(items.get(position).getInfoID());
		}catch(NumberFormatException e){
			infoId = 0;
			e.printStackTrace();
		}
		holder.titleView.setText(items.get(position).getInfoTitle());
		holder.priceView.setText(items.get(position).getCommodityPrice());
		holder.timeView.setText(items.get(position).getCollectTime());
		String imgUrl = items.get(position).getInfoImage();
		// Null or empty URLs skip loading and show plain white, so a recycled row does not keep
		// its previous image.
		if(imgUrl != null && !"".equals(imgUrl)){
			// The dot must come after the last slash: in "a.b/c" the dot is at 1 and the slash at
			// 3, so the URL is left whole.
			try{
				// newer entries have a small thumbnail
				if(infoId>=183287&&imgUrl.lastIndexOf(".")>imgUrl.lastIndexOf("/")){
					// The suffix goes before the last dot, e.g. "a/b.jpg" becomes "a/b_small.jpg";
					// a file name with no dot keeps the full image.
					imgUrl = imgUrl.substring(0,imgUrl.lastIndexOf("."))+"_small"+imgUrl.substring(imgUrl.lastIndexOf("."));
				}
			}catch(NumberFormatException e){
				e.printStackTrace();
				imgUrl = null;
			}
			holder.imageView.setTag(imgUrl);
			bitmapManager.loadBitmap(imgUrl,holder.imageView,null);
		}
		else
			holder.imageView.setImageResource(android.R.color.white);
		return convertView;
	}

}
