/*
 * An empty View that sits over the camera preview; the constructor takes XML attributes, so
 * layouts can inflate it.
 */
package com.obnotro.nshs.ui.face.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 预览画面上的人脸框覆盖层
 */
public class FaceRectView extends View {

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
