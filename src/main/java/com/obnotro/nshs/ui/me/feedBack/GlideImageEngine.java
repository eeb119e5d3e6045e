/*
 * Adapts Glide to the picture selector's ImageEngine so its gallery, folder list, grid and preview
 * screens all load through Glide. A single shared instance comes from createGlideEngine, which
 * uses double-checked locking. Both preview loaders decode to a Bitmap so its size is known.
 * MediaUtils.isLongImg then picks the ordinary ImageView or the SubsamplingScaleImageView, showing
 * one and hiding the other. The overload that takes a callback also reports when loading starts,
 * fails or ends.
 */
package com.obnotro.nshs.ui.me.feedBack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.obnotro.nshs.R;

public class GlideImageEngine implements ImageEngine {

    /**
     * Created lazily by createGlideEngine and then returned to every caller.
     */
    private static GlideImageEngine instance;

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // A plain load with no placeholder or options.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull final ImageView imageView,
                          @NonNull final SubsamplingScaleImageView longImageView,
                          @Nullable final OnImageCompleteCallback loadCallback) {
        // asBitmap is used so the decoded width and height are available for the long-image check.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // ImageViewTarget hands each result here instead of setting it directly,
                        // so the long-image branch can choose the target view.
                        showBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // super keeps Glide's default start handling before the caller's loading
                        // indicator is shown.
                        super.onLoadStarted(placeholder);
                        if (loadCallback != null) {
                            loadCallback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the indicator is hidden, so it does not stay on screen.
                        super.onLoadFailed(errorDrawable);
                        if (loadCallback != null) {
                            loadCallback.onHideLoading();
                        }
                    }

                    protected void showBitmap(Bitmap bitmap) {

                        // The indicator is hidden before the null check, so even a null result
                        // ends loading; a null bitmap leaves both views unchanged.
                        if (loadCallback != null) {
                            loadCallback.onHideLoading();
                        }
                        if (bitmap != null) {
                            boolean isLongImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                            // Exactly one of the two views is visible for a given bitmap: the
                            // scaling view for long images, the plain ImageView otherwise.
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
                            if (isLongImg) {
                                // 长图加载
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The initial state has scale 0, centre point (0, 0) and no
                                // rotation.
                                longImageView.setImage(ImageSource.bitmap(bitmap),
                                        new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片加载
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
    }

    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView, @NonNull final SubsamplingScaleImageView longImageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        showBitmap(resource);
                    }

                    protected void showBitmap(Bitmap bitmap) {
                        if (bitmap != null) {
                            boolean isLongImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
                            if (isLongImg) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(bitmap),
                                        new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片加载
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // The placeholder drawable is shown in folder covers while each image loads.
        options.placeholder(R.drawable.picture_image_placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.picture_image_placeholder);
        // Grid thumbnails use the same placeholder options as folder covers.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * The private constructor leaves createGlideEngine as the only way to get an instance.
     */
    private GlideImageEngine() {
    }

    public static GlideImageEngine createGlideEngine() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (GlideImageEngine.class) {
                if (null == instance) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }
}
