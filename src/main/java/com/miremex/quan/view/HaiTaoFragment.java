/*
 * Hosts the pull-to-refresh list of HaiTao entries. onActivityCreated gets the AppDataHelper,
 * finds the views, attaches the listeners, inflates the footer and then starts
 * DelayedMessageThread with this fragment, in that order. The listener objects and HaiTaoHandler
 * are each built with this fragment. Its package-private fields are the state they share:
 * pageIndex, pageSize, the category and bright URLs, infoList and handler. setFilterAndRefresh
 * selects at most one URL filter and starts a refresh through refreshView. onResume also starts
 * one when the Hai timeout-retry flag is set.
 */
package com.miremex.quan.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.BrightInfoListAdapter;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.MyListViewhai;
import com.miremex.quan.widget.PullToRefreshViewhai;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HaiTaoFragment extends Fragment implements MyListViewhai.OnFloatPositionListener {
    MyListViewhai listView;
    BrightInfoListAdapter adapter;
    View footerView;
    PullToRefreshViewhai refreshView;
    ArrayList<InfoListModel> infoList;
    ArrayList<InfoListModel> cachedInfoList;
    private ImageView backToTopView;
    TextView tipsView;
    LinearLayout errorLayout;
    ConfigUtil config;
    AppDataHelper dataHelper;
    private final String logTag = "HaiTaoFragment";
    boolean isLoading = false;
    /**
     * Pages are counted from 1.
     */
    int pageIndex = 1;
    int pageSize = 20;
    int prefetchCount = 5;
    int filterIndex = 0;
    int currentSort = 1;
    int dateFilter = 0;
    private final int refreshMode = 2;
    String categoryUrl = "";
    String brightUrl = "";
    String searchKey = "";
    private final String emptyHint = "已加载全部信息";
    /**
     * Created along with the fragment, so the handler already exists when the listeners and
     * DelayedMessageThread receive this fragment.
     */
    Handler handler = new HaiTaoHandler(this);

    /**
     * "caturl" sets categoryUrl and "BrightUrl" sets brightUrl; setting one clears the other, so
     * at most one filter applies. For example, ("BrightUrl", "x") leaves brightUrl "x" and
     * categoryUrl "". An empty value clears both. Any other key with a non-empty value leaves both
     * as they were but still refreshes. Needs refreshView, so it must be called after
     * onActivityCreated.
     */
    public void setFilterAndRefresh(String key, String value) {
        DebugUtil.e("refreshView", value);
        if (!"".equals(value)) {
            if ("caturl".equals(key)) {
                this.categoryUrl = value;
                this.brightUrl = "";
            } else if ("BrightUrl".equals(key)) {
                this.brightUrl = value;
                this.categoryUrl = "";
            }
        } else {
            this.brightUrl = "";
            this.categoryUrl = "";
        }
        this.refreshView.startRefresh();
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HaiTaoFragment");
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HaiTaoFragment");
        // Retry a refresh that previously timed out
        if (this.config.getHaiTimeoutRetry()) {
            this.refreshView.startRefresh();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.support.v4.app.Fragment
    public void onStop() {
        super.onStop();
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugUtil.i("HaiTaoFragment", "onCreateView");
        // Inflated with no parent. The views inside are found later in initViews through
        // getView().
        return inflater.inflate(R.layout.main_haitao, null);
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.dataHelper = AppDataHelper.getAppDataHelper(getActivity());
        // initViews must run before bindListeners, which attaches listeners to the views it finds.
        initViews();
        bindListeners();
        createFooter();
        new DelayedMessageThread(this).start();
    }

    public void initViews() {
        this.listView = (MyListViewhai) getView().findViewById(R.id.listview_haitao);
        this.refreshView = (PullToRefreshViewhai) getView().findViewById(R.id.hai_pull_refresh_view);
        this.backToTopView = (ImageView) getView().findViewById(R.id.backtop_hai);
        this.listView.setScrollIndicator(this.backToTopView);
        this.tipsView = (TextView) getView().findViewById(R.id.hai_tips_tv);
        this.errorLayout = (LinearLayout) getView().findViewById(R.id.neterror_layout_hai);
        // The host must be MainActivity, since the cast fails otherwise. config is that activity's
        // instance, not a new one.
        this.config = ((MainActivity) getActivity()).getConfig();
    }

    public void createFooter() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not added to the list anywhere in this class.
        this.footerView = inflater.inflate(R.layout.loadingmore, null);
    }

    public void bindListeners() {
        this.errorLayout.setOnClickListener(new HaiTaoRetryClickListener(this));
        // The fragment itself receives the float-position callbacks, handled in
        // onFloatPositionChanged.
        this.listView.setPositionListener(this);
        this.listView.setOnItemClickListener(new HaiTaoItemClickListener(this));
        this.listView.setLoadMoreListener(new HaiTaoLoadMoreListener(this));
        this.refreshView.setOnRefreshListener(new HaiTaoRefreshListener(this));
        this.backToTopView.setOnClickListener(new HaiTaoScrollTopListener(this));
    }

    @Override // com.miremex.quan.widget.MyListViewhai.OnFloatPositionListener
    public void onFloatPositionChanged(MyListViewhai lv, int position, View view) {
        // position indexes infoList directly, with no header offset. A position at or past its
        // size leaves the label unchanged.
        if (position < this.infoList.size()) {
            String time = this.infoList.get(position).getInfoTime().replace(" ", "\n");
            ((TextView) view).setText(time);
        }
    }
}
