package me.goldze.mvvmhabit.widget.loading;

import android.content.Context;
import android.view.View;

/**
 * Description：提供一些最基本的操作
 */
public interface IVaryViewHelper {

  /**
   * The controller calls findViewById on the returned view and passes it to showLayout.
   */
  Context getContext();

  View getView();

  View getCurrentLayout();

  void showLayout(View view);

  View inflate(int layoutId);

  void restoreView();
}
