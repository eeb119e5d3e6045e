/*
 * Builds a fixed menu row in code: an icon, a title filling the rest of the width and a trailing
 * arrow, all centered vertically. The icon and title come from the row_icon and row_title XML
 * attributes. Sizes are written in dp and converted through dp.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;

/**
 * 菜单行：左侧图标、标题和右侧箭头。图标和标题由布局的 row_icon / row_title 给出，点击交给整行。
 */
public class LayoutItemRow extends LinearLayout {

    public LayoutItemRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clickable so the whole row receives presses and listeners set on it.
        setClickable(true);
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(52));

        ImageView iconView = new ImageView(context);
        addView(iconView, new LayoutParams(dp(22), dp(22)));
        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF333333);
        // Width 0 with weight 1 gives the title all the leftover width, which pushes the arrow to
        // the end.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.setMarginStart(dp(12));
        addView(titleView, titleParams);
        ImageView arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.icon_row_arrow);
        addView(arrowView, new LayoutParams(dp(8), dp(14)));

        // Missing attributes give a null drawable and null text, so those parts stay empty.
        // recycle must run after the reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LayoutItemRow);
        iconView.setImageDrawable(a.getDrawable(R.styleable.LayoutItemRow_row_icon));
        titleView.setText(a.getString(R.styleable.LayoutItemRow_row_title));
        a.recycle();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 2.75, 22 dp gives 60.5 + 0.5 = 61 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
