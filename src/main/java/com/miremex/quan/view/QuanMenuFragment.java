/*
 * Builds a menu list once per fragment instance. The first onCreateView inflates the layout, finds
 * the views, requests the list data and attaches the item and retry listeners; later calls return
 * the same kept view without asking again. The reply arrives at dataHandler, and a chosen entry is
 * passed to the hosting MainActivity's selectTab with menu type 0.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.MenuAdapter;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.widget.PinnedHeaderListView;

import java.util.ArrayList;

public class QuanMenuFragment extends Fragment  {
	PinnedHeaderListView listView;

	MenuAdapter adapter;

	ArrayList<MenuModel> menuModels;
	private TextView titleText;

	private View rootView;

	/**
	 * Identifies this menu to selectTab and is also sent with the data request.
	 */
	private final int menuType =0;
	Button retryButton;
	
	AppDataHelper dataHelper;

	String allMerchantsTitle="所有商家";
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}




	final void onMenuSelected(String tagkey,String tagvalue) {
		// Nothing happens while detached or when the host is another activity type.
		if (getActivity() != null && getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).selectTab(menuType,tagkey,tagvalue);

		}
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new QuanMenuItemClickListener(this));
		
		retryButton.setOnClickListener(new QuanMenuRetryListener(this));
	}


	Handler dataHandler=new QuanMenuHandler(this);
	private void loadMenuData() {
		dataHelper=AppDataHelper.getAppDataHelper(getActivity());

		// Asks for page 1 with an empty string argument; the reply comes back through dataHandler.
		dataHelper.getCouponMallListData(1, "", menuType, dataHandler);
	}

	private void initViews() {
		listView = (PinnedHeaderListView) rootView
				.findViewById(R.id.quanmenu_listview);
		titleText=(TextView)rootView.findViewById(R.id.home_left_title);
		titleText.setText("优惠券商家");
		retryButton=(Button)rootView.findViewById(R.id.retrybn_quan);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_quanmenu, container,
					false);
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
	
	/**
	 * A fixed title, independent of the loaded data.
	 */
	public String getMenuTitle(){
		return allMerchantsTitle;
		
	}
}
