/*
 * Shrinks bitmaps by re-encoding them as JPEG at falling quality, and encodes bitmaps as Base64
 * JPEG text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩与 Base64 编码（人脸照片、反馈图片上传用）
 */
public class ImageUtils {

    // 压缩后的目标大小
    private static final int MAX_SIZE_KB = 100;

    private ImageUtils() {
    }

    /**
     * 按 JPEG 质量逐步压缩到约 100KB 以内，返回压缩后的图片
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Example: 350 KB at quality 100 is retried at 90, 80 and so on, until the size is at most
        // 100 KB by integer division or quality reaches 10.
        while (baos.toByteArray().length / 1024 > MAX_SIZE_KB && quality > 10) {
            // reset is needed because compress writes to the end of the stream, so old bytes would
            // stay in the size check.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        // The result is the bitmap decoded from the last JPEG bytes.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // 个别环境无法解码时沿用原图
        return bitmap != null ? bitmap : image;
    }

    /**
     * JPEG 编码后转为不换行的 Base64 字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }
}
