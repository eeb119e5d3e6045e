package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener,
                                                            View.OnLongClickListener {

    /**
     * Null until the adapter first binds this holder.
     */
    public T t;

    public int position;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // Runs from this constructor, before subclass field initializers. A subclass field given
        // an initial value would overwrite what initView assigns to it.
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void bindData(T t, int position);

    public void onItemClick(T t, int position) {

    }

    public boolean onLongItemClick(T t) {
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        return onLongItemClick(t);
    }

    @Override
    public void onClick(View v) {
        onItemClick(t, position);
    }
}
