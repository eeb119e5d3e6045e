/*
 * Takes one photo with a CameraHelper and sends it, Base64-encoded, to the view model, either to
 * log in or for face authentication, chosen by the int extra named type. Setup waits for the
 * texture view's first layout, then asks for the camera permission, and only on grant builds and
 * starts the camera. After that the helper is started on resume, stopped on pause and released on
 * destroy. The view model's takePictureEvent triggers the capture, the capture callback calls the
 * view model, and its finishEvent closes the screen with RESULT_OK.
 */
package com.obnotro.nshs.ui.face;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;
import com.obnotro.nshs.ui.face.camera.CameraHelper;
import com.obnotro.nshs.ui.face.camera.CameraListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivityCameraBinding;
import io.reactivex.functions.Consumer;
import unnamed.ImageUtils;
import unnamed.LogUtils;
import unnamed.ToastUtils;

public class FaceActivity extends BaseActivity<ActivityCameraBinding,FaceViewModel>
        implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String   TAG               = FaceActivity.class.getSimpleName();
    private static final String[] NEEDED_PERMISSIONS = new String[] {Manifest.permission.CAMERA};

    /**
     * Null until the camera permission is granted after the first layout, and again after
     * onDestroy; every use outside initCamera checks for null first.
     */
    private CameraHelper cameraHelper;
    private Camera.Size  previewSize;
    private Bitmap       saveBitmap;

    /**
     * Read from the extras; any value other than 1, including the 0 that getInt returns when the
     * key is absent, takes the face authentication path.
     */
    private  int type;//1登陆，2刷脸

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.viewBar).statusBarDarkFont(false).statusBarColor(R.color.black).init();
    }

    @Override
    public void initParam() {
        super.initParam();

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            type = bundle.getInt("type");
        }
    }

    @Override
    public int initVariableId(){
        return BR.viewModel;
    }

    @Override
    public FaceViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The factory is needed because FaceViewModel's constructor also takes a LoginModel, which
        // the default provider cannot supply.
        return ViewModelProviders.of(this, factory).get(FaceViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_camera;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the helper does not exist yet, so initCamera starts the camera
        // itself once permission is granted.
        if (cameraHelper != null) {
            cameraHelper.start();
        }
    }

    @Override
    protected void onPause() {
        if (cameraHelper != null) {
            cameraHelper.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unInitCamera();
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        initView();
    }

    @Override
    public void initViewObservable() {
        // The captured image arrives later, asynchronously, in the listener's onTakePicture.
        viewModel.uiEvents.takePictureEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // No camera exists before layout or after a refused permission.
                if (cameraHelper != null) cameraHelper.takePicture();
            }
        });
        viewModel.uiEvents.finishEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Only this path sets RESULT_OK, so the caller can tell a successful login or
                // check from any other close.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initView() {
        // Camera setup waits for layout because the measured texture view size read in initCamera
        // is 0 before the view has been measured.
        binding.textureView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void initCamera() {

        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                LogUtils.i(TAG, "onCameraOpened");
                previewSize = camera.getParameters().getPreviewSize();
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
            }

            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraError(Exception e) {
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
            }

            @Override
            public void onTakePicture(int actualCameraID, int count, CameraHelper.TakePictureType type, int done, byte[] data) {

                // Decodes the captured bytes, then compresses and Base64-encodes the bitmap before
                // handing it to the view model; type 1 logs in, and every other value runs face
                // authentication.
                saveBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if(1 == FaceActivity.this.type) {
                    viewModel.login(ImageUtils.bitmapToBase64(ImageUtils.compressImage(saveBitmap)));
                }
                else{
                    viewModel.faceAuth(ImageUtils.bitmapToBase64(ImageUtils.compressImage(saveBitmap)));
                }

            }
        };

        // The builder gets the texture view to draw on, the current display rotation and the
        // listener above; init is then called before start.
        cameraHelper = new CameraHelper.CameraHelperBuilder()
                .previewViewSize(new Point(binding.textureView.getMeasuredWidth(),binding.textureView.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(1)
                .isMirror(false)
                .previewOn(binding.textureView)
                .cameraListener(cameraListener)
                .previewViewSize(new Point(getScreenHeight(this), getScreenWidth(this)))
                .build();
        cameraHelper.init();
        cameraHelper.start();
    }

    private void unInitCamera() {
        if (cameraHelper != null) {
            // Clearing the reference after release keeps onResume, onPause and the take-picture
            // observer from reaching a released helper.
            cameraHelper.release();
            cameraHelper = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Only the first layout sets up the camera. Each later layout would open it again.
        binding.textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The camera is built only when the permission is granted; on refusal a short toast is
        // shown and the screen stays open without a camera.
        new RxPermissions(this).request(NEEDED_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    initCamera();
                } else {
                    ToastUtils.showShort("权限被拒绝");
                }
            }
        });

    }

    /**
     * 获得屏幕高度
     */
    @SuppressLint("NewApi")
    public static int getScreenHeight(Context context) {
        // Falls back to the older getHeight when getSize is missing at runtime; the result is in
        // pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.y = display.getHeight();
        }
        return size.y;
    }

    /**
     * 获得屏幕宽度
     */
    @SuppressLint("NewApi")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.x = display.getWidth();
        }
        return size.x;
    }
}
