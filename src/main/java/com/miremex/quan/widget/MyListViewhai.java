/*
 * A ListView with a load-more footer run by a small state machine, plus a floating view that
 * follows the scrollbar thumb. The list registers itself as its own scroll listener and forwards
 * every event to a listener supplied from outside. When scrolling stops with the footer as the
 * last visible row and the state allows it, startLoadMore shows the loading footer and calls the
 * load-more listener. The caller then ends the cycle with showHint, showAllLoaded or hideFooter.
 * Separately, awakenScrollBars shows the floating view and schedules its hiding, and onScroll
 * places it beside the thumb and reports the row under it.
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

/**
 * 带加载更多页脚，以及随滚动条悬浮视图的ListView
 */

public class MyListViewhai extends ListView implements AbsListView.OnScrollListener {
    /**
     * Holds one of the five state constants. It starts at 0, which matches none of them, so
     * canLoadMore is true and updateFooterState changes nothing until a state is set.
     */
    private int loadState;
    /**
     * stateStart is only a passing state: updateFooterState moves it straight on to stateLoading.
     */
    private final int stateStart = 1;
    private final int stateLoading = 2;
    private final int stateIdle = 3;
    private final int stateHidden = 4;
    private final int stateAllLoaded = 5;
    private View footerView;
    private LayoutInflater inflater;
    private LinearLayout loadingMoreLayout;
    private ProgressBar footProgressBar;
    private TextView footTextView;
    private ImageView scrollIndicator; // 滚动指示器
    private int scrollCounter = 0;
    private static final String tag = "MylistViewhai";
    // 是否正在加载更多
    private boolean loadingMore = false;


    /**
     * Called from updateFooterState when the footer enters stateLoading, with this list as the
     * argument. Automatic loads stay blocked until showHint moves the state out of stateLoading.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(MyListViewhai listView);
    }
    public OnLoadMoreListener loadMoreListener;

    private boolean pendingFlag;
    private OnFloatPositionListener positionListener;// 滚动栏的位置监听器
    private static final int minState = 1;
    private static final int maxState = 5;

    /**
     * The listener passed to setOnScrollListener from outside; this view stays the registered
     * listener and calls this one first in both scroll callbacks.
     */
    private AbsListView.OnScrollListener userScrollListener = null;

    /**
     * Constructor
     */
    public MyListViewhai(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     */
    public MyListViewhai(Context context, AttributeSet attrs) {
        // The single-argument constructor comes here too, so a list built in code gets the footer.
        super(context, attrs);
        setFadingEdgeLength(0);

        // The inflater must be set before initFooterView runs, because that method inflates the
        // footer with it.
        inflater = LayoutInflater.from(context);
        // 预先初始化脚
        initFooterView();
        TypedArray typedArray;

        // -1 is what getResourceId returns when the attribute is absent, so no floating view is
        // created unless the layout names one.
        int drawableID = -1;
        int inStartAnimationID;
        int outEndAnimationID;
        typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FloatingListView);
        drawableID = typedArray
                .getResourceId(R.styleable.FloatingListView_floatingView, drawableID);
        // When the attributes are missing, the animations fall back to the in_animation and
        // out_animation resources, so the > 0 checks below normally load both.
        inStartAnimationID = typedArray.getResourceId(R.styleable.FloatingListView_inAnimation, R.anim.in_animation);
        outEndAnimationID = typedArray.getResourceId(R.styleable.FloatingListView_outAnimation, R.anim.out_animation);
        typedArray.recycle();
        if (drawableID != -1)
            setFloatViewResource(drawableID);
        int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
        if (inStartAnimationID > 0)
            inStartAnimation = AnimationUtils.loadAnimation(
                    getContext(), inStartAnimationID);
        if (outEndAnimationID > 0) {
            outEndAnimation = AnimationUtils.loadAnimation(getContext(),
                    outEndAnimationID);
            // The hide animation is forced to the scrollbar fade time, so the floating view fades
            // out together with the scrollbar.
            outEndAnimation.setDuration(fadeDuration);
            outEndAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // An Animation does not change visibility by itself, so the view is set to
                    // GONE here; awakenScrollBars checks for GONE before it shows the view again.
                    if (floatView != null)
                        floatView.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setScrollIndicator(ImageView scrollIndicator) {
        this.scrollIndicator = scrollIndicator;
    }

    /**
     * Sets the flag that onScrollStateChanged checks before it starts a load; showHint and
     * hideFooter also clear it.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 初始化页脚
     */
    private void initFooterView() {
        footerView = inflater.inflate(R.layout.loadingmore, null);
        loadingMoreLayout = (LinearLayout) footerView.findViewById(R.id.loadingmore_layout);
        footProgressBar = (ProgressBar) footerView.findViewById(R.id.foot_progressBar);
        footTextView = (TextView) footerView.findViewById(R.id.footloading_text);
        // 把脚增加到listView上
        addFooterView(footerView);
        // 把自身注册为滚动监听
        this.setOnScrollListener(this);
    }
    public View getFooterView() {
        return footerView;
    }
    /**
     * True in stateIdle and in the initial state 0. False while loading, after everything has
     * loaded, and while the footer is hidden.
     */
    public boolean canLoadMore() {
        return loadState != stateLoading && loadState != stateAllLoaded && loadState != stateHidden;
    }
    /**
     * Applies the footer look for loadState. For stateStart it shows the progress bar and the
     * loading text, switches to stateLoading and calls itself once more, so that second pass runs
     * the load-more listener.
     */
    public void updateFooterState() {
        switch (loadState) {
            case stateStart:
                footerView.setVisibility(View.VISIBLE);
                footProgressBar.setVisibility(View.VISIBLE);
                footTextView.setText("信息加载中");
                // Changing the state before recursing makes the nested call take the stateLoading
                // branch rather than loop on stateStart.
                loadState = stateLoading;
                updateFooterState();
                break;
            case stateLoading:
                // The listener runs synchronously inside startLoadMore; with no listener the state
                // stays stateLoading and canLoadMore stays false.
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
                break;
            case stateIdle:
                footerView.setVisibility(View.VISIBLE);
                footProgressBar.setVisibility(View.GONE);
                footTextView.setText("高性价比网购分享社区：shopshare.example");
                break;
            case stateHidden:
                footerView.setVisibility(View.GONE);
                break;
            case stateAllLoaded:
                footerView.setVisibility(View.VISIBLE);
                footProgressBar.setVisibility(View.GONE);
                footTextView.setText("已加载全部信息");
                break;
        }
    }
    /**
     * The whole cycle of footer update and listener call happens before this returns.
     */
    public void startLoadMore() {
        loadState = stateStart;
        updateFooterState();
    }
    /**
     * Ends a load cycle in stateIdle and clears loadingMore, so the next stop at the bottom can
     * start another load.
     */
    public void showHint() {
        loadState = stateIdle;
        updateFooterState();
        loadingMore = false;
    }
    /**
     * loadingMore is not cleared here; canLoadMore already returns false in stateAllLoaded.
     */
    public void showAllLoaded() {
        loadState = stateAllLoaded;
        updateFooterState();
    }
    /**
     * Hides the footer and clears loadingMore; stateHidden still makes canLoadMore false, so
     * loading resumes only after a state change such as showHint.
     */
    public void hideFooter() {
        loadState = stateHidden;
        updateFooterState();
        loadingMore = false;
    }
    /**
     * A load starts only when scrolling comes to rest. While the list moves the indicator is
     * hidden, and it is shown again once the list is idle.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null)
            userScrollListener.onScrollStateChanged(view, scrollState);
        if (scrollState == SCROLL_STATE_IDLE) {
            // 在静止时显示滚动指示器
            if (scrollIndicator != null) {
                scrollIndicator.setVisibility(View.VISIBLE);
            }
            // getCount includes the footer, so this is the footer's position. For example, 20 rows
            // plus the footer give a count of 21 and a last index of 20.
            int itemsLastIndex = view.getCount() - 1; // 最后一项（页脚）的索引
            if (view.getLastVisiblePosition() == itemsLastIndex && canLoadMore()
                    && (!loadingMore)) {
                // The flag is set before startLoadMore, so a scroll event arriving during the
                // listener's work cannot start a second load.
                loadingMore = true;
                startLoadMore();
            }
        } else {
            // 滚动时隐藏滚动指示器
            if (scrollIndicator != null) {
                scrollIndicator.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Hides the indicator when the first row is at the top, then, if a floating view and position
     * listener exist, places the floating view level with the middle of the scrollbar thumb.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (userScrollListener != null)
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (scrollIndicator != null && firstVisibleItem == 0) {
            scrollIndicator.setVisibility(View.GONE);
        }
        // 是否显示悬浮
        if (positionListener == null || floatView == null
                || totalItemCount <= 0)
            return;
        // 获得滚动栏的位置
        int scrollbarWidth = getVerticalScrollbarWidth(); // 滚动条宽度
        // 滚动栏的长度
        int scrollbarHeight = Math.round((float) getMeasuredHeight()
                * computeVerticalScrollExtent() / computeVerticalScrollRange());
        // 滚动栏的顶部位置
        int scrollbarTop = Math.round((float) (getMeasuredHeight() - scrollbarHeight)
                * computeVerticalScrollOffset()
                / (computeVerticalScrollRange() - computeVerticalScrollExtent()));

        // Worked example: with a height of 1000, an extent of 500 and a range of 2000, the thumb
        // is 250 tall. With an offset of 750, its top is round(750*750/1500)=375 and its middle is
        // 375+125=500. A thumb shorter than twice the scrollbar width is treated as that tall.
        int verticalMiddle = scrollbarTop
                + (scrollbarHeight < 2 * scrollbarWidth ? 2 * scrollbarWidth
                : scrollbarHeight) / 2;
        // 设置悬浮的位置不超过两端
        if (verticalMiddle < floatView.getMeasuredHeight() / 2)
            verticalMiddle = floatView.getMeasuredHeight() / 2;
        // These clamps keep the whole floating view inside the list, with half its height on each
        // side of the middle.
        if (verticalMiddle > view.getHeight() - floatView.getMeasuredHeight() / 2)
            verticalMiddle = view.getHeight() - floatView.getMeasuredHeight() / 2;
        // 查找中线所在的子项
        int count = getChildCount(); // 子项总数
        // Looks for the visible child whose top and bottom strictly contain the middle. A middle
        // that lands on a boundary between rows matches no child.
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            if (itemView == null || verticalMiddle <= itemView.getTop()
                    || verticalMiddle >= itemView.getBottom())
                continue;
            // The adapter position is firstVisibleItem plus the child index; the listener is
            // called only when that position changes.
            if (lastFloatPosition != firstVisibleItem + i) {
                lastFloatPosition = i + firstVisibleItem;
                positionListener.onFloatPositionChanged(this, lastFloatPosition, floatView);
                // The view is measured again after the listener runs, so the content it sets is
                // reflected in the size used for layout below.
                measureChild(floatView, floatViewWidthMeasureSpec, floatViewHeightMeasureSpec);
            }
            break;
        }
        // The top is saved in a field so that onLayout puts the view in the same place on the next
        // layout pass.
        floatViewTop = verticalMiddle - floatView.getMeasuredHeight() / 2;
        // The right edge sits just left of the vertical scrollbar.
        int left = getMeasuredWidth() - floatView.getMeasuredWidth()
                - getVerticalScrollbarWidth();
        floatView.layout(left, floatViewTop, floatView.getMeasuredWidth()
                + left, floatViewTop + floatView.getMeasuredHeight());
        floatView.setPadding(5, 5, 5, 5);
    }// end onScroll

    public void setPositionListener(OnFloatPositionListener positionListener) {
        this.positionListener = positionListener;
    }



    /**
     * This view stays the registered scroll listener and passes each event on to the one given here.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // 始终把自身设为滚动监听，传入的监听器收到转发的事件
        if (l != this)
            userScrollListener = l;
        // The super listener is always this view. initFooterView passes this, which leaves
        // userScrollListener untouched.
        super.setOnScrollListener(this);
    }
    // ----------------------- 以下是关于浮动顶部的代码

    View floatView = null;// 悬浮头部
    /**
     * Specs saved from the last onMeasure that had an adapter, reused in onScroll to measure the
     * floating view again; they are 0 until then.
     */
    int floatViewWidthMeasureSpec;
    int floatViewHeightMeasureSpec;
    private int floatViewTop = 0;// 悬浮头部的位置
    /**
     * -1 matches no position, so the first row found is always reported.
     */
    private int lastFloatPosition = -1;// 上次悬浮顶部的下标
    private Animation inStartAnimation = null;
    Animation outEndAnimation = null;
    /**
     * Created on the thread that builds the view, so hideTask runs on that thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * Hides the floating view through outEndAnimation, whose end listener sets it to GONE, or
     * directly when no animation was loaded.
     */
    private final Runnable hideTask = new Runnable() {
        public void run() {
            if (outEndAnimation != null)
                floatView.startAnimation(outEndAnimation);
            else if (floatView.getVisibility() == View.VISIBLE)
                floatView.setVisibility(View.GONE);
        }
    };
    /** 设置头部悬浮 */
    public void setFloatView(View floatView) {
        // The view starts hidden and becomes visible only through awakenScrollBars.
        this.floatView = floatView;
        this.floatView.setVisibility(View.GONE);
        requestLayout();
    }
    /** 设置头部悬浮 */
    public void setFloatViewResource(int resId) {
        // Inflating with this list as the parent but without attaching means the list's layout
        // params apply, while the view is not added as a child.
        setFloatView(LayoutInflater.from(getContext()).inflate(resId, this,
                false));
    }
    /*
     * 滚动条唤醒时显示悬浮视图，一段时间后自动隐藏
     *
     * @see android.view.View#awakenScrollBars(int, boolean)
     */
    @Override
    protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
        // Shows the floating view whenever the super call reports that the scrollbars woke up, and
        // restarts the hide timer.
        boolean isAwake = super.awakenScrollBars(startDelay, invalidate);
        if (isAwake && floatView != null) {
            // 当前悬浮视图隐藏时显示它
            if (floatView.getVisibility() == View.GONE) {
                floatView.setVisibility(View.VISIBLE);
                if (inStartAnimation != null)
                    floatView.startAnimation(inStartAnimation);
            }
            //取消可能存在的隐藏任务，进行重新计时
            handler.removeCallbacks(hideTask);
            // currentAnimationTimeMillis is uptime-based, as postAtTime expects, so hideTask fires
            // startDelay ms after the latest wake-up.
            handler.postAtTime(hideTask, AnimationUtils.currentAnimationTimeMillis()
                    + startDelay);
        }
        return isAwake;
    }
    /** 测量摆放 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The floating view is measured with the list's own specs, and only once an adapter is
        // set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (floatView != null && getAdapter() != null) {
            floatViewWidthMeasureSpec = widthMeasureSpec;
            floatViewHeightMeasureSpec = heightMeasureSpec;
            measureChild(floatView, floatViewWidthMeasureSpec,
                    floatViewHeightMeasureSpec);
        }
    }
    /** 布局时摆放悬浮视图 */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays the floating view out again at the saved floatViewTop, so a relayout does not reset
        // its position.
        super.onLayout(changed, l, t, r, b);
        if (floatView != null) {
            int left = getMeasuredWidth() - floatView.getMeasuredWidth()
                    - getVerticalScrollbarWidth();
            floatView.layout(left, floatViewTop, left
                    + floatView.getMeasuredWidth(), floatViewTop
                    + floatView.getMeasuredHeight());
            floatView.setPadding(5, 5, 5, 5);

        }
    }
    /** 绘图制作 */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The floating view is drawn after the rows so it appears on top of them; it is drawn here
        // because the list does not hold it as a child.
        super.dispatchDraw(canvas);
        if (floatView != null && floatView.getVisibility() == View.VISIBLE) {
            this.drawChild(canvas, floatView, getDrawingTime());
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending hide so that hideTask does not run after the view leaves the window.
        handler.removeCallbacks(hideTask);
    }
    public View getFloatView() {
        return floatView;
    }
    // ----------------------- 以上是关于浮动顶部的代码
    // ---- 以下是OnFloatPositionListener接口
    public interface OnFloatPositionListener {
        /**
         * 悬浮视图中线所对应的子项位置变化时调用
         */
        void onFloatPositionChanged(MyListViewhai listView, int index, View view);
    }
}
