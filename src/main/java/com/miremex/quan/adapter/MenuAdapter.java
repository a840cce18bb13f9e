/*
 * Backs a sectioned menu list: consecutive entries with equal titles form one section, and the
 * title row shows only above the first entry of each. It also serves PinnedHeaderListView, passing
 * it the first visible position on scroll and returning, for each position, a header state and the
 * header text. One selected position is highlighted with its own background colour.
 */
package com.miremex.quan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.widget.PinnedHeaderListView;

import java.util.List;

@SuppressLint("ResourceAsColor") 
public class MenuAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
	PinnedHeaderListView.PinnedSectionAdapter {
	
    private final static String TAG = MenuAdapter.class.getSimpleName();

    /**
     * 当前选中的项
     */
    private int selectedPosition = 0;

    private Context context;
    private LayoutInflater inflater;
    
    private List<MenuModel> menuList;

    public MenuAdapter(Context context, List<MenuModel> menuList) {
	this.context = context;
	this.menuList = menuList;
	inflater = LayoutInflater.from(this.context);
    }

    /**
     * 改变选择项
     * 
     * @param position
     *            选择项的位置
     */
    public void setSelectedPosition(int position) {
	// Only stores the index. Rows show the change on their next getView, such as after
	// notifyDataSetChanged.
	selectedPosition = position;
    }

    @Override
    public int getCount() {
	return menuList != null ? menuList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
	// Positions at or past the end give null instead of throwing, which isSectionEnd relies on for
	// the last row.
	return menuList != null && position < this.getCount() ? menuList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
	MenuViewHolder holder = null;
	if (v == null) {
	    v = inflater.inflate(R.layout.item_menu, null);
	    holder = new MenuViewHolder();
	    holder.titleView = (TextView) v.findViewById(R.id.title);
	    holder.contentView = (TextView) v.findViewById(R.id.content);
	    holder.titleLayout = (LinearLayout) v.findViewById(R.id.title_layout);
	    holder.contentItemLayout = (RelativeLayout) v.findViewById(R.id.content_item_layout);
	    v.setTag(holder);
	}
	holder = (MenuViewHolder) v.getTag();

	// Background and header visibility are set in both branches because a recycled row keeps
	// whatever its last position set.
	if (selectedPosition == position) {
	    holder.contentItemLayout.setBackgroundResource(R.color.menu_item_bg_selected);
	} else {
	    holder.contentItemLayout.setBackgroundResource(R.color.menu_item_bg_normal);
	}
	
	MenuModel menu = (MenuModel) this.getItem(position);
	holder.contentView.setText(menu.getName());
	if (this.isSectionStart(position)) {
	    holder.titleView.setText(menu.getTitle());
	    holder.titleView.setVisibility(View.VISIBLE);
	    holder.titleLayout.setVisibility(View.VISIBLE);
	} else {
	    holder.titleView.setVisibility(View.GONE);
	    holder.titleLayout.setVisibility(View.GONE);
	}

	return v;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	// Only a PinnedHeaderListView is told the first visible position; other list views are
	// ignored.
	if (view instanceof PinnedHeaderListView) {
	    ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
	}
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public int getPinnedHeaderState(int position) {
	// The state is 0 for an empty list or a negative position, 2 for the last entry of a section
	// that another section follows, and 1 otherwise. With titles A, A, B, position 0 gives 1,
	// position 1 gives 2 and position 2 gives 1.
	int viewType = 1;
	if (this.getCount() == 0 || position < 0) {
	    viewType = 0;
	} else if (this.isSectionEnd(position)) {
	    viewType = 2;
	}
	return viewType;
    }

    @Override
    public void configurePinnedHeader(View view, int position, int alpha) {
	MenuModel menu = (MenuModel) this.getItem(position);
	String sectionName = menu.getTitle();
	// An empty or null title leaves the header text as it was.
	if (!TextUtils.isEmpty(sectionName)) {
	    TextView titleTv = (TextView) view.findViewById(R.id.header);
	    titleTv.setText(sectionName);
	}
    }

    private class MenuViewHolder {
	TextView titleView;
	TextView contentView;
	LinearLayout titleLayout;
	RelativeLayout contentItemLayout;
	LinearLayout extraLayout;
    }

    /**
     * Compares titles with the previous entry. If either entry or either title is null, the
     * position does not start a section. With titles A, A, B, sections start at 0 and 2.
     */
    private boolean isSectionStart(int position) {
	boolean result = false;
	if (position == 0) {
	    result = true;
	} else if (position < 0) {
	    result = false;
	} else {
	    MenuModel nowMenu = (MenuModel) this.getItem(position);
	    MenuModel previousMenu = (MenuModel) this.getItem(position - 1);
	    if (nowMenu != null && previousMenu != null) { 
		String nowTitle = nowMenu.getTitle();
		String previousTitle = previousMenu.getTitle();
		if (previousTitle != null && nowTitle != null) {
		    result = !nowTitle.equals(previousTitle);
		}
	    }
	}
	return result;
    }

    /**
     * The last entry has no next item and getItem returns null for it, so it never counts as a
     * section end; null titles also give false.
     */
    private boolean isSectionEnd(int position) {
	boolean result = false;
	MenuModel nowMenu = (MenuModel) this.getItem(position);
	MenuModel nextMenu = (MenuModel) this.getItem(position + 1);
	if (nowMenu != null && nextMenu != null) { 
	    String nowTitle = nowMenu.getTitle();
	    String nextTitle = nextMenu.getTitle();
	    if (nowTitle != null && nextTitle != null) {
		result = !nowTitle.equals(nextTitle);
	    }
	}
	return result;
    }

}
