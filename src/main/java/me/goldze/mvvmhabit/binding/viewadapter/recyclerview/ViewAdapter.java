/*
 * Binding helper that asks the factory for a decoration built for this RecyclerView and adds it.
 */
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 绑定适配器：RecyclerView的分割线
 */
public class ViewAdapter {

    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        // addItemDecoration appends, so binding twice draws two dividers.
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }
}
