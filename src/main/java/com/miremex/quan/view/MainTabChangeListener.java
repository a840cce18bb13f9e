/*
 * Reacts to main tab selection by adding or resuming that tab's menu fragment, showing the tab and
 * updating the title, tip label and sliding-menu mode. Tabs 0 to 2 put the selected menu's title
 * in menuTips and schedule hideTipsTask after delayMillis. Tab 3 switches to content mode,
 * disables sliding from the content and hides the tip. currentIndex is only updated after the
 * commit, so the leave-tab-3 check compares the previous tab with the new one.
 */
package com.miremex.quan.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.miremex.quan.R;
import com.miremex.quan.adapter.FragmentTabAdapter;

class MainTabChangeListener extends FragmentTabAdapter.OnTabSelectedListener {
	final MainActivity activity;

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(RadioGroup group, int checkId,
			int mainTabCurrentIndex) {
		// 如果从个人中心切换出去，重置菜单状态
		if (activity.currentIndex == 3 && mainTabCurrentIndex != 3)// 从个人中心切换为其他页
		{
			activity.showMenuMode();
			activity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}
		// 获取Fragment管理器
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// 寻找是否加载过该Fragment，若没有，添加该Fragment
		Fragment fragment = activity.menuFragments.get(mainTabCurrentIndex);
		// A fragment already added is only told to resume. The FragmentManager rejects adding the
		// same fragment twice, so only its first selection adds it to menu_frame.
		if (fragment.isAdded())
			fragment.onResume();
		else
			ft.add(R.id.menu_frame, fragment);
		activity.showTab(mainTabCurrentIndex);
		ft.commit();
		activity.currentIndex = mainTabCurrentIndex;
		activity.handler.removeCallbacks(activity.hideTipsTask);// 移除隐藏InfoMenu任务
		switch (mainTabCurrentIndex) {
		case 0:
			// quan频道，显示优惠券menu
			activity.setTitleText("优惠券频道");
			QuanMenuFragment quanMenuFragment = (QuanMenuFragment) activity.menuFragments
					.get(0);
			activity.menuTips.setVisibility(View.VISIBLE);// InfoMenu
			activity.menuTips.setText(quanMenuFragment.getMenuTitle());
			// The pending hide was removed above, so switching tabs quickly restarts the delay
			// rather than queuing several hides.
			activity.handler
					.postDelayed(activity.hideTipsTask, activity.delayMillis);
			break;
		case 1:
			// 网购分享，显示商品menu
			activity.setTitleText("惠淘淘 · 网购分享");
			RecMenuFragment recMenuFragment = (RecMenuFragment) activity.menuFragments
					.get(1);
			activity.menuTips.setVisibility(View.VISIBLE);// InfoMenu
			activity.menuTips.setText(recMenuFragment.getMenuTitle());
			activity.handler
					.postDelayed(activity.hideTipsTask, activity.delayMillis);
			break;
		case 2:
			activity.setTitleText("发现频道");
			DisMenuFragment disMenuFragment = (DisMenuFragment) activity.menuFragments
					.get(2);
			activity.menuTips.setVisibility(View.VISIBLE);// InfoMenu
			activity.menuTips.setText(disMenuFragment.getTitle());
			activity.handler
					.postDelayed(activity.hideTipsTask, activity.delayMillis);
			break;
		case 3:
			activity.setTitleText("个人中心");
			activity.showContentMode();
			activity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			activity.menuTips.setVisibility(View.GONE);
			activity.handler.removeCallbacks(activity.hideTipsTask);
			break;
		default:
			break;
		}
	}
}
