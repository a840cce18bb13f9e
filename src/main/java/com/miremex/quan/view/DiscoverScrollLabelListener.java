/*
 * Fills the floating label that follows the list's scrolling with the infoTime of the item at the
 * reported position. Spaces become newlines, so a value like "date time" shows on two lines.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.TextView;

import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.MyListViewdis;

class DiscoverScrollLabelListener implements MyListViewdis.OnFloatingViewListener {
    final DiscoverFragmentForXiaomi fragment;

    DiscoverScrollLabelListener(DiscoverFragmentForXiaomi discoverFragmentForXiaomi) {
        this.fragment = discoverFragmentForXiaomi;
    }

    @Override // com.miremex.quan.widget.MyListViewdis.OnFloatingViewListener
    public void onFloatingViewMoved(MyListViewdis lv, int index, View view) {
        // Account for the list header occupying the first position
        if (this.fragment.listView.getHeaderViewsCount() >= 1) {
            index--;
        }
        // After the header shift, index can be -1. Any index outside infoList is ignored, and the
        // label keeps its earlier text.
        if (index < this.fragment.infoList.size() && index >= 0) {
            DebugUtil.i("DiscoverFragment", "scrollBarPanel).setText");
            String time = this.fragment.infoList.get(index).getInfoTime().replace(" ", "\n");
            ((TextView) view).setText(time);
        }
    }
}
