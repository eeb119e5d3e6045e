/*
 * Abstract base for the message-row binding. It holds the four public views and the protected
 * viewModel field, and its static inflate and bind methods get a binding for
 * R.layout.item_msg_type_list through DataBindingUtil. Overloads without a DataBindingComponent
 * use the default component. The inflate overloads without a parent inflate with a null parent and
 * no attaching.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.me.msg.MsgTypeItemViewModel;

public abstract class MsgTypeListBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final TextView tvCreateTime;
    public final TextView tvContent;
    public final TextView tvTypeDesc;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel, and it is null until
     * set.
     */
    protected MsgTypeItemViewModel viewModel;

    protected MsgTypeListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivIcon, TextView tvCreateTime, TextView tvContent, TextView tvTypeDesc) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvCreateTime = tvCreateTime;
        this.tvContent = tvContent;
        this.tvTypeDesc = tvTypeDesc;
    }

    public MsgTypeItemViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(MsgTypeItemViewModel viewModel);

    /**
     * Passes attachToRoot on, so with true the row is added to root.
     */
    public static MsgTypeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MsgTypeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.item_msg_type_list, root, attachToRoot, component);
    }

    public static MsgTypeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MsgTypeListBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.item_msg_type_list, null, false, component);
    }

    public static MsgTypeListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MsgTypeListBinding bind(View view, DataBindingComponent component) {
        // Looks up the binding for this layout id on the view, then casts it to this type.
        return (MsgTypeListBinding)bind(component, view, R.layout.item_msg_type_list);
    }
}
