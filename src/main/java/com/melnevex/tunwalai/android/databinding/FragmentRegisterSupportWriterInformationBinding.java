/*
 * Holds typed references to the use-ID-address check box and the delivery address, ID address, ID
 * number, name and phone text fields of a layout whose root is a LinearLayout. bind looks up the
 * six children by id in field order and throws with the resource name of the first one it cannot
 * find. When all six are found, it casts the root and passes everything to the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentRegisterSupportWriterInformationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as AppCompatCheckBox, so a plain CheckBox under checkbox_use_id_address would fail the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox checkboxUseIdAddress;

    @NonNull
    public final EditText editTextDeliveryAddress;

    @NonNull
    public final EditText editTextIdAddress;

    @NonNull
    public final EditText editTextIdNo;

    @NonNull
    public final EditText editTextName;

    @NonNull
    public final EditText editTextPhoneNo;

    /**
     * Stores references without checks; only bind ensures each one is non-null before calling
     * this.
     */
    public FragmentRegisterSupportWriterInformationBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox checkboxUseIdAddress,
            @NonNull EditText editTextDeliveryAddress, @NonNull EditText editTextIdAddress,
            @NonNull EditText editTextIdNo, @NonNull EditText editTextName, @NonNull EditText editTextPhoneNo) {
        this.rootView = rootView;
        this.checkboxUseIdAddress = checkboxUseIdAddress;
        this.editTextDeliveryAddress = editTextDeliveryAddress;
        this.editTextIdAddress = editTextIdAddress;
        this.editTextIdNo = editTextIdNo;
        this.editTextName = editTextName;
        this.editTextPhoneNo = editTextPhoneNo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterSupportWriterInformationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null from any lookup breaks out here, with id holding that lookup's id for the error
        // message.
        missingId: {
            // Order matters for reporting: if both this check box and edit_text_phone_no are
            // absent, only checkbox_use_id_address is named.
            id = R.id.checkbox_use_id_address;
            AppCompatCheckBox checkboxUseIdAddress = ViewBindings.findChildViewById(rootView, id);
            if (checkboxUseIdAddress == null) {
                break missingId;
            }

            id = R.id.edit_text_delivery_address;
            EditText editTextDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
            if (editTextDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.edit_text_id_address;
            EditText editTextIdAddress = ViewBindings.findChildViewById(rootView, id);
            if (editTextIdAddress == null) {
                break missingId;
            }

            id = R.id.edit_text_id_no;
            EditText editTextIdNo = ViewBindings.findChildViewById(rootView, id);
            if (editTextIdNo == null) {
                break missingId;
            }

            id = R.id.edit_text_name;
            EditText editTextName = ViewBindings.findChildViewById(rootView, id);
            if (editTextName == null) {
                break missingId;
            }

            // Reached only when the five earlier views exist, so a missing phone field is reported
            // only in that case.
            id = R.id.edit_text_phone_no;
            EditText editTextPhoneNo = ViewBindings.findChildViewById(rootView, id);
            if (editTextPhoneNo == null) {
                break missingId;
            }

            // The root is cast after every child is found; a root of another class throws
            // ClassCastException here.
            return new FragmentRegisterSupportWriterInformationBinding((LinearLayout) rootView,
                    checkboxUseIdAddress, editTextDeliveryAddress, editTextIdAddress, editTextIdNo,
                    editTextName, editTextPhoneNo);
        }
        // The failing id becomes a name of the form package:id/edit_text_id_no in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
