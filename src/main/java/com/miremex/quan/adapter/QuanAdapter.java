/*
 * Shows QuanModel gift items as rows with name, remaining count, status text and picture. The
 * constructor takes a BitmapUtils from BitmapHelp and sets its loading image, failed image and
 * bitmap config. getView then hands each gift image URL to it, while QuanStatusUtil formats the
 * status text.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.QuanModel;
import com.miremex.quan.util.BitmapHelp;
import com.miremex.quan.util.QuanStatusUtil;

import java.util.ArrayList;

public class QuanAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<QuanModel> quans;
	com.lidroid.xutils.BitmapUtils bitmapUtils;
	public QuanAdapter(Context context,ArrayList<QuanModel> quans) {
		super();
		inflater=LayoutInflater.from(context);
		this.quans=quans;
		bitmapUtils=BitmapHelp.getBitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		// RGB_565 uses two bytes per pixel and has no alpha, half of ARGB_8888, so gift pictures
		// take less memory but lose transparency.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
	
		return quans!=null?quans.size():0;
	}

	@Override
	public Object getItem(int position) {
		return quans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_quanlist, null);
			holder=new ViewHolder();
			holder.giftName=(TextView) convertView.findViewById(R.id.giftname_quanlist);
			holder.giftCount=(TextView) convertView.findViewById(R.id.giftcount_quanlist);
			holder.status=(TextView) convertView.findViewById(R.id.status_quanlist);
			holder.image=(ImageView) convertView.findViewById(R.id.img_quanlist);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
			
		}
		QuanModel quan=quans.get(position);
		holder.giftName.setText(quan.getGiftName());
		// The count follows the fixed label "剩余：", which is written in code rather than taken from
		// resources.
		holder.giftCount.setText("剩余："+quan.getGiftCount());
		QuanStatusUtil.display(holder.status, quan.getGiftStatus());
		String giftImage=quan.getGiftImage();
		// 显示网络图片
		bitmapUtils.display(holder.image, giftImage);
		return convertView;
	}
	
	public static class ViewHolder{
		
		public TextView giftName;
		public TextView giftCount;
		public TextView status;
		public ImageView image;
		
	}
}
