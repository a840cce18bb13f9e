/*
 * Shows a paged list with pull-to-refresh and a looping image carousel as its first list header.
 * onActivityCreated configures the shared image loader, finds the views, attaches listeners and
 * asks AppDataHelper for promotion data, and every request made here reports back through
 * dataHandler. bindPromotions splits the promotions into parallel lists plus one ImageView each,
 * and setupHeader turns those into the pager header and its dot row, so it must run after
 * bindPromotions. refreshList and loadMoreList share the page counter and send the current
 * category. A timer started in onResume and stopped in onPause posts a banner tick every 10
 * seconds.
 */
package com.miremex.quan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.QuanAdapter;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.PromotionModel;
import com.miremex.quan.model.QuanModel;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.BitmapHelp;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.MyListViewrec;
import com.miremex.quan.widget.PullToRefreshView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class QuanFragment extends Fragment {

	PullToRefreshView refreshView;
	MyListViewrec listView;
	private ImageView backToTopView;
	private final String TAG = "QuanFragment";
	QuanAdapter quanListAdapter;
	ArrayList<QuanModel> quanList;
	/**
	 * Items per request, sent with both refresh and load-more.
	 */
	int pageSize=20;
	TextView tipsText;
	LinearLayout errorLayout;
	boolean loading=false;
	// 初始化请求数据的参数
	int page=1;
	
	/**
	 * sortType, brand and filterType go unchanged into every list request; of these filters only
	 * category is reassigned in this class, by refreshView.
	 */
	private int sortType=1;
	private String category="",brand="";
	private int filterType=0;
	
	private final String loadedAllText = "已加载全部信息";
	
	ArrayList<QuanModel> cachedQuans;
	private View emptyView;
	
	private AppDataHelper dataHelper;
	
	private BitmapUtils bitmapUtils;
	
	
	/**
	 * imageUrls, proNames and websites are parallel lists built by bindPromotions, where index i
	 * in each describes the same promotion; the pager reads names and images by position %
	 * imageViews.size().
	 */
	private ArrayList<String> imageUrls;
	ArrayList<String> proNames,websites;
	

	private LinearLayout pointLayout;
	

	/**
	 * Non-null only while a timer runs; onPause resets it to null so onResume knows to create a
	 * new executor, since a shut-down one takes no new tasks.
	 */
	ScheduledExecutorService scheduler;
	private final int pageLimitValue=10;
	
	
	/**
	 * The key is not read: value becomes the category sent by later list requests, and the header
	 * is then set refreshing.
	 */
	public void refreshView(String key,String value) {
		DebugUtil.e("refreshView", value);
		category=value;
		refreshView.headerRefreshing();
	}
	



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_quanlist, null);
	}
	

	
	
	@Override
	public void onPause() {
		super.onPause();

		DebugUtil.i(TAG, "onPause");
		if (scheduler != null) {
			scheduler.shutdown();
			scheduler = null;
		}
	
	}
	
	@Override
	public void onResume() {
		super.onResume();

		DebugUtil.i(TAG, "onResume");
		// Starts a timer only when none is running and setupHeader has already added the banner
		// header; the first tick comes after 10 seconds, then one every 10 seconds.
		if (scheduler == null&&listView.getHeaderViewsCount()>0) {
			
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new TickRunnable(), 10, 10,
					TimeUnit.SECONDS);
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		dataHelper=AppDataHelper.getAppDataHelper(getActivity());
		bitmapUtils= BitmapHelp.getBitmapUtils(getActivity());
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
		bitmapUtils.configDefaultLoadingImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// initViews must run before bindListeners, which attaches listeners to the views it finds.
		initViews();
		bindListeners();
		loadData();
		
	}
	
	private void initViews(){
		listView=(MyListViewrec)this.getView().findViewById(R.id.listview_quan);
		refreshView=(PullToRefreshView)this.getView().findViewById(R.id.quan_pull_refresh_view);
		backToTopView=(ImageView)this.getView().findViewById(R.id.backtop_quan);//回滚到顶部按钮
		listView.setBackTopView(backToTopView);
		tipsText=(TextView)this.getView().findViewById(R.id.quan_tips_tv);
		errorLayout=(LinearLayout)this.getView().findViewById(R.id.neterror_layout_quan);
		emptyView=listView.getFooterView();
	}
	
	private void loadData(){
		// The reply arrives at dataHandler rather than being returned.
		dataHelper.getPromotionData("", dataHandler);
	} 

	/**
	 * Runs on the executor thread and only sends message 0 to scrollHandler, leaving all view
	 * changes to that handler.
	 */
	class TickRunnable implements Runnable {

		public void run() {

			scrollHandler.sendEmptyMessage(0);
		}

	}
	private void bindListeners(){
		backToTopView.setOnClickListener(new QuanFragmentScrollListener(this));
		
		errorLayout.setOnClickListener(new QuanFragmentRetryListener(this));
		refreshView.setOnHeaderRefreshListener(new QuanFragmentHeaderRefreshListener(this));
		listView.setLoadMoreListener(new QuanFragmentLoadMoreListener(this));

		listView.setOnItemClickListener(new QuanItemClickListener(this));
		
	}


	final void refreshList() {
		// Resetting to 1 makes the next loadMoreList ask for page 2.
		page=1;
		dataHelper.getRefreshQuanListData(page, pageSize, sortType, category, brand, filterType, dataHandler);

	}

	/**
	 * 加载模块实现
	 */
	
	final void loadMoreList() {
		// The page is advanced before the request. After a refresh (page 1, 20 items), the first
		// load-more asks for page 2; a failed one steps it back (QuanFragmentHandler, 46).
		page++;
		dataHelper.getLoadMoreQuanListData(page, pageSize, sortType, category, brand, filterType, dataHandler);
	}


	private LayoutInflater inflater;
	private RelativeLayout headerLayout;
	ViewPager viewPager;
	private ArrayList<View> dotViews;
	private TextView titleText;
	 

	/**
	 * 添加轮播图头部
	 */
	void setupHeader() {
		// 防止重复加载
		if (listView.getHeaderViewsCount() == 0) {
			inflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			headerLayout = (RelativeLayout) inflater.inflate(
					R.layout.newhead_image, null);
			pointLayout = (LinearLayout) headerLayout
					.findViewById(R.id.point_layout);
			dotViews = new ArrayList<View>();
			// One 20x20 pixel dot per promotion with a 10 pixel margin on each side, so 3 URLs
			// give a dot row 120 pixels wide.
			for (int i = 0; i < imageUrls.size(); i++) {
				View dot = new View(getActivity());
				dot.setBackgroundResource(R.drawable.dot_normal);
				LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				params_linear.leftMargin = 10;
				params_linear.rightMargin = 10;
				params_linear.width = 20;
				params_linear.height = 20;
				pointLayout.addView(dot, params_linear);
				dotViews.add(dot);
			}
			viewPager = (ViewPager) headerLayout.findViewById(R.id.vp);
			titleText = (TextView) headerLayout.findViewById(R.id.title);
			imageAdapter = new ImageAdapter();
			viewPager.setAdapter(imageAdapter);
			viewPager.setOnPageChangeListener(new PageListener());
			viewPager.removeAllViews();
			// The same header goes to the refresh view and the list before being added as a list
			// header, which is what onResume's header count checks.
			refreshView.setBannerView(headerLayout);
			listView.setBannerView(headerLayout);
			listView.addHeaderView(headerLayout);
			// Both start at 0 so the first page change clears dot 0 before focusing the new dot.
			currentPage = 0;
			dotViews.get(0).setBackgroundResource(R.drawable.dot_focused);
			selectedPage = currentPage;
			titleText.setText(proNames.get(0));
		}
	}

	/**
	 * Raw pager position, which can grow far beyond the number of images; take it modulo
	 * imageViews.size() for a promotion index.
	 */
	int currentPage;// 当前页面
	/**
	 * Raw position whose dot is currently focused; setupHeader replaces the starting 1 with 0.
	 */
	private int selectedPage=1;
	List<ImageView> imageViews;// 滑动的图片集合

	private ImageAdapter imageAdapter;

	/**名称、网址、图片
	 * 绑定促销
	 */
	final void bindPromotions(ArrayList<PromotionModel> models) {
		// 获取名称
		proNames = new ArrayList<String>();
		for (PromotionModel s : models) {
			proNames.add(s.getProName());
		}

		// 获取网址
		websites = new ArrayList<String>();
		for (PromotionModel s : models) {
			websites.add(s.getProWebsite());
		}

		// 获取图片网址
		imageUrls= new ArrayList<String>();
		for (PromotionModel s : models) {
			imageUrls.add(s.getProImage());
		}
		
		 
		imageViews = new ArrayList<ImageView>();// 滑动的图片集合
		LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		 
		for (int i = 0; i < imageUrls.size(); i++) {
			 
			ImageView imageView = new ImageView(getActivity());
			// A non-empty URL is set as the view's tag and handed to bitmapUtils to display
			// stretched to full size; an empty one shows the built-in feature drawable with no tag
			// or layout params. A null URL throws here.
			if (!imageUrls.get(i).equals("")) {
				
				imageView.setTag(imageUrls.get(i));
				imageView.setLayoutParams(params_linear);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				bitmapUtils.display(imageView, imageUrls.get(i));
			} 
			else {

				imageView.setImageResource(R.drawable.feature);
			}
			imageViews.add(imageView);
		}
	}
	
	
	/**
	 * 广告页适配器
	 */
	class ImageAdapter extends PagerAdapter {

		final QuanFragment fragment = QuanFragment.this;

		private ImageAdapter() {
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE; // 获取ViewPager的个数
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			viewPager.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// One ImageView backs every position with the same remainder, and a View can have only
			// one parent. While another live position (with one or two images, or a step back)
			// still holds it, this position gets its own copy of the image.
			ImageView imageView = imageViews.get(position % imageViews.size());
			if (imageView.getParent() != null) {
				ImageView copy = new ImageView(getActivity());
				copy.setScaleType(imageView.getScaleType());
				copy.setImageDrawable(imageView.getDrawable());
				imageView = copy;
			}
			viewPager.addView(imageView);
			// The listener gets the raw position, not the image index.
			imageView.setOnClickListener(new BannerClickListener(this, position));
			return imageView; // 返回绘制的View对象
		}

	}
	private class PageListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageSelected(int pageIndex) {
			currentPage = pageIndex;

			// The old dot is reset before the new one is focused, so a single image keeps its dot
			// focused. With 3 images, moving from position 4 to 5 clears dot 1 and focuses dot 2.
			titleText.setText(proNames.get(pageIndex % imageViews.size()));
			dotViews.get(selectedPage % imageViews.size()).setBackgroundResource(
					R.drawable.dot_normal);
			dotViews.get(pageIndex % imageViews.size()).setBackgroundResource(
					R.drawable.dot_focused);

			selectedPage = pageIndex;
		}
	}
	
	private ConfigUtil config;
	/**
	 * dataHandler receives the replies to the promotion, refresh and load-more requests;
	 * scrollHandler receives the timer ticks.
	 */
	private Handler dataHandler=new QuanFragmentHandler(this);
	private Handler scrollHandler=new BannerHandler(this);

	
	
}
