/*
 * Tests the login path from the splash screen to the main tabs, the face screen on its own, and
 * the ID-number rule. In the main test three helpers chain together. openLogin follows the splash
 * to LoginActivity. login fills the form and presses the button, which starts the face screen for
 * a result. takePicture runs that face screen on a faked pair of cameras. The test then feeds
 * RESULT_OK back to login and expects the tab screen. The error tests stop at a toast and check
 * that nothing was started and nothing finished.
 */
package com.obnotro.nshs.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnotro.nshs.AppTestSupport;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.RepositoryProvider;
import com.obnotro.nshs.ui.face.FaceActivity;
import com.obnotro.nshs.ui.mainTabBar.activity.TabBarActivity;
import com.obnotro.nshs.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import unnamed.IdCardUtils;

import static com.obnotro.nshs.AppTestSupport.find;
import static com.obnotro.nshs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login (splash → login → isExist → face capture → login → main tabs) and its error paths.
 * Robolectric's ShadowCamera hands takePicture an empty byte array, so JpegCamera below (the same
 * shadow) hands over a real JPEG instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LoginActivityTest.JpegCamera.class)
public class LoginActivityTest {

    /**
     * Replaces only takePicture. The shutter and raw callbacks are never called, and the jpeg
     * callback runs synchronously, inside the app's call.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The Camera the app opened, handed to the callback so the app receives its own camera
         * back.
         */
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 160, 120));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Encodes a 64x64 solid image as JPEG at quality 90. The NATIVE graphics mode on the
            // class lets compress write real JPEG bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Each login test needs the server to answer isExist and the login calls.
        AppTestSupport.startServer();
    }

    /** Opens the app as its launcher does; with no token the splash leads to login. */
    private LoginActivity openLogin() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts login asynchronously, so the test polls for the start instead of
        // reading it at once.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).getNextStartedActivityForResult(); // the same start, kept in a second list
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Builds LoginActivity from the splash's own intent, so any extras it carries are kept.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Clears both fields with their clear buttons, types name and ID number, presses login. */
    private void login(LoginActivity activity, String name, String idCard) throws Exception {
        View root = activity.findViewById(android.R.id.content);
        final List<EditText> edits = find(root, EditText.class);
        // The first EditText is the name and the second is the ID number. The first Button is
        // login.
        final Button button = find(root, Button.class).get(0);
        for (ImageView clear : find(root, ImageView.class)) clear.performClick();
        // Clicking every ImageView clears both fields. The wait confirms that the fields are empty
        // and the button is disabled before typing.
        waitFor(() -> edits.get(0).length() + edits.get(1).length() == 0 && !button.isEnabled());
        edits.get(0).setText(name);
        // With 17 of 18 characters typed the button must stay disabled. Appending the last
        // character must enable it.
        edits.get(1).setText(idCard.substring(0, 17));
        waitFor(() -> !button.isEnabled());
        edits.get(1).append(idCard.substring(17));
        waitFor(button::isEnabled);
        button.performClick();
    }

    /** Opens the face screen with camera 1 and takes a picture; the screen ends with RESULT_OK. */
    private static void takePicture(Intent intent) throws Exception {
        // Granting CAMERA up front means FaceActivity opens the camera without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 keeps the default facing (back) and camera 1 faces front. The assertion below
        // checks that the app opened the front one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        final FaceActivity faceActivity = Robolectric.buildActivity(FaceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The capture button calls takePicture, which JpegCamera answers with the JPEG. The screen
        // then finishes with RESULT_OK.
        faceActivity.findViewById(R.id.btn_primary).performClick();
        waitFor(faceActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(faceActivity).getResultCode());
    }

    @Test
    public void faceCheckOfLoggedInTenantPassesFaceAuth() throws Exception {
        AppTestSupport.login("李四", "310104198511200232");
        // An intent without a type extra, for a user who is already logged in.
        takePicture(new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class));
    }

    @Test
    public void refusedCameraPermissionToasts() {
        // With no permission granted, the screen requests CAMERA. Denying that request is fed back
        // through onRequestPermissionsResult.
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(face).getLastRequestedPermission();
        face.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        // with no camera, the capture button takes no picture and the screen stays
        face.findViewById(R.id.btn_primary).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(face.isFinishing());
    }

    @Test
    public void knownTenantTakesPictureAndReachesMainTabs() throws Exception {
        final LoginActivity login = openLogin();
        login(login, "张三", "110105198003070012");
        // The face screen is started for a result with request code 256 and type 1.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult face = shadowOf(login).getNextStartedActivityForResult();
        // The same start is also recorded in the plain started list. It is drained here so that
        // the tab-screen check below reads only the next start.
        shadowOf(login).getNextStartedActivity();
        assertEquals(256, face.requestCode);
        assertEquals(FaceActivity.class.getName(), face.intent.getComponent().getClassName());
        assertEquals(1, face.intent.getIntExtra("type", 0));

        takePicture(face.intent);
        // The token and user info are stored by the time the face screen finishes.
        assertNotNull(RepositoryProvider.provideRepository().getToken());
        assertEquals("张三", RepositoryProvider.provideRepository().getUserInfo().getName());

        // Returning the face screen's OK to login starts the tab screen and finishes login.
        shadowOf(login).receiveResult(face.intent, Activity.RESULT_OK, null);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(TabBarActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongIdNumberAndUnknownTenantStayOnLogin() throws Exception {
        final LoginActivity login = openLogin();
        login(login, "张三", "110105198003070013");
        // A wrong check digit is refused with a toast before any request.
        assertEquals("请正确输入身份证号码!", ShadowToast.getTextOfLatestToast());

        // Resets the toasts so the earlier one cannot satisfy the wait below.
        ShadowToast.reset();
        login(login, "赵某", "11010519491231002X");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown user gets a failure toast. No face screen is started and login stays open.
        assertNull(shadowOf(login).peekNextStartedActivityForResult());
        assertFalse(login.isFinishing());
    }

    @Test
    public void idCardRule() {
        assertTrue(IdCardUtils.validate18Idcard("110105198003070012"));
        // A lowercase x is accepted as the check character.
        assertTrue(IdCardUtils.validate18Idcard("11010519491231002x"));
        assertFalse(IdCardUtils.validate18Idcard("11010519800307001"));   // 17 characters
        assertFalse(IdCardUtils.validate18Idcard("110105198002300015"));  // 30 February, check digit right
        assertFalse(IdCardUtils.validate18Idcard("110105198003070013"));  // check digit wrong
    }
}
