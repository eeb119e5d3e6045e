/*
 * Base RecyclerView adapter that inflates one layout for every row and hands each element to a
 * BaseViewHolder. Subclasses supply the layout id and the holder. onBindViewHolder stores the
 * element and position on the holder before calling bindData, so the holder's click handlers see
 * the values bound last.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private List<T> dataList;
    /**
     * Held weakly, so getContext and inflation can get null once the context has been collected.
     */
    private WeakReference<Context> contextRef = null;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.dataList = dataList;
        this.contextRef = new WeakReference<>(context);
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Only swaps the reference and does not tell the RecyclerView, so callers must notify it
     * themselves.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        T data = dataList.get(position);
        // The cast holds because createViewHolder is declared to return a BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.setItem(data);
        viewHolder.setPosition(position);
        viewHolder.bindData(data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this one layout.
        int layoutId = getItemLayoutId();
        View view = LayoutInflater.from(contextRef.get())
                .inflate(layoutId, parent, false);
        return createViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so onBindViewHolder is never called while the list is null.
        return dataList == null ? 0 : dataList.size();
    }

    public abstract int getItemLayoutId();

    public abstract BaseViewHolder<T> createViewHolder(View view);

    @Nullable
    public Context getContext() {
        return contextRef.get();
    }
}
