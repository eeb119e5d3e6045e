/*
 * A centred popup that shows a row number, a countdown to the pre-selection start and the
 * pre-selection time span, and closes on its confirm button. The countdown timer is built in
 * onCreate, started in onShow and cancelled in onDismiss, so it runs only while the popup is on
 * screen. When no time remains, the label shows the started text and no timer is created.
 */
package com.obnotro.nshs.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.obnotro.nshs.R;

import java.util.Locale;

/**
 * 选房序号弹窗：序号、距预选开始的倒计时、预选时间段。
 */
public class RowNumberPopupView extends CenterPopupView {
    private final String rowNumber;
    // 距预选开始的毫秒数
    private final long startTimes;
    private final String preTime;
    /**
     * Null when startTimes was zero or negative; both lifecycle hooks check for that.
     */
    private CountDownTimer countDownTimer;

    public RowNumberPopupView(@NonNull Context context, String rowNumber, long startTimes, String preTime) {
        super(context);
        this.rowNumber = rowNumber;
        this.startTimes = startTimes;
        this.preTime = preTime;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_row_number;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_row_number)).setText(rowNumber);
        ((TextView) findViewById(R.id.tv_pre_time)).setText(preTime);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        final TextView tvCountDown = findViewById(R.id.tv_count_down);
        // Zero or negative means pre-selection has already started, so no timer is made.
        if (startTimes <= 0) {
            tvCountDown.setText("预选已开始");
            return;
        }
        // Fills the label before the popup shows, so it is not blank until the first tick.
        tvCountDown.setText(formatLeft(startTimes));
        // Ticks every second for startTimes milliseconds; onFinish then replaces the countdown
        // with the started text.
        countDownTimer = new CountDownTimer(startTimes, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText(formatLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvCountDown.setText("预选已开始");
            }
        };
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Starts only once the popup is visible; calling start again restarts the count from the
        // full startTimes, not from where it stopped.
        if (countDownTimer != null) countDownTimer.start();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancelling keeps the ticks from updating a view that is no longer shown.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    // 距预选开始 时:分:秒
    private static String formatLeft(long millis) {
        // Example: 3,725,999 ms becomes 3725 s and shows as 01:02:05; hours are not capped, so 100
        // hours shows as 100:00:00.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "距预选开始 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
