/*
 * Extends ListView with a load-more footer, driven by a small state machine, and a floating view
 * that follows the vertical scrollbar thumb. The list registers itself as its own scroll listener
 * and passes each event on to any listener set from outside. When scrolling stops with the footer
 * as the last visible row, startLoading moves footerState to loading and calls the
 * OnLoadMoreListener; the caller then settles the footer with showIdleFooter, showAllLoaded or
 * hideFooter. The floating view is never added as a child: it is measured in onMeasure, placed in
 * onScroll and onLayout, drawn in dispatchDraw, and revealed by awakenScrollBars, which also
 * schedules hideFloatingRunnable on the handler.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.quan.R;

public class MyListViewdis extends ListView implements
		AbsListView.OnScrollListener {
	/**
	 * Footer states read by updateFooterState. footerState starts at 0, which no case matches, so
	 * the footer keeps its inflated look until a show or load method runs, and canLoadMore already
	 * returns true.
	 */
	private final int STATE_START_LOADING = 1;
	private final int STATE_LOADING =2;
	private final int STATE_IDLE =3;
	private final int STATE_HIDDEN =4;
	private final int STATE_ALL_LOADED =5;
	private int footerState =0;
	/**
	 * 滚动条消失时的动画实现。
	 */
	Animation fadeOutAnimation;
	private int scrollState = 0;
	private final String TAG="MylistViewdis";

	private LayoutInflater inflater;
	private View footerView;
	private ProgressBar footProgressBar;
	private TextView footLoadingText;
	private LinearLayout loadingMoreLayout;
	private boolean loading = false;
	private final int initialState = STATE_START_LOADING;
	private final int allLoadedState = STATE_ALL_LOADED;
	private boolean enabled;
	private int measuredWidthSpec;
	private int measuredHeightSpec;
	private AbsListView.OnScrollListener externalScrollListener = null;
	private ImageView scrollHintView;

	/**
	 * Called each time the footer enters the loading state; if it is null, startLoading still
	 * updates the footer but nothing is asked to load.
	 */
	public OnLoadMoreListener loadMoreListener;
	
	/**
	 * 用于显示的浮动View。
	 */
	View floatingView = null;
	/**
	 * 浮动图标浮动弹出时的坐标。
	 */
	private int floatingViewTop = 0;
	
	/**
	 * 浮动图标当前所在项的位置。
	 */
	private int floatingPosition = -1;
	
	/**
	 * 用于加载图标时的渐变动画。
	 */
	private Animation fadeInAnimation = null;

	/**
	 * 消息队列。
	 */
	private final Handler handler = new Handler();
	/**
	 * 控制滚动条消失的Runnable。
	 */
	private final Runnable hideFloatingRunnable = new MyListViewdisHideRunnable(this);

	/**
	 * 
	 * 有新项需要加载时触发的回调接口。
	 * 
	 */
	public interface OnLoadMoreListener
	{
		/**
		 * 有新项需要加载时触发的回调函数。
		 * 
		 * @param list 触发事件的ListView。
		 */
		void onLoadMore(MyListViewdis list);
	}
	
	/**
	 * 
	 * 当滚动条（浮动图标）改变位置时触发的回调接口。
	 *
	 */
	public interface OnFloatingViewListener
	{
		/**
		 * 滚动条（浮动图标）改变位置时触发的回调函数。
		 * 
		 * @param list 触发事件的ListView。
		 * @param position 修改项在ListView中的索引。
		 * @param layout 要显示的View。
		 */
		void onFloatingViewMoved(MyListViewdis list, int position, View layout);
	}

	/**
	 * 用于滚动条（浮动图标）改变位置时触发回调函数。
	 */
	private OnFloatingViewListener onFloatingViewListener;
	
	
	/**
	 * A list built in code gets the same footer and animations as one from a layout.
	 */
	public MyListViewdis(Context context) {
		this(context, null);
	}

	/**
	 * Both constructors end here; with attrs null from the one-argument constructor, no XML
	 * attributes are read.
	 */
	public MyListViewdis(Context context, AttributeSet attrs) {
		super(context, attrs);
		//去掉滚动到底部时的渐变条。
				this.setFadingEdgeLength(0);
				inflater =LayoutInflater.from(context);
				// initFooterView runs before the attributes are read, so the footer is attached
				// and this list is the registered scroll listener before any floating view exists.
				initFooterView();
				TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FloatingListView);

				// 获取用于显示DrawableView的资源ID。
				int floatingViewId = ta.getResourceId(
						R.styleable.FloatingListView_floatingView,  -1);
				
				// 获取淡入动画的资源ID，默认使用R.anim.in_animation。
				int inAnimationId = ta.getResourceId(
						R.styleable.FloatingListView_inAnimation,  R.anim.in_animation);

				// 获取淡出动画的资源ID，默认使用R.anim.out_animation。
				int outAnimationId = ta.getResourceId(
						R.styleable.FloatingListView_outAnimation,  R.anim.out_animation);
				// Recycled once the three IDs are copied out; the TypedArray must not be read
				// after this.
				ta.recycle();

				// 设置用于显示的浮动View。
				if(floatingViewId != -1)
				{
					// -1 means the attribute was absent; then floatingView stays null and
					// onScroll, onLayout and dispatchDraw skip all floating-view work.
					setFloatingViewLayout(floatingViewId);
				}

				// 显示或隐藏滚动条的动画显示时间。
				int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();

				// 设置显示动画。
				if(inAnimationId > 0)
				{
					fadeInAnimation = AnimationUtils.loadAnimation(getContext(), inAnimationId);
				}

				// 设置消失动画。
				if(outAnimationId > 0)
				{
					fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), outAnimationId);
					// Overrides the duration from the animation resource so the fade-out lasts as
					// long as the platform's scrollbar fade.
					fadeOutAnimation.setDuration(fadeDuration);
					fadeOutAnimation.setAnimationListener(new MyListViewdisFadeOutListener(this));
				}
		

	}

	/**
	 * Returns the same view as getHeaderView, null until a floating view is set.
	 */
	public View getFloatingView()
	{
		return floatingView;
	}
	public void setScrollHintView(ImageView scrollHintView){
		this.scrollHintView=scrollHintView;
	}
	/**
	 * While true, onScrollStateChanged starts no new load; updateFooterState also writes this
	 * flag, so a value set here lasts only until the next footer state change.
	 */
	public void setLoading(boolean loading){
		this.loading=loading;
	}
	public void setOnLoadMoreListener( OnLoadMoreListener listener)
	{
		loadMoreListener=listener;
	}
	/**
	 * The footer is added after any headers and is the last adapter position.
	 * setOnScrollListener(this) goes through the override below, which leaves
	 * externalScrollListener untouched.
	 */
	private void initFooterView() {
		footerView = inflater.inflate(R.layout.loadingmore, null);
		loadingMoreLayout=(LinearLayout) footerView.findViewById(R.id.loadingmore_layout);
		footProgressBar=(ProgressBar) footerView.findViewById(R.id.foot_progressBar);
		footLoadingText=(TextView) footerView.findViewById(R.id.footloading_text);
		addFooterView(footerView);
		setOnScrollListener(this);
	}
	public View getFooterView(){
		return footerView;
	}
	/**
	 * 判断当前状态下是否可加载更多。
	 * @return true:可以，false：不可以。
	 */
	public  boolean canLoadMore(){
		// Only states 0, 1 and 3 allow a load: after showIdleFooter (3) the next stop at the
		// bottom loads again, while after showAllLoaded (5) or hideFooter (4) none is triggered
		// until another show method changes the state.
		if (footerState==STATE_LOADING||footerState==STATE_ALL_LOADED||footerState==STATE_HIDDEN) 
			return false;
		else  
			return true;
	}
	/**
	 * 根据状态更新上拉加载更多的状态信息。
	 */
	public void updateFooterState(){
		// State 1 is transient: it shows the progress bar and text, switches to 2 and recurses
		// once, so the listener runs inside the same startLoading call with footerState already 2,
		// which keeps canLoadMore false meanwhile.
		switch (footerState) {
		case STATE_START_LOADING:
			footerView.setVisibility(View.VISIBLE);
			footProgressBar.setVisibility(View.VISIBLE);
			footLoadingText.setText("信息加载中");
			footerState=STATE_LOADING;
			loading = true;
			updateFooterState();
			break;

		case STATE_LOADING:
			if (loadMoreListener!=null) {
				loading = true;
				// The load is ended only by the caller calling showIdleFooter, showAllLoaded or
				// hideFooter; until then footerState stays 2 and scrolling triggers nothing.
				loadMoreListener.onLoadMore(this );
			}

			break;
		case STATE_IDLE:

			footerView.setVisibility(View.VISIBLE);
			footProgressBar.setVisibility(View.GONE);
			footLoadingText.setText("高性价比网购分享社区：shopshare.example");
			// Clearing loading here and in the two cases below lets the next stop at the bottom
			// pass the !loading check in onScrollStateChanged.
			loading = false;
			break;
		case STATE_HIDDEN:
			footerView.setVisibility(View.GONE);
			loading = false;
			break;
		case STATE_ALL_LOADED:
			//显示loadingFootView
			footerView.setVisibility(View.VISIBLE);
			footProgressBar.setVisibility(View.GONE);
			footLoadingText.setText("已加载全部信息");
			loading = false;
			break;

		default:
			break;
		}
	}

	/**
	 * 开始加载状态。此段会触发LoadMoreListener事件。
	 */
	public void startLoading(){
		// Has no guard of its own: calling it directly, for instance for the first page, invokes
		// the listener even if a load is already running.
		footerState= STATE_START_LOADING;
		updateFooterState();
	}
	/**
	 * 显示IDLE状态码
	 */
	public void showIdleFooter(){
		footerState= STATE_IDLE;
		updateFooterState();
	}
	/**
	 * 显示ALL_LOADED状态码
	 */
	public void showAllLoaded(){
		footerState= STATE_ALL_LOADED;
		updateFooterState();
	}

	/**
	 * 隐藏Footer
	 */
	public void hideFooter(){
		footerState = STATE_HIDDEN;
		updateFooterState();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The external listener sees every event before the hint view or footer react.
		if(externalScrollListener!=null)
			externalScrollListener.onScrollStateChanged(view, scrollState);
		// 当不滚动时
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE)
		{
			// Only the setVisibility call depends on this check; the bottom test below runs
			// whether or not a hint view is set.
			if(scrollHintView!=null)
				scrollHintView.setVisibility(View.VISIBLE);
				// 判断滚动到底部
				if(view.getLastVisiblePosition() == view.getCount()-1)
				{			
					// getCount includes the footer, so with 20 data rows the count is 21 and a
					// load starts only when position 20, the footer itself, is the last visible
					// row.
					if (canLoadMore() && !loading) {
						loading = true;
						startLoading();
					}

				}		    	

		} 
		else
		{
			if(scrollHintView!=null)
				scrollHintView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(externalScrollListener!=null)
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if(scrollHintView!=null && firstVisibleItem==0)
			scrollHintView.setVisibility(View.GONE);

		// totalItemCount includes the footer, so this holds for any list once a listener and
		// floating view are set.
		if( onFloatingViewListener != null && floatingView != null && totalItemCount>0)
		{
			// 获取滚动条的宽度。
			int scrollBarWidth = getVerticalScrollbarWidth();
			
			// 获取滚动条的长度。
			//以计算出滚动条占的比率。
			int thumbHeight = Math.round(((float) this.getMeasuredHeight()
					* this.computeVerticalScrollExtent()) 
					/ this.computeVerticalScrollRange());
			
			//滚动条的顶部坐标
			int thumbTop = Math.round( ((float) (this.getMeasuredHeight()-thumbHeight) 
					* this.computeVerticalScrollOffset()) 
					/ (this.computeVerticalScrollRange() - 
							this.computeVerticalScrollExtent()));

			// 获取滚动条的中间坐标。
			thumbTop += Math.max(thumbHeight, scrollBarWidth*2)/2;

			// thumbTop now holds the thumb centre: measured height 1000, extent 200 and range 1000
			// give thumbHeight 200; offset 400 gives round(800*400/800) = 400, plus max(200,
			// 2*scrollbar width)/2 = 100, so 500. When range equals extent the float 0/0 is NaN,
			// which Math.round turns into 0. The two clamps keep the whole floating view inside
			// the list: for a 60 px view in a 1000 px list the centre stays between 30 and 970.
			if(thumbTop<floatingView.getMeasuredHeight()/2)
				thumbTop=floatingView.getMeasuredHeight()/2;
			if(thumbTop>view.getHeight()-floatingView.getMeasuredHeight()/2)
				thumbTop=view.getHeight()-floatingView.getMeasuredHeight()/2;
			
			int childCount = this.getChildCount();
			// 查找包含滚动条中间坐标的项。
			for(int i=0; i<childCount; i++)
			{
				View v = this.getChildAt(i);
				// The bounds are strict, so a centre exactly on a row boundary matches no row;
				// floatingPosition then keeps its old value, yet the view is still moved below.
				if(v != null && thumbTop > v.getTop() && thumbTop <v.getBottom())
				{
					// firstVisibleItem + i is the adapter position, headers included. The listener
					// fires only when that position changes, and the view is remeasured with the
					// specs saved by onMeasure because the listener may have changed its content.
					if(floatingPosition != firstVisibleItem+i)
					{
						// 保存项位置。
						floatingPosition = firstVisibleItem+i;

						// 触发滚动条位置改变事件。
						onFloatingViewListener.onFloatingViewMoved(this, floatingPosition,
								 floatingView);

						// 计算DrawableView大小。
						measureChild(floatingView, measuredWidthSpec,
								measuredHeightSpec);
					}
					break;
				}
			}

			// 设置浮动图标的位置。
			floatingViewTop = thumbTop
					- floatingView.getMeasuredHeight()/2;
			// Right-aligns the view just left of the scrollbar: list width 720, view width 200 and
			// scrollbar 10 give left 510.
			int left = this.getMeasuredWidth()
					-floatingView.getMeasuredWidth()
					-this.getVerticalScrollbarWidth();
			// onLayout repeats this placement from the saved floatingViewTop, so a layout pass
			// keeps the view where the last scroll put it.
			floatingView.layout(
					left,
					floatingViewTop,
					left+floatingView.getMeasuredWidth(),
					floatingViewTop + floatingView.getMeasuredHeight());
			floatingView.setPadding(5, 5, 5, 5);
			
		}
	}
	/**
	 * 设置当滚动条的位置改变时的回调函数。
	 * 
	 * @param onFloatingViewListener 当滚动条的位置改变时的回调函数。
	 */
	public void setOnFloatingViewListener(OnFloatingViewListener onFloatingViewListener)
	{
		this.onFloatingViewListener = onFloatingViewListener;
	}
	/**
	 * Passing null clears the external listener; passing this list leaves it unchanged.
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// This list stays the registered listener and passes each event on to the one given here.
		if(listener!=this)
			externalScrollListener=listener;
		super.setOnScrollListener(this);
	}

	/**
	 * 设置要显示的View。
	 * 
	 * @param layout 要显示的View。
	 */
	public void setFloatingView( View layout)
	{
		floatingView = layout;
		// Starts hidden and appears only through awakenScrollBars; layout must not be null because
		// its visibility is set at once.
		floatingView.setVisibility(View.GONE);

		requestLayout();
	}

	/**
	 * 为指定的视图加载布局。
	 * 
	 * @param resId 当前视图所关联布局文件的资源ID。
	 */
	public void setFloatingViewLayout(int resId)
	{
		// Inflating with this list as parent but attachToRoot false gives the view the list's
		// layout params without making it a child, which is why measuring, layout and drawing are
		// done by hand.
		setFloatingView(LayoutInflater.from(getContext())
				.inflate(resId, this, false));
	}
	/**
	 * 获取可以浮动的View的引用。
	 * @return 当前视图浮动View的引用。
	 */
	public View getHeaderView()
	{
		// Returns the floating view, not a ListView header.
		return floatingView;
	}

	@Override
	protected boolean awakenScrollBars (int startDelay, boolean invalidate)
	{
		// 显示滚动条。
		boolean isSuccess = super.awakenScrollBars(startDelay, invalidate);

		// 重置显示时间。
		if(isSuccess && floatingView != null)
		{
			// 如果当前滚动条为隐藏状态，启动显示动画。
			if(floatingView.getVisibility() == GONE)
			{
				// Only a hidden view is revealed, so waking the scrollbars while it is visible
				// does not restart the fade-in.
				floatingView.setVisibility(VISIBLE);

				// 如果设置了入场动画，则启动这个动画。
				if(fadeInAnimation != null)
				{

					floatingView.startAnimation(fadeInAnimation);
				}
			}

			// Removing the pending runnable before reposting pushes its run startDelay further out
			// on each awakening; postAtTime counts on the uptime clock that
			// currentAnimationTimeMillis also reads.
			handler.removeCallbacks(hideFloatingRunnable);
			handler.postAtTime(hideFloatingRunnable,
					AnimationUtils.currentAnimationTimeMillis() + startDelay);
		}

		return isSuccess;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 设置layout大小
		if( floatingView != null && this.getAdapter() != null)
		{
			// 记录测量规则。
			measuredWidthSpec = widthMeasureSpec;
			// Specs are saved only once a floating view and adapter exist; onScroll reuses them to
			// remeasure after the floating content changes.
			measuredHeightSpec = heightMeasureSpec;
			
			measureChild(floatingView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout (boolean changed, int left, int top, int right, int bottom) 
	{
		super.onLayout(changed, left, top, right, bottom);

		// 设置layout的位置。
		if(floatingView != null)
		{
	        // floatingViewTop is 0 until the first qualifying onScroll, so before any scroll the
	        // view sits at the top right.
	        int drawableViewLeft= this.getMeasuredWidth() 
					-floatingView.getMeasuredWidth()
					-this.getVerticalScrollbarWidth();
	        
			floatingView.layout(
					drawableViewLeft,
					floatingViewTop,
					drawableViewLeft + floatingView.getMeasuredWidth(),
					floatingViewTop + floatingView.getMeasuredHeight());
			floatingView.setPadding(5, 5, 5, 5);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#dispatchDraw(android.graphics.Canvas)
	 */
	@Override
	protected void dispatchDraw( Canvas canvas) {
		// Children draw first, so the floating view paints over the rows.
		super.dispatchDraw(canvas); 

		// 绘制DrawableView。
		if(floatingView != null)
		{
			if(floatingView.getVisibility() == VISIBLE)
				drawChild(canvas, floatingView, getDrawingTime());
		}
	}

	/* (non-Javadoc)
	 * @see android.view.ViewGroup#onDetachedFromWindow()
	 */
	@Override
	public void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();

		// Drops the pending runnable so it does not run after the list has left the window.
		handler.removeCallbacks(hideFloatingRunnable);
	}

}
