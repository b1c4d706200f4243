/*
 * A full-screen dialog where the user writes a new review or edits their earlier one for a story,
 * with a star rating, text, a spoiler switch and tag chips. When the view is set up, initInstance
 * shows the chips that fit the review type. It then fills the fields from the earlier review, or
 * starts at five stars, and keeps a live character counter. On send, the checked chips become tag
 * numbers and a request body is built. The view model's add or update flow is picked by whether an
 * earlier review was given, and that flow's results drive the loading overlay and the listener
 * callbacks. Story, review and listener come only from the constructor, so onCreate closes any
 * instance the system recreates without them.
 */
package com.melnevex.tunwalai.android.flow.review

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.review.WriteReviewRequestBody
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.DialogWriteReviewEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.httpErrorResponse
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import retrofit2.HttpException

@SuppressLint("SetTextI18n")
class WriteReviewEBookDialog(
    val storyId: String = "",
    var listener: OnReviewListener? = null,
    val myReview: ReviewInfoModel? = null,
    val reviewType: ReviewType = ReviewType.Novel
) : BaseDialogFragment() {

    /**
     * Koin builds the view model with reviewType passed as its parameter through parametersOf.
     */
    private val writeReviewViewModel by viewModel<WriteReviewViewModel> { parametersOf(reviewType) }
    private val translucentLoadingDialog by translucentLoadingDialog()

    /**
     * Worked out once, on first use: an earlier review means an update, and no review means an
     * add. myReview is a val, so the choice cannot change later.
     */
    private val editorType: EditorType by lazy {
        if (myReview != null) {
            EditorType.Update
        } else {
            EditorType.Add
        }
    }

    enum class EditorType {
        Add,
        Update
    }

    /**
     * Binds the views of the layout named by layoutResId.
     */
    private val binding by DialogFragmentViewBindingDelegate(DialogWriteReviewEbookBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without the story, review and listener its caller gave, so it
        // closes.
        if (listener == null) dismiss()
    }

    override fun initialize() {
    }

    @SuppressLint("SetTextI18n")
    override fun setupView() {
        initInstance()
    }

    override fun bindListener() {
    }

    override val isFullScreenDialog: Boolean get() {
        return true
    }

    override val layoutResId: Int get() {
        return R.layout.dialog_write_review_ebook
    }

    fun initInstance() {
        // Comic reviews show the interesting-story and good-drawing chips and hide good narration.
        // Every other type does the reverse.
        binding.chipInterestingStory.visibility =
            if (reviewType == ReviewType.Comic) View.VISIBLE else View.GONE
        binding.chipGoodNarration.visibility =
            if (reviewType == ReviewType.Comic) View.GONE else View.VISIBLE
        binding.chipGoodDrawing.visibility =
            if (reviewType == ReviewType.Comic) View.VISIBLE else View.GONE

        binding.buttonSendReview.setOnClickListener { onSendReviewClick() }

        binding.imageViewClose.setOnClickListener {
            dismiss()
        }

        // Echoes the bar's value with one decimal, e.g. a rating of 4 shows as "4.0".
        binding.ratingBar.setOnRatingChangeListener { ratingBar, rating ->
            binding.textViewRating.text = "%.1f".format(rating)
        }

        if (myReview != null) {
            binding.textViewHeader.text = getString(R.string.text_edit_review)
            binding.editTextDescription.setText(myReview.description)
            binding.ratingBar.rating = myReview.rating
            binding.textViewRating.text = "%.1f".format(myReview.rating)
            // The counter shows the current length out of 500, e.g. 37 characters gives "37/500".
            // This method only displays the limit and does not enforce it.
            binding.txtCountLength.text =
                "${binding.editTextDescription.text.toString().length}" + "/500"
            // Puts the cursor after the prefilled text, so typing goes on from the end.
            binding.editTextDescription.setSelection(binding.editTextDescription.text.length)
            binding.switchSpoil.isChecked = myReview.isSpoil
            // Each stored tag number checks its matching chip, and numbers outside 1 to 7 match no
            // chip. These are the same numbers onSendReviewClick sends.
            myReview.tags.forEach { tag ->
                when (tag.toInt()) {
                    1 -> {
                        binding.chipWorthReading.isChecked = true
                    }
                    2 -> {
                        binding.chipGoodNarration.isChecked = true
                    }
                    3 -> {
                        binding.chipFunStory.isChecked = true
                    }
                    4 -> {
                        binding.chipInterestingCharacter.isChecked = true
                    }
                    5 -> {
                        binding.chipGoodGrammar.isChecked = true
                    }
                    6 -> {
                        binding.chipInterestingStory.isChecked = true
                    }
                    7 -> {
                        binding.chipGoodDrawing.isChecked = true
                    }
                }
            }
        } else {
            binding.textViewHeader.text = getString(R.string.text_write_review)
            // A new review starts at five stars, with the label set to match because the change
            // listener is not relied on here.
            binding.ratingBar.rating = 5f
            binding.textViewRating.text = "%.1f".format(5f)
        }
        // Added after any prefill, so the counter keeps up with every later edit.
        binding.editTextDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                binding.txtCountLength.text =
                    "${binding.editTextDescription.text.toString().length}" + "/500"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // The header shows the stored profile. With no profile stored, each value passed is null.
        binding.profileView.setImageUrl(UserStorage.profile?.imageUrl)
        binding.profileView.setFrameUrl(UserStorage.profile?.profileAssets?.profileFrameUrl)
        binding.profileView.setBadgeUrl(UserStorage.profile?.profileAssets?.profileBadgeUrl)
        binding.textViewName.text = UserStorage.profile?.displayName
        // Tapping the spoiler label flips the switch too.
        binding.textViewSpoil.setOnClickListener {
            binding.switchSpoil.toggle()
        }
    }

    private fun onSendReviewClick() {
        // Map checked chips to the review tag numbers sent to the server
        val chipIds = binding.chipGroupPleased.checkedChipIds.map {
            // Any id not listed falls to 7, which covers the good-drawing chip, e.g. worth-reading
            // and good-drawing checked give tags 1 and 7.
            when (it) {
                R.id.chip_worth_reading -> 1
                R.id.chip_good_narration -> 2
                R.id.chip_fun_story -> 3
                R.id.chip_interesting_character -> 4
                R.id.chip_good_grammar -> 5
                R.id.chip_interesting_story -> 6
                else -> 7
            }
        }
        // With no stored user id nothing is sent, and the dialog stays open with no message.
        val melnevexIdOrNull = UserStorage.melnevexIdOrNull ?: return
        // The text goes through Util.htmlInjection before it is sent.
        val description = Util.htmlInjection(binding.editTextDescription.text.toString())
        // toInt drops the fraction, so a bar showing 4.5 sends 4.
        val rating = binding.ratingBar.rating.toInt()
        val spoil = binding.switchSpoil.isChecked

        val writeReviewRequestBody = WriteReviewRequestBody(
            description,
            rating,
            spoil,
            chipIds
        )

        // An add is sent against storyId. An update uses the earlier review's id, which editorType
        // guarantees is non-null on this branch.
        val sendReviewFlow = if (editorType === EditorType.Add) {
            writeReviewViewModel.addReview(
                melnevexIdOrNull,
                storyId,
                writeReviewRequestBody
            )
        } else {
            writeReviewViewModel.updateReview(
                melnevexIdOrNull,
                myReview!!.id.toString(),
                writeReviewRequestBody
            )
        }
        // Collected in the fragment's lifecycleScope, so collection is cancelled when the fragment
        // is destroyed. Each tap starts a new request and a new collection.
        lifecycleScope.launch {
            sendReviewFlow.collect {
                when (it) {
                    is Result.Success -> {
                        // On success, hide the overlay, pass the add or update message to the
                        // caller, then close.
                        translucentLoadingDialog.dismiss()
                        val message = if (myReview == null) {
                            getString(R.string.text_add_review_success)
                        } else {
                            getString(R.string.text_update_review_success)
                        }
                        listener?.onReviewSuccess(message)
                        dismiss()
                    }
                    is Result.Error -> {
                        val error = it.throwable
                        // For HTTP failures the message parsed from the response body comes first,
                        // then the status message. Other failures use the throwable's message,
                        // which may be null.
                        val message = if (error is HttpException) {
                            error.httpErrorResponse?.message ?: error.message()
                        } else {
                            error.message
                        }
                        val errorInfo = ErrorInfo.create(message)
                        listener?.onReviewFailed(errorInfo)
                        // On failure the dialog stays open with its input intact, so the user can
                        // send again.
                        translucentLoadingDialog.dismiss()
                    }
                    else -> {
                        // Any other result, such as a loading state, shows the overlay until
                        // success or error hides it.
                        translucentLoadingDialog.show()
                    }
                }
            }
        }
    }

    /**
     * The caller gets the outcome through this listener.
     */
    interface OnReviewListener {
        fun onReviewFailed(errorInfo: ErrorInfo)
        fun onReviewSuccess(message: String)
    }

    companion object {}
}
