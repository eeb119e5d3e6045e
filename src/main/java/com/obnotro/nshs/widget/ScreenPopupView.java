/*
 * A drop-down popup under a filter button that lists string options. Tapping one passes it to the
 * listener set through setOnItemClickListener and then dismisses the popup.
 */
package com.obnotro.nshs.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.PartShadowPopupView;
import com.obnotro.nshs.R;

import java.util.List;

import unnamed.ScreenAdapter;

/**
 * 筛选条件弹窗：挂在筛选按钮下方的列表，点击一项后回调并关闭。
 */
public class ScreenPopupView extends PartShadowPopupView {
    private final List<String> data;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the list by reference and reads it only when the popup is created.
     */
    public ScreenPopupView(@NonNull Context context, List<String> data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_screen_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built in onCreate from the data given to the constructor.
        ScreenAdapter<String> adapter = new ScreenAdapter<>(getContext(), data);
        adapter.setOnItemClickListener(new ScreenAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String s) {
                // The listener is optional, and the popup still closes without one.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(s);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Can be set before or after the popup is shown, because the click handler reads this field at
     * click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped item as an Object; here that is always the String from the list.
     */
    public interface OnItemClickListener {
        void onItemClick(Object data);
    }
}
