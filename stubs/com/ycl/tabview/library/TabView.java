// Stand-in for the ycl tabview library's TabView: a vertical layout with a content area above and
// a tab bar below (one tab per item: icon and title). A tap on a tab hides the shown fragment,
// shows the tab's fragment and gives the tapped tab its selected icon.
package com.ycl.tabview.library;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabView extends LinearLayout {
    private final FrameLayout content;
    private final LinearLayout tabBar;
    private final List<ImageView> icons = new ArrayList<>();
    private List<TabItem> items;
    private FragmentManager fragmentManager;
    private int current;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds every item's fragment to the content area and a tab for it; the first is shown.
     */
    public void setTabs(List<TabItem> items, FragmentManager fragmentManager) {
        this.items = items;
        this.fragmentManager = fragmentManager;
        current = 0;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            transaction.add(content.getId(), item.fragment);
            if (i != 0) {
                transaction.hide(item.fragment);
            }
            tabBar.addView(createTab(i, item), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        transaction.commit();
    }

    private View createTab(final int index, TabItem item) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(index == 0 ? item.selectedIcon : item.icon);
        icons.add(icon);
        tab.addView(icon);
        TextView title = new TextView(getContext());
        title.setText(item.title);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        return tab;
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        fragmentManager.beginTransaction()
                .hide(items.get(current).fragment)
                .show(items.get(index).fragment)
                .commit();
        icons.get(current).setImageResource(items.get(current).icon);
        icons.get(index).setImageResource(items.get(index).selectedIcon);
        current = index;
    }
}
