/*
 * Keeps the login screen's views in step with LoginViewModel observables, in both directions.
 * Observable changes and setViewModel set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock and reads only the model fields
 * whose masks match. It moves listener registrations to those fields and pushes text, listeners,
 * visibility and enabled state to the views. The two text watchers carry typed edits back into
 * idCard and username. Every access to mDirtyFlags is synchronized on the binding, while the view
 * updates run outside the lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.ui.login.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With both tables null, mapBindings fills the six slots only from the binding-tagged views of
     * the layout, and there are no included layouts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Going by what executeBindings writes: slot 1 holds the user-name text, slots 2 and 4 hold
     * the clear icons for user name and id card, and slot 5 holds the login button.
     */
    private final RelativeLayout mboundView0;
    private final EditText mboundView1;
    private final ImageView mboundView2;
    private final ImageView mboundView4;
    private final Button mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener idCardWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.idCard.get()
            //         is viewModel.idCard.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etIdCard);
            // localize variables for thread safety
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelIdCardJavaLangObjectNull = false;
            viewModelIdCardJavaLangObjectNull = (viewModel != null);
            // With no model, or with a model whose idCard is null, the typed text is dropped and
            // nothing throws.
            if (viewModelIdCardJavaLangObjectNull) {
                // viewModel.idCard
                ObservableField<java.lang.String> viewModelIdCard = viewModel.idCard;

                viewModelIdCardJavaLangObjectNull = (viewModelIdCard != null);
                if (viewModelIdCardJavaLangObjectNull) {
                    // viewModel.idCard.set(callbackArg_0)
                    viewModelIdCard.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener userNameWatcher = new InverseBindingListener() {
        // Same two-way path for mboundView1 into viewModel.username, with the same null handling.
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            //         is viewModel.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel.username != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.username
            ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel
            LoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserName = viewModel.username;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName != null);
                if (viewModelUserNameJavaLangObjectNull) {

                    viewModelUserName.set(callbackArg_0);
                }
            }
        }
    };
    // pending dirty flags, bits as in the flag mapping below
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of binding slots, indexes 0 to 5, that mapBindings returns for the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observables this binding can register, matching local ids 0 to 4 in
        // updateRegistration and onFieldChange. Slot 3, the id-card EditText, goes to the base
        // class.
        super(bindingComponent, root, 5
            , (EditText) bindings[3]
            );
        // The binding tags are cleared once the views are mapped. setRootTag then records this
        // binding on the root so that bind() can find it again.
        this.etIdCard.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets flag 0x40, so the first pass applies every binding, including the text watchers,
        // which are installed only under that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Flag 6 (0x40) is part of every mask in
                // executeBindings(), so it forces every branch and pending bits need not be kept.
                mDirtyFlags = 0x40L;
        }
        // Only schedules executeBindings. The flag is set first so that the scheduled pass sees
        // it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit waits for executeBindings. There are no included bindings to
        // ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves
        // the binding unchanged.
        if (BR.viewModel == variableId) {
            // A value that is not a LoginViewModel throws ClassCastException here. Null is
            // accepted and clears the model.
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x20 is part of every field mask in executeBindings, so a new model makes every
        // field be read again. notifyPropertyChanged then tells observers of this binding that
        // viewModel changed.
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the updateRegistration ids in executeBindings(): 0 userName, 1 idCard, 2
        // idCardClearVisibility, 3 loginEnabled, 4 userNameClearVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIdCard((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIdCardClearVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelLoginEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelUserNameClearVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(ObservableField<java.lang.String> viewModelUserName, int fieldId) {
        // ObservableField, ObservableInt and ObservableBoolean report set() through notifyChange,
        // which uses BR._all. That is therefore the id that sets bit 0x1. Any other id returns
        // false and asks for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdCard(ObservableField<java.lang.String> viewModelIdCard, int fieldId) {
        // Same rule as above; bit 0x2 gates both the read of idCard and the text write to
        // etIdCard.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdCardClearVisibility(ObservableInt viewModelIdCardClearVisibility, int fieldId) {
        // Bit 0x4 gates only the visibility of the id-card clear icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginEnabled(ObservableBoolean viewModelLoginEnabled, int fieldId) {
        // Bit 0x8 gates only the login button's enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserNameClearVisibility(ObservableInt viewModelUserNameClearVisibility, int fieldId) {
        // Bit 0x10 gates only the visibility of the user-name clear icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // then sets fresh bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNameGet = null;
        BindingCommand viewModelLoginOnClickCommand = null;
        LoginViewModel viewModel = mViewModel;
        int viewModelIdCardClearVisibilityGet = 0;
        boolean viewModelLoginEnabledGet = false;
        BindingCommand<java.lang.String> viewModelIdCardTextChangedCommand = null;
        BindingCommand viewModelClearUserNameOnClickCommand = null;
        BindingCommand<java.lang.String> viewModelUserNameTextChangedCommand = null;
        ObservableField<java.lang.String> viewModelIdCard = null;
        ObservableInt viewModelIdCardClearVisibility = null;
        BindingCommand viewModelClearIdCardOnClickCommand = null;
        ObservableBoolean viewModelLoginEnabled = null;
        int viewModelUserNameClearVisibilityGet = 0;
        java.lang.String viewModelIdCardGet = null;
        ObservableField<java.lang.String> viewModelUserName = null;
        ObservableInt viewModelUserNameClearVisibility = null;

        // 0x7f covers all seven flags. Each field block tests its own bit plus 0x60 (viewModel and
        // invalidateAll), so a new model or a full invalidate reads every field again.
        if ((dirtyFlags & 0x7fL) != 0) {

                // Example: after onChangeViewModelUserName only bit 0x1 is set. 0x1 & 0x61 is
                // nonzero, so username is read again. 0x1 & 0x62 and the other masks give zero, so
                // those views are left alone.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.username
                            viewModelUserName = viewModel.username;
                        }
                        // Moves the listener for local id 0 to the current username object. When
                        // the model is null, null is passed and the old registration is dropped.
                        updateRegistration(0, viewModelUserName);

                        if (viewModelUserName != null) {
                            // read viewModel.username.get()
                            viewModelUserNameGet = viewModelUserName.get();
                        }
                }
                // Commands are plain fields, not observables, so they are read again only when the
                // model changes or everything is invalidated. A command swapped inside the same
                // model does not reach the views.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loginOnClickCommand
                            viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                            // read viewModel.idCardTextChangedCommand
                            viewModelIdCardTextChangedCommand = viewModel.idCardTextChangedCommand;
                            // read viewModel.clearUserNameOnClickCommand
                            viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                            // read viewModel.clearIdCardOnClickCommand
                            viewModelClearIdCardOnClickCommand = viewModel.clearIdCardOnClickCommand;
                            // read viewModel.userNameTextChangedCommand
                            viewModelUserNameTextChangedCommand = viewModel.userNameTextChangedCommand;
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.idCard
                            viewModelIdCard = viewModel.idCard;
                        }
                        updateRegistration(1, viewModelIdCard);

                        if (viewModelIdCard != null) {
                            // read viewModel.idCard.get()
                            viewModelIdCardGet = viewModelIdCard.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.idCardClearVisibility
                            viewModelIdCardClearVisibility = viewModel.idCardClearVisibility;
                        }
                        updateRegistration(2, viewModelIdCardClearVisibility);

                        // With no model or a null field this stays 0, which setVisibility takes as
                        // View.VISIBLE.
                        if (viewModelIdCardClearVisibility != null) {
                            // read viewModel.idCardClearVisibility.get()
                            viewModelIdCardClearVisibilityGet = viewModelIdCardClearVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loginEnabled
                            viewModelLoginEnabled = viewModel.loginEnabled;
                        }
                        updateRegistration(3, viewModelLoginEnabled);

                        // With no model or a null field this stays false, so the login button is
                        // disabled.
                        if (viewModelLoginEnabled != null) {
                            // read viewModel.loginEnabled.get()
                            viewModelLoginEnabledGet = viewModelLoginEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.usernameClearVisibility
                            viewModelUserNameClearVisibility = viewModel.usernameClearVisibility;
                        }
                        updateRegistration(4, viewModelUserNameClearVisibility);

                        if (viewModelUserNameClearVisibility != null) {
                            // read viewModel.usernameClearVisibility.get()
                            viewModelUserNameClearVisibilityGet = viewModelUserNameClearVisibility.get();
                        }
                }
        }
        // The write phase uses the same masks as the read phase, so each value pushed here was
        // read in this pass.
        if ((dirtyFlags & 0x62L) != 0) {

            // TextViewBindingAdapter.setText does nothing when the text is unchanged, which ends
            // the two-way loop. An edit sets idCard, which sets bit 0x2, which writes back the
            // same text and stops there.
            TextViewBindingAdapter.setText(this.etIdCard, viewModelIdCardGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The command fields were read only under mask 0x60, so a null model passes null
            // commands here.
            ClickBindingAdapter.addTextChangedListener(this.etIdCard, viewModelIdCardTextChangedCommand);
            ClickBindingAdapter.addTextChangedListener(this.mboundView1, viewModelUserNameTextChangedCommand);
            ClickBindingAdapter.onClickCommand(this.mboundView2, viewModelClearUserNameOnClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.mboundView4, viewModelClearIdCardOnClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.mboundView5, viewModelLoginOnClickCommand, false);
        }
        // The watchers read mViewModel at each edit, so they need no reinstall when the model
        // changes. Only invalidateAll, through bit 0x40, installs them.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etIdCard, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, idCardWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userNameWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // mboundView2 follows usernameClearVisibility and mboundView4 follows
            // idCardClearVisibility, each as an int visibility value.
            this.mboundView2.setVisibility(viewModelUserNameClearVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView4.setVisibility(viewModelIdCardClearVisibilityGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView5.setEnabled(viewModelLoginEnabledGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.username
        flag 1 (0x2L): viewModel.idCard
        flag 2 (0x4L): viewModel.idCardClearVisibility
        flag 3 (0x8L): viewModel.loginEnabled
        flag 4 (0x10L): viewModel.usernameClearVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
