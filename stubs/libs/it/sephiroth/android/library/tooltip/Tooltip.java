// Stand-in for android-target-tooltip (not served): Tooltip.make gives a PopupWindow with a TextView above or below its anchor.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    public enum Gravity {
        TOP, BOTTOM
    }

    /** When a shown tooltip closes by touch; TOUCH_ANYWHERE_CONSUME closes it on any touch and keeps that touch. */
    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy();

        private ClosePolicy() {
        }
    }

    public interface TooltipView {
        void show();

        void hide();
    }

    public static final class Builder {
        int styleId;
        CharSequence text;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy;
        long showDuration;

        /**
         * Unlike the library's Builder, which takes an int id and is finished with build() before
         * being passed to Tooltip.make, this stub has a no-argument constructor and make takes the
         * Builder itself.
         */
        public Builder() {
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /** duration: milliseconds after which the tooltip hides by itself; 0 or less keeps it. */
        public Builder closePolicy(ClosePolicy policy, long duration) {
            this.closePolicy = policy;
            this.showDuration = duration;
            return this;
        }
    }

    private static final class PopupTooltip implements TooltipView {
        private final Builder builder;
        private final PopupWindow popup;
        private final TextView textView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable hideRunnable = this::hide;
        private boolean wanted;

        PopupTooltip(Context context, Builder builder) {
            this.builder = builder;
            textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            if (textView.getBackground() == null) {
                float density = context.getResources().getDisplayMetrics().density;
                GradientDrawable background = new GradientDrawable();
                background.setColor(0xE6333333);
                background.setCornerRadius(6 * density);
                textView.setBackground(background);
                textView.setTextColor(Color.WHITE);
                int pad = (int) (8 * density);
                textView.setPadding(pad, pad, pad, pad);
            }
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (builder.closePolicy == ClosePolicy.TOUCH_ANYWHERE_CONSUME) {
                popup.setOutsideTouchable(true);
                popup.setTouchInterceptor((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                            || event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                        hide();
                    }
                    return true;
                });
            }
        }

        /** Shows the tooltip once the anchor is laid out; an anchor that is not on screen then gets none. */
        @Override
        public void show() {
            final View anchor = builder.anchor;
            if (anchor == null) return;
            wanted = true;
            anchor.post(() -> {
                if (!wanted || !anchor.isShown() || anchor.getWindowToken() == null || popup.isShowing()) return;
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int xOff = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
                int yOff = builder.gravity == Gravity.TOP
                        ? -(anchor.getHeight() + textView.getMeasuredHeight()) : 0;
                popup.showAsDropDown(anchor, xOff, yOff);
                if (builder.showDuration > 0) {
                    handler.postDelayed(hideRunnable, builder.showDuration);
                }
            });
        }

        @Override
        public void hide() {
            wanted = false;
            handler.removeCallbacks(hideRunnable);
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
}
