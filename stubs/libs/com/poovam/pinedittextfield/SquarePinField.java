// Stand-in for pin-edittext-field (not served): a digits-only EditText drawn as a row of squares, one character in each.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The number of squares is 4 unless the layout gives a "noOfFields" attribute. */
public class SquarePinField extends AppCompatEditText {

    private int fields = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only a literal number given as noOfFields is read here, so a resource reference
                // keeps 4, and the library's other attributes, such as its colours, are ignored;
                // the library reads them through its styled attributes.
                if ("noOfFields".equals(attrs.getAttributeName(i))) {
                    try {
                        fields = Math.max(1, Integer.parseInt(attrs.getAttributeValue(i)));
                    } catch (NumberFormatException ignored) {
                        // keeps the default
                    }
                }
            }
        }
        float density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(fields)});
        setBackground(null);
        setCursorVisible(false);
        setMinHeight((int) (48 * density));
        setMinWidth((int) (fields * 56 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The cursor always stays after the last character.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = w / fields * 0.2f;
        float side = Math.min(h, (w - gap * (fields - 1)) / fields);
        float left = getPaddingLeft() + (w - side * fields - gap * (fields - 1)) / 2f;
        float top = getPaddingTop() + (h - side) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        for (int i = 0; i < fields; i++) {
            float x = left + i * (side + gap);
            boxPaint.setColor(i == length && hasFocus() ? getCurrentTextColor() : Color.GRAY);
            canvas.drawRect(x, top, x + side, top + side, boxPaint);
            if (i < length) {
                float baseline = top + side / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), x + side / 2f, baseline, textPaint);
            }
        }
    }
}
