/*
 * Handles a tap on one banner image: the click position, reduced modulo the number of banner
 * images, picks the promotion URL and title from the fragment's parallel lists. Each click is
 * logged as a MobclickAgent event carrying the URL. The listener then opens DetailActivity with a
 * numeric id taken from the URL's last path segment, or opens WebActivity with the URL and title.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

	class BannerClickListener implements View.OnClickListener {
		final QuanFragment.ImageAdapter adapter;

		private final int position;

		BannerClickListener(QuanFragment.ImageAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		public void onClick(View v) {
			// With 3 banner images, position 7 gives index 7 % 3 = 1, so websites and proNames
			// must hold at least as many entries as imageViews.
			String webUrl = adapter.fragment.websites.get(position % adapter.fragment.imageViews.size());
			//友盟统计
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("promotionUrl", webUrl);
			MobclickAgent.onEvent(adapter.fragment.getActivity(), "clickdownbiyabi", data);

			if (webUrl.contains("www.deals.example")
					|| webUrl.contains("haitao.deals.example")
					|| webUrl.contains("faxian.deals.example")) {

				// String.split drops trailing empty strings, so both ".../123" and ".../123/"
				// leave "123" as the last element.
				String[] splitWeb = webUrl.split("/");

				// 最后一段就是ID号

				String id = splitWeb[splitWeb.length - 1];

				try {

					// Only a fully numeric last segment reaches DetailActivity; any other segment
					// throws NumberFormatException and takes the web-view path below.
					int getInfoID = Integer.parseInt(id);

					String title = adapter.fragment.proNames.get(position % adapter.fragment.imageViews.size());

					Bundle bundle = new Bundle();
					bundle.putString("infoid", getInfoID + "");

					bundle.putString("infotitle", title);
					bundle.putInt("collectcount", 11);
					Intent intent = new Intent(adapter.fragment.getActivity(), DetailActivity.class);
					intent.putExtras(bundle);
					adapter.fragment.startActivity(intent);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					Bundle bundle = new Bundle();
					bundle.putString("url",
							webUrl);
					bundle.putString("title",
							adapter.fragment.proNames.get(position % adapter.fragment.imageViews.size()));
					Intent intent = new Intent(adapter.fragment.getActivity(),
							WebActivity.class);
					intent.putExtras(bundle);
					adapter.fragment.startActivity(intent);
				}
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("url", webUrl);
				bundle.putString("title", adapter.fragment.proNames.get(position % adapter.fragment.imageViews.size()));
				Intent intent = new Intent(adapter.fragment.getActivity(), WebActivity.class);
				intent.putExtras(bundle);
				adapter.fragment.startActivity(intent);
			}
		}
	}
