/*
 * Builds a confirm-style MaterialDialog.Builder so callers only need to add button callbacks.
 */
package unnamed;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 标题 + 内容 + 取消/确定，调用方设置按钮回调后 show()。
     */
    public static MaterialDialog.Builder showBasicDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消");
    }
}
