/*
 * Holds the feedback text, a remaining-characters hint, a validity flag and the grid of picked
 * images. Its click commands only post events, and the fragment answers them: it calls addItems
 * with picker results and reqFeedBack on submit. reqFeedBack turns each image into Base64 on a new
 * thread and sends title, message and image array through LoginModel.feedback. It closes the page
 * once the request succeeds.
 */
package com.obnotro.nshs.ui.me.feedBack;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.luck.picture.lib.entity.LocalMedia;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.BitmapUtils;
import unnamed.LoginModel;
import unnamed.ResultCallback;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class FeedBackViewModel extends ToolbarViewModel<LoginModel> {
    public ObservableField<String> hint = new ObservableField<String>("");              //剩余字数提示
    public ObservableField<String> content = new ObservableField<String>("");              //反馈内容
    /**
     * Set only by textChangeCommand: true for non-empty text, otherwise false.
     */
    public ObservableBoolean textValid = new ObservableBoolean();     //提交是否合法
    /**
     * Replaced by each addItems call with the latest picker result, while itemList keeps growing;
     * deleteItem removes from both.
     */
    public ObservableField<List<LocalMedia>> selectedMedia = new ObservableField<>();     //已选图片

    //封装一个界面发生改变的观察者
    public FeedBackEvents events = new FeedBackEvents();

    public class FeedBackEvents {
        public SingleLiveEvent<Boolean> submitEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> pickImageEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> previewEvent = new SingleLiveEvent<>();
    }

    //提交点击
    public BindingCommand submitClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // call() posts with no value; the fragment's observer ignores the value.
            events.submitEvent.call();
        }
    });

    //选择图片点击
    public BindingCommand pickImageClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            events.pickImageEvent.call();
        }
    });

    public ObservableList<FeedBackItemViewModel> itemList = new ObservableArrayList<>();
    /**
     * BR.viewModel binds each item view model into item_select_picture.
     */
    public ItemBinding<FeedBackItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_select_picture);

    /**
     * Example: 12 characters give the hint "288字" and a valid state; an empty string resets the
     * hint to "300字" and marks the text invalid.
     */
    public BindingCommand<String> textChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            content.set(s);
            if (!TextUtils.isEmpty(s)) {
                hint.set((300 - s.length()) + "字");
                textValid.set(true);
            } else {
                hint.set("300字");
                textValid.set(false);
            }
        }
    });

    public FeedBackViewModel(@NonNull Application application, LoginModel model) {
        super(application, model);
        // The starting hint matches the empty initial content.
        hint.set("300字");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One item view model is appended per picked media. A null or empty result adds nothing, but
     * still becomes selectedMedia.
     */
    public void addItems(List<LocalMedia> result) {
        selectedMedia.set(result);
        if (result != null && result.size() > 0) {
            for (LocalMedia mediaBean : result) {
                FeedBackItemViewModel itemViewModel = new FeedBackItemViewModel(this, mediaBean);
                itemList.add(itemViewModel);
            }
        }
    }

    public void reqFeedBack() {
        // The dialog is shown on the calling thread before the background work starts.
        showDialog("正在上传...");
        // Decoding, compressing and Base64-encoding each image runs on this new thread, not on the
        // caller's.
        new Thread() {
            @Override
            public void run() {
                // With no images, the "image" entry is sent as null rather than as an empty array.
                String[] base64Images = null;
                if (itemList.size() > 0) {
                    base64Images = new String[itemList.size()];
                    int index = 0;
                    for (FeedBackItemViewModel itemViewModel : itemList) {
                        // Each image is read from its path, compressed and Base64-encoded; index
                        // keeps the array in the same order as itemList.
                        base64Images[index] = BitmapUtils.bitmapToBase64(BitmapUtils.compressImage(BitmapUtils.getBitmapByPath(itemViewModel.media.get().getPath())));
                        index++;
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("title", "意见反馈");
                map.put("message", content.get());
                map.put("image", base64Images);
                // The request is issued from the background thread; both callbacks close the
                // dialog, and success also shows a toast and finishes the page.
                model.execute(FeedBackViewModel.this, model.feedback(map), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissDialog();
                        ToastUtils.showShort("反馈成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissDialog();
                    }
                });
            }
        }.start();
    }

    public void deleteItem(FeedBackItemViewModel itemViewModel) {
        // Items exist only after addItems has set selectedMedia, so get() is non-null whenever a
        // delete button can be tapped.
        selectedMedia.get().remove(itemViewModel.media.get());
        itemList.remove(itemViewModel);
    }

    public int getItemPosition(FeedBackItemViewModel itemViewModel) {
        return itemList.indexOf(itemViewModel);
    }
}
