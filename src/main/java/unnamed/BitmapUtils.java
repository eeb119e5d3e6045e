package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 从本地路径读取图片，压缩、编码交给 ImageUtils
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
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap compressImage(Bitmap image) {
        return ImageUtils.compressImage(image);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return ImageUtils.bitmapToBase64(bitmap);
    }
}
