/*
 * Robolectric tests of HouseDetailFragment, opened in ContainerActivity with either a house parcel
 * or a bare houseId, plus a list type that decides which buttons show. Each test logs in and opens
 * the page through open or openDetail. It then reaches the fragment's view model through viewModel
 * and presses buttons whose popups confirmNext accepts one after another. Outcomes are checked on
 * the server through model (listCollect, preHouseList, selectInfo) and on the activity's result
 * code, which the list page reads to decide whether to reload.
 */
package com.obnotro.nshs.ui.house.detail;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProviders;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.obnotro.nshs.AppTestSupport;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;
import com.obnotro.nshs.app.RepositoryProvider;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.face.FaceActivity;
import com.obnotro.nshs.ui.house.HouseListFragment;
import com.obnotro.nshs.ui.house.HouseListViewModel;
import com.obnotro.nshs.ui.house.HouseSelectItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;
import unnamed.FragmentHouseDetailBinding;
import unnamed.LoginModel;

import static com.obnotro.nshs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginModel model;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        model = RepositoryProvider.provideRepository();
    }


    /**
     * Linear search by id. An empty list gives false.
     */
    private static boolean has(List<HouseEntity.HouseInfo> houses, int id) {
        for (HouseEntity.HouseInfo house : houses) {
            if (house.getId() == id) return true;
        }
        return false;
    }

    private ContainerActivity open(Intent intent) {
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Runs the work the page posted during setup before the caller inspects it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private ContainerActivity openDetail(int houseId, int type) {
        Bundle bundle = new Bundle();
        // The entity parcel is read from the server, so the page starts from the same data a list
        // row would pass.
        bundle.putParcelable("entity", model.queryAppHousebyHouseId(houseId).blockingFirst().getData());
        bundle.putInt("type", type);
        return open(ContainerActivity.intent(app, HouseDetailFragment.class.getCanonicalName(), bundle));
    }

    private <T extends androidx.lifecycle.ViewModel> T viewModel(ContainerActivity activity, Class<T> clz) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Asking with the same fragment and factory returns the instance the fragment already
        // uses, not a new one.
        return ViewModelProviders.of(fragment, AppViewModelFactory.getInstance(app)).get(clz);
    }

    /** Confirms the newest popup once it is a new one, and lets the app go on. */
    private static Dialog confirmNext(Dialog previous) throws InterruptedException {
        // Passing null accepts the first popup that shows. Passing the previous popup makes the
        // wait skip a popup that is still on screen, so each step clicks only a newly opened one.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // AlertDialogs are confirmed through their positive button. Custom popups are confirmed
        // through their tv_confirm view, and a popup without that view throws
        // NullPointerException.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.tv_confirm).performClick();
        }
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void listItemOpensDetailOfThatHouse() throws Exception {
        AppTestSupport.login("张三", "110105198003070012");
        Bundle bundle = new Bundle();
        bundle.putInt("type", HouseListFragment.TYPE_HOUSE_LIST);
        ContainerActivity list = open(ContainerActivity.intent(app, HouseListFragment.class.getCanonicalName(), bundle));
        HouseListViewModel listViewModel = viewModel(list, HouseListViewModel.class);
        // Waits for the first page, then opens item 0's detail through the same command a row
        // click uses.
        waitFor(() -> !listViewModel.items.isEmpty());
        HouseSelectItem item = (HouseSelectItem) listViewModel.items.get(0);
        item.detailCommand.execute();
        ShadowLooper.idleMainLooper();

        // The intent the list started is built into a real activity, so the detail page opens
        // exactly as the list asked.
        ContainerActivity detail = open(shadowOf(list).getNextStartedActivity());
        FragmentHouseDetailBinding binding = DataBindingUtil.getBinding(
                detail.getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
        assertEquals(item.houseInfo.get().getAddress(), binding.tvHouseAddress.getText().toString());
        HouseDetailViewModel vm = viewModel(detail, HouseDetailViewModel.class);
        assertTrue(detail.findViewById(R.id.banner_view).isShown());
        // In the plain list type the star is visible and unfilled, browsing is offered, and
        // selecting is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_right_icon).getVisibility());
        assertEquals(R.drawable.icon_collection_star_normal, vm.rightRes.get());
        assertTrue(detail.findViewById(R.id.btn_browse).isShown());
        assertFalse(detail.findViewById(R.id.btn_select).isShown());

        // tapping the banner previews the house's pictures
        ((RecyclerView) binding.bannerView.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void starAddsAndRemovesTheCollectOnTheServer() throws Exception {
        AppTestSupport.login("张三", "110105198003070012");
        ContainerActivity detail = openDetail(4, HouseListFragment.TYPE_HOUSE_LIST);
        HouseDetailViewModel vm = viewModel(detail, HouseDetailViewModel.class);

        detail.findViewById(R.id.iv_right_icon).performClick();
        // The star asks first. Its popup is kept so that the second press can wait past it.
        Dialog popup = confirmNext(null);
        waitFor(() -> vm.rightRes.get() == R.drawable.icon_collection_star_press);
        assertTrue(has(model.listCollect().blockingFirst().getData(), 4));
        // A changed collect sets RESULT_OK, which the list reads to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        detail.findViewById(R.id.iv_right_icon).performClick();
        // Passing the earlier popup makes this wait for the new confirmation instead of clicking
        // the old one again.
        confirmNext(popup);
        waitFor(() -> vm.rightRes.get() == R.drawable.icon_collection_star_normal);
        assertFalse(has(model.listCollect().blockingFirst().getData(), 4));
    }

    @Test
    public void reserveAndCancelReachTheServer() throws Exception {
        AppTestSupport.login("张三", "110105198003070012");
        ContainerActivity detail = openDetail(5, HouseListFragment.TYPE_HOUSE_SELECT_LIST);
        View reserve = detail.findViewById(R.id.btn_reserve), cancel = detail.findViewById(R.id.btn_cancel_reserve);
        assertTrue(reserve.isShown());
        assertFalse(cancel.isShown());
        // the star does nothing while preselecting
        detail.findViewById(R.id.iv_right_icon).performClick();
        ShadowLooper.idleMainLooper();
        // In the preselect type the star opens no popup at all, so the latest dialog stays null.
        assertEquals(null, ShadowDialog.getLatestDialog());

        reserve.performClick();
        Dialog dialog = confirmNext(null);
        // After the reservation is confirmed, the page swaps the reserve button for the cancel
        // button, and the server lists house 5 as preselected.
        waitFor(cancel::isShown);
        assertTrue(has(model.preHouseList().blockingFirst().getData(), 5));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        cancel.performClick();
        confirmNext(dialog);
        // Cancelling swaps the buttons back and removes house 5 from the server's preselection.
        waitFor(reserve::isShown);
        assertFalse(has(model.preHouseList().blockingFirst().getData(), 5));
    }

    /** Select, pass the face check, confirm the confirmation document and the contract. */
    private static void select(ContainerActivity detail) throws InterruptedException {
        View select = detail.findViewById(R.id.btn_select);
        // Selecting needs the button to be shown and enabled, which happens in the main-select
        // type.
        assertTrue(select.isShown() && select.isEnabled());
        Dialog before = ShadowDialog.getLatestDialog();
        select.performClick();
        Dialog popup = confirmNext(before);
        Intent face = shadowOf(detail).getNextStartedActivity();
        assertEquals(FaceActivity.class.getName(), face.getComponent().getClassName());
        // The face screen is started with type 0 here. LoginActivityTest expects type 1 from
        // login.
        assertEquals(0, face.getIntExtra("type", 0));
        // Feeds back a passed face check without running the face screen, so the page then shows
        // the document and contract popups in turn.
        shadowOf(detail).receiveResult(face, Activity.RESULT_OK, null);
        Dialog document = confirmNext(popup);
        confirmNext(document);
    }

    @Test
    public void selectHouseAfterFaceCheckReachesTheServer() throws Exception {
        AppTestSupport.login("王五", "440305199006150458");
        ContainerActivity detail = openDetail(1, HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST);
        select(detail);
        // A successful select finishes the page with RESULT_OK, and the server records house 1 as
        // the choice.
        waitFor(detail::isFinishing);
        assertEquals(1, model.selectInfo().blockingFirst().getData().getId());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // the server keeps one choice: a second one is refused, told, and its page stays
        ContainerActivity second = openDetail(4, HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST);
        select(second);
        // The second select goes through every popup and then fails. The toast is the only sign of
        // this, and the server still holds house 1.
        waitFor(() -> "选房失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(1, model.selectInfo().blockingFirst().getData().getId());
    }

    @Test
    public void houseOpenedByIdAloneIsLoadedFromTheServer() throws Exception {
        AppTestSupport.login("张三", "110105198003070012");
        // Fetched first, only as the reference to compare against.
        HouseEntity.HouseInfo house = model.queryAppHousebyHouseId(3).blockingFirst().getData();
        Bundle bundle = new Bundle();
        // Only houseId is passed, so the page has to load the house itself.
        bundle.putInt("houseId", 3);
        ContainerActivity detail = open(ContainerActivity.intent(app, HouseDetailFragment.class.getCanonicalName(), bundle));
        HouseDetailViewModel vm = viewModel(detail, HouseDetailViewModel.class);
        FragmentHouseDetailBinding binding = DataBindingUtil.getBinding(
                detail.getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
        // 张三 has collected house 3
        waitFor(() -> vm.rightRes.get() == R.drawable.icon_collection_star_press);
        assertEquals(house.getAddress(), binding.tvHouseAddress.getText().toString());
        // Ensures the house has pictures, so that comparing the banner count means something.
        assertTrue(house.getImageList().size() > 0);
        assertEquals(house.getImageList().size(), binding.bannerView.getRealCount());
    }
}
