/*
 * Robolectric tests that drive HouseListFragment inside ContainerActivity in each of its list
 * types (plain list, preselect, main select and collect), checking both the view model and the
 * rows it binds. Every test logs in, opens the fragment through open or show, and then polls
 * vm.items with waitFor, because the data loads asynchronously. The helpers read the activity and
 * vm fields that show sets, so they can only run after a list is open. model reads and changes
 * server state directly, so serverPicks and slotIds can compare the server's picks with the five
 * slots the preselect list keeps at the top of items.
 */
package com.obnotro.nshs.ui.house;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.nshs.AppTestSupport;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;
import com.obnotro.nshs.app.RepositoryProvider;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.entity.ScreenEntity;
import com.obnotro.nshs.ui.house.detail.HouseDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
import unnamed.LoginModel;

import static com.obnotro.nshs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a phone-sized screen
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HouseListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginModel model;
    /**
     * Set by show. Every helper below reads activity and vm, so none of them may run before a test
     * has opened the list.
     */
    private ContainerActivity activity;
    private HouseListViewModel vm;

    @Before
    public void setUp() throws Exception {
        // AppTestSupport.startServer runs before each test and before the repository is fetched.
        // The tests then use model to read or change server-side state outside the UI.
        AppTestSupport.startServer();
        model = RepositoryProvider.provideRepository();
    }


    /** Opens the list as Home / Me do: ContainerActivity with the fragment and its "type". */
    private void open(String name, String idCard, int type) {
        // Login comes before show, so the fragment's first loads run as that user.
        // filterWhoseOptionsFailedToLoadOffersOnlyAll calls login and show separately so it can
        // expire the token in between.
        AppTestSupport.login(name, idCard);
        show(type);
    }

    private void show(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // setup() drives the activity through create, start and resume, so the fragment is already
        // in android.R.id.content when findFragmentById runs.
        activity = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.intent(app, HouseListFragment.class.getCanonicalName(), bundle)).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The same fragment and factory return the view model instance the fragment already
        // created. So vm is the one bound to the views, not a fresh copy.
        vm = ViewModelProviders.of(fragment, AppViewModelFactory.getInstance(app)).get(HouseListViewModel.class);
        // Runs the work that startup posted to the main looper before the test starts polling.
        ShadowLooper.idleMainLooper();
    }

    /** The row view at an adapter position, scrolled into view and bound. */
    private View row(int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // RecyclerView binds only rows in its layout. Scrolling and then idling the looper for 20
        // ms lets it bind the row. Without that, findViewHolderForAdapterPosition returns null for
        // a row off screen and itemView throws.
        recycler.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Casts the newest dialog, so this throws ClassCastException if the latest popup is not an
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the work started by the positive button's handler begins before the caller
        // waits on its result.
        ShadowLooper.idleMainLooper();
    }

    private HouseSelectItem house(int id) {
        // Only HouseSelectItem rows match. The slot rows are skipped, so a picked house is still
        // found in the selectable part of the list.
        for (MultiItemViewModel item : vm.items) {
            if (item instanceof HouseSelectItem && ((HouseSelectItem) item).houseInfo.get().getId() == id) {
                return (HouseSelectItem) item;
            }
        }
        // A missing id fails the test and names the id, instead of returning null into a later
        // cast.
        throw new AssertionError("house " + id + " not listed");
    }

    private List<Integer> serverPicks() {
        List<Integer> ids = new ArrayList<>();
        // Blocks on the server's preselected houses and keeps them in server order, so a list such
        // as [2, 3, 4, 5] checks the order as well as the members.
        for (HouseEntity.HouseInfo info : model.preHouseList().blockingFirst().getData()) ids.add(info.getId());
        return ids;
    }

    private List<Integer> slotIds() {
        List<Integer> ids = new ArrayList<>();
        // Assumes the first five items are slot rows, so this helper only works on the preselect
        // list. Id 0 marks an empty slot, as in [1, 2, 0, 0, 0].
        for (int i = 0; i < 5; i++) ids.add(((HouseSelectedItem) vm.items.get(i)).houseInfo.get().getId());
        return ids;
    }

    @Test
    public void houseListPagesFiltersAndShowsEmptyView() throws Exception {
        open("张三", "110105198003070012", HouseListFragment.TYPE_HOUSE_LIST);
        // The first page holds 20 houses.
        waitFor(() -> vm.items.size() == 20);
        assertEquals("房源信息", vm.titleText.get());
        // the filter request parcels with canSelect still unset
        Parcel parcel = Parcel.obtain();
        // The request is written to a Parcel and read back through CREATOR. setDataPosition(0)
        // rewinds the parcel so reading starts at the first field. The check is that a null
        // canSelect survives the round trip.
        vm.screenRequest.get().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertNull(ScreenEntity.ScreenRequest.CREATOR.createFromParcel(parcel).getCanSelect());
        assertEquals(vm.houseData.get().getList().get(0).getAddress(), text(row(0), R.id.tv_house_address));
        // The plain list has no countdown, so its view is not shown.
        assertFalse(activity.findViewById(R.id.tv_count_down).isShown());

        vm.loadMoreCommand.execute();
        // Load more appends the next page: 20 + 10 = 30 rows.
        waitFor(() -> vm.items.size() == 30);
        // a detail page's OK result reloads the list from page 1
        row(0).performClick();
        ShadowLooper.idleMainLooper();
        // The row click starts the detail activity. Feeding that intent back with RESULT_OK makes
        // the list reload, dropping back to 20 rows on page 1.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> vm.items.size() == 20 && vm.pageNo == 1);

        // the type filter reloads page 1 with only that type
        activity.findViewById(R.id.tv_house_layout).performClick();
        ShadowLooper.idleMainLooper();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView options = popup.findViewById(R.id.recycler_view);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The popup has one row ahead of typeOptions, the only row left when the options fail to
        // load. So the option at index i of typeOptions sits at adapter position i + 1.
        options.findViewHolderForAdapterPosition(1 + vm.typeOptions.get().indexOf("两室一厅")).itemView.performClick();
        // Picking a type reloads page 1 with the 10 houses of that type, and every row is checked
        // to carry it.
        waitFor(() -> vm.items.size() == 10);
        assertEquals("两室一厅", ((TextView) activity.findViewById(R.id.tv_house_layout)).getText().toString());
        for (MultiItemViewModel item : vm.items) {
            assertEquals("两室一厅", ((HouseSelectItem) item).houseInfo.get().getType());
        }
        assertFalse(popup.isShowing());

        // a page with no houses swaps the list for the empty view
        vm.screenRequest.get().setType("四室一厅");
        vm.refreshCommand.execute();
        waitFor(() -> vm.items.isEmpty());
        // With no houses the refresh layout is taken out of the view hierarchy entirely, not just
        // hidden, so findViewById returns null.
        assertNull(activity.findViewById(R.id.refresh_layout));
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.message_info)).getText().toString());
    }

    // a short screen: slots that were never on it still take picks
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void preselectInsertsUpToFiveAndDeletes() throws Exception {
        open("张三", "110105198003070012", HouseListFragment.TYPE_HOUSE_SELECT_LIST);
        // 25 items means 5 slot rows followed by the first 20 selectable houses.
        waitFor(() -> vm.items.size() == 25);
        // The first dialog shown on opening is the rules popup.
        assertTrue(ShadowDialog.getShownDialogs().get(0).isShowing()); // the rules popup
        assertEquals("预选剩余时间", text(activity.getWindow().getDecorView(), R.id.tv_count_down_title));
        assertEquals(vm.preCountDownText.get(), text(activity.getWindow().getDecorView(), R.id.tv_count_down));
        // The countdown starts just under 50 minutes. preselectEndPopupOpensMainSelect relies on
        // this when it advances the clock by 51 minutes.
        assertTrue(vm.preCountDownText.get().startsWith("49:"));
        // This account starts with picks 1 and 2 in the first two slots, and the other three slots
        // are empty.
        assertEquals(Arrays.asList(1, 2, 0, 0, 0), slotIds());
        // The status view shows on an empty slot (row 2) and is hidden on a filled one (row 0).
        assertTrue(row(2).findViewById(R.id.tv_slot_status).isShown());
        assertFalse(row(0).findViewById(R.id.tv_slot_status).isShown());

        for (int id = 3; id <= 5; id++) {
            // The row position is looked up each time, because a pick can rebind the list.
            int position = vm.getItemPosition(house(id));
            row(position).findViewById(R.id.btn_select).performClick();
            confirmDialog();
            // id changes in the loop, so a final copy is what the lambda captures. The wait ends
            // when slot id - 1 holds id, e.g. slot 2 holds house 3.
            final int picked = id;
            waitFor(() -> slotIds().get(picked - 1) == picked);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), serverPicks());
        // The fifth slot shows the address of the house just picked, and that house's own button
        // now shows the picked text.
        assertEquals(house(5).houseInfo.get().getAddress(), text(row(4), R.id.tv_slot_address));
        assertEquals("已选", text(row(vm.getItemPosition(house(5))), R.id.btn_select));

        row(0).findViewById(R.id.btn_delete).performClick();
        confirmDialog();
        // Deleting slot 0 removes house 1 on the server. The slots then close up, leaving the
        // blank slot last.
        waitFor(() -> serverPicks().equals(Arrays.asList(2, 3, 4, 5)));
        waitFor(() -> slotIds().equals(Arrays.asList(2, 3, 4, 5, 0)));

        // the last page of the selectable houses ends loading more
        vm.loadMoreCommand.execute();
        waitFor(() -> vm.items.size() > 25);
        // Load more brings every remaining house in one page, so items equal 5 slots plus
        // totalSize.
        assertEquals(5 + vm.houseData.get().getTotalSize(), vm.items.size());
        // Scrolls to the last row so the pull below happens at the end of the list.
        row(vm.items.size() - 1);
        AppTestSupport.pull(activity.findViewById(R.id.refresh_layout), -300);
        ShadowLooper.idleMainLooper();
        // Pulling past the end after the last page requests nothing more, so pageNo stays at 2.
        assertEquals(2, vm.pageNo);
    }

    @Test
    public void sixthPickIsRefusedAndDeleteLeavesBlankSlotLast() throws Exception {
        // 王五 already holds five picks: 4 to 8
        open("王五", "440305199006150458", HouseListFragment.TYPE_HOUSE_SELECT_LIST);
        // Waits until both the list has loaded and the slots hold this account's five picks, 4 to
        // 8.
        waitFor(() -> vm.items.size() == 25 && slotIds().equals(Arrays.asList(4, 5, 6, 7, 8)));

        row(vm.getItemPosition(house(1))).findViewById(R.id.btn_select).performClick();
        confirmDialog();
        // A sixth pick is refused with a toast, and the server's picks stay unchanged.
        assertEquals("最多只可以预选5套房源", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(4, 5, 6, 7, 8), serverPicks());

        HouseSelectItem four = house(4);
        // A picked house carries status 1.
        assertEquals(1, four.houseInfo.get().getStatus());
        row(1).findViewById(R.id.btn_delete).performClick();
        confirmDialog();
        // Deleting slot 1 (house 5) shifts 6, 7 and 8 up and leaves the blank slot last.
        waitFor(() -> slotIds().equals(Arrays.asList(4, 6, 7, 8, 0)));
        assertEquals(Arrays.asList(4, 6, 7, 8), serverPicks());
        // The freed house returns to status 0. The item count is unchanged, and its select button
        // is enabled again.
        assertEquals(0, house(5).houseInfo.get().getStatus());
        assertEquals(25, vm.items.size());
        assertTrue(row(vm.getItemPosition(house(5))).findViewById(R.id.btn_select).isEnabled());
    }

    @Test
    public void preselectEndPopupOpensMainSelect() throws Exception {
        open("张三", "110105198003070012", HouseListFragment.TYPE_HOUSE_SELECT_LIST);
        waitFor(() -> vm.items.size() == 25);
        // Advances the fake clock 51 minutes, past the roughly 49-minute preselect countdown, so
        // the end popup fires.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(51));
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals("预选时间已结束，请进入正选环节", text(end.getWindow().getDecorView(), R.id.tv_content));
        end.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // Confirming the end popup restarts this fragment in the main-select type and finishes the
        // current activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseListFragment.class.getCanonicalName(), next.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST, next.getBundleExtra(ContainerActivity.BUNDLE).getInt("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainSelectListsPicksAndClosesAfterSelecting() throws Exception {
        open("王五", "440305199006150458", HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST);
        // The main-select list holds this account's five picks, and the countdown is running down
        // from just under 50 minutes.
        waitFor(() -> vm.items.size() == 5 && vm.mainCountDownText.get().startsWith("49:"));
        assertEquals("正选环节", vm.titleText.get());
        assertEquals("正选剩余时间", text(activity.getWindow().getDecorView(), R.id.tv_count_down_title));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("您已开始选房", text(popup.getWindow().getDecorView(), R.id.tv_title));

        // 查看排号 fetches the sequence again and shows it in a new popup
        popup.dismiss();
        assertEquals("查看排号", text(activity.getWindow().getDecorView(), R.id.tv_right_text));
        activity.findViewById(R.id.tv_right_text).performClick();
        // Waits for a different dialog object, because 查看排号 fetches the sequence again before it
        // shows a popup.
        waitFor(() -> ShadowDialog.getLatestDialog() != popup);
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您已开始选房", text(again, R.id.tv_title));
        assertTrue(text(again, R.id.tv_content).endsWith("当前为您的选房时间..."));
        View first = row(0);
        assertEquals(((HouseCollectItem) vm.items.get(0)).houseInfo.get().getAddress(), text(first, R.id.tv_confirm_address));
        // The first row is the pick with preselect priority 1.
        assertEquals("预选优先等级：1", text(first, R.id.tv_confirm_priority));

        // the chosen house is selected on the detail page; its OK result closes the list
        first.performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailFragment.class.getCanonicalName(), detail.getStringExtra(ContainerActivity.FRAGMENT));
        // The detail page is given the row's house as the "entity" parcel. Here that is house 4,
        // the first pick.
        assertEquals(4, ((HouseEntity.HouseInfo) detail.getBundleExtra(ContainerActivity.BUNDLE).getParcelable("entity")).getId());
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // An OK result from the detail page closes the main-select list. The collect list instead
        // reloads and stays open.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainSelectWaitsWithCountDownBeforeItsStart() throws Exception {
        open("张三", "110105198003070012", HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST);
        // Two rows and a countdown near 60 minutes mean main select has not started yet, so the
        // title shows the waiting text.
        waitFor(() -> vm.items.size() == 2 && vm.mainCountDownText.get().startsWith("59:"));
        assertEquals("等待开始正选倒计时", vm.countDownTitle.get());
        assertEquals("等待开始正选", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));

        // 查看排号 while the server refuses: its loading dialog still closes
        model.saveToken("expired");
        activity.findViewById(R.id.tv_right_text).performClick();
        ShadowLooper.idleMainLooper();
        // The loading popup is the AlertDialog among the shown dialogs. The check is that it is
        // dismissed even though the request fails.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void filterWhoseOptionsFailedToLoadOffersOnlyAll() throws Exception {
        AppTestSupport.login("张三", "110105198003070012");
        // The token expires before the list opens, so the request for filter options fails.
        model.saveToken("expired");
        show(HouseListFragment.TYPE_HOUSE_LIST);
        activity.findViewById(R.id.tv_residential_district).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // With no options loaded, the popup holds a single row.
        assertEquals(1, options.getAdapter().getItemCount());
    }

    @Test
    public void collectListShowsCollectedHousesAndReloadsAfterDetail() throws Exception {
        open("张三", "110105198003070012", HouseListFragment.TYPE_HOUSE_COLLECT_LIST);
        // This account has collected only house 3, so the collect list holds one row.
        waitFor(() -> vm.items.size() == 1);
        assertEquals("预选收藏", vm.titleText.get());
        View first = row(0);
        assertEquals(house(3).houseInfo.get().getAddress(), text(first, R.id.tv_house_address));
        assertTrue(house(3).houseInfo.get().isCollect());

        first.performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailFragment.class.getCanonicalName(), detail.getStringExtra(ContainerActivity.FRAGMENT));
        // The detail page receives the collect type, so it can act on a collect.
        assertEquals(HouseListFragment.TYPE_HOUSE_COLLECT_LIST, detail.getBundleExtra(ContainerActivity.BUNDLE).getInt("type"));
        // the star was taken off on the detail page
        model.removeCollect(3).blockingFirst();
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        // The OK result reloads the collect list, which is now empty, and the list stays open.
        waitFor(() -> vm.items.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
