/*
 * Opens the Me tab of TabBarActivity for a chosen tenant and drives its rows, its logout button
 * and the pages they start. Results are checked both on screen and on the local SelectServer.
 * openMe sets the fields tabs, me and rows that the tests use. open turns a row click into a built
 * ContainerActivity holding the expected fragment. Helpers find dialogs, visible text and drawable
 * colors; picture makes PNG inputs shaped like the picker's output, and serverFeedbacks reads what
 * the server stored through reflection.
 */
package com.obnotro.nshs.ui.me;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obnotro.nshs.AppTestSupport;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.RepositoryProvider;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.house.detail.HouseDetailFragment;
import com.obnotro.nshs.ui.login.LoginActivity;
import com.obnotro.nshs.ui.mainTabBar.activity.TabBarActivity;
import com.obnotro.nshs.ui.mainTabBar.fragment.second.MeFragment;
import com.obnotro.nshs.ui.me.feedBack.FeedBackFragment;
import com.obnotro.nshs.ui.me.house.SelectedHouseListFragment;
import com.obnotro.nshs.ui.me.msg.MsgTypeListFragment;
import com.obnotro.nshs.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.widget.LayoutItemRow;
import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;
import server.SelectServer;
import unnamed.LoginModel;
import unnamed.SpUserPrefs;

import static com.obnotro.nshs.AppTestSupport.find;
import static com.obnotro.nshs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab from the main tabs: tenant header, logout, give up, and the selected-house, message
 * and feedback pages it opens, all against the select-server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Set by openMe. open reads started intents from this activity, so openMe must run before
     * open.
     */
    private TabBarActivity tabs;
    private MeFragment me;
    /**
     * The Me page's LayoutItemRow views in tree order, addressed by index in the tests. Row 0
     * opens selected houses, 1 the contract, 2 messages, 3 feedback and 6 give up.
     */
    private List<LayoutItemRow> rows;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void meShowsTenantFromServerAndToastsWithoutContract() throws Exception {
        openMe("李四", "310104198511200232");
        // The sex icon is the first child of the name label's parent. Drawables are compared by
        // their GradientDrawable color, because each load returns a separate object.
        ImageView sex = (ImageView) ((ViewGroup) text(me.getView(), "李四").getParent()).getChildAt(0);
        assertEquals(color(R.drawable.icon_female), color(sex.getDrawable()));
        // For this tenant the contract row only toasts that no contract is signed.
        rows.get(1).performClick();
        waitFor(() -> "未签订合同".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutClearsTokenAndEndsOnLogin() throws Exception {
        openMe("张三", "110105198003070012");
        // A non-zero notice flag is stored first, so the test can show that logout resets it to 0.
        SpUserPrefs.getInstance().saveSelHouseNotice(1);
        // The first Button on the Me page is logout. Confirming its dialog must empty the token,
        // finish the tabs and start LoginActivity.
        find(me.getView(), Button.class).get(0).performClick();
        confirm("是否退出当前账号？");
        assertEquals("", SpUserPrefs.getInstance().getToken());
        assertEquals(0, SpUserPrefs.getInstance().getSelHouseNotice());
        assertTrue(tabs.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giveUpAfterDocumentReachesServer() throws Exception {
        openMe("王五", "440305199006150458");
        // After the give-up document is confirmed, the tenant status read from the repository must
        // be 7.
        rows.get(6).performClick();
        waitFor(() -> dialogWith("弃选确认书") != null);
        confirm("弃选确认书");
        waitFor(() -> "您已放弃本轮选房".equals(ShadowToast.getTextOfLatestToast()));
        LoginModel model = RepositoryProvider.provideRepository();
        // blockingFirst waits for the request on the test thread, so the server's stored status is
        // read without going through the UI.
        assertEquals(7, model.tenantQuery().blockingFirst().getData().getTenant().getStatus());
    }

    @Test
    public void selectedHouseShowsChosenHouseOpensDetailAndContract() throws Exception {
        openMe("吴九", "420106199501010112");
        // For this tenant the contract row starts WebActivity with the contract URL instead of
        // showing a toast.
        rows.get(1).performClick();
        waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        Intent web = shadowOf(tabs).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/doc/contract.html", web.getStringExtra("url"));

        ContainerActivity page = open(rows.get(0), SelectedHouseListFragment.class);
        RecyclerView list = find(page.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(() -> list.getChildCount() == 1 && text(list, "城东公租房 1栋310室") != null);
        // pulling down reloads the one house; pulling up has nothing more and ends at once
        View layout = (View) list.getParent();
        // A downward pull of 300 starts a refresh. The looper is then advanced 400 ms at a time
        // until the list's translation returns to 0, which marks the refresh as done.
        AppTestSupport.pull(layout, 300);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return list.getTranslationY() == 0;
        });
        assertEquals(1, list.getAdapter().getItemCount());
        // An upward pull of -300 asks for more. With only one house there is nothing to load, so
        // one idle must already bring the translation back to 0.
        AppTestSupport.pull(layout, -300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getTranslationY(), 0);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(HouseDetailFragment.class.getCanonicalName(), detail.getStringExtra(ContainerActivity.FRAGMENT));
        // The detail page receives the house as the Parcelable "entity" in the bundle, and it must
        // carry id 10.
        HouseEntity.HouseInfo house = detail.getBundleExtra(ContainerActivity.BUNDLE).getParcelable("entity");
        assertEquals(10, house.getId());
    }

    @Test
    public void selectedHouseWithoutChoiceShowsEmptyView() throws Exception {
        openMe("张三", "110105198003070012");
        ContainerActivity page = open(rows.get(0), SelectedHouseListFragment.class);
        // A tenant with no chosen house must get the empty-view text instead of list rows.
        waitFor(() -> text(page.getWindow().getDecorView(), "暂无选房") != null);
    }

    @Test
    public void messagesListWithIconByType() throws Exception {
        openMe("张三", "110105198003070012");
        ContainerActivity page = open(rows.get(2), MsgTypeListFragment.class);
        RecyclerView list = find(page.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Three messages are expected. The icon of row 0 must match the system icon and row 2 the
        // personal icon, compared by color.
        waitFor(() -> list.getChildCount() == 3);
        assertNotNull(text(list, "您的选房顺序号为 001 号。"));
        assertEquals(color(R.drawable.icon_msg_sys), color(find(list.getChildAt(0), ImageView.class).get(0).getDrawable()));
        assertEquals(color(R.drawable.icon_msg_person), color(find(list.getChildAt(2), ImageView.class).get(0).getDrawable()));
    }

    // native graphics, as the app's host runs it
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithTextAndPicturesReachesServer() throws Exception {
        openMe("张三", "110105198003070012");
        ContainerActivity page = open(rows.get(3), FeedBackFragment.class);
        View root = page.getWindow().getDecorView();
        Button submit = find(root, Button.class).get(0);
        // Submit starts disabled, and the counter shows 300. Typing the five-character text
        // enables submit and leaves 300 - 5 = 295.
        assertFalse(submit.isEnabled());
        assertNotNull(text(root, "300字"));
        find(root, EditText.class).get(0).setText("楼道灯坏了");
        ShadowLooper.idleMainLooper();
        assertTrue(submit.isEnabled());
        assertNotNull(text(root, "295字"));

        ((ViewGroup) text(root, "添加图片（最多4张）").getParent()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The add-picture tile, first child beside its label, starts the picker. Results are then
        // handed straight to PictureSelectionConfig.listener, bypassing the picker's UI.
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // the gallery hands content:// URIs on this SDK, the camera a file
        picked.add(picture("pick0.png", true));
        picked.add(picture("pick1.png", false));
        picked.add(picture("pick2.png", true));
        // The three inputs mix content URIs (0 and 2) with a file path (1), so both ways of
        // reading an image are exercised.
        PictureSelectionConfig.listener.onResult(picked);
        RecyclerView grid = find(root, RecyclerView.class).get(0);
        waitFor(() -> grid.getChildCount() == 3);
        // PictureSelector ignores a second start within 800 ms (real time) of the first
        Thread.sleep(900);
        // Tapping a picture must open the external preview.
        grid.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PictureExternalPreviewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // the remove mark of the third picture
        find(grid.getChildAt(2), ImageView.class).get(1).performClick();
        // Removing the third picture leaves pick0 (content URI) and pick1 (file), so exactly two
        // images must reach the server.
        waitFor(() -> grid.getChildCount() == 2);

        // A successful submit finishes the page. The server's first stored feedback must hold the
        // typed message and two non-empty image strings.
        submit.performClick();
        waitFor(page::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = serverFeedbacks().get(0);
        assertEquals("楼道灯坏了", sent.get("message").getAsString());
        assertEquals(2, sent.getAsJsonArray("image").size());
        assertFalse(sent.getAsJsonArray("image").get(0).getAsString().isEmpty());
        assertFalse(sent.getAsJsonArray("image").get(1).getAsString().isEmpty());
    }

    /** Logs in, opens the main tabs, switches to Me and waits for the name the server returns. */
    private void openMe(String name, String idCard) throws Exception {
        // The stored user name is emptied, so a name appearing on the Me page can only have come
        // from the server's reply.
        AppTestSupport.login(name, idCard);
        RepositoryProvider.provideRepository().saveUserName("");
        tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Child 1 of PageBottomTabLayout is the Me tab, whose fragment is tagged "1".
        find(tabs.getWindow().getDecorView(), PageBottomTabLayout.class).get(0).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        me = (MeFragment) tabs.getSupportFragmentManager().findFragmentByTag("1");
        waitFor(() -> text(me.getView(), name) != null);
        rows = find(me.getView(), LayoutItemRow.class);
        // Drains the started-activity queue of what the home tab opened, so a test's next
        // getNextStartedActivity sees only what the Me tab starts.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // drop what the home tab opened
        }
    }

    /** Taps a Me row and builds the ContainerActivity it opens with the given fragment. */
    private ContainerActivity open(View row, Class<? extends Fragment> fragment) {
        row.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        // Fails at once if the row opened a different fragment. The activity is built from the
        // same intent, so its fragment gets the row's arguments.
        assertEquals(fragment.getCanonicalName(), intent.getStringExtra(ContainerActivity.FRAGMENT));
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }


    private static Dialog dialogWith(String text) {
        // Dismissed dialogs stay in Robolectric's list, so only ones still showing are searched,
        // and the first with visible matching text is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && text(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static void confirm(String text) {
        // Idling first lets a popup posted by the preceding click appear. If no dialog matches,
        // dialogWith returns null and the click throws.
        ShadowLooper.idleMainLooper();
        dialogWith(text).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static TextView text(View view, String text) {
        // Only visible TextViews whose whole text matches count, so hidden views with the same
        // text on other tabs or pages are skipped.
        for (TextView tv : find(view, TextView.class)) {
            if (tv.isShown() && text.equals(tv.getText().toString())) {
                return tv;
            }
        }
        return null;
    }


    private static int color(int drawableRes) {
        return color(RuntimeEnvironment.getApplication().getDrawable(drawableRes));
    }

    private static int color(Drawable drawable) {
        // Works only for GradientDrawable; any other drawable throws ClassCastException. The
        // color's default state is the value compared.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    /** A picture as PictureSelector hands it over: a media store content:// URI or a file path. */
    private static LocalMedia picture(String name, boolean content) throws Exception {
        // Writes a real 40×30 PNG into the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        if (content) {
            // The id is the char code at index 4 of the name: for "pick0.png" that is '0', giving
            // id 48, so each picture gets its own URI. The file is deleted, so the bytes can only
            // be read through the stream registered on the content resolver.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name.charAt(4));
            byte[] png = Files.readAllBytes(file.toPath());
            file.delete();
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
            media.setPath(uri.toString());
        }
        return media;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> serverFeedbacks() throws Exception {
        // Reads AppTestSupport's private static server field, then that server's private feedbacks
        // list. A renamed field would make getDeclaredField throw NoSuchFieldException.
        Field serverField = AppTestSupport.class.getDeclaredField("server");
        serverField.setAccessible(true);
        Field feedbacks = SelectServer.class.getDeclaredField("feedbacks");
        feedbacks.setAccessible(true);
        return (List<JsonObject>) feedbacks.get(serverField.get(null));
    }
}
