/*
 * Applies search-result loads to the fragment on the main thread. Message 2 starts a refresh,
 * message 0 delivers a first page from the refresh thread, and message 1 delivers an extra page to
 * append. A successful first load builds a new adapter around the delivered list and sets the
 * fragment's loading flag. After that, a timeout no longer covers the list with the error layout.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miremex.quan.adapter.BrightInfoListAdapter;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 通过handler将线程中修改的数据传出
 */
class SearchRecommendHandler extends Handler{

	final SearchViewRecommendFragment fragment;
	SearchRecommendHandler(SearchViewRecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A message for a fragment that has left its activity is dropped.
		if (fragment.getActivity() == null)
			return;
		if (msg.what==2) {
			fragment.refreshView.startRefresh();
			return;
		}
		
		if(msg.what==0){
			//判断是网络问题还是第一次加载问题
			if(msg.arg1 == 3){
				UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
				fragment.refreshView.finishRefresh();
				if(!fragment.loading )
				{
					fragment.errorLayout.setVisibility(View.VISIBLE);
				}
			}
			else {
				ArrayList<InfoListModel> list = (ArrayList<InfoListModel>) msg.obj;
				if (list != null) {
					fragment.errorLayout.setVisibility(View.GONE);
					// The delivered list is the fragment's dataList itself, so later appends to
					// dataList show up through this adapter.
					fragment.adapter = new BrightInfoListAdapter(fragment.getActivity(),list);
					fragment.listView.setAdapter(fragment.adapter);
					
					//设置PullToRefreshViewhai显示最后一次刷新的时间
					Date date=new Date();
					// The short date and time style follows the device locale.
					DateFormat format=DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
					String s=format.format(date);
					fragment.refreshView.finishRefresh("上次刷新："+s);
					
					
					
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.loading=true;
					if (fragment.listView.getTimeView()!=null) {
						((TextView)fragment.listView.getTimeView()).setText(fragment.dataList.get(0).getInfoTime().replace(" ", "\n"));
					}
				} else {
					fragment.refreshView.finishRefresh();
					fragment.listView.setVisibility(View.GONE);
					fragment.tipsView.setVisibility(View.VISIBLE);
				}
				fragment.listView.setLoading(false);
				fragment.listView.showHint();
			}
		
		
			
			
		}else if(msg.what==1){
			DebugUtil.i("SearchViewHaiTaoFragment", "加载更多");
			// arg2 4 marks a timed-out page, and nothing is appended then.
			if(msg.arg2 == 4){
				DebugUtil.e("SearchViewHaiTaoFragment", "网络不给力");
				UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			}else{
				DebugUtil.i("SearchViewHaiTaoFragment", "正常加载");
				if (msg.obj != null) {
					fragment.dataList.addAll((ArrayList<InfoListModel>) msg.obj);
				}
				if(msg.arg2 == 5){
					UIHelper.ToastMessage(fragment.getActivity(), "已加载全部信息");
					
					fragment.listView.showAllLoaded();
					DebugUtil.i("SearchViewHaiTaoFragment", "nomore");
					
				}
				// 列表过长时移除最前面的一页
				if(fragment.dataList != null && fragment.dataList.size()>5000){
					// For example, with pageSize 20 and 5010 rows, the first 20 are removed,
					// leaving 4990.
					for(int i=0;i<fragment.pageSize;i++){
						fragment.dataList.remove(0);
					}
				}
				
				fragment.adapter.notifyDataSetChanged();
				
			}
			// The hint and loading flag are reset on every load-more outcome but the end of results.
			if (msg.arg2 != 5)
				fragment.listView.showHint();
			fragment.listView.setLoading(false);
		}
	}

}
