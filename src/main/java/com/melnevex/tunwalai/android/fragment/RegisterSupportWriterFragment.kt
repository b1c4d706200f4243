/*
 * Shows the support-writer registration summary inside RegisterSupportWriterActivity and submits
 * the registration. The data it shows and edits lives on the host activity: a registration model,
 * a status model, and two subjects. loadedSubject hides the loading overlay and fills the
 * sections. statusSubject restyles the screen for each status. refreshData works out three
 * completion flags from the model, and an ID card picked through a chooser is compressed to JPEG,
 * Base64-encoded into the model, and marked complete. The bank and information sections are edited
 * in other fragments that replace this one in contentContainer, and onResume refreshes this screen
 * when the user comes back.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.FragmentRegisterSupportWriterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import java.io.ByteArrayOutputStream

/**
 * Its only state is three completion flags; the unchecked casts below require the host to be
 * RegisterSupportWriterActivity.
 */
class RegisterSupportWriterFragment : BaseFragment(R.layout.fragment_register_support_writer) {
    /**
     * These flags are written by refreshData and onActivityResult and read only by
     * setButtonRegisterConfirmEnabled.
     */
    private var isIdCardCompleted = false
    private var isBookBankCompleted = false
    private var isInformationCompleted = false
    private val binding: FragmentRegisterSupportWriterBinding by FragmentViewBindingDelegate(
        FragmentRegisterSupportWriterBinding::bind
    )

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Wires every listener and subscription each time the view is created; onDestroyView
        // clears the subscriptions.
        initValue()
    }

    private fun initValue() {
        // Replaces this fragment with the bank-book editor; addToBackStack lets Back return here,
        // and onResume then calls refreshData so the edits show.
        binding.layoutBankAccount.setOnClickListener {
            // With no activity the transaction is null, so each later call on ft does nothing.
            val ft = this@RegisterSupportWriterFragment.activity?.supportFragmentManager?.beginTransaction()
            ft?.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out
            )
            ft?.replace(
                R.id.contentContainer,
                RegisterSupportWriterBookBankFragment.newInstance()
            )
            ft?.addToBackStack(null)
            ft?.commit()
        }
        // Opens the information editor the same way, with the same back-stack return.
        binding.layoutInformation.setOnClickListener {
            val ft = this@RegisterSupportWriterFragment.activity?.supportFragmentManager?.beginTransaction()
            ft?.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out
            )
            ft?.replace(
                R.id.contentContainer,
                RegisterSupportWriterInformationFragment.newInstance()
            )
            ft?.addToBackStack(null)
            ft?.commit()
        }
        // Unchecked cast: any other host activity throws ClassCastException here.
        val activity = activity as RegisterSupportWriterActivity
        // Results are delivered on the main scheduler because the handler touches views. Only a
        // true emission hides the overlay and fills the sections, and errors are dropped by the
        // empty handler.
        compositeDisposable.add(
            activity.loadedSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(
                    {
                        if (it) {
                            binding.layoutLoading.visibility = View.GONE
                            refreshData()
                        }
                    },
                    {

                    }
                )
        )
        // Each emission restyles the description, the error text, the terms checkbox and the
        // confirm button, and resets the ID card tap handler.
        compositeDisposable.add(
            activity.statusSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe {
                    // Statuses 1, 2 and 3 all hide the checkbox and the confirm button, so
                    // submitting is only reachable through the else branch, for example status 0.
                    when (it.status) {
                        1 -> {
                            binding.textViewDescription.setTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    com.melnevex.shared.models.R.color.colorTunwalaiPrimary
                                )
                            )
                            // Status 1 shows a fixed message in the primary colour.
                            binding.textViewDescription.text =
                                "คุณได้ลงทะเบียนนักเขียนสนับสนุนแล้ว ทีมงานกำลังตรวจสอบ"
                            binding.textViewError.visibility = View.GONE
                            binding.checkBoxTermAndCondition.visibility =
                                View.GONE
                            binding.buttonRegisterConfirm.visibility =
                                View.GONE
                        }
                        // Status 3 shows the statusDesc text sent with the status, in green.
                        3 -> {
                            binding.textViewDescription.setTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    com.melnevex.shared.models.R.color.colorTextGreen
                                )
                            )
                            binding.textViewDescription.text = it.statusDesc
                            binding.checkBoxTermAndCondition.visibility =
                                View.GONE
                            binding.textViewError.visibility = View.GONE
                            binding.buttonRegisterConfirm.visibility =
                                View.GONE
                        }
                        // Status 2 is the only case that shows textViewError, with a fixed red
                        // message.
                        2 -> {
                            binding.textViewDescription.setTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    com.melnevex.shared.models.R.color.colorTextRed
                                )
                            )
                            binding.textViewDescription.text = "ไม่ผ่านการตรวจสอบ"
                            binding.textViewError.visibility =
                                View.VISIBLE
                            binding.checkBoxTermAndCondition.visibility =
                                View.GONE
                            binding.buttonRegisterConfirm.visibility =
                                View.GONE
                        }
                        else -> {
                            binding.textViewDescription.setTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.colorTextPrimary
                                )
                            )
                            // Any other status shows the default description from resources and
                            // brings back the checkbox and button.
                            binding.textViewDescription.text =
                                getString(R.string.text_support_writer_register_description)
                            binding.textViewError.visibility = View.GONE
                            binding.checkBoxTermAndCondition.visibility =
                                View.VISIBLE
                            binding.buttonRegisterConfirm.visibility =
                                View.VISIBLE
                        }
                    }
                    // Only a not yet registered writer (status 0) may pick an ID card image
                    if (it.status == 0) {
                        // For any other status the listener is replaced with an empty one, because
                        // a listener set by an earlier status-0 emission would otherwise stay
                        // active.
                        binding.layoutIdCard.setOnClickListener {
                            val getIntent =
                                Intent(Intent.ACTION_GET_CONTENT)
                            getIntent.type = "image/*"
                            val pickIntent =
                                Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                )
                            pickIntent.type = "image/*"
                            // The chooser wraps the GET_CONTENT intent, and EXTRA_INITIAL_INTENTS
                            // adds the MediaStore pick as an extra choice. The result arrives in
                            // onActivityResult.
                            val chooserIntent =
                                Intent.createChooser(getIntent, "Select Image")
                            chooserIntent.putExtra(
                                Intent.EXTRA_INITIAL_INTENTS,
                                arrayOf<Parcelable>(pickIntent)
                            )
                            startActivityForResult(
                                chooserIntent,
                                PICK_IMAGE
                            )
                        }
                    } else
                        binding.layoutIdCard.setOnClickListener { }
                }
        )
        // Builds the terms label, in which only the substring eulaString becomes a link.
        val text = "ข้าพเจ้าเข้าใจและยอมรับ เงื่อนไข ในการลงทะเบียน"
        val spannable = SpannableString(text)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Util.launchChromeCustomTabIfSupported(
                    requireContext(),
                    getString(R.string.link_register_support_writer_tc)
                )
            }

            // Keeps the default link styling and then forces an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        // indexOf finds the first occurrence, and the span covers exactly eulaString.length
        // characters. eulaString must stay a substring of text, because a -1 index makes setSpan
        // throw.
        val eulaString = "เงื่อนไข"
        spannable.setSpan(
            clickableSpan,
            text.indexOf(eulaString),
            text.indexOf(eulaString) + eulaString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.checkBoxTermAndCondition.text = spannable
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the checkbox text.
        binding.checkBoxTermAndCondition.movementMethod = LinkMovementMethod.getInstance()
        // Every checkbox change works out the button state again, using the completion flags as
        // well.
        binding.checkBoxTermAndCondition.setOnCheckedChangeListener { _, b ->
            setButtonRegisterConfirmEnabled(b)
        }
        // The starting state follows only the checkbox. The flags take effect on the next checkbox
        // change or image pick.
        binding.buttonRegisterConfirm.isEnabled = binding.checkBoxTermAndCondition.isChecked
        binding.buttonRegisterConfirm.setOnClickListener {
            callServiceRegisterSupportWriter()
        }
        // Opens a separate string-resource link in a custom tab where supported.
        binding.imageViewSupportWriterCondition.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(
                requireContext(),
                getString(R.string.link_blog_golden_writer)
            )
        }
    }

    /**
     * Returns silently when there is no stored id, no RegisterSupportWriterActivity host or no
     * model. These checks come before the overlay is shown, so none of these exits leaves it
     * visible.
     */
    private fun callServiceRegisterSupportWriter() {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val activity = this.activity as? RegisterSupportWriterActivity ?: return

        val model = activity.mRegisterWriterModel ?: return
        binding.layoutLoading.visibility = View.VISIBLE
        // doOnSubscribe adds the request's disposable to compositeDisposable, so onDestroyView
        // cancels a request still in flight. The completion hides the overlay first and stops if
        // the fragment is no longer attached.
        UserAPI.apiService
            .registerWriter(melnevexId, model)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult(
                completion = { result ->
                    binding.layoutLoading.visibility = View.GONE
                    val activityLocal = this.activity ?: return@subscribeWithResult
                    result.onSuccess {
                        // A reply whose data.isSuccess is false shows a dialog with userMessage,
                        // or "Error" when that is null.
                        if (it.data.isSuccess) {
                            // Finishing the host closes the whole registration flow, not just this
                            // fragment.
                            val activity = activityLocal as? RegisterSupportWriterActivity
                            activity?.finish()
                        } else {
                            val builder = AlertDialog.Builder(activityLocal)
                            builder.setTitle("Error")
                            builder.setMessage(it.data.userMessage ?: "Error")
                            builder.setCancelable(false)
                            builder.setPositiveButton("OK", null)
                            builder.create().show()
                        }
                    }

                    result.onFailure {
                        // errorInfo falls back to a default when the failure is not a
                        // TunwalaiErrorException. It is used only for the code check, while the
                        // dialog text comes from the exception.
                        val errorInfo = (it as? TunwalaiErrorException)?.errorInfo
                            ?: ErrorInfo.createDefaultError()

                        AlertDialog.Builder(activityLocal)
                            .setTitle("Error")
                            .setMessage(it.localizedMessage)
                            .setCancelable(false)
                            .setPositiveButton("OK") { _, _ ->
                                if (errorInfo.code == 503) {
                                    // Only when the code is 503 does OK open a fixed web page
                                    // through ACTION_VIEW.
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://www.writer-portal.example/dashboard/bankaccount")
                                        )
                                    )
                                }
                            }
                            .show()
                    }
                }
            )
    }

    /**
     * Runs on first display and again after Back from the editor fragments, so their changes to
     * the shared model appear here.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
        hideKeyboard(activity as Activity)
    }

    /**
     * Hides the soft keyboard using the window token of the content view, which it takes from the
     * given activity.
     */
    private fun hideKeyboard(activity: Activity) {
        val view = activity.findViewById<View>(android.R.id.content)
        if (view != null) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Rebuilds the section images, tick icons and flags from the activity's model, and returns
     * early when detached.
     */
    private fun refreshData() {
        activity ?: return
        val model = (activity as RegisterSupportWriterActivity).mRegisterWriterModel
        // Resetting first means data removed from the model also clears the matching flag on this
        // pass.
        isIdCardCompleted = false
        isBookBankCompleted = false
        isInformationCompleted = false
        val imageIdCard = model?.postImageIdCard
        // A newly picked image, held as Base64 in postImageIdCard, is decoded and shown. Otherwise
        // an idCardImage already on the model shows a placeholder drawable, and either case counts
        // as complete.
        if (imageIdCard != null) {
            val decodeString = Base64.decode(imageIdCard, Base64.DEFAULT)
            Glide.with(this).load(decodeString).into(binding.imageViewIdCard)
            binding.iconStatusIdCard.setImageResource(R.drawable.ic_tick_green)
            isIdCardCompleted = true
        } else if (model != null && model.idCardImage != null) {
            Glide.with(this).load(R.drawable.ic_security_web)
                .into(binding.imageViewIdCard)
            binding.iconStatusIdCard.setImageResource(R.drawable.ic_tick_green)
            isIdCardCompleted = true
        }
        // The bank image is shown the same way, but its completion is decided separately below.
        val bookBankImage = model?.postImageBookBank
        if (bookBankImage != null) {
            val decodeString = Base64.decode(bookBankImage, Base64.DEFAULT)
            Glide.with(this)
                .load(decodeString)
                .apply(RequestOptions().placeholder(R.color.colorSoftGrey))
                .into(binding.imageViewBookBank)
        } else if (model != null && model.bookBankImage != null) {
            Glide.with(this)
                .load(R.drawable.ic_security_web)
                .apply(RequestOptions().placeholder(R.drawable.ic_security_web))
                .into(binding.imageViewBookBank)
        }
        // Bank completion needs a non-empty branch code, number and name, plus at least one image
        // source. For example, all three texts set with only bookBankImage present gives a tick.
        if (!model?.bankBranchCode.isNullOrEmpty() && !model?.bankNumber.isNullOrEmpty() &&
            !model?.bookBankName.isNullOrEmpty() &&
            (!model?.postImageBookBank.isNullOrEmpty() || !model?.bookBankImage.isNullOrEmpty())
        ) {
            binding.iconStatusBookBank.setImageResource(R.drawable.ic_tick_green)
            isBookBankCompleted = true
        }
        // Information completion needs all five fields non-empty; one empty field, such as tel,
        // leaves the flag false.
        if (!model?.name.isNullOrEmpty() && !model?.idCard.isNullOrEmpty() &&
            !model?.tel.isNullOrEmpty() && !model?.address.isNullOrEmpty() &&
            !model?.documentDelivery.isNullOrEmpty()
        ) {
            binding.iconStatusInformation.setImageResource(R.drawable.ic_tick_green)
            isInformationCompleted = true
        }
        // Any non-zero status ticks all three icons without changing the flags.
        val statusModel = (activity as RegisterSupportWriterActivity).mStatusModel
        if ((statusModel != null) && statusModel.status != 0) {
            binding.iconStatusIdCard.setImageResource(R.drawable.ic_tick_green)
            binding.iconStatusBookBank.setImageResource(R.drawable.ic_tick_green)
            binding.iconStatusInformation.setImageResource(R.drawable.ic_tick_green)
        }
        // The name label is overwritten only when the model has a name.
        if (model != null) {
            val text = model.name
            if (text != null) binding.textViewName.text = text
        }
    }

    /**
     * requestCode is not checked, so any RESULT_OK result that carries a data URI is handled as
     * the ID card image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        // A bitmap that cannot be read ends handling silently and leaves the model unchanged.
        val bitmap = try {
            MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
        } catch (e: Exception) {
            return
        }
        val stream = ByteArrayOutputStream()
        // The image is re-encoded as JPEG at quality 95 whatever its source format. These bytes
        // are shown, then Base64-encoded into postImageIdCard, the field that refreshData decodes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)
        val byteArray = stream.toByteArray()
        Glide.with(this).load(byteArray).into(binding.imageViewIdCard)
        val imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
        val activity = activity as RegisterSupportWriterActivity
        val model = activity.mRegisterWriterModel
        model?.postImageIdCard = imageEncoded
        // The flag is set only when a model exists to hold the image, and the button is then
        // worked out again with the current checkbox.
        if (model != null) isIdCardCompleted = true
        setButtonRegisterConfirmEnabled(binding.checkBoxTermAndCondition.isChecked)
    }

    /**
     * For example, checked with ID card and information complete but book bank incomplete gives a
     * disabled button.
     */
    private fun setButtonRegisterConfirmEnabled(b: Boolean) {
        binding.buttonRegisterConfirm.isEnabled =
            b && isIdCardCompleted && isBookBankCompleted &&
            isInformationCompleted
    }

    /**
     * clear disposes both subject subscriptions and any pending request, so no callback touches
     * the old view. Unlike dispose, clear leaves the container usable when the view is created
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    companion object {
        /**
         * This is the request code passed to startActivityForResult for the image chooser.
         */
        const val PICK_IMAGE = 100
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): RegisterSupportWriterFragment {
            val fragment = RegisterSupportWriterFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
