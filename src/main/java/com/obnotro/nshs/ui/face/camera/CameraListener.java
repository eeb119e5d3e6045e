/*
 * Callbacks through which CameraHelper reports camera opening and closing, preview frames, errors
 * and taken pictures to its owner.
 */
package com.obnotro.nshs.ui.face.camera;

import android.hardware.Camera;

/**
 * CameraHelper 的相机事件回调
 */
public interface CameraListener {

    /**
     * Called once the preview has started, with the display orientation applied and the builder's
     * mirror flag.
     */
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /**
     * 预览帧（NV21）
     */
    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);

    /**
     * 拍照完成，data 为照片（JPEG）
     */
    void onTakePicture(int actualCameraID, int count, CameraHelper.TakePictureType type, int done, byte[] data);
}
