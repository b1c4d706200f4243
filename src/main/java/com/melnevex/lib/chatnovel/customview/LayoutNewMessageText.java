/*
 * Input panel for a text message: an EditText inside a TextInputLayout whose hint shows a running
 * character count against a limit. setMaxLength installs the length cap and starts the counter;
 * initValue only moves focus to the field.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.melnevex.lib.chatnovel.R;

import java.util.Locale;

public class LayoutNewMessageText extends BaseLayoutNewMessage {

    public EditText mEditText;
    public TextInputLayout mTextInputLayout;

    /**
     * The 300 default is used by no filter or counter until setMaxLength runs.
     */
    public int mMaxLength = 300;

    public LayoutNewMessageText(Context context) {
        super(context);
    }

    public LayoutNewMessageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutNewMessageText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        View.inflate(getContext(),R.layout.layout_input_message_text ,this);

        mEditText = this.findViewById(R.id.editText_inputMessage_inputMessageDialog);
        mTextInputLayout = this.findViewById(R.id.inputLayout_messageName_inputMessageDialog);
    }

    @Override
    public void initValue() {
        mEditText.requestFocus();
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        // Replaces any filters from the layout; typed or pasted text beyond the limit is cut, and
        // TextView applies filters in setText as well.
        mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
        // The hint starts at 0 even if the field already holds text, e.g. limit 300 gives the
        // content label followed by (0/300).
        mTextInputLayout.setHint(String.format(Locale.getDefault(),"%s(%d/%d)",getContext().getString(R.string.content),0,mMaxLength));

        // Each call adds one more watcher; all of them read mMaxLength when they run, so they
        // write the same hint using the latest limit.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // show the current length against the limit in the hint
                mTextInputLayout.setHint(String.format(Locale.getDefault(),"%s(%d/%d)", getContext().getString(R.string.content), s.length(),mMaxLength));
            }
        });
    }

    /**
     * Goes through the length filter and, once setMaxLength has run, fires afterTextChanged, so
     * "hello" with a limit of 300 shows (5/300).
     */
    public void setText(@NonNull String message) {
        mEditText.setText(message);
    }
}
