/*
 * Binding helpers that set an ImageView from a resource id or load a network image through Glide,
 * with a placeholder and optional rounded corners.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 绑定适配器：图片资源和网络图片。
 */
public class ImageBindingAdapter {

    public static void imageResourceDrawable(ImageView imageView, int resId) {
        // 0 leaves the current image unchanged.
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * 用Glide加载圆角网络图片，地址为空或加载失败时显示占位图
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes, int radius) {
        // For a null or empty url the placeholder is set directly and no Glide request is made.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        if (radius > 0) {
            // The radius is in pixels. A radius of 0 or less skips rounding.
            options = options.transform(new RoundedCorners(radius));
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
