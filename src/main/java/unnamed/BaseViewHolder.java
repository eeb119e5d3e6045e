/*
 * Row holder that listens for clicks and long clicks on its whole item view and routes them to
 * overridable hooks, passing the element and position that the adapter bound last.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener,
                                                            View.OnLongClickListener {

    public T item;

    public int position;

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // This runs inside the superclass constructor, so a subclass field with an initializer is
        // reset after initView returns; fields assigned here must have no initializer.
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void bindData(T t, int position);

    public void onItemClick(T t, int position) {

    }

    public boolean onLongItemClick(T t) {
        // Returning false by default leaves the long click unconsumed.
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        return onLongItemClick(item);
    }

    @Override
    public void onClick(View v) {
        onItemClick(item, position);
    }
}
