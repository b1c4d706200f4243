/*
 * Holds typed references to the account name, account number, branch name, branch number and
 * book-bank-type text fields, an image view and a bank spinner, in a layout whose root is a
 * LinearLayout. bind finds each child by id in field order and throws with the resource name of
 * the first one that is missing. Otherwise it casts the root and builds the binding, whose fields
 * are set once and never reassigned.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentRegisterSupportWriterBookBankBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind and returned by getRoot; it is not one of the looked-up
     * children.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editTextAccountName;

    @NonNull
    public final EditText editTextAccountNo;

    @NonNull
    public final EditText editTextBankBranchName;

    @NonNull
    public final EditText editTextBankBranchNo;

    @NonNull
    public final EditText editTextBookBankType;

    @NonNull
    public final ImageView imageViewBookBank;

    /**
     * Typed as AppCompatSpinner, so the layout must supply that class or a subclass under
     * spinner_bank, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatSpinner spinnerBank;

    /**
     * No null checks here; the NonNull promise on the fields holds only for instances built by
     * bind.
     */
    public FragmentRegisterSupportWriterBookBankBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editTextAccountName, @NonNull EditText editTextAccountNo,
            @NonNull EditText editTextBankBranchName, @NonNull EditText editTextBankBranchNo,
            @NonNull EditText editTextBookBankType, @NonNull ImageView imageViewBookBank,
            @NonNull AppCompatSpinner spinnerBank) {
        this.rootView = rootView;
        this.editTextAccountName = editTextAccountName;
        this.editTextAccountNo = editTextAccountNo;
        this.editTextBankBranchName = editTextBankBranchName;
        this.editTextBankBranchNo = editTextBankBranchNo;
        this.editTextBookBankType = editTextBookBankType;
        this.imageViewBookBank = imageViewBookBank;
        this.spinnerBank = spinnerBank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterSupportWriterBookBankBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The first lookup that returns null breaks to the error path, with id left at that
        // lookup's id.
        missingId: {
            id = R.id.edit_text_account_name;
            EditText editTextAccountName = ViewBindings.findChildViewById(rootView, id);
            if (editTextAccountName == null) {
                break missingId;
            }

            id = R.id.edit_text_account_no;
            EditText editTextAccountNo = ViewBindings.findChildViewById(rootView, id);
            if (editTextAccountNo == null) {
                break missingId;
            }

            id = R.id.edit_text_bank_branch_name;
            EditText editTextBankBranchName = ViewBindings.findChildViewById(rootView, id);
            if (editTextBankBranchName == null) {
                break missingId;
            }

            id = R.id.edit_text_bank_branch_no;
            EditText editTextBankBranchNo = ViewBindings.findChildViewById(rootView, id);
            if (editTextBankBranchNo == null) {
                break missingId;
            }

            id = R.id.edit_text_book_bank_type;
            EditText editTextBookBankType = ViewBindings.findChildViewById(rootView, id);
            if (editTextBookBankType == null) {
                break missingId;
            }

            // image_view_book_bank is also looked up by FragmentRegisterSupportWriterBinding; each
            // bind searches only under its own root, so the two layouts can share the id without
            // mixing up views.
            id = R.id.image_view_book_bank;
            ImageView imageViewBookBank = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBookBank == null) {
                break missingId;
            }

            id = R.id.spinner_bank;
            AppCompatSpinner spinnerBank = ViewBindings.findChildViewById(rootView, id);
            if (spinnerBank == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a LinearLayout fails with
            // ClassCastException only after all seven children were found.
            return new FragmentRegisterSupportWriterBookBankBinding((LinearLayout) rootView,
                    editTextAccountName, editTextAccountNo, editTextBankBranchName,
                    editTextBankBranchNo, editTextBookBankType, imageViewBookBank, spinnerBank);
        }
        // Turns the failing id into a name of the form package:id/spinner_bank for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
