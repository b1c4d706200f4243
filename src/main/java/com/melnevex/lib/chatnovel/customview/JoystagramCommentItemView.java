/*
 * Editable row of two text fields that converts to and from one SocialCommentInfo. setInfo copies
 * a comment into the fields, or clears them for null, and getInfo reads the fields back into the
 * held object, creating one with a fresh random id when none is held.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.shared.models.services.model.SocialCommentInfo;

import java.util.UUID;

public class JoystagramCommentItemView extends LinearLayout {

    public EditText edtUsername;
    public EditText edtText;

    private SocialCommentInfo info;

    public JoystagramCommentItemView(Context context, int resLayout) {
        super(context);

        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // initView can find them.
        LayoutInflater.from(getContext()).inflate(resLayout, this, true);
        initView();
    }

    public final void initView() {
        edtUsername = findViewById(R.id.edt_username);
        edtText = findViewById(R.id.edt_text);
    }

    public void setInfo(@Nullable SocialCommentInfo info) {
        this.info = info;

        if (info != null) {
            edtUsername.setText(info.getUsername());
            edtText.setText(info.getText());
        } else {
            edtUsername.setText("");
            edtText.setText("");
        }
    }

    @Nullable
    public SocialCommentInfo getInfo() {
        String username = edtUsername.getText().toString();
        String text = edtText.getText().toString();

        // Only when both fields are empty is null returned, and the held info is left as it was; a
        // single filled field is still kept.
        if (TextUtils.isEmpty(username) && TextUtils.isEmpty(text))
            return null;

        // A random id is made once and the new object is cached, so later calls update and return
        // that same instance.
        if (this.info == null) {
            this.info = new SocialCommentInfo(UUID.randomUUID().toString(), username, text);
        } else {
            this.info.setText(text);
            this.info.setUsername(username);
        }

        return this.info;
    }
}
