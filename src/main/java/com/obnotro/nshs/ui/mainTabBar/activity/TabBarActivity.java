/*
 * Main tabbed screen. initData builds the home and me fragments plus the bottom tab strip, and
 * each tab selection shows the fragment at that index. Each fragment is tagged with its index as a
 * string, so showFragment hides the others, then reuses an already added fragment or adds it to
 * frameLayout the first time. The back key opens a 2000 ms window: the first press shows a
 * Snackbar, and a second press inside the window calls the application's exitApp.
 */
package com.obnotro.nshs.ui.mainTabBar.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppApplication;
import com.obnotro.nshs.ui.mainTabBar.fragment.first.HomeFragment;
import com.obnotro.nshs.ui.mainTabBar.fragment.second.MeFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import unnamed.ActivityMainTabBarBindingImpl;

public class TabBarActivity extends BaseActivity<ActivityMainTabBarBindingImpl, BaseViewModel> {
    /**
     * Fragments in tab order; the fragment at index i is added under the tag "" + i.
     */
    private List<Fragment> mFragments;
    // 双击返回键退出应用所需变量
    private static long lastBackPressTime = 0;

    @Override
    protected View getLoadingTargetView() {
        // This root layout is also the Snackbar anchor in onKeyDown.
        return binding.linearLayout;
    }

    @Override
    public void initData() {

        // Fragments must exist before the tab listener can call showFragment; initFragment also
        // shows tab 0, so the first page appears before any selection.
        initFragment();

        initBottomTab();

    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new MeFragment());

        showFragment(0);
    }

    private void initBottomTab() {
        binding.pagerBottomTab.custom()
                .addItem(newItem(R.drawable.tab_bar_one_normal, R.drawable.tab_bar_one_press, "首页"))
                .addItem(newItem(R.drawable.tab_bar_two_normal, R.drawable.tab_bar_two_press, "我的"))
                .build()
                .addTabItemSelectedListener(new OnTabItemSelectedListener() {
                    @Override
                    public void onSelected(int index, int old) {
                        // Indices follow the order in which items were added (0 home, 1 me),
                        // matching mFragments.
                        showFragment(index);
                    }

                    @Override
                    public void onRepeat(int index) {

                    }
                });
    }

    private void showFragment(int index) {
        // Hiding is committed in its own transaction first; this second transaction then shows or
        // adds the target. commitAllowingStateLoss lets both commit even after state has been
        // saved.
        hideAllFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment found by its tag was added earlier and is reused. Otherwise the one from
        // mFragments is added; for example, first selecting tab 1 adds MeFragment under tag "1".
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("" + index);
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.frameLayout, mFragments.get(index), "" + index);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Looks up tags "0" to size-1 and skips any fragment not yet added.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + i);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        // Unselected text uses color_999999 and selected text uses color_app_style, while the icon
        // switches between the two drawables.
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this, R.color.color_999999));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.color_app_style));
        return normalItemView;
    }


    /**
     * 双击返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
            // show the Snackbar again and restart the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Snackbar.make(getLoadingTargetView(), getString(R.string.ui_main_double_click_exit), Snackbar.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ((AppApplication) getApplication()).exitApp();
            }
        }
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main_tab_bar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
