/*
 * Fills recommend-list rows from InfoListModel entries. Each row shows title, mall name, price, a
 * count text and a main image loaded through xUtils BitmapUtils. A corner tag image is picked from
 * the sale status, the top flag or a bright-image name handed to BrightImgManager. Rows are
 * recycled through a holder kept in the view tag, so each getView call sets the row's fields
 * again.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.BitmapHelp;
import com.miremex.quan.util.BrightImgManager;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.MyImageView;

import java.util.ArrayList;

public class BrightInfoListAdapter extends BaseAdapter {
	private ArrayList<InfoListModel> items;
	private LayoutInflater inflater;
	com.lidroid.xutils.BitmapUtils bitmapUtils;
	private BrightImgManager brightImgManager;
	/**
	 * The list is stored as passed, so the caller changes it and then calls notifyDataSetChanged.
	 * BitmapUtils is set to show the scroller placeholder while loading and after a failed load,
	 * and to decode as RGB_565, which uses two bytes per pixel.
	 */
	public BrightInfoListAdapter(Context context,ArrayList<InfoListModel> items){
		inflater=LayoutInflater.from(context);
		this.items = items;
		brightImgManager = new BrightImgManager(context);
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	public static class BrightInfoHolder{
		public TextView titleView;
		public TextView sourceView;
		public TextView priceView;
		public TextView timeView;
		public TextView commentCountView;
		public MyImageView imageView;
		public ImageView tagImageView;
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
		BrightInfoHolder holder;
		if(convertView==null){ 
			convertView=inflater.inflate(R.layout.item_recommendlist, null);
			holder=new BrightInfoHolder();
			holder.titleView=(TextView)convertView.findViewById(R.id.title_discoverlist);
			holder.sourceView=(TextView)convertView.findViewById(R.id.source_discoverlist);
			holder.priceView=(TextView)convertView.findViewById(R.id.price_discoverlist);
			holder.commentCountView=(TextView)convertView.findViewById(R.id.commentcount_discoverlist);
			holder.imageView=(MyImageView)convertView.findViewById(R.id.img_discoverlist);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_discoverlist);
			holder.tagImageView = (ImageView) convertView.findViewById(R.id.tag_img);
			convertView.setTag(holder);
		}else{
			holder=(BrightInfoHolder) convertView.getTag();
		}
		InfoListModel model = items.get(position);
		int saleStatus = model.getSaleStatus();
		String brightName = model.getBrightUrl();
		int isTop = model.getIsTop();
		// The tag is chosen in order: any non-zero sale status wins. Otherwise isTop 2 gives the
		// pinned drawable, a null or empty name gives the transparent colour, and any other name
		// is loaded as a bright image. For example, status 0, isTop 1 and name "x" load "x".
		if(saleStatus!=0){
			brightImgManager.loadSaleStatuesImg(saleStatus, holder.tagImageView);
		}else{
			if(isTop == 2){
				holder.tagImageView.setImageResource(R.drawable.zhiding);
			}
			else if(brightName==null||"".equals(brightName)){
				holder.tagImageView.setImageResource(R.color.transcolor);
			}
			else{
				brightImgManager.loadBrightImg(brightName, holder.tagImageView);
				DebugUtil.i("tag",brightName);
			}
		}
		holder.titleView.setText(Html.fromHtml(model.getInfoTitle()));		
		holder.sourceView.setText(model.getMallName());
		// The time line shows only when the whole list holds fewer than 10 items; with 10 or more
		// it is hidden on every row.
		if(items.size()<10){
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(model.getInfoTime());
		}
		else
			holder.timeView.setVisibility(View.GONE);
		holder.priceView.setText(Html.fromHtml(model.getCommodityPrice()));
		holder.commentCountView.setText(model.getIsGood());
		String imgUrl = model.getMainImage();
		// Null or empty URLs skip loading and set plain white, so a recycled row does not keep its
		// previous picture.
		if(imgUrl != null && !"".equals(imgUrl)){
			try{
				// newer entries have a small thumbnail
				if(Integer.parseInt(model.getInfoID())>=183287){
					imgUrl = imgUrl.substring(0,imgUrl.lastIndexOf("."))+"_small"+imgUrl.substring(imgUrl.lastIndexOf("."));
				}
			}catch(NumberFormatException e){
				// A non-numeric info ID clears the URL, so display is called with null.
				e.printStackTrace();
				imgUrl = null;
			}
			holder.imageView.setTag(imgUrl);
			bitmapUtils.display(holder.imageView,imgUrl);
		}
		else
			holder.imageView.setImageResource(android.R.color.white);

		return convertView;
	}

}
