/*
 * Keeps the camera screen's views in step with a FaceViewModel through a set of dirty bits.
 * Setters and observable callbacks set bits under the object's lock, requestRebind schedules a
 * pass, and executeBindings takes and clears the bits, then updates only the views those bits
 * cover. The model's progressVisibility ObservableInt is watched through local field slot 0, so a
 * change to it sets only bit 0x1 and reaches the progress row on the next pass. The back and
 * primary buttons are wired to the model's finish and take-picture commands through
 * ClickBindingAdapter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.face.FaceViewModel;
import com.obnotro.nshs.ui.face.draw.FaceRectView;

public class ActivityCameraBindingImpl extends ActivityCameraBinding {

    /**
     * No included layouts, so mapBindings resolves only tagged views and the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 3 of the bindings array come from tagged views: root, back button, primary
     * button and progress row. These ids fill slots 4 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_bar, 4);
        sViewsWithIds.put(R.id.fl_surface, 5);
        sViewsWithIds.put(R.id.texture_view_preview, 6);
        sViewsWithIds.put(R.id.face_rect_view, 7);
    }

    // views
    private final LinearLayout llRoot;
    /**
     * The back button and the progress row have no public field, so the Impl keeps them here to
     * attach the finish command and the visibility.
     */
    private final Button btnBack;
    private final LinearLayout llProgress;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into an eight-slot array before the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that progressVisibility
        // uses.
        super(bindingComponent, root, 1, (Button) bindings[2], (FaceRectView) bindings[7], (FrameLayout) bindings[5], (TextureView) bindings[6], (View) bindings[4]);
        // Clears the tags that mapBindings used to locate these views.
        this.btnPrimary.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.btnBack = (Button) bindings[1];
        this.btnBack.setTag(null);
        this.llProgress = (LinearLayout) bindings[3];
        this.llProgress.setTag(null);
        // Tags the root so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full pass, so the views reflect whatever model is set before that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 means progressVisibility changed, 0x2 means viewModel was set, 0x4
            // means full refresh. The masks 0x7 and 0x6 in executeBindings() both include 0x4, so this rebinds
            // everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the writers use, so a bit set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((FaceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FaceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The next pass rebinds both click commands and the progress row visibility.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules the pass that
        // bit 0x2 needs.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so a change on any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressVisibility(ObservableInt viewModelProgressVisibility, int fieldId) {
        // Only a whole-object notification sets the bit; ObservableInt.set notifies with BR._all.
        // Returning true makes ViewDataBinding schedule the rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps bits set during this pass for
            // the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressVisibilityGet = 0;
        BindingCommand viewModelTakePictureCommand = null;
        FaceViewModel viewModel = this.viewModel;
        BindingCommand viewModelFinishCommand = null;
        androidx.databinding.ObservableInt viewModelProgressVisibility = null;

        // Any of the three bits means the model is read again. With a null model every read stays
        // null and the visibility stays 0.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.takePictureCommand
                viewModelTakePictureCommand = viewModel.takePictureCommand;
                // read viewModel.finishCommand
                viewModelFinishCommand = viewModel.finishCommand;
            }


            if (viewModel != null) {
                // read viewModel.progressVisibility
                viewModelProgressVisibility = viewModel.progressVisibility;
            }
            // Moves slot 0's listener to the current progressVisibility and drops the one on any
            // previously bound field. With null, no field is watched.
            updateRegistration(0, viewModelProgressVisibility);


            if (viewModelProgressVisibility != null) {
                // read viewModel.progressVisibility.get()
                viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
            }
        }
        // Click commands are rebound only for bits 0x2 and 0x4. For example, flags 0x1 give 0x1 &
        // 0x6 = 0, so a progress change alone leaves the listeners as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            ClickBindingAdapter.onClickCommand(this.btnPrimary, viewModelTakePictureCommand, false);
            ClickBindingAdapter.onClickCommand(this.btnBack, viewModelFinishCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model the value is 0, which equals View.VISIBLE, so the progress row is
            // shown.
            this.llProgress.setVisibility(viewModelProgressVisibilityGet);
        }
    }
}
