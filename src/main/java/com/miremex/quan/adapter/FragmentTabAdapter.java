/*
 * Links a RadioGroup to a list of fragments by position: the i-th child button selects the i-th
 * fragment, shown inside one container view. The constructor adds the first fragment. Each check
 * change pauses the current fragment, adds the target if needed, shows it, hides the rest and
 * calls the optional listener. currentIndex is shared state: createTransaction reads it to pick
 * the slide direction, and showFragment updates it last.
 */
package com.miremex.quan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.miremex.quan.R;
import com.miremex.quan.util.DebugUtil;

import java.util.List;

public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
	private List<Fragment> fragments; // 一个tab页面对应一个Fragment
	private RadioGroup radioGroup; // 用于切换tab
	private FragmentActivity activity; // Fragment所属的Activity
	private int fragmentContentId; // Activity中所要被替换的区域的id

	private int currentIndex; // 当前Tab页面索引

	private OnTabSelectedListener listener; // 用于让调用者在切换tab时候添加执行操作
	public static class OnTabSelectedListener{
		// 切换tab时，会回调该方法，index代表tab的索引
		public void onTabSelected(RadioGroup group,int checkedId,int index){}
	}

	/**
	 * The fragment list must be non-empty and hold at least as many entries as the group has
	 * buttons, or get(0) and get(i) throw.
	 */
	public FragmentTabAdapter(FragmentActivity activity,List<Fragment> fragments,int fragmentContentId,RadioGroup radioGroup){
		this.fragments=fragments;
		this.radioGroup=radioGroup;
		this.activity=activity;
		this.fragmentContentId=fragmentContentId;

		// 默认显示第一页
		FragmentTransaction ft=activity.getSupportFragmentManager().beginTransaction();
		ft.add(fragmentContentId,fragments.get(0));
		ft.commit();
		// 为radiogroup添加tab切换事件
		this.radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		DebugUtil.i("FragmentTabAdapter","onCheckedChanged");
		for(int i=0;i<radioGroup.getChildCount();i++){
			// 根据button的id找到真正的tab的索引
			if(radioGroup.getChildAt(i).getId() == checkedId){
				Fragment fragment = fragments.get(i);
				// This transaction and the ones built in showFragment are all created while
				// currentIndex still holds the old tab, so the slide direction compares the new
				// tab against the old one.
				FragmentTransaction ft = createTransaction(i);
				//隐藏当前的fragment,显示选中的fragment
				this.getCurrentFragment().onPause(); // 暂停当前tab
				if(fragment.isAdded()){
					fragment.onResume();
				}else{
					ft.add(fragmentContentId,fragment);
				}
				// 添加显示当前fragment
				showFragment(i);
				ft.commit();
				// 相应onTabSelected方法
				if(listener!=null){
					listener.onTabSelected(group, checkedId, i);
				}
			}
		}
	}

	public void replaceFragment(int i,Fragment fragment){
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// Fragment.getId() gives the container id the old fragment was added to. Storing the new
		// fragment in the list makes later tab switches use it.
		ft.replace(fragments.get(i).getId(),fragment);
		fragments.set(i,fragment);
		ft.commit();
	}

	// 显示出指定position的fragment
	private void showFragment(int position){
		for(int i = 0;i<fragments.size();i++){
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = createTransaction(position);
			if(position == i)
				ft.show(fragment);
			else
				ft.hide(fragment);
			ft.commit();
		}
		currentIndex = position; 
	}

	private FragmentTransaction createTransaction(int position){
		// A higher index slides left; a lower or equal one slides right. For example, going from
		// tab 0 to 2 uses slide_left, and from 2 to 1 uses slide_right.
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		//设置切换动画
		if(position > currentIndex)
			ft.setCustomAnimations(R.anim.slide_left_in,R.anim.slide_left_out);
		else
			ft.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_right_out);
		return ft;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public Fragment getCurrentFragment(){
		return fragments.get(currentIndex);
	}

	public OnTabSelectedListener getListener() {
		return listener;
	}

	public void setListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		DebugUtil.i("tabbuttonclick",v.toString());
	}

}
