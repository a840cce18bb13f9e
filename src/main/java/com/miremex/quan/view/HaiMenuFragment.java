/*
 * Shows a pinned-header menu list built from two JSON string resources, parsed with Gson into
 * MenuModel entries: category entries first, then bright-tag entries. onCreateView builds the view
 * tree, data and listeners only on its first call and keeps the view in rootView. Later calls
 * return that same view with its adapter and listeners still attached. showInMain passes a
 * category name and bright value to MainActivity's tab 1, but only when the fragment is attached
 * to a MainActivity.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.MenuAdapter;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.PinnedHeaderListView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class HaiMenuFragment extends Fragment {
    MenuAdapter adapter;
    private PinnedHeaderListView listView;
    ArrayList<MenuModel> menuModels;
    private View rootView;
    private final int sourceType = 1;
    private TextView titleView;
    String latestLabel = "最新海淘";

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Does nothing when the fragment is detached or hosted by a different activity.
     */
    final void showInMain(String catagoryName, String bright) {
        if (getActivity() != null && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).selectTab(1, catagoryName, bright);
        }
    }

    private void bindListeners() {
        this.listView.setOnItemClickListener(new HaiMenuItemClickListener(this));
    }

    // Builds the menu from the category and bright-tag JSON resources
    private void loadMenuData() {
        // Both resources are read through getActivity(), so this must run while attached. It runs
        // from onCreateView, after initViews has set listView.
        String bright = getActivity().getResources().getString(R.string.brighttag_data);
        String catagory = getActivity().getResources().getString(R.string.haicategory_data);
        DebugUtil.i("bright", bright);
        DebugUtil.i("catagory", catagory);
        this.menuModels = new ArrayList<>();
        // fromJson needs a Type that carries the list's generic element type, which a plain class
        // literal cannot express.
        Type menuType = new HaiMenuListType(this).getType();
        Type brightType = new MenuListTypeToken(this).getType();
        Gson gson = new Gson();
        LinkedList<MenuModel> catagoryList = gson.fromJson(catagory, menuType);
        // Category entries are added before bright tags, and the adapter shows them in that order.
        Iterator<MenuModel> it = catagoryList.iterator();
        while (it.hasNext()) {
            MenuModel buffer = it.next();
            this.menuModels.add(buffer);
        }
        LinkedList<MenuModel> brightList = gson.fromJson(bright, brightType);
        Iterator<MenuModel> it2 = brightList.iterator();
        while (it2.hasNext()) {
            MenuModel buffer2 = it2.next();
            this.menuModels.add(buffer2);
        }
        this.adapter = new MenuAdapter(getActivity(), this.menuModels);
        this.listView.setAdapter(this.adapter);
        // The adapter is also the list's scroll listener, so it receives the scroll events of the
        // same list it fills.
        this.listView.setOnScrollListener(this.adapter);
    }

    private void initViews() {
        this.listView = (PinnedHeaderListView) this.rootView.findViewById(R.id.recmenu_listview);
        // Inflated with the list as parent but not attached, so the header takes the list's layout
        // params without becoming a child of the list.
        View header = getActivity().getLayoutInflater().inflate(R.layout.item_menu_header, this.listView, false);
        this.listView.setPinnedHeaderView(header);
        this.titleView = (TextView) this.rootView.findViewById(R.id.home_left_title);
        this.titleView.setText("海淘精选");
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.main_recmenu, container, false);
            initViews();
            loadMenuData();
            bindListeners();
        }
        return this.rootView;
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        super.onPause();
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public String getLatestLabel() {
        return this.latestLabel;
    }
}
