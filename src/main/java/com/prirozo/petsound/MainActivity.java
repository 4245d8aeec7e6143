/*
 * Main screen. It is an ad-bearing activity whose layout holds a tab view with four tabs, each
 * pairing a selected icon, an unselected icon, a label and a fragment. initTabs builds the list in
 * display order and hands it to the tab view with the activity's fragment manager.
 * getBannerContainer returns the layout's banner container, so the base class can place banners.
 */
package com.prirozo.petsound;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huanglaodao.voc.catsound.R;
import com.ycl.tabview.library.TabView;
import com.ycl.tabview.library.TabItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Separate from the base class's private field of the same name; this one only caches the
     * lookup.
     */
    private ViewGroup bannerContainer;
    public TabView tabView;

    private void initTabs() {
        tabView = findViewById(R.id.tabView);
        List<TabItem> tabBeanList = new ArrayList<>();

        TabItem translateTab = new TabItem(R.drawable.recoderclick, R.drawable.recoder, getString(R.string.translation), PetSoundFragment.newInstance());
        TabItem soundsTab = new TabItem(R.drawable.voiceclick, R.drawable.voice, getString(R.string.Animalsounds), AnimalSoundsFragment.newInstance("机器猫"));
        TabItem gameTab= new TabItem(R.drawable.gameclick,R.drawable.game,"游戏", GameFragment.newInstance("ds","sd"));
        TabItem collectionTab = new TabItem(R.drawable.listclick, R.drawable.list, getString(R.string.Collection), SoundListFragment.newInstance("收藏"));
        tabBeanList.add(translateTab);
        tabBeanList.add(soundsTab);
        tabBeanList.add(gameTab);
        tabBeanList.add(collectionTab);
        // Tabs appear in the order they were added: translation, animal sounds, game, collection.
        tabView.setTabs(tabBeanList, getSupportFragmentManager());
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTabs adds every tab's fragment anew, so none is restored to stack under them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        initTabs();
    }

    @Override
    protected ViewGroup getBannerContainer() {
        if (bannerContainer == null) {
            // The lookup runs once, and later resumes reuse the cached view.
            bannerContainer = (LinearLayout) findViewById(R.id.banner_view_container);
        }
        return bannerContainer;
    }


}
