/*
 * Builds a menu list from two JSON string resources. The first onCreateView inflates the layout,
 * installs the pinned header, parses both strings with Gson into one list and attaches the item
 * listener; later calls return the kept view unchanged. Entries from reccategory_data come first
 * and those from brighttag_data after. A chosen entry goes to the hosting MainActivity's selectTab
 * with menu type 1.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.quan.R;
import com.miremex.quan.adapter.MenuAdapter;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.PinnedHeaderListView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

public class RecMenuFragment extends Fragment  {
	private PinnedHeaderListView listView;

	MenuAdapter adapter;

	ArrayList<MenuModel> menuModels;

	private View rootView;

	/**
	 * Identifies this menu to selectTab.
	 */
	private final int menuType = 1;

	String latestTitle="最新优惠";


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	


	final void onMenuSelected(String tagkey,String tagvalue) {
		if (getActivity() != null && getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).selectTab(menuType,tagkey,tagvalue);

		}
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new RecMenuItemClickListener(this));
	}

	private void loadMenuData() {
		String jsonBrightString=getActivity().getResources().getString(R.string.brighttag_data);
		String jsonCatagory = getActivity().getResources().getString(
				R.string.reccategory_data);
		DebugUtil.i("bright",jsonBrightString);
		DebugUtil.i("catagory",jsonCatagory);
		menuModels = new ArrayList<MenuModel>();
		
		Gson gson = new Gson();
		// Gson needs the full generic type to build a LinkedList<MenuModel>; the type objects
		// supply it.
		Type type = new RecMenuListType(this).getType();
		LinkedList<MenuModel> catagoryMenuItems = gson.fromJson(
				jsonCatagory, type);
		
		// Copying keeps resource order: with 4 category entries and 3 others, rows 0 to 3 are
		// categories and rows 4 to 6 the rest.
		for (MenuModel menuItem : catagoryMenuItems) {
			menuModels.add(menuItem);
		}
		LinkedList<MenuModel> brightMenuItems = gson.fromJson(jsonBrightString, new RecMenuAltListType(this).getType());

		for (MenuModel menuItem : brightMenuItems) {
			menuModels.add(menuItem);
		}

		adapter = new MenuAdapter(getActivity(), menuModels);
		listView.setAdapter(adapter);
		// The same adapter also receives the list's scroll events.
		listView.setOnScrollListener(adapter);
	}

	private void initViews() {
		listView = (PinnedHeaderListView) rootView
				.findViewById(R.id.recmenu_listview);
		// Inflated with the list as parent so its layout params apply, but not attached; it is
		// then handed to setPinnedHeaderView.
		View headerView = getActivity()
				.getLayoutInflater().inflate(
						R.layout.item_menu_header,
						listView, false);
		listView.setPinnedHeaderView(headerView);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_recmenu, container,
					false);
			// initViews must run first, since loadMenuData sets the adapter on the list it finds.
			initViews();
			loadMenuData();
			bindListeners();
		}
		return rootView;

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public String getMenuTitle(){
		return latestTitle;
	}
}
