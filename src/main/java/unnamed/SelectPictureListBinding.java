/*
 * Abstract base for the picture-tile binding. It holds no views, only the protected viewModel
 * field, and its static inflate and bind methods get a binding for R.layout.item_select_picture
 * through DataBindingUtil. Overloads without a component use the default one, and the parentless
 * inflate overloads use a null parent and do not attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.me.feedBack.FeedBackItemViewModel;

public abstract class SelectPictureListBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and null until set.
     */
    protected FeedBackItemViewModel viewModel;

    protected SelectPictureListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public FeedBackItemViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(FeedBackItemViewModel viewModel);

    public static SelectPictureListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes attachToRoot on, so with true the tile is added to root.
     */
    public static SelectPictureListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.item_select_picture, root, attachToRoot, component);
    }

    public static SelectPictureListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SelectPictureListBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.item_select_picture, null, false, component);
    }

    public static SelectPictureListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectPictureListBinding bind(View view, DataBindingComponent component) {
        // Looks up the binding for this layout id on the view, then casts it to this type.
        return (SelectPictureListBinding)bind(component, view, R.layout.item_select_picture);
    }
}
