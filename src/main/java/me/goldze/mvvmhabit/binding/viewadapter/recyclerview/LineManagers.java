/*
 * Defers building an item decoration through a factory, so a binding can hold it before the
 * RecyclerView whose Context it needs is available.
 */
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线的工厂
 */
public class LineManagers {

    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }

    /**
     * 列表项之间的水平分割线
     */
    public static LineManagerFactory horizontal() {
        // VERTICAL is the list orientation: it draws a line under each item of a vertically
        // stacked list.
        return recyclerView -> new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
    }
}
