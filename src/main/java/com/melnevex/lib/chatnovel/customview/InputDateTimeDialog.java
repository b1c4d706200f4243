/*
 * Fragment shown with a dialog style where the user picks a count in one spinner and a
 * relative-time unit label in another, then sends both joined as one string. onCreateView inflates
 * the layout, then initView looks up the spinners before initValue fills them, so those two calls
 * must keep that order. On send, the joined text goes to the listener registered through
 * setOnChooseDateTime, if there is one, and the fragment then dismisses itself; the close icon
 * only dismisses.
 */
package com.melnevex.lib.chatnovel.customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.fragments.BaseFragment;

public class InputDateTimeDialog extends BaseFragment {
    public View view;
    public Spinner spinnerNumber;
    public Spinner spinnerText;
    public OnPassData mPassData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The throwaway LinearLayout only lets the layout root resolve its layout params;
        // attachToRoot is false, so the view is returned unattached for the fragment to place.
        view = LayoutInflater.from(getContext()).inflate(R.layout.input_date_time_dialog, new LinearLayout(getContext()), false);

        initView();
        initValue();

        return view;
    }

    @Override
    public void initView() {
        spinnerNumber = view.findViewById(R.id.spinner_number);
        spinnerText = view.findViewById(R.id.spinner_text);
    }

    @Override
    public int getStyle() {
        return R.style.DialogTheme;
    }

    @Override
    public int getAnimation() {
        return R.style.MyDialogSlideAnimation;
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    @Override
    public void initValue() {
        setNumberDateTime();
        setTextDateTime();

        view.findViewById(R.id.button_send).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPassData != null) {
                            // The unit label passes through convertTextPostDateLocalize, which
                            // returns it unchanged, so the result is the count, a space and the
                            // label, e.g. 5 with the second label gives "5 " followed by that
                            // label's text.
                            String appendTextPostDatetime = convertTextPostDateLocalize(spinnerText.getSelectedItem().toString());
                            String setPostDatetime = spinnerNumber.getSelectedItem().toString() + " " + appendTextPostDatetime;
                            mPassData.onDateTimeSet(setPostDatetime);
                        }
                        // Runs whether or not a listener is set, so the dialog closes even when
                        // nothing receives the value.
                        dismiss();
                    }
                });

        view.findViewById(R.id.imageView_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    /**
     * Detail : set number for datetime picker
     */
    public final void setNumberDateTime() {
        // Index i holds i + 1, so the spinner offers 1 to 60 and position 0 is the value 1.
        Integer[] num = new Integer[60];
        for (int i = 0; i < num.length; i++) {
            num[i] = i + 1;
        }

        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, num);
        spinnerNumber.setAdapter(adapter);
    }

    /**
     * Detail : set date time text for datetime picker
     */
    public final void setTextDateTime() {
        // The array order fixes the spinner positions; getString needs the fragment to be
        // attached, which holds when this runs from onCreateView.
        String[] textItem = {
                getString(R.string.min_ago),
                getString(R.string.hours_ago),
                getString(R.string.days_ago),
                getString(R.string.months_ago)
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, textItem);
        spinnerText.setAdapter(adapter);
    }

    /**
     * Detail : callback receiving the chosen date time text
     */
    public interface OnPassData {
        void onDateTimeSet(String dateTime);
    }

    /**
     * mPassData is read only when send is tapped, so the listener may be set before or after the
     * view is created.
     */
    public void setOnChooseDateTime(OnPassData passData) {
        mPassData = passData;
    }

    public final String convertTextPostDateLocalize(String textDate) {
        return textDate;
    }
}
