/*
 * Abstract base for the preliminary-selection row binding. It holds the public address view and
 * the protected viewModel field, and its static inflate and bind methods get a binding for
 * R.layout.item_house_preliminary_selection_list through DataBindingUtil. Overloads without a
 * component use the default one, and the parentless inflate overloads use a null parent and do not
 * attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.house.HouseSelectedItem;

public abstract class PreliminarySelectionListBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and null until set.
     */
    protected HouseSelectedItem viewModel;
    public final TextView tvAddress;

    protected PreliminarySelectionListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvAddress) {
        super(bindingComponent, root, localFieldCount);
        this.tvAddress = tvAddress;
    }

    public HouseSelectedItem getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(HouseSelectedItem viewModel);

    public static PreliminarySelectionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes attachToRoot on, so with true the row is added to root.
     */
    public static PreliminarySelectionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.item_house_preliminary_selection_list, root, attachToRoot, component);
    }

    public static PreliminarySelectionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PreliminarySelectionListBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.item_house_preliminary_selection_list, null, false, component);
    }

    public static PreliminarySelectionListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PreliminarySelectionListBinding bind(View view, DataBindingComponent component) {
        // Looks up the binding for this layout id on the view, then casts it to this type.
        return (PreliminarySelectionListBinding)bind(component, view, R.layout.item_house_preliminary_selection_list);
    }
}
