/*
 * Shows and edits the personal details of a writer registration held by the hosting
 * RegisterSupportWriterActivity. When the view is created, the fields are filled from the
 * activity's mRegisterWriterModel, and they are editable only when mStatusModel.status is 0. The
 * fragment installs itself as the activity's okClickListener, so the activity's OK action runs
 * this fragment's validation. That validation marks bad fields red, writes accepted values back
 * into the shared model and pops the back stack. A checkbox ties the delivery address to the ID
 * address: while it is checked, the delivery field is disabled and cleared.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.databinding.FragmentRegisterSupportWriterInformationBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class RegisterSupportWriterInformationFragment : BaseFragment(R.layout.fragment_register_support_writer_information) {
    private val binding by FragmentViewBindingDelegate(FragmentRegisterSupportWriterInformationBinding::bind)
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the bound views exist, because initValue reads and writes them
        // straight away.
        initValue()
    }

    companion object {
        /**
         * Takes no parameters, but an empty Bundle is still attached so arguments is non-null.
         */
        fun newInstance(): RegisterSupportWriterInformationFragment {
            val args = Bundle()
            val fragment = RegisterSupportWriterInformationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initValue() {
        // The cast is unchecked, so this fragment must be hosted by RegisterSupportWriterActivity
        // or it throws. Both models and the OK listener live on that activity.
        val mActivity = activity as RegisterSupportWriterActivity
        // The listener is registered before the model is loaded, so setting isChecked below also
        // runs setEditTextDeliveryAddressStatus when the state changes.
        binding.checkboxUseIdAddress.setOnCheckedChangeListener {
                _,
                isChecked,
            ->
            setEditTextDeliveryAddressStatus(isChecked)
        }

        val mStatusModel = mActivity.mStatusModel
        val mRegisterWriterModel = mActivity.mRegisterWriterModel

        // A null status model or any status other than 0 makes every field and the checkbox
        // read-only.
        if (mStatusModel != null && mStatusModel.status == 0) {
            binding.editTextName.isEnabled = true
            binding.editTextIdNo.isEnabled = true
            binding.editTextPhoneNo.isEnabled = true
            binding.editTextIdAddress.isEnabled = true
            binding.editTextDeliveryAddress.isEnabled = true
            binding.checkboxUseIdAddress.isEnabled = true
            // Enabling every field above would leave the delivery field editable even with the
            // checkbox ticked. Reapplying the current state restores its enabled flag and hint.
            setEditTextDeliveryAddressStatus(binding.checkboxUseIdAddress.isChecked)
        } else {
            binding.editTextName.isEnabled = false
            binding.editTextIdNo.isEnabled = false
            binding.editTextPhoneNo.isEnabled = false
            binding.editTextIdAddress.isEnabled = false
            binding.editTextDeliveryAddress.isEnabled = false

            // Hints are blanked so that empty read-only fields show nothing.
            binding.editTextName.hint = ""
            binding.editTextIdNo.hint = ""
            binding.editTextPhoneNo.hint = ""
            binding.editTextIdAddress.hint = ""
            binding.editTextDeliveryAddress.hint = ""

            binding.checkboxUseIdAddress.isEnabled = false
        }

        // Null model fields are shown as empty text. With no model, the fields keep their layout
        // defaults.
        if (mRegisterWriterModel != null) {
            binding.editTextName.setText(mRegisterWriterModel.name ?: "")
            binding.editTextIdNo.setText(mRegisterWriterModel.idCard ?: "")
            binding.editTextPhoneNo.setText(mRegisterWriterModel.tel ?: "")
            binding.editTextIdAddress.setText(mRegisterWriterModel.address ?: "")
            binding.editTextDeliveryAddress.setText(mRegisterWriterModel.documentDelivery ?: "")
            // Example: address and documentDelivery both equal "X" (or both null) ticks the box.
            // The listener then clears the delivery text set just above and disables that field.
            binding.checkboxUseIdAddress.isChecked = mRegisterWriterModel.address == mRegisterWriterModel.documentDelivery
        }

        // Phone numbers must start with "0"; anything else clears the field
        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Detaching first stops the setText("") below from re-entering this callback; it
                // is attached again afterwards. For example, typing "8" as the first character
                // empties the field.
                binding.editTextPhoneNo.removeTextChangedListener(this)
                if (s != null) {
                    if (!s.startsWith("0")) {
                        binding.editTextPhoneNo.setText("")
                    }
                }
                binding.editTextPhoneNo.addTextChangedListener(this)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })

        // Replaces any earlier listener on the activity. The activity's OK action then runs the
        // check below, which reads this fragment's binding.
        mActivity.okClickListener = (
            object : RegisterSupportWriterActivity.OnOkClickedListener {
                override fun onOkClick() {
                    // The models are read again at click time rather than reusing the ones
                    // captured when the view was set up.
                    val registerWriterModel = mActivity.mRegisterWriterModel

                    // With no model, the click does nothing and the fragment stays open.
                    if (registerWriterModel != null) {
                        val statusModel = mActivity.mStatusModel
                        if (statusModel != null && statusModel.status == 0) {
                            // Every field is checked even after one fails, so all invalid fields
                            // turn red at once and valid ones are reset to gray.
                            var canProcess = true

                            if (binding.editTextName.text.isEmpty()) {
                                binding.editTextName.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                                canProcess = false
                            } else {
                                binding.editTextName.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                                canProcess = true
                            }

                            // Only length is checked. A 12-character ID is marked red, while 13 or
                            // more passes.
                            if (binding.editTextIdNo.text.isEmpty() || binding.editTextIdNo.text.length < 13) {
                                binding.editTextIdNo.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                                canProcess = false
                            } else {
                                binding.editTextIdNo.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                            }

                            // Needs at least 9 characters. The text watcher has already forced a
                            // leading "0".
                            if (binding.editTextPhoneNo.text.isEmpty() || binding.editTextPhoneNo.text.length < 9) {
                                binding.editTextPhoneNo.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                                canProcess = false
                            } else {
                                binding.editTextPhoneNo.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                            }

                            if (binding.editTextIdAddress.text.isEmpty()) {
                                binding.editTextIdAddress.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                                canProcess = false
                            } else {
                                binding.editTextIdAddress.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                            }

                            // The delivery field is validated only when it is not tied to the ID
                            // address. While the box is ticked, its background is left as it was.
                            if (!binding.checkboxUseIdAddress.isChecked) {
                                if (binding.editTextDeliveryAddress.text.isEmpty()) {
                                    binding.editTextDeliveryAddress.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                                    canProcess = false
                                } else {
                                    binding.editTextDeliveryAddress.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                                }
                            }

                            if (canProcess) {
                                // The activity's model is changed in place, so the activity sees
                                // the new values after the pop.
                                registerWriterModel.name = binding.editTextName.text.toString()
                                registerWriterModel.idCard = binding.editTextIdNo.text.toString()
                                registerWriterModel.tel = binding.editTextPhoneNo.text.toString()
                                registerWriterModel.address = binding.editTextIdAddress.text.toString()

                                // A ticked box stores the ID address as the delivery address,
                                // ignoring the cleared delivery field.
                                if (binding.checkboxUseIdAddress.isChecked) {
                                    registerWriterModel.documentDelivery = binding.editTextIdAddress.text.toString()
                                } else {
                                    registerWriterModel.documentDelivery = binding.editTextDeliveryAddress.text.toString()
                                }
                                activity?.supportFragmentManager?.popBackStack()
                            } else {
                                // On any failed check, the model is left untouched and the
                                // fragment stays open behind a dismiss-only dialog.
                                AlertDialog.Builder(activity as Context)
                                    .setTitle("กรุณาตรวจสอบข้อมูลให้ถูกต้องค่ะ")
                                    .setPositiveButton(
                                        "ตกลง",
                                    ) { dialog, _ -> dialog.dismiss() }
                                    .create().show()
                            }
                        } else {
                            // In read-only mode, OK just closes the fragment without writing
                            // anything back.
                            activity?.supportFragmentManager?.popBackStack()
                        }
                    }
                }
            }
        )
    }

    /**
     * Ticked means the field is disabled and emptied with a fixed hint. Unticked re-enables it and
     * moves focus to it, including on the call made during setup.
     */
    private fun setEditTextDeliveryAddressStatus(isChecked: Boolean) {
        binding.editTextDeliveryAddress.isEnabled = !isChecked
        if (isChecked) {
            binding.editTextDeliveryAddress.text.clear()
            binding.editTextDeliveryAddress.hint = "ใช้ที่อยู่ตามบัตรประชาชน"
        } else {
            binding.editTextDeliveryAddress.hint = "ที่จัดส่งเอกสาร"
            binding.editTextDeliveryAddress.requestFocus()
        }
    }
}
