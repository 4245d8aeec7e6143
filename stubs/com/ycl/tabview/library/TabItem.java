// Stand-in for the ycl tabview library's tab item: the icons, title and fragment of one tab.
package com.ycl.tabview.library;

import android.support.v4.app.Fragment;

public class TabItem {
    final int selectedIcon;
    final int icon;
    final String title;
    final Fragment fragment;

    public TabItem(int selectedIcon, int icon, String title, Fragment fragment) {
        this.selectedIcon = selectedIcon;
        this.icon = icon;
        this.title = title;
        this.fragment = fragment;
    }
}
