/*
 * Shows InfoListModel items as recommendation rows with title, mall name, price, a count text, an
 * optional time, a corner tag image and a main picture. getView fills a recycled row through
 * ViewHolder. The tag image comes from BrightImgManager or a fixed drawable, chosen by sale
 * status, top status and bright URL. The main picture goes through BitmapManager with the
 * small-image URL rule based on the info ID. The list view kept by the second constructor is read
 * only by logVisibleRange.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.BitmapManager;
import com.miremex.quan.util.BrightImgManager;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.MyImageView;
import com.miremex.quan.widget.MyListViewrec;

import java.util.ArrayList;

public class InfoListAdapter2 extends BaseAdapter {

	private BitmapManager bitmapManager;
	private BrightImgManager brightImgManager;
	private LayoutInflater inflater;
	private ArrayList<InfoListModel> infoList;
	private boolean isEditing = false;
	private MyListViewrec listView;

	public InfoListAdapter2(Context context, ArrayList<InfoListModel> infoList) {
		super();
		inflater = LayoutInflater.from(context);
		this.infoList = infoList;
		bitmapManager = new BitmapManager(context, BitmapFactory.decodeResource(
				context.getResources(), R.drawable.scrollerviewdefaultimage));
		brightImgManager = new BrightImgManager(context);
	}

	/**
	 * Same as the first constructor, but it also keeps the list view that logVisibleRange reads.
	 */
	public InfoListAdapter2(Context context, ArrayList<InfoListModel> infoList,
			MyListViewrec listViewrec) {
		super();
		inflater = LayoutInflater.from(context);
		this.infoList = infoList;
		bitmapManager = new BitmapManager(context, BitmapFactory.decodeResource(
				context.getResources(), R.drawable.scrollerviewdefaultimage));
		brightImgManager = new BrightImgManager(context);
		this.listView = listViewrec;

	}

	public void setLoading(boolean b) {

	}

	public void setEditing(boolean editing) {
		isEditing = editing;
	}

	public void onLoadMore() {

	}

	public void onRefresh() {

	}

	public void pause() {

	}
	@Override
	public int getCount() {
		return infoList != null ? infoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recommendlist, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.title_discoverlist);
			holder.source = (TextView) convertView
					.findViewById(R.id.source_discoverlist);
			holder.price = (TextView) convertView
					.findViewById(R.id.price_discoverlist);
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.commentcount_discoverlist);
			holder.image = (MyImageView) convertView
					.findViewById(R.id.img_discoverlist);
			holder.tagImg = (ImageView) convertView.findViewById(R.id.tag_img);
			holder.time = (TextView) convertView
					.findViewById(R.id.time_discoverlist);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InfoListModel info = infoList.get(position);
		
		int saleStatue = info.getSaleStatus();
		String brightUrl = info.getBrightUrl();
		int topStatue = info.getIsTop();
		
		// The branch order sets the priority. A non-zero sale status wins, then top status 2 shows
		// R.drawable.zhiding, then an empty bright URL shows the transparent colour, and only
		// otherwise is the bright URL loaded.
		if (saleStatue!=0){
			//设置saleStatue表示的亮标图片
			brightImgManager.loadSaleStatuesImg(saleStatue, holder.tagImg);
		}else if(topStatue == 2){
			//设置置顶图片
			holder.tagImg.setImageResource(R.drawable.zhiding);
		}else if(brightUrl == null || "".equals(brightUrl)){
			//不显示
		    holder.tagImg.setImageResource(R.color.transcolor);
		}else {
			//根据brightURL加载图片
			brightImgManager.loadBrightImg(brightUrl, holder.tagImg);
		}
		// Title and price go through Html.fromHtml, so any markup in them is rendered instead of
		// shown as text.
		holder.title.setText(Html.fromHtml(info.getInfoTitle()));
		holder.source.setText(info.getMallName());
		holder.price.setText(Html.fromHtml((info.getCommodityPrice())));
		holder.commentCount.setText(info.getIsGood());
		// The time line depends on the whole list size, not on the row. With fewer than 10 items
		// every row shows its time; with 10 or more, none does.
		if (infoList.size() < 10) {
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(info.getInfoTime());
		} else {
			holder.time.setVisibility(View.GONE);
		}

		// 显示网络图片
		String imgUrl = info.getMainImage();
		if (imgUrl != null && !"".equals(imgUrl)) {
			try {
				// At or above the ID threshold, "_small" is inserted before the last dot, so
				// "img/a.png" becomes "img/a_small.png".
				if (Integer.parseInt(info.getInfoID()) >= 183287) {
					imgUrl = imgUrl.substring(0, imgUrl.lastIndexOf("."))
							+ "_small"
							+ imgUrl.substring(imgUrl.lastIndexOf("."));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				// A non-numeric ID leaves imgUrl null, and the null is still set as the tag and
				// passed to loadBitmap.
				imgUrl = null;
			}
			holder.image.setTag(imgUrl);
			bitmapManager
					.loadBitmap(imgUrl, holder.image,null);
		} else {
			holder.image.setImageResource(android.R.color.white);
		}
		return convertView;
	}

	/**
	 * Logs the first and last visible positions through DebugUtil. It needs the three-argument
	 * constructor, since the other one leaves listView null.
	 */
	public void logVisibleRange() {
		int start=listView.getFirstVisiblePosition();
		int end=listView.getLastVisiblePosition();
		DebugUtil.w("start", start+"");
		DebugUtil.w("end", end+"");
	}

	public static class ViewHolder {
		public TextView title;
		public ImageView tagImg;
		public TextView source;
		public TextView price;
		public TextView commentCount;
		public MyImageView image;
		public TextView time;
	}

}
