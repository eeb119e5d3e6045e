/*
 * Wraps the legacy Camera API. A builder collects the preview view, the preview size, the
 * rotation, the camera id, the mirror flag and the listener; start() then opens the camera, picks
 * and orients the preview size, and streams NV21 frames to the listener through onPreviewFrame.
 * The TextureView listener set by init() attaches the surface if the surface becomes ready after
 * the camera has opened; start() attaches the surface itself when it already exists. start, stop,
 * release, takePicture and the surface callback all lock this object, so opening and closing never
 * interleave.
 */
package com.obnotro.nshs.ui.face.camera;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

/**
 * 基于 android.hardware.Camera 的相机封装：TextureView 预览、预览帧回调和拍照。
 * 用法：builder 构建后 init()，再 start()；stop() 关闭相机，release() 释放后不再使用。
 */
public class CameraHelper implements Camera.PreviewCallback {

    /**
     * The picture format reported to the listener; only JPEG is produced.
     */
    public enum TakePictureType {
        JPEG
    }

    /**
     * The open camera, or null when closed; every public operation checks it first.
     */
    private Camera mCamera;
    private int mCameraId;
    private Point previewViewSize;
    private TextureView previewDisplayView;
    /**
     * The screen rotation as a Surface.ROTATION_* index from 0 to 3, which getCameraOri turns into
     * degrees.
     */
    private int rotation;
    private int displayOrientation;
    private boolean isMirror;
    /**
     * The requested camera id; start falls back to 0 when the id is not below the number of
     * cameras.
     */
    private int specificCameraId;
    private CameraListener cameraListener;

    private CameraHelper(CameraHelperBuilder builder) {
        previewDisplayView = builder.previewDisplayView;
        specificCameraId = builder.specificCameraId;
        cameraListener = builder.cameraListener;
        rotation = builder.rotation;
        previewViewSize = builder.previewViewSize;
        isMirror = builder.isMirror;
    }

    /**
     * 监听预览 TextureView，画面就绪时把它交给已打开的相机
     */
    public void init() {
        // If the surface is already available when start runs, start attaches it directly;
        // otherwise this listener attaches it once the surface appears.
        previewDisplayView.setSurfaceTextureListener(textureListener);
    }

    public synchronized void start() {
        // A second call while the camera is open does nothing, so repeated lifecycle calls keep a
        // single camera.
        if (mCamera != null) {
            return;
        }
        // 指定的相机不存在时用第一个
        mCameraId = specificCameraId < Camera.getNumberOfCameras() ? specificCameraId : 0;
        try {
            // Camera.open can throw; the catch below releases any partly opened camera.
            mCamera = Camera.open(mCameraId);
            // Must run after mCameraId is set, because getCameraOri reads that camera's info.
            displayOrientation = getCameraOri(rotation);
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size previewSize = getBestSupportedSize(parameters.getSupportedPreviewSizes(), previewViewSize);
            // Null only when the camera lists no preview sizes; the camera's default size is then
            // kept.
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            mCamera.setParameters(parameters);
            SurfaceTexture texture = previewDisplayView.getSurfaceTexture();
            // The texture is null until the TextureView is ready; the surface listener then
            // attaches it and starts the preview again.
            if (texture != null) {
                mCamera.setPreviewTexture(texture);
            }
            // Frames go to onPreviewFrame on this object, which forwards them to the listener.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened(mCamera, mCameraId, displayOrientation, isMirror);
            }
        } catch (Exception e) {
            // Releases whatever was opened before the failure and resets mCamera to null, so a
            // later start can try again.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
        }
    }

    public synchronized void stop() {
        if (mCamera == null) {
            return;
        }
        // Detaches the frame callback first, so no frame is forwarded while the camera is being
        // released.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        // Null marks the camera closed: start can reopen it, and takePicture does nothing.
        mCamera = null;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    public synchronized void release() {
        // Stops the camera first, then drops the view and listener references, so the helper no
        // longer holds UI objects.
        stop();
        previewDisplayView = null;
        cameraListener = null;
    }

    /**
     * 拍一张照片，照片经 CameraListener.onTakePicture 交出
     */
    public synchronized void takePicture() {
        if (mCamera == null) {
            return;
        }
        // Only the JPEG callback is passed; the shutter and raw callbacks are null.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // 拍照后预览会停下，重新开始以便再拍
                camera.startPreview();
                if (cameraListener != null) {
                    // Reports a count of 1 and done as 1, because each call yields a single
                    // picture.
                    cameraListener.onTakePicture(mCameraId, 1, TakePictureType.JPEG, 1, data);
                }
            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        // Forwards every preview frame; nv21 is the buffer the camera filled.
        if (cameraListener != null) {
            cameraListener.onPreview(nv21, camera);
        }
    }

    // 预览方向：屏幕旋转角度与相机安装角度合成，前置摄像头再做镜像补偿
    private int getCameraOri(int rotation) {
        // Surface.ROTATION_0..ROTATION_270 为 0..3
        int degrees = rotation * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // Front camera example: mounted at 270 with rotation 0 gives (360 - 270 % 360) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera example: mounted at 90 with rotation 1 gives (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    // 宽高比最接近预览区域的尺寸，比例相同时取面积最大的
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes, Point previewViewSize) {
        // With no list there is nothing to choose, so the camera's default size stays.
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Starts from the first size, which is returned as is when the view size is unknown or
        // zero; that check also avoids a division by zero below.
        Camera.Size bestSize = sizes.get(0);
        if (previewViewSize == null || previewViewSize.x == 0 || previewViewSize.y == 0) {
            return bestSize;
        }
        // 相机尺寸以横向给出，按长边比短边比较
        float ratio = (float) Math.max(previewViewSize.x, previewViewSize.y) / Math.min(previewViewSize.x, previewViewSize.y);
        for (Camera.Size s : sizes) {
            float diff = Math.abs((float) s.width / s.height - ratio);
            float bestDiff = Math.abs((float) bestSize.width / bestSize.height - ratio);
            // A size replaces the current best only if its ratio is closer by more than 0.001;
            // ratios within 0.001 of each other are decided by area, and the earlier size is kept
            // when the areas are equal too.
            if (diff < bestDiff - 0.001f || (Math.abs(diff - bestDiff) <= 0.001f && s.width * s.height > bestSize.width * bestSize.height)) {
                bestSize = s;
            }
        }
        return bestSize;
    }

    /**
     * When the TextureView becomes ready, attaches its surface to a camera that is already open;
     * it does nothing when no camera is open, because start attaches an existing texture itself.
     */
    private final TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Locks the helper, so this cannot interleave with start or stop running on another
            // thread.
            synchronized (CameraHelper.this) {
                if (mCamera == null) {
                    return;
                }
                try {
                    mCamera.setPreviewTexture(surface);
                    mCamera.startPreview();
                } catch (IOException e) {
                    if (cameraListener != null) {
                        cameraListener.onCameraError(e);
                    }
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * Fields left unset keep Java defaults: camera id 0, rotation 0, no mirroring, and a null size
     * and listener.
     */
    public static final class CameraHelperBuilder {
        private TextureView previewDisplayView;
        private boolean isMirror;
        private int specificCameraId;
        private CameraListener cameraListener;
        private Point previewViewSize;
        private int rotation;

        public CameraHelperBuilder previewOn(TextureView val) {
            previewDisplayView = val;
            return this;
        }

        /**
         * The flag is only passed on to onCameraOpened; the helper itself mirrors nothing.
         */
        public CameraHelperBuilder isMirror(boolean val) {
            isMirror = val;
            return this;
        }

        public CameraHelperBuilder previewViewSize(Point val) {
            previewViewSize = val;
            return this;
        }

        /**
         * Takes a Surface.ROTATION_* value from 0 to 3.
         */
        public CameraHelperBuilder rotation(int val) {
            rotation = val;
            return this;
        }

        public CameraHelperBuilder specificCameraId(int val) {
            specificCameraId = val;
            return this;
        }

        public CameraHelperBuilder cameraListener(CameraListener val) {
            cameraListener = val;
            return this;
        }

        /**
         * Builds without checking any value; previewOn must be set before init or start is called.
         */
        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
