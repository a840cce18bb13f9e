/*
 * Screen for choosing which push categories to receive. It builds a list of MenuModel entries:
 * four fixed ones first, then those parsed from a JSON string resource. These show in a
 * pinned-header list through CheckableAdapter. Item clicks and the title bar's select-all checkbox
 * go to separate listener classes that receive this activity. Each time the activity stops, a
 * PushTagThread is started with it.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.miremex.quan.R;
import com.miremex.quan.adapter.CheckableAdapter;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.model.ParentCatagoryModel;
import com.miremex.quan.widget.PinnedHeaderListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PushTagActivity extends BackBnBaseActivity {

	private PinnedHeaderListView listView;
	private ArrayList<ParentCatagoryModel> parentCategories;
	private static final String tag = "PushTagActivity";
	CheckableAdapter adapter;
	private CheckBox selectAllBox;
	private AppActivityTracker appController;
	ConfigUtil configUtil;
	private Map<String, String> selectedTags;
	ArrayList<MenuModel> menuModels;

	public PushTagActivity() {
		super();
		appController = AppActivityTracker.getInstance();
		selectedTags = new HashMap<String, String>();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appController.removeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addInnerLayout(R.layout.main_pushtag);
		appController.addActivity(this);

		configUtil = new ConfigUtil(getApplicationContext());
		setTitleText("推送内容");

		initListView();// 初始化ListView
		initMenuData();
		bindEvents();
	}

	// 初始化ListView
	private void initListView() {
		listView = (PinnedHeaderListView) this
				.findViewById(R.id.pushtag_listview);
		// The select-all box comes from the base title bar. initMenuData makes it visible and
		// bindEvents attaches its listener.
		selectAllBox = getCheckBox();
		// 添加listview的头部
		View header = this.getLayoutInflater().inflate(
				R.layout.item_menu_header, listView, false);
		listView.setPinnedHeaderView(header);
	}

	private void initMenuData() {
		this.setCheckBoxVisible(true);
		menuModels = new ArrayList<MenuModel>();
		// These four fixed entries always lead the list, whatever the resource holds.
		menuModels.add(new MenuModel("地区分类", "国内", "国内"));
		menuModels.add(new MenuModel("地区分类", "海淘", "海淘"));
		menuModels.add(new MenuModel("特色分类", "特色推荐", "特色推荐（如神价格）"));
		menuModels.add(new MenuModel("特色分类", "消费提示及其他", "消费提示及其他"));
		// 从资源中读取推送分类数据
		String mallCategoryData = getApplicationContext().getResources()
				.getString(R.string.pushcategory_data);
		// Any parse failure is caught and printed, leaving just the four fixed entries in the
		// list.
		try {
			Type menuListType = new PushTagMenuType(PushTagActivity.this)
					.getType();
			Gson gson1 = new Gson();
			LinkedList<MenuModel> categoryList = gson1.fromJson(
					mallCategoryData, menuListType);
			for (MenuModel item : categoryList) {
				menuModels.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter = new CheckableAdapter(PushTagActivity.this, menuModels);
		listView.setAdapter(adapter);
		// The adapter also serves as the list's scroll listener.
		listView.setOnScrollListener(adapter);
	}

	private void bindEvents() {
		listView.setOnItemClickListener(new PushTagItemClickListener(this));
		selectAllBox.setOnCheckedChangeListener(new PushTagCheckListener(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Every stop starts a fresh PushTagThread, so leaving the screen several times runs it
		// several times.
		new PushTagThread(this).start();
	}
}
