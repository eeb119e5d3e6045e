/*
 * List adapter that shows each element as one line of text and highlights the row clicked last.
 * bindData derives the text from the element's type and colors it by comparing the row position
 * with selectedPosition. A click updates selectedPosition, redraws every row, and then passes the
 * element to the OnItemClickListener if one is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.ScreenEntity;

import java.util.List;

public class ScreenAdapter<T> extends BaseRecyclerAdapter<T> {

    private OnItemClickListener onItemClickListener;

    /**
     * NO_POSITION means no item is highlighted.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ScreenAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_screen_list;
    }

    @Override
    public BaseViewHolder<T> createViewHolder(View view) {
        // The holder is anonymous, so it reads and writes the adapter's selectedPosition and
        // onItemClickListener directly.
        return new BaseViewHolder<T>(view) {

            private TextView tvContent;

            @Override
            public void initView(View itemView) {

                // Assigned during BaseViewHolder's constructor; tvContent has no initializer, so
                // the value survives.
                tvContent = itemView.findViewById(R.id.tv_content);
            }

            @Override
            public void bindData(T t, int position) {

                // Elements of any other type show as an empty line.
                String name = "";
                if (t instanceof ScreenEntity.ScreenInfo) {
                    ScreenEntity.ScreenInfo screenInfo = (ScreenEntity.ScreenInfo) t;
                    name = screenInfo.getSName();
                    // ScreenInfo falls back to getValue when StringUtils.isEmpty reports getSName
                    // as empty.
                    if (StringUtils.isEmpty(name)) {
                        name = screenInfo.getValue();
                    }
                } else if (t instanceof ScreenEntity.ScreenRes) {
                    ScreenEntity.ScreenRes screenRes = (ScreenEntity.ScreenRes) t;
                    name = screenRes.getResourceName();
                } else if (t instanceof String) {
                    name = (String) t;
                }

                tvContent.setText(name);
                LogUtils.i(position + "----------------------");
                // Only the row whose position equals selectedPosition gets the app color; with
                // NO_POSITION (-1) no row matches, because positions are never negative.
                if (position == selectedPosition) {
                    tvContent.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.color_app_style));
                } else {
                    tvContent.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.color_999999));
                }
            }

            @Override
            public void onItemClick(T t, int position) {
                super.onItemClick(t, position);
                selectedPosition = position;
                // Rebinding every row is what clears the previous highlight and colors the new
                // one.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(t);
                }
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {

        void onItemClick(T t);
    }
}
