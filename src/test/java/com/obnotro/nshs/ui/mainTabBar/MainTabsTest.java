/*
 * Drives TabBarActivity under Robolectric against the local server started through AppTestSupport.
 * Each scenario logs in a chosen tenant and waits for the selection notice popup before it acts.
 * The private helpers walk the view tree depth-first to find a view or a shown dialog by exact
 * text or by predicate. confirm clicks a dialog's tv_confirm and then drains the main looper, so
 * the click's effects land before the next assertion. The tests cover tab switching and pressing
 * back twice to exit, the home refresh with server news, the rule web page, and three outcomes of
 * the choose-house button for tenants in different states.
 */
package com.obnotro.nshs.ui.mainTabBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obnotro.nshs.AppTestSupport;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.face.FaceActivity;
import com.obnotro.nshs.ui.house.HouseListFragment;
import com.obnotro.nshs.ui.mainTabBar.activity.TabBarActivity;
import com.obnotro.nshs.ui.mainTabBar.fragment.first.HomeFragment;
import com.obnotro.nshs.ui.mainTabBar.fragment.second.MeFragment;
import com.obnotro.nshs.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Predicate;

import me.goldze.mvvmhabit.base.ContainerActivity;
import unnamed.SpUserPrefs;

import static com.obnotro.nshs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main tabs, Home tab and the web page, from TabBarActivity on. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() throws Exception {
        // Every test logs in through AppTestSupport, so the server has to be up before each one
        // runs.
        AppTestSupport.startServer();
    }


    /** The showing dialog (popup) that holds a text view with this text, or null. */
    private static Dialog popupWith(String text) {
        // Robolectric keeps dialogs in this list after they are dismissed, which is why isShowing
        // is also checked; the first matching dialog wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Only a TextView whose whole text equals the argument matches, so a substring never does;
        // a null text argument would throw on equals.
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Searches pre-order: the view itself is tested before its children, and children are visited
     * by index. The first match in layout order is returned, or null when nothing matches.
     */
    private static View find(View view, Predicate<View> which) {
        if (which.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds the activity through its full lifecycle and returns only once the selection notice
     * popup is shown, so every test starts with that popup up. The name and ID number pick the
     * tenant, and the tenant decides which state the later steps see.
     */
    private TabBarActivity mainTabs(String name, String idCard) throws InterruptedException {
        AppTestSupport.login(name, idCard);
        TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        waitFor(() -> popupWith("选房通知书") != null);
        return activity;
    }

    private static void confirm(Dialog popup) {
        popup.findViewById(R.id.tv_confirm).performClick();
        // Idling runs what the click posted, so the dialog's dismissal and its follow-up work are
        // visible to the caller's next assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceExits() throws Exception {
        TabBarActivity activity = mainTabs("张三", "110105198003070012");
        // Fragments are tagged with their tab index, "0" for home and "1" for Me.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(home instanceof HomeFragment && home.isVisible());
        ViewGroup tabs = activity.findViewById(R.id.pager_bottom_tab);
        // The children of pager_bottom_tab are the tab items in order. Switching hides the other
        // fragment rather than removing it, so the same home instance becomes visible again.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(me instanceof MeFragment && me.isVisible());
        assertTrue(home.isHidden());
        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isVisible() && me.isHidden());

        // The first back press only shows the double-click-exit hint and leaves the activity
        // running. The second press is sent without idling and must finish the activity at once.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.ui_main_double_click_exit)));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeRefreshShowsServerNoticeAndNewsAndSelectionNoticeOnce() throws Exception {
        TabBarActivity activity = mainTabs("张三", "110105198003070012");
        View root = activity.getWindow().getDecorView();
        // The home content arrives asynchronously, so both the latest-notice line and the news
        // text must be on screen before the list is inspected.
        waitFor(() -> find(root, "最新公告：2024年第一批公租房选房公告") != null
                && find(root, "正选环节按顺序号依次进行") != null);
        // The first RecyclerView in the tree is taken as the news list, and the server's reply
        // must give it exactly two items.
        RecyclerView news = (RecyclerView) find(root, v -> v instanceof RecyclerView);
        assertEquals(2, news.getAdapter().getItemCount());
        assertNotNull(find(root, "本轮选房已开放预选"));
        // the selection has started: the countdown reads 0 and the house-list button opens the list
        assertEquals("0", ((TextView) ((ViewGroup) find(root, "天").getParent()).getChildAt(0)).getText().toString());
        View houseList = find(root, activity.getString(R.string.home_house_list));
        assertTrue(houseList.isEnabled());
        houseList.performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent from Robolectric's queue. ContainerActivity
        // names the fragment class in FRAGMENT and carries its arguments in BUNDLE, here type
        // TYPE_HOUSE_LIST.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseListFragment.class.getCanonicalName(), list.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(HouseListFragment.TYPE_HOUSE_LIST, list.getBundleExtra(ContainerActivity.BUNDLE).getInt("type"));
        assertNotNull(find(root, "线上选房"));

        // Confirming the notice left up by mainTabs must store 1 as the seen flag in SpUserPrefs.
        Dialog notice = popupWith("选房通知书");
        confirm(notice);
        assertFalse(notice.isShowing());
        assertEquals(1, SpUserPrefs.getInstance().getSelHouseNotice());
        // pulling again reloads the page but no longer shows the selection notice
        int shown = ShadowDialog.getShownDialogs().size();
        ((TwinklingRefreshLayout) find(root, v -> v instanceof TwinklingRefreshLayout)).startRefresh();
        // The real sleep gives the refresh request time to finish off the main thread before
        // idling. An unchanged count of shown dialogs proves the notice was not shown a second
        // time.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ruleOpensWebPageWithTitleAndUrl() throws Exception {
        TabBarActivity activity = mainTabs("张三", "110105198003070012");
        confirm(popupWith("选房通知书"));
        View rule = find(activity.getWindow().getDecorView(), "选房规则");
        // The click is retried inside the wait until an activity start is queued, so an early
        // click before the page is ready does not fail the test. peek leaves the intent queued for
        // the get on the following line.
        waitFor(() -> {
            ((View) rule.getParent()).performClick();
            ShadowLooper.idleMainLooper();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Building WebActivity from the captured intent checks what it does with that intent: the
        // title text it shows and the URL its WebView last loaded.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNotNull(find(web.getWindow().getDecorView(), "选房规则"));
        assertEquals("http://example.com/doc/rule.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void checkStatusInCheckInRunsFaceCheckThenChecksInAndShowsSequence() throws Exception {
        // This tenant's status leads the choose-house button to the face-check prompt and, after
        // the check passes, to check-in.
        TabBarActivity activity = mainTabs("李四", "310104198511200232");
        confirm(popupWith("选房通知书"));
        ((View) find(activity.getWindow().getDecorView(), "我要选房").getParent()).performClick();
        waitFor(() -> popupWith("即将进入人脸核验") != null);
        confirm(popupWith("即将进入人脸核验"));
        // FaceActivity must be started for a result, and its type extra, which defaults to 0 when
        // absent, must not be 1.
        Intent face = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(FaceActivity.class.getName(), face.getComponent().getClassName());
        assertNotEquals(1, face.getIntExtra("type", 0));
        // Returning RESULT_OK lets the activity carry on with check-in, after which a popup
        // showing the sequence number must appear.
        shadowOf(activity).receiveResult(face, Activity.RESULT_OK, new Intent());
        waitFor(() -> popupWith("002号") != null);
    }

    @Test
    public void checkStatusBeforeSelectionShowsPopupOnly() throws Exception {
        // For a tenant whose selection has not started, the button only shows a popup. After
        // confirming it, no activity is queued and the popup is gone.
        TabBarActivity activity = mainTabs("赵六", "11010119900307109X");
        confirm(popupWith("选房通知书"));
        ((View) find(activity.getWindow().getDecorView(), "我要选房").getParent()).performClick();
        waitFor(() -> popupWith("选房未开始") != null);
        confirm(popupWith("选房未开始"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(popupWith("选房未开始"));
    }

    @Test
    public void checkStatusForMakeUpShowsMakeUpNotice() throws Exception {
        TabBarActivity activity = mainTabs("周八", "510107198802290895");
        confirm(popupWith("选房通知书"));
        ((View) find(activity.getWindow().getDecorView(), "我要选房").getParent()).performClick();
        waitFor(() -> popupWith("补选通知") != null);
        // The popup's tv_content is checked with contains, so only the phrase about the online
        // make-up period has to be present.
        assertTrue(((TextView) popupWith("补选通知").findViewById(R.id.tv_content)).getText().toString().contains("线上补选时间段"));
    }
}
