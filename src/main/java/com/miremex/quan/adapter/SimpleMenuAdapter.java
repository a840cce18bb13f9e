/*
 * Shows MenuModel entries as rows inflated from item_menu, writing each entry's name into the
 * content TextView. The title view is looked up and cached in the holder but is given no text
 * here.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.MenuModel;

import java.util.List;

public class SimpleMenuAdapter extends BaseAdapter {
	private List<MenuModel> menus;
	private LayoutInflater inflater;
	private Context context;
	
	public SimpleMenuAdapter(Context context,List<MenuModel> menus){
		this.context=context;
		this.menus=menus;
		this.inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return menus!=null?menus.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or for a position at or past the end. getView casts the
		// result and calls getName on it, so getView depends on being asked only for positions
		// below getCount.
		return menus!=null&&position<getCount()?menus.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.item_menu, null);
			holder=new ViewHolder();
			holder.title=(TextView)convertView.findViewById(R.id.title);
			holder.content=(TextView)convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		MenuModel menu=(MenuModel)getItem(position);
		holder.content.setText(menu.getName());
		return convertView;
	}
	
	private class ViewHolder{
		TextView title;
		TextView content;
		LinearLayout container;
	}

}
