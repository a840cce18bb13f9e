/*
 * Handles taps on the discover list. It checks the network, skips the footer row, then reads the
 * tapped item from the fragment's infoList. DetailActivity is started with the item's id and
 * title, a fixed collect count, and a bar title chosen by info type. A missing network and an
 * empty list both show the same weak-network toast.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.miremex.quan.util.NetUtil;
import com.miremex.quan.util.UIHelper;

/**
 * Opens DetailActivity for the tapped item, passing its id and title. Requires a network
 * connection.
 */
class XiaomiDiscoverItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Source of the list, footer view and host activity; every read goes through this fragment at
     * tap time.
     */
    final DiscoverFragmentForXiaomi fragment;

    XiaomiDiscoverItemClickListener(DiscoverFragmentForXiaomi discoverFragmentForXiaomi) {
        this.fragment = discoverFragmentForXiaomi;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The network check comes first, so offline taps never look at the list or the footer.
        if (!NetUtil.isNetworkAvailable(this.fragment.getActivity())) {
            UIHelper.showToast(this.fragment.getActivity(), "貌似网络不给力", Toast.LENGTH_SHORT);
        } else if (view.getId() != this.fragment.footerView.getId()) {
            // An empty or null list shows the weak-network toast instead of opening details.
            if (this.fragment.infoList != null && this.fragment.infoList.size() > 0) {
                // index goes straight into infoList, e.g. the third row reads infoList.get(2). The
                // same item is fetched separately for its id, title and type.
                String infoid = this.fragment.infoList.get(index).getInfoID();
                String infotitle = this.fragment.infoList.get(index).getInfoTitle();
                Bundle bundle = new Bundle();
                bundle.putString("infoid", infoid);
                bundle.putString("infotitle", infotitle);
                // collectcount is always 1 here.
                bundle.putInt("collectcount", 1);
                int infoType = this.fragment.infoList.get(index).getInfoType();
                // Only types 1, 2 and 5 set a bar title. Any other type leaves "bartitle" unset.
                if (infoType == 1) {
                    bundle.putString("bartitle", "优惠详情");
                } else if (infoType == 2) {
                    bundle.putString("bartitle", "发现详情");
                } else if (infoType == 5) {
                    bundle.putString("bartitle", "海淘详情");
                }
                // The intent is built on the fragment's activity but started through the fragment;
                // all extras come from the bundle.
                Intent intent = new Intent(this.fragment.getActivity(), DetailActivity.class);
                intent.putExtras(bundle);
                this.fragment.startActivity(intent);
            } else {
                UIHelper.ToastMessage(this.fragment.getActivity(), "貌似网络不给力");
            }
        }
    }
}
