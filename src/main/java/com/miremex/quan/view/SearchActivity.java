/*
 * Search results screen with three tabs, each a fragment that FragmentTabAdapter swaps into
 * R.id.tab_content as the radio group changes. The search box starts with the keyword stored in
 * ApplicationUtil, which SearchBaseActivity sets before launching this screen. Search, back and
 * key events go through listener objects given this activity. search reloads the history and hands
 * the keyword to the fragment of currentTab, while the history itself lives in ACache under
 * "search_history", newest first.
 */
package com.miremex.quan.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miremex.quan.R;
import com.miremex.quan.adapter.FragmentTabAdapter;
import com.miremex.quan.util.ACache;
import com.miremex.quan.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends FragmentActivity {
	private RadioGroup tabGroup;
	RadioButton tabButtonA, tabButtonB, tabButtonC;

	private ImageView backIv;
	private ImageView searchIv;

	/**
	 * Order matters: search casts indexes 0, 1 and 2 to the recommend, HaiTao and discover
	 * fragment types, in the order initFragments adds them.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();

	private FragmentTabAdapter tabAdapter;

	ApplicationUtil appUtil;

	AutoCompleteTextView searchEt;

	private ArrayList<String> history;

	private ACache cache;

	/**
	 * Starts at 0, the first tab; any value other than 0, 1 or 2 makes search pass the keyword to
	 * no fragment.
	 */
	int currentTab = 0;

	com.miremex.quan.app.AppActivityTracker appManager = com.miremex.quan.app.AppActivityTracker.getInstance();
	Handler handler = new SearchHandler( this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.main_searchview);
		findViews();
		initFragments();
		initListeners();
		appManager.register(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	private void findViews() {
		tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
		tabButtonA = (RadioButton) findViewById(R.id.tab_rb_a);
		tabButtonB = (RadioButton) findViewById(R.id.tab_rb_b);
		tabButtonC = (RadioButton) findViewById(R.id.tab_rb_c);
		backIv = (ImageView) findViewById(R.id.back_bn);
		searchIv = (ImageView) findViewById(R.id.search_bn);
		searchEt = (AutoCompleteTextView) findViewById(R.id.search_et_searchview);
		backIv.setFocusableInTouchMode(true);
	}

	private void initFragments() {
		appUtil = (ApplicationUtil) getApplication();
		searchEt.setText(appUtil.getSearchKeyWord());

		fragments.add(new SearchViewRecommendFragment());
		fragments.add(new SearchViewHaiTaoFragment());
		fragments.add(new SearchViewDiscoverFragment());
		tabAdapter = new FragmentTabAdapter(this, fragments,
				R.id.tab_content, tabGroup);
		// Assigned here, before loadHistory runs; saveHistory reads and writes the history through
		// it.
		cache = ACache.get(getApplicationContext());
		loadHistory();
	}

	private void loadHistory() {
		new HistoryLoadThread( this).start();
	}

	public ApplicationUtil getAppUtil() {
		return appUtil;
	}

	public void setAppUtil(ApplicationUtil appUtil) {
		this.appUtil = appUtil;
	}

	private void initListeners() {
		tabAdapter.setListener(new TabChangeListener( this));
		backIv.setOnClickListener(new SearchBackListener( this));

		searchIv.setOnClickListener(new SearchClickListener( this));

		searchEt.setOnKeyListener(new SearchKeyListener( this));
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	void search(String keyword) {
		loadHistory();

		// forward the keyword to the fragment of the current tab
		switch (currentTab) {
		case 0:
			((SearchViewRecommendFragment) fragments.get(0)).setKeyword(keyword);
			break;
		case 1:
			((SearchViewHaiTaoFragment) fragments.get(1)).setKeyword(keyword);
			break;
		case 2:
			((SearchViewDiscoverFragment) fragments.get(2)).setKeyword(keyword);
			break;
		}
	}

	/**
	 * Empty keywords are ignored. A new keyword goes first and the list is written back, while one
	 * already present leaves the list as it was, without moving it. With ["a","b"], "c" gives
	 * ["c","a","b"] and "a" changes nothing; with nothing cached, a one-item list is stored.
	 */
	final void saveHistory(String keyword) {
		if (!keyword.equals("")) {
			history = (ArrayList<String>) cache.getAsObject("search_history");
			if (history != null && !history.contains(keyword)) {
				history.add(0, keyword);
				cache.put("search_history", history);
			} else if (history == null) {
				history = new ArrayList<String>();
				history.add(0, keyword);
				cache.put("search_history", history);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unregisters from the tracker only on the back key; onDestroy here does not unregister.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appManager.unregister(this);
		}
		return super.onKeyDown(keyCode, event);
	}

}
