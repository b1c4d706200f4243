/*
 * Shows and edits the bank-account part of a writer registration held in the host
 * RegisterSupportWriterActivity's mRegisterWriterModel. Emissions from the activity's bankSubject
 * fill the bank spinner and text fields from that model. Emissions from its statusSubject unlock
 * or lock every input, depending on whether status is 0. The fragment also installs the activity's
 * okClickListener, which validates the inputs, writes them back into the same model object and
 * pops the back stack. A picked image arrives in onActivityResult, is re-encoded as JPEG and kept
 * as Base64 in mBookBankImage until OK saves it as postImageBookBank.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.RegisterWriterModel
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.FragmentRegisterSupportWriterBookBankBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import java.io.ByteArrayOutputStream

class RegisterSupportWriterBookBankFragment : BaseFragment() {

    companion object {
        /**
         * Request code passed to startActivityForResult when the image chooser is opened.
         */
        const val PICK_IMAGE = 100

        /**
         * The fragment reads no arguments, so the Bundle attached here stays empty.
         */
        fun newInstance(): RegisterSupportWriterBookBankFragment {
            val fragment = RegisterSupportWriterBookBankFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding: FragmentRegisterSupportWriterBookBankBinding by FragmentViewBindingDelegate(
        FragmentRegisterSupportWriterBookBankBinding::bind
    )

    /**
     * Base64 text of the book-bank image chosen or restored on this screen; onOkClick refuses to
     * save while it is null or empty and otherwise copies it into postImageBookBank.
     */
    private var mBookBankImage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register_support_writer_book_bank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the same fragment instance across configuration changes, so mBookBankImage is not
        // lost when the activity is recreated.
        retainInstance = true
        initValue()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends both subject subscriptions made in initValue, so their callbacks stop touching a
        // binding whose view is gone.
        compositeDisposable.dispose()
    }

    private fun initValue() {
        // The host must be a RegisterSupportWriterActivity; the cast plus !! throws if the
        // fragment is detached or hosted elsewhere.
        val activity = (activity as RegisterSupportWriterActivity?)!!
        // Captured once for the subscriptions below, whereas onOkClick re-reads
        // activity.mRegisterWriterModel at click time.
        val mRegisterWriterModel: RegisterWriterModel? = activity.mRegisterWriterModel

        // Status 0 makes the form editable and the image clickable; any other status locks every
        // input. The empty error handler ignores stream errors.
        compositeDisposable.add(
            activity.statusSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    { model ->
                        if (model.status == 0) {
                            binding.editTextBankBranchNo.isEnabled = true
                            binding.editTextAccountNo.isEnabled = true
                            binding.editTextAccountName.isEnabled = true
                            binding.editTextBankBranchName.isEnabled = true
                            binding.editTextBookBankType.isEnabled = true
                            binding.spinnerBank.isEnabled = true

                            binding.imageViewBookBank.setOnClickListener {
                                val intent = Intent()
                                intent.type = "image/*"
                                intent.action = Intent.ACTION_GET_CONTENT

                                // A gallery ACTION_PICK is offered as an extra initial intent
                                // beside the ACTION_GET_CONTENT chooser, so the user can pick from
                                // the gallery or from any content provider.
                                val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                galleryIntent.type = "image/*"

                                val chooserIntent = Intent.createChooser(intent, "Select Image")
                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(galleryIntent))
                                startActivityForResult(chooserIntent, PICK_IMAGE)
                            }
                        } else {
                            binding.editTextBankBranchNo.isEnabled = false
                            binding.editTextAccountNo.isEnabled = false
                            binding.editTextAccountName.isEnabled = false
                            binding.editTextBankBranchName.isEnabled = false
                            binding.editTextBookBankType.isEnabled = false

                            // Hints are cleared so that locked, empty fields show blank rather
                            // than prompting for input.
                            binding.editTextBankBranchNo.hint = ""
                            binding.editTextAccountNo.hint = ""
                            binding.editTextAccountName.hint = ""
                            binding.editTextBankBranchName.hint = ""
                            binding.editTextBookBankType.hint = ""

                            binding.spinnerBank.isEnabled = false
                            // Removing the listener stops a locked form from opening the picker.
                            binding.imageViewBookBank.setOnClickListener(null)
                        }
                    },
                    {
                    }
                )
        )

        // postImageBookBank wins and is copied into mBookBankImage, so validation passes without
        // picking again. When only bookBankImage is set, a fixed drawable is shown and
        // mBookBankImage stays null, so an editable form still needs a new image before OK
        // succeeds.
        val postImageBookBank = mRegisterWriterModel?.postImageBookBank
        if (postImageBookBank != null) {
            Glide.with(this)
                .load(Base64.decode(postImageBookBank, Base64.DEFAULT))
                .apply(
                    RequestOptions()
                        .placeholder(R.color.colorSoftGrey)
                )
                .into(binding.imageViewBookBank)

            mBookBankImage = postImageBookBank
        } else if (mRegisterWriterModel?.bookBankImage != null) {
            Glide.with(this)
                .load(R.drawable.ic_security_web)
                .apply(
                    RequestOptions()
                        .placeholder(R.color.colorSoftGrey)
                )
                .into(binding.imageViewBookBank)
        }

        // The emitted value is unused; each emission only signals that the model's bank data can
        // be shown.
        compositeDisposable.add(
            activity.bankSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {

                        // Only active banks are listed, and a null name becomes "". For example,
                        // banks A (active), B (inactive) and C (active) give the placeholder
                        // entry, then A, then C.
                        val bankList = mRegisterWriterModel?.bankNameLists?.filter { it.isActive == true }
                            ?.mapTo(ArrayList()) { it.bankName ?: "" } ?: ArrayList()
                        // The placeholder at index 0 shifts every bank one position past its index
                        // in the filtered list; SpinnerBankAdapter greys it out and disables it.
                        bankList.add(0, "เลือกธนาคาร")

                        binding.spinnerBank.adapter = SpinnerBankAdapter(
                            requireActivity(),
                            android.R.layout.simple_spinner_dropdown_item,
                            bankList
                        )

                        // When the stored bankName matches no entry, the spinner keeps position 0,
                        // the placeholder, and validation will flag it.
                        val indexOfBook = bankList.indexOfFirst { it == mRegisterWriterModel?.bankName }
                        if (indexOfBook != -1) {
                            binding.spinnerBank.setSelection(indexOfBook)
                        }

                        binding.editTextBankBranchNo.setText(mRegisterWriterModel?.bankBranchCode ?: "")
                        binding.editTextAccountNo.setText(mRegisterWriterModel?.bankNumber ?: "")
                        binding.editTextAccountName.setText(mRegisterWriterModel?.bookBankName ?: "")
                        binding.editTextBankBranchName.setText(mRegisterWriterModel?.bankBranch ?: "")
                        binding.editTextBookBankType.setText(mRegisterWriterModel?.bankType ?: "")
                    },
                    {
                    }
                )
        )

        // Replaces any listener the activity held before. The activity calls it, and it reads this
        // fragment's binding and mBookBankImage.
        activity.okClickListener = object : RegisterSupportWriterActivity.OnOkClickedListener {
            override fun onOkClick() {
                val mRegisterWriterModel = activity.mRegisterWriterModel
                if (mRegisterWriterModel != null) {
                    // Unless the status is exactly 0 the form is read-only, so OK just leaves
                    // without saving anything.
                    if (activity.mStatusModel == null || activity.mStatusModel?.status != 0) {
                        this@RegisterSupportWriterBookBankFragment.activity?.supportFragmentManager?.popBackStack()
                        return
                    }
                    // Every check runs even after a failure, so all invalid fields turn red in a
                    // single pass before the dialog appears.
                    var status = true
                    if (binding.spinnerBank.selectedItemPosition == 0) {
                        binding.spinnerBank.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                        status = false

                    } else {
                        binding.spinnerBank.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                    }

                    // The branch code needs at least 3 characters; for example, "12" is marked red
                    // and "123" passes.
                    if (binding.editTextBankBranchNo.text.isEmpty() || binding.editTextBankBranchNo.length() < 3) {
                        binding.editTextBankBranchNo.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                        status = false
                    } else {
                        binding.editTextBankBranchNo.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                    }
                    if (binding.editTextAccountNo.text.isEmpty()) {
                        binding.editTextAccountNo.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                        status = false
                    } else {
                        binding.editTextAccountNo.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                    }
                    if (binding.editTextAccountName.text.isEmpty()) {
                        binding.editTextAccountName.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_red)
                        status = false
                    } else {
                        binding.editTextAccountName.setBackgroundResource(R.drawable.background_edit_text_round_rectangle_gray)
                    }
                    // A missing image only gets a red background here; this method never resets it
                    // to another background.
                    if (mBookBankImage.isNullOrEmpty()) {
                        binding.imageViewBookBank.setBackgroundResource(R.drawable.background_image_view_round_rectangle_red)
                        status = false
                    }
                    if (!status) {
                        // A single dialog, with no per-field text, tells the user to fix the
                        // inputs marked red.
                        val builder = AlertDialog.Builder(requireActivity())
                        builder.setTitle("กรุณาตรวจสอบข้อมูลให้ถูกต้องค่ะ")
                            .setPositiveButton(
                                "ตกลง"
                            ) { dialog, _ -> dialog.dismiss() }
                        builder.create().show()
                        return
                    }

                    // Subtracting 1 undoes the placeholder offset: spinner position 2 maps to
                    // index 1 of the active list. This relies on the same isActive filter as the
                    // spinner list and an unchanged bankNameLists.
                    val bankModel = mRegisterWriterModel.bankNameLists?.filter { it.isActive == true }
                        ?.get(binding.spinnerBank.selectedItemPosition - 1)
                    // The fields are written into the model object the activity holds, so the
                    // activity sees them without any callback.
                    mRegisterWriterModel.let {
                        it.bankName = bankModel?.bankName
                        it.bankBranchCode = binding.editTextBankBranchNo.text.toString()
                        it.bankNumber = binding.editTextAccountNo.text.toString()
                        it.bookBankName = binding.editTextAccountName.text.toString()
                        it.bankBranch = binding.editTextBankBranchName.text.toString()
                        it.bankType = binding.editTextBookBankType.text.toString()
                        it.postImageBookBank = mBookBankImage
                    }
                    this@RegisterSupportWriterBookBankFragment.activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the earlier image. A missing URI or a failed bitmap load returns
        // silently.
        if (resultCode == Activity.RESULT_OK) {
            val uri = data?.data ?: return
            val imageBitmap: Bitmap = try {
                MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
            } catch (e: Exception) {
                null
            } ?: return

            val stream = ByteArrayOutputStream()
            // The image is always re-encoded as JPEG at quality 100 from the full bitmap, whatever
            // its source format, so the stored bytes are JPEG.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray = stream.toByteArray()

            Glide.with(this)
                .load(byteArray)
                .into(binding.imageViewBookBank)

            // Base64.DEFAULT inserts line breaks, and the Base64.DEFAULT decode in initValue
            // accepts them.
            mBookBankImage = Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }



    /**
     * Spinner adapter that treats position 0 as a hint: greyed out and not selectable in the
     * dropdown.
     */
    class SpinnerBankAdapter(context: Context, resource: Int, objects: MutableList<String>) :
        ArrayAdapter<String>(context, resource, objects) {

        /**
         * The colour is set on every call because convertView may be a recycled row that still has
         * the other colour.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)

            // The cast assumes the row layout's root is a TextView, as with
            // android.R.layout.simple_spinner_dropdown_item used here.
            val textView = view as TextView
            if (position == 0) {
                textView.setTextColor(Color.GRAY)
            } else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        parent.context,
                        com.melnevex.shared.models.R.color.colorTextBlackDayNight
                    )
                )
            }

            return view
        }

        /**
         * Same colouring for the collapsed spinner, so the placeholder also shows grey while it is
         * the current selection.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)

            val textView = view as TextView
            if (position == 0) {
                textView.setTextColor(Color.GRAY)
            } else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        parent.context,
                        com.melnevex.shared.models.R.color.colorTextBlackDayNight
                    )
                )
            }

            return view
        }

        /**
         * Disabling position 0 only blocks picking it from the dropdown; setSelection can still
         * select it, as the default state does.
         */
        override fun isEnabled(position: Int): Boolean {
            // Disable the first item from Spinner
            // First item will be use for hint
            return position != 0
        }
    }

}
