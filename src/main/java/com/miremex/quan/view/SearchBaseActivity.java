/*
 * Search entry screen that lists past keywords from ACache under "search_history", with a clear
 * button shown only when a history exists. startSearch stores the keyword in ApplicationUtil and
 * starts SearchActivity with it as the "keyword" extra. HistoryAdapter reads the activity's
 * history field on every call, so reassigning that field and then notifying the adapter, as
 * onResume does, redraws the list.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.util.ACache;
import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.widget.MyScrollListView;

import java.util.ArrayList;

public class SearchBaseActivity extends Activity {
	private MyScrollListView historyList;
	private ImageView backIv;
	private ImageView searchIv;
	private ApplicationUtil appUtil;
	ACache cache;
	AutoCompleteTextView searchEt;
	/**
	 * Null until a keyword has been cached; the adapter treats null as an empty list.
	 */
	ArrayList<String> history;
	private TextView itemTextView;
	Button clearBtn;
	HistoryAdapter historyAdapter;
	com.miremex.quan.app.AppActivityTracker appManager = com.miremex.quan.app.AppActivityTracker.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_basesearch);
		findViews();
		initData();
		initListeners();
		appManager.register(this);
	}

	private void findViews() {
		historyList = (MyScrollListView) findViewById(R.id.search_history_listview);
		clearBtn = (Button) findViewById(R.id.clearbn_search_history);
		backIv = (ImageView) findViewById(R.id.back_bn_searchbase);
		searchIv = (ImageView) findViewById(R.id.search_bn_searchbase);
		searchEt = (AutoCompleteTextView) findViewById(R.id.search_et_searchbase);
	}

	private void initData() {
		appUtil = (ApplicationUtil) getApplication();
		cache = ACache.get(getApplicationContext());
		history = (ArrayList<String>) cache.getAsObject("search_history");
		historyAdapter = new HistoryAdapter();
		historyList.setAdapter(historyAdapter);
		// The clear button is made visible only when a cached history was found; otherwise it
		// keeps the visibility the layout gives it.
		if (history != null) {
			clearBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Empty keywords are ignored. A new keyword is put first and written back to the cache, and
	 * one already present leaves the list unchanged. When nothing is cached yet, a list holding
	 * just this keyword is created.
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

	private void initListeners() {
		historyList.setOnItemClickListener(new HistoryItemClickListener( this));
		backIv.setOnClickListener(new SearchBaseBackListener( this));
		searchIv.setOnClickListener(new SearchBaseClickListener( this));
		clearBtn.setOnClickListener(new ClearHistoryListener( this));
		searchEt.setOnKeyListener(new SearchBaseKeyListener( this));
	}

	final void startSearch(String keyword) {
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtras(bundle);
		// The keyword goes both into ApplicationUtil and into the intent; SearchActivity fills its
		// search box from the ApplicationUtil copy.
		appUtil.setSearchKeyWord(keyword);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows from the history field as it stands now; this activity reassigns that
		// field in initData and saveHistory.
		if (historyAdapter != null)
			historyAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unregisters on a back press; the default handling then closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appManager.unregister(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returning 0 for a null history means no rows are requested, so getItem and getView
			// are not reached in that case.
			return history == null ? 0 : history.size();
		}

		@Override
		public Object getItem(int position) {
			return history.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.item_search_history_listview, null);
			itemTextView = (TextView) convertView
					.findViewById(R.id.content_item_search_history_listview);
			// Position 0 is the newest keyword, since saveHistory inserts at the front.
			itemTextView.setText(history.get(position));
			return convertView;
		}
	}
}
