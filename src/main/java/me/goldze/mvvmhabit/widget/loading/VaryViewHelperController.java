/*
 * Swaps a host view's content for message layouts showing a network error, an error, an empty
 * state or loading, and can restore it. Each show method inflates layout_empty_msg through the
 * helper, fills its text and icon, optionally makes the whole layout clickable, then passes it to
 * helper.showLayout. All layout state lives in the helper.
 */
package me.goldze.mvvmhabit.widget.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;

import unnamed.StringUtils;

public class VaryViewHelperController {
  private IVaryViewHelper helper;

  /**
   * Wraps the given view in a VaryViewHelper.
   */
  public VaryViewHelperController(View view) {
    this(new VaryViewHelper(view));
  }

  public VaryViewHelperController(IVaryViewHelper helper) {
    this.helper = helper;
  }

  /**
   * 显示网络连接错误提示界面
   */
  public void showNetworkError(View.OnClickListener onClickListener) {
    // An imgRes of 0 keeps the default no-data icon.
    showNetworkError(0, onClickListener);
  }

  public void showNetworkError(int imgRes, View.OnClickListener onClickListener) {
    View layout = helper.inflate(R.layout.layout_empty_msg);
    TextView textView = layout.findViewById(R.id.message_info);
    textView.setText("网络不小心开了个小差");
    ImageView mesImg = layout.findViewById(R.id.message_icon);
    // The default icon is set first and a nonzero imgRes replaces it, so 0 means no custom icon.
    mesImg.setImageResource(R.drawable.icon_no_data);
    if (imgRes != 0) {
      mesImg.setImageResource(imgRes);
    }
    // With a null listener the layout gets no click handler.
    if (onClickListener != null) {
      layout.setOnClickListener(onClickListener);
    }
    helper.showLayout(layout);
  }

  public void showError(String msg, View.OnClickListener onClickListener) {
    showError(msg, 0, onClickListener);
  }

  public void showError(String msg, int imgRes, View.OnClickListener onClickListener) {
    View layout = helper.inflate(R.layout.layout_empty_msg);
    TextView textView = layout.findViewById(R.id.message_info);
    // When StringUtils.isEmpty reports msg as empty, a fixed generic error text is shown instead.
    if (!StringUtils.isEmpty(msg)) {
      textView.setText(msg);
    } else {
      textView.setText("出异常了");
    }
    ImageView mesImg = layout.findViewById(R.id.message_icon);
    mesImg.setImageResource(R.drawable.icon_no_data);
    if (imgRes != 0) {
      mesImg.setImageResource(imgRes);
    }
    if (onClickListener != null) {
      layout.setOnClickListener(onClickListener);
    }
    helper.showLayout(layout);
  }

  public void showEmpty(String msg, View.OnClickListener onClickListener) {
    showEmpty(msg, 0, onClickListener);
  }

  public void showEmpty(String msg, int imgRes, View.OnClickListener onClickListener) {
    View layout = helper.inflate(R.layout.layout_empty_msg);
    TextView textView = layout.findViewById(R.id.message_info);
    if (!StringUtils.isEmpty(msg)) {
      textView.setText(msg);
    } else {
      // An empty msg falls back to a fixed no-data text.
      textView.setText("暂无数据");
    }
    ImageView mesImg = layout.findViewById(R.id.message_icon);
    mesImg.setImageResource(R.drawable.icon_no_data);
    if (imgRes != 0) {
      mesImg.setImageResource(imgRes);
    }
    if (onClickListener != null) {
      layout.setOnClickListener(onClickListener);
    }
    helper.showLayout(layout);
  }

  /**
   * 显示正在加载界面
   */
  public void showLoading(String msg) {
    // Reuses the error and empty layout but sets no icon, and with an empty msg the text stays as
    // the layout resource defines it.
    View layout = helper.inflate(R.layout.layout_empty_msg);
    if (!StringUtils.isEmpty(msg)) {
      TextView textView = layout.findViewById(R.id.message_info);
      textView.setText(msg);
    }
    helper.showLayout(layout);
  }

  /**
   * Shows a caller-built layout as is, without inflating or filling anything.
   */
  public void showLoading(View layout) {
    helper.showLayout(layout);
  }

  /**
   * 恢复成原始的视图
   */
  public void restore() {
    helper.restoreView();
  }
}
