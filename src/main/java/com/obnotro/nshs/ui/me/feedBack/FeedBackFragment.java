/*
 * Runs the feedback screen: it binds fragment_feed_back to FeedBackViewModel and does the
 * view-level work the view model asks for through its events. A submit event calls back into
 * reqFeedBack. A pick event opens the gallery, limited to the free slots out of four, and appends
 * the result through addItems. A preview event shows every selected image full-screen, starting at
 * the tapped index.
 */
package com.obnotro.nshs.ui.me.feedBack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

import unnamed.FragmentFeedBackBinding;
import unnamed.ToastUtils;

public class FeedBackFragment extends BaseFragment<FragmentFeedBackBinding, FeedBackViewModel> {

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(binding.viewBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feed_back;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FeedBackViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication()))
                .get(FeedBackViewModel.class);
    }

    @Override
    public void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.toolbar);
        // The back icon is shown on this page while the right icon stays hidden.
        viewModel.setLeftIconVisible(View.VISIBLE);
        viewModel.setRightIconVisible(View.GONE);
        viewModel.setTitleText("意见反馈");//设置标题的文字
    }

    @Override
    public void initViewObservable() {
        // The submit click travels through the fragment and back into the view model, which then
        // starts the upload.
        viewModel.events.submitEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                viewModel.reqFeedBack();
            }
        });
        viewModel.events.pickImageEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Counts images already chosen; a null list counts as 0.
                int size;
                if (viewModel.itemList != null) {
                    size = viewModel.itemList.size();
                } else {
                    size = 0;
                }
                // Example: with 1 image already chosen, maxSelectNum is 4 - 1 = 3; at exactly 4
                // the picker is not opened and a toast is shown.
                if (size == 4) {
                    ToastUtils.showShort("最多只能选择4张图片");
                } else {
                    PictureSelector.create(FeedBackFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .isWeChatStyle(true)
                            .maxSelectNum(4 - size)
                            .imageEngine(GlideImageEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // Picker results are appended to the existing items, not
                                    // swapped in for them.
                                    viewModel.addItems(result);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        });
        viewModel.events.previewEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                //预览
                List<LocalMedia> images = new ArrayList<>();
                // The image list is built in itemList order, so the posted position, an itemList
                // index, points at the same image; an empty list shows nothing.
                if (viewModel.itemList.size() > 0) {
                    for (FeedBackItemViewModel itemViewModel : viewModel.itemList) {
                        images.add(itemViewModel.media.get());
                    }
                    PictureSelector.create(FeedBackFragment.this)
                            .themeStyle(R.style.picture_WeChat_style).isNotPreviewDownload(true)
                            .imageEngine(GlideImageEngine.createGlideEngine())
                            .openExternalPreview(position, images);
                }
            }
        });
    }
}
