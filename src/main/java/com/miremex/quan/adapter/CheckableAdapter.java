/*
 * Shows menu entries as checkbox rows grouped into titled sections, with a pinned header for the
 * section at the top of the list. The constructor compares each entry's URL with the push tags
 * saved in ConfigUtil and fills two static maps keyed by list position, and getView reads one of
 * them for each checkbox. A section is a run of consecutive entries with equal titles.
 * isSectionStart decides where an inline title shows, and isSectionEnd sets the state reported to
 * PinnedHeaderListView, which onScroll updates with the first visible position.
 */
package com.miremex.quan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckableAdapter extends BaseAdapter implements AbsListView.OnScrollListener,PinnedHeaderListView.PinnedSectionAdapter {
	/**
	 * Static, so every CheckableAdapter shares one map, and each loadCheckedState call replaces
	 * it. Keys are list positions; values say whether that entry's URL is among the saved tags.
	 */
	public static HashMap<Integer, Boolean> isCheckedMap;
	/**
	 * Also static and rebuilt together with isCheckedMap; maps each list position to its entry's
	 * URL.
	 */
	public static HashMap<Integer, String> urlMap;

	private LayoutInflater inflater;
	private ConfigUtil config;
	private ArrayList<String> tags;

	private ArrayList<MenuModel> menuList;

	public CheckableAdapter(Context context,ArrayList<MenuModel> menuList) {
		super();
		inflater= LayoutInflater.from(context);
		this.menuList=menuList;
		config=new ConfigUtil(context);

		loadCheckedState();
	}
	/**
	 * Rebuilds both maps from the current menuList, so it must run again after the list changes.
	 * getView unboxes isCheckedMap for every position it shows.
	 */
	public void loadCheckedState(){
		isCheckedMap=new HashMap<Integer, Boolean>();
		urlMap=new HashMap<Integer, String>();
		StringBuffer tag=config.getPushTag();
		for (int i = 0; i < menuList.size(); i++) {
				// The saved tags are URLs split by commas; an entry counts as checked when its URL is
				// one of them, not a part of a longer one.
				if ((","+tag+",").indexOf(","+menuList.get(i).getUrl()+",")>-1) {
					isCheckedMap.put(i, true);
				} else {
					isCheckedMap.put(i, false);
				}
				
			urlMap.put(i, menuList.get(i).getUrl().toString());
		}
	}
	
	@Override
	public int getCount() {
		return menuList!=null?menuList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return menuList!=null&&position<getCount()?menuList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableViewHolder holder;
		if(convertView==null){
			holder=new CheckableViewHolder();
			convertView=inflater.inflate(R.layout.item_pushtag, null);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.pushtag_box);
			holder.catName=(TextView) convertView.findViewById(R.id.catname_tv);
			holder.title=(TextView) convertView.findViewById(R.id.title);
			holder.titleLayout=(LinearLayout) convertView.findViewById(R.id.title_layout);
			convertView.setTag(holder);
		}else{
			holder=(CheckableViewHolder) convertView.getTag();
		}
		//设置内容
		MenuModel menu=(MenuModel)getItem(position);
		holder.catName.setText(menu.getName());
		// Rows are recycled, so the title must be hidden again on non-start rows, or a reused view
		// would keep the heading from its previous position.
		if (isSectionStart(position)) {
			holder.title.setText(menu.getTitle());
			holder.title.setVisibility(View.VISIBLE);
			holder.titleLayout.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
			holder.titleLayout.setVisibility(View.GONE);
		}
		holder.checkBox.setChecked(isCheckedMap.get(position));
		return convertView;
	}
	public static class CheckableViewHolder{
		public CheckBox checkBox;
		public TextView catName;
		public TextView title;
		LinearLayout titleLayout;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwards the first visible position on every scroll, but only when the list is a
		// PinnedHeaderListView.
		if(view instanceof PinnedHeaderListView){
			((PinnedHeaderListView)view).updatePinnedHeader(firstVisibleItem);
		}
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	// 0: no header, 1: header visible, 2: header pushed up by the next section
	@Override
	public int getPinnedHeaderState(int position) {
		// Example: with titles A, A, B and position 1 first visible, the result is 2 because row 2
		// starts B; position 0 gives 1.
		if(getCount()==0||position<0)
			return 0;
		return isSectionEnd(position)?2:1;
	}
	
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		String title=((MenuModel)getItem(position)).getTitle();
		// A null or empty title leaves the header's text as it was.
		if(!TextUtils.isEmpty(title)){
			TextView textView=(TextView) header.findViewById(R.id.header);
			textView.setText(title);
		}
		
	}
	/**
	 * Position 0 always starts a section. A later row starts one when its title differs from the
	 * previous row's, and a null title on either side counts as no start. For example, titles A,
	 * A, B start sections at 0 and 2.
	 */
	private boolean isSectionStart(int position) {
		if (position==0) {
			return true;
		}else if (position<0) {
			return false;
		}else {
			MenuModel current=(MenuModel)getItem(position);
			MenuModel pre=(MenuModel)getItem(position-1);
			if (current==null||pre==null) {
				return false;
			}else {
				String currentTitle=current.getTitle();
				String preTitle=pre.getTitle();
				
				if (preTitle==null||currentTitle==null) {
					return false;
				}else {
					return !currentTitle.equals(preTitle);
				}
			}
		}
	}
	
	/**
	 * True when the next row's title differs. For the last row, getItem returns null for the next
	 * position, so it is never an end; a null title on either side also gives false.
	 */
	private boolean isSectionEnd(int position) {
		MenuModel current=(MenuModel)getItem(position);
		MenuModel next=(MenuModel)getItem(position+1);
		if (current==null||next==null) {
			return false;
		}else {
			String currentTitle=current.getTitle();
			String nextTitle=next.getTitle();
			
			if (currentTitle==null||nextTitle==null) {
				return false;
			}else {
				return !currentTitle.equals(nextTitle);
			}
		}
	}
}
