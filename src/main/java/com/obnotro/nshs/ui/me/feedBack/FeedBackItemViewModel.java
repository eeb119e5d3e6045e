/*
 * Models one thumbnail in the feedback image grid: it holds the picked LocalMedia plus a
 * placeholder drawable for binding, and routes taps to the parent FeedBackViewModel. A preview tap
 * posts the item's current index to previewEvent, and a delete tap removes the item from the
 * parent.
 */
package com.obnotro.nshs.ui.me.feedBack;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.luck.picture.lib.entity.LocalMedia;
import com.obnotro.nshs.R;

import me.goldze.mvvmhabit.base.ItemViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;

public class FeedBackItemViewModel extends ItemViewModel<FeedBackViewModel> {
    public ObservableField<LocalMedia> media = new ObservableField<>();
    public ObservableInt imagePlaceholder = new ObservableInt(R.drawable.picture_image_placeholder);

    public FeedBackItemViewModel(@NonNull FeedBackViewModel viewModel, LocalMedia media) {
        super(viewModel);
        this.media.set(media);

    }

    public BindingCommand previewClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.events.previewEvent.setValue(getPosition());
        }
    });
    public BindingCommand deleteClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.deleteItem(FeedBackItemViewModel.this);
        }
    });

    /**
     * The index is looked up through indexOf on every call, so it stays correct after earlier
     * items are deleted; it returns -1 once this item is removed.
     */
    public int getPosition() {
        return viewModel.getItemPosition(FeedBackItemViewModel.this);
    }
}
