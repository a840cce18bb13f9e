/*
 * Shows a pinned-header list of menu entries parsed from two JSON string resources. The root view
 * is built once and kept in rootView, so later onCreateView calls return the same tree with its
 * adapter and listeners already attached. Item taps go to DisMenuItemClickListener, and
 * notifyMainActivity forwards a key and value to MainActivity.selectTab for tab 2.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.quan.R;
import com.miremex.quan.adapter.MenuAdapter;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.widget.PinnedHeaderListView;

import java.util.ArrayList;

public class DisMenuFragment extends Fragment {
	private View rootView;
	private PinnedHeaderListView listView;
	private TextView titleText;
	private final int menuType = 2;
	ArrayList<MenuModel> menuList;
	MenuAdapter menuAdapter;
	/**
	 * getTitle returns this value, not the text that initViews writes into titleText.
	 */
	String defaultTitle = "最新发现";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	final void notifyMainActivity(String key, String value) {
		// This does nothing when the fragment is detached or its host is not a MainActivity.
		if (getActivity() != null && getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).selectTab(2, key, value);
		}
	}

	private void bindItemClickListener() {
		listView.setOnItemClickListener(new DisMenuItemClickListener(this));
	}

	private void loadMenuData() {
		String menuData = getActivity().getResources().getString(
				R.string.mall_data);
		String disMenuData = getActivity().getResources().getString(
				R.string.discategory_data);

		// The discategory entries come first, and the mall entries are appended after them, so
		// list positions follow that order.
		menuList = (ArrayList<MenuModel>) JSON.parseArray(disMenuData,
				MenuModel.class);

		ArrayList<MenuModel> temp = (ArrayList<MenuModel>) JSON.parseArray(
				menuData, MenuModel.class);
		menuList.addAll(temp);

		menuAdapter = new MenuAdapter(getActivity(), menuList);
		listView.setAdapter(menuAdapter);

		// The adapter also acts as the list's scroll listener.
		listView.setOnScrollListener(menuAdapter);

	}

	private void initViews() {
		listView = (PinnedHeaderListView) rootView
				.findViewById(R.id.recmenu_listview);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Passing listView as the parent with attachToRoot false gives the header proper layout
		// params without adding it to the list. It is then handed to setPinnedHeaderView.
		View header = inflater.inflate(R.layout.item_menu_header,
				listView, false);
		listView.setPinnedHeaderView(header);
		titleText = (TextView) rootView.findViewById(R.id.home_left_title);
		titleText.setText("发现精选");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Setup runs only on the first call. initViews must come before loadMenuData, which uses
		// listView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_recmenu, container, false);
			initViews();
			loadMenuData();
			bindItemClickListener();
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

	public String getTitle() {
		return defaultTitle;
	}

}
