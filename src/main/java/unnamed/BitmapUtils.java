/*
 * Reads an image from a file path or a content URI with a power-of-two sample size, so the longer
 * side ends up at most MAX_SIDE. Compression and Base64 encoding are passed straight on to
 * ImageUtils.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从本地路径或 content:// 地址读取图片，压缩、编码交给 ImageUtils
 */
public class BitmapUtils {

    // 读取时长边不超过此值
    private static final int MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /**
     * 按采样率读取本地图片，读取失败返回 null
     */
    public static Bitmap getBitmapByPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sampleSize = 1;
        // Example: 4000×3000 gives 4000 > 1280, so 2; 2000 > 1280, so 4; 1000 ≤ 1280, so it stops
        // at 4 and reads about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decode(path, options);
    }

    // PictureSelector hands a content:// path from Android 10 on
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        if (!path.startsWith("content://")) {
            return BitmapFactory.decodeFile(path, options);
        }
        try (InputStream in = ContextUtils.getContext().getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap compressImage(Bitmap image) {
        return ImageUtils.compressImage(image);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return ImageUtils.bitmapToBase64(bitmap);
    }
}
