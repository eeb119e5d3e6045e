/*
 * Builds the crash screen in code from the extras that CaocConfig sets: an icon, a fixed message,
 * an optional details block and an optional restart button. A missing details or restart extra
 * hides that part. The drawable extra falls back to resource id 0.
 */
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 崩溃后的错误页：图标、提示、错误详情和重启按钮。
 */
public class DefaultErrorActivity extends AppCompatActivity {
    static final String EXTRA_DETAILS = "details";
    static final String EXTRA_RESTART = "restart";
    static final String EXTRA_DRAWABLE = "drawable";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(this);
        // 0 is used when the extra is absent.
        icon.setImageResource(intent.getIntExtra(EXTRA_DRAWABLE, 0));
        layout.addView(icon);
        TextView message = new TextView(this);
        message.setText("很抱歉，程序出现异常");
        layout.addView(message);
        String details = intent.getStringExtra(EXTRA_DETAILS);
        // Null when showErrorDetails was turned off, so no details view is added.
        if (details != null) {
            TextView detailsView = new TextView(this);
            detailsView.setText(details);
            // Limited to 8 lines so a long stack trace stays short on screen.
            detailsView.setMaxLines(8);
            layout.addView(detailsView);
        }
        @SuppressWarnings("unchecked")
        final Class<? extends Activity> restart = (Class<? extends Activity>) intent.getSerializableExtra(EXTRA_RESTART);
        if (restart != null) {
            Button button = new Button(this);
            button.setText("重新启动");
            button.setOnClickListener(v -> {
                // Clearing the task makes the restarted Activity the only one, and finish then
                // closes the error screen.
                startActivity(new Intent(this, restart).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            });
            layout.addView(button);
        }
        setContentView(layout);
    }
}
