/*
 * Builds styled text one segment at a time. The builder holds a pending segment with its color and
 * size settings; append or create flushes it into one SpannableStringBuilder, with spans over
 * exactly that segment's range, and then clears the settings for the next segment.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 富文本构建：getBuilder(text).append(..).setForegroundColor(..).create()，
 * 样式作用于最近一次 getBuilder / append 的那段文字。
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        // 当前段落及其样式，在下一次 append 或 create 时写入
        private CharSequence text;
        private int foregroundColor;
        private boolean hasForegroundColor;
        /**
         * -1 means no size span, so setProportion(-1) has the same effect as never calling it.
         */
        private float proportion = -1;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * 设置当前段落的前景色
         */
        public Builder setForegroundColor(int color) {
            // Styles the pending segment, not a later one:
            // getBuilder("a").setForegroundColor(c).append("b") colors only "a".
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        /**
         * 设置当前段落的字体相对大小（1 为原大小）
         */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /**
         * 追加一段新文字，之后的样式作用于它
         */
        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            // Returns the internal builder itself, so a second create returns the same object.
            return builder;
        }

        private void applyLast() {
            // A null segment is skipped without clearing its styles, so those styles carry over to
            // the next appended text.
            if (text == null) {
                return;
            }
            // The span covers only the new text: with "ab" already built, appending "cd" gives the
            // range 2 to 4.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (proportion != -1) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            hasForegroundColor = false;
            proportion = -1;
        }
    }
}
