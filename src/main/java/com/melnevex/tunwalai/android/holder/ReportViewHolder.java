/*
 * Binds one report-reason row to a ReportModel and writes user input back into it. setInfo sets
 * the label, points the checkbox listener at the bound model and shows the text field only when
 * the model allows text. The text watcher marks the row checked on any edit, copies the text into
 * the model as it changes, and unchecks the row once the field is empty.
 */
package com.melnevex.tunwalai.android.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.shared.models.ReportModel;
import com.melnevex.tunwalai.android.dev.ezy.R;

public class ReportViewHolder extends RecyclerView.ViewHolder {

    public TextView label;
    public CheckBox checkBox;
    /**
     * The model currently bound; the checkbox listener and the watcher write into whichever model
     * this points to.
     */
    public ReportModel reportInfo;
    public EditText editText;

    public ReportViewHolder(@NonNull View v) {
        super(v);
        editText = v.findViewById(R.id.edt);
        checkBox = v.findViewById(R.id.checkbox_report);
        label = v.findViewById(R.id.txt_label);
    }

    public void setInfo(ReportModel info) {
        // The watcher is detached before setText, or filling the field while binding would fire it
        // and mark the new model checked with its own description.
        editText.removeTextChangedListener(watcher);
        reportInfo = info;
        label.setText(info.getLabel());
        // A new listener is set on every bind, so a recycled holder writes only to the model it
        // now shows.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reportInfo.setCheck(isChecked);
            }
        });
        if (info.isAllowText()) {
            editText.setVisibility(View.VISIBLE);
            editText.setText(info.getDesc());
            // The watcher is attached only after the text is set, so it reacts to user edits
            // alone.
            editText.addTextChangedListener(watcher);
        } else {
            editText.setVisibility(View.GONE);
        }
    }

    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every edit, so typing, pasting or deleting all mark the row checked before
            // the change lands.
            if (editText.getText().toString() != null) {
                reportInfo.setCheck(true);
                checkBox.setChecked(true);
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // The model's description follows the field on each change, so it is current without
            // waiting for afterTextChanged.
            reportInfo.setDesc(editText.getText().toString());

            // Clearing the field undoes the check from beforeTextChanged: deleting the last
            // character "a" leaves length 0, so the row is unchecked.
            if (editText.getText().toString().length() == 0) {
                reportInfo.setCheck(false);
                checkBox.setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


}
