/*
 * Toolbar view that inflates layout_horizontal_scroll into this FrameLayout. Once inflation from
 * XML finishes, it registers itself as the click listener for eight image views: header, bold,
 * italic, photo, indent and the three alignment buttons.
 */
package com.melnevex.library.writer.novel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnevex.ebook.R;

public class HorizontalEditScrollView extends FrameLayout implements View.OnClickListener {

    public Context context;

    /**
     * Both shorter constructors funnel into the three-argument one with a null attribute set and
     * style 0, so setup happens in one place.
     */
    public HorizontalEditScrollView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalEditScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalEditScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot true makes the inflated views children of this view, which is what lets
        // findViewById in onFinishInflate find them.
        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_scroll, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.img_header).setOnClickListener(this);
        findViewById(R.id.img_bold).setOnClickListener(this);
        findViewById(R.id.img_italic).setOnClickListener(this);
        findViewById(R.id.img_photo).setOnClickListener(this);
        findViewById(R.id.img_indent).setOnClickListener(this);
        findViewById(R.id.img_left).setOnClickListener(this);
        findViewById(R.id.img_center).setOnClickListener(this);
        findViewById(R.id.img_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public interface OnClickFunction {

    }

    public void setOnClickFunctionListener(OnClickFunction onClickFunction) {

    }
}
