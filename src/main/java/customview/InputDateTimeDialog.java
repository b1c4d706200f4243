/*
 * Dialog fragment that lets the user pick an amount from 1 to 60 and one of four unit labels from
 * string resources. Send joins both choices with a space, hands the result to the registered
 * OnPassData and closes the dialog. The close icon only dismisses. onCreateView inflates the
 * layout, looks up the spinners and then fills them, in that order.
 */
package customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.melnevex.ebook.R;

public class InputDateTimeDialog extends DialogFragment {

    public View view;
    public Spinner spinnerNumber,spinnerText;
    public OnPassData mPassData;

    public InputDateTimeDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The throwaway LinearLayout only supplies layout params for inflation. Because
        // attachToRoot is false, the inflated view is returned on its own.
        LinearLayout root = new LinearLayout(getContext());
        view = LayoutInflater.from(getContext()).inflate(R.layout.input_date_time_dialog, root, false);
        // initView must run first, because initValue fills the spinners it looks up.
        initView();
        initValue();
        return view;
    }

    public void initView(){
        spinnerNumber = view.findViewById(R.id.spinner_number);
        spinnerText = view.findViewById(R.id.spinner_text);
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    public void initValue() {
        setNumberDateTime();
        setTextDateTime();
        view.findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = null;
                // Without a listener the choice is dropped, but the dialog still closes. Choosing
                // 5 with the hours label sends "5 " followed by that label's text.
                if (mPassData!=null) {
                    value = spinnerNumber.getSelectedItem().toString() + " " + spinnerText.getSelectedItem().toString();
                    mPassData.onDateTimeSet(value);
                }
                dismiss();
            }
        });

        view.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public final void setNumberDateTime() {
        // Index i holds i+1, so the spinner lists 1 to 60 and never 0.
        Integer[] numberValue  = new Integer[60];
        for (int i = 0; i < numberValue.length; i++) {
            numberValue[i] = i+1;
        }
        ArrayAdapter<Integer> integerArrayAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, numberValue);
        spinnerNumber.setAdapter(integerArrayAdapter);
    }
    public final void setTextDateTime() {
        // Spinner positions follow this order: minutes, hours, days, months.
        String[] textArr = new String[4];
        textArr[0] = getString(R.string.min_ago);
        textArr[1] = getString(R.string.hours_ago);
        textArr[2] = getString(R.string.days_ago);
        textArr[3] = getString(R.string.months_ago);
        ArrayAdapter<String> textValueArrayAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, textArr);
        spinnerText.setAdapter(textValueArrayAdapter);
    }

    public interface OnPassData {
         void onDateTimeSet(String set);
    }

    /**
     * Must be set before Send is pressed; otherwise Send only dismisses.
     */
    public void setOnChooseDateTime(OnPassData mPassData) {
        this.mPassData = mPassData;
    }
}
