/*
 * Binds one picture tile to a FeedBackItemViewModel that has two observables, imagePlaceholder and
 * media. executeBindings takes and clears the dirty bits under the lock, re-registers both slots
 * to the current model, and loads the media path into the image with the placeholder on any bit.
 * The preview and delete click commands are plain fields, so they are set only when the view model
 * is replaced or on a full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.entity.LocalMedia;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.ui.me.feedBack.FeedBackItemViewModel;

/**
 * Binds one picture tile in the feedback picture list. Dirty bits: 1 means imagePlaceholder
 * changed, 2 means media changed, 4 means the view model was replaced, and 8 means a full rebind.
 */
public class SelectPictureItemBinding extends SelectPictureListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout layoutRoot;
    private final ImageView ivImage;
    private final ImageView ivRemove;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 8. It is
     * only touched under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public SelectPictureItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the tile root at 0, the image at 1 and the remove icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectPictureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are tracked: slot 0 is imagePlaceholder and slot 1 is media.
        super(bindingComponent, root, 2);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ivImage = (ImageView) bindings[1];
        this.ivImage.setTag(null);
        this.ivRemove = (ImageView) bindings[2];
        this.ivRemove.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone selects every block in executeBindings.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((FeedBackItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(FeedBackItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is imagePlaceholder and 1 is media.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelImagePlaceholder((ObservableInt) object, fieldId);
            case 1:
                return this.onChangeViewModelMedia((ObservableField<LocalMedia>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 1 only on a BR._all notice, which ObservableInt sends on set. This reloads the
     * image but leaves the click commands alone.
     */
    private boolean onChangeViewModelImagePlaceholder(ObservableInt viewModelImagePlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks bit 2 on BR._all, so a new LocalMedia reloads the image with its path.
     */
    private boolean onChangeViewModelMedia(ObservableField<LocalMedia> viewModelMedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear in one locked step, so a change during the pass marks new bits and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int viewModelImagePlaceholderGet = 0;
        BindingCommand viewModelPreviewClick = null;
        String viewModelMediaPath = null;
        ObservableInt viewModelImagePlaceholder = null;
        BindingCommand viewModelDeleteClick = null;
        ObservableField<LocalMedia> viewModelMedia = null;
        // Read once into a local, so the whole pass works on one view model.
        FeedBackItemViewModel viewModel = this.viewModel;

        if ( ( ( dirtyFlags & 15L ) != 0 ) ) {


                if (viewModel != null) {
                    // read viewModel.imagePlaceholder
                    viewModelImagePlaceholder = viewModel.imagePlaceholder;
                }
                // With a null view model both slots get null and nothing is watched.
                this.updateRegistration(0, viewModelImagePlaceholder);

                if (viewModel != null) {
                    // read viewModel.media
                    viewModelMedia = viewModel.media;
                }
                this.updateRegistration(1, viewModelMedia);


                // Stays 0 when there is no observable.
                if (viewModelImagePlaceholder != null) {
                    // read viewModel.imagePlaceholder.get()
                    viewModelImagePlaceholderGet = viewModelImagePlaceholder.get();
                }


            LocalMedia viewModelMediaGet = null;
            if (viewModelMedia != null) {
                // read viewModel.media.get()
                viewModelMediaGet = viewModelMedia.get();
            }


            // A null media or a null LocalMedia leaves the path null. The image is then loaded
            // with only imagePlaceholder.
            if (viewModelMediaGet != null) {
                // read viewModel.media.get().getPath()
                viewModelMediaPath = viewModelMediaGet.getPath();
            }

        }

        // Mask 12 leaves out bits 1 and 2, so an observable change never reads or resets the click
        // commands.
        if ((dirtyFlags & 12L) != 0) {


                if (viewModel != null) {
                    // read viewModel.deleteClick
                    viewModelDeleteClick = viewModel.deleteClick;
                }

                if (viewModel != null) {
                    // read viewModel.previewClick
                    viewModelPreviewClick = viewModel.previewClick;
                }
        }

        if ((dirtyFlags & 12L) != 0) {
            // Tapping the tile runs previewClick, and the remove icon runs deleteClick.
            ClickBindingAdapter.onClickCommand(this.layoutRoot, viewModelPreviewClick, false);
            ClickBindingAdapter.onClickCommand(this.ivRemove, viewModelDeleteClick, false);
        }
        if ((dirtyFlags & 15L) != 0) {
            // Reloads on any dirty bit, because both the path and imagePlaceholder feed the image.
            ImageBindingAdapter.loadImage(this.ivImage, viewModelMediaPath, viewModelImagePlaceholderGet, 20);
        }
    }
}
