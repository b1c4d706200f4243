/*
 * Lets the signed-in user edit their profile on one screen. onCreate reads the cached
 * UserInfoModel from AppConfig, and initValue then binds the row widgets and fills the header:
 * name, follower counts, avatar with frame and badge, and a cover whose colours drive a gradient.
 * Each row's save handler writes its field into the shared mUserInfoModel's UserProfileModel, then
 * updateProfileAPI sends the whole model through the view model flow and updates the UI only on
 * success. Avatar and cover pictures go through a crop picker and are uploaded through view model
 * flows behind a progress dialog. Every onResume refetches the profile over RxJava to refresh the
 * email row and its verification state.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface.BOLD
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.toSpanned
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityEditMyProfileReuiBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.ProfileFragment
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.InputBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.SocialInputBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.lib.chatnovel.activity.PickCropImage
import com.melnevex.tunwalai.android.view.WidgetInputRightAlignment
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for the signed-in user's own profile; the tracking screen name comes from getScreenName
 * and all setup runs from initValue.
 */
class EditMyProfileActivity : BaseActivity() {
    companion object {
        /**
         * The intent carries no extras, so the screen reads all its data from AppConfig and
         * UserStorage.
         */
        fun getIntent(activity: Activity): Intent {
            return Intent(
                    activity,
                    EditMyProfileActivity::class.java
            )
        }
    }

    /**
     * Resolved lazily from Koin on first use, which is the first save or upload.
     */
    private val editMyProfileViewModel by viewModel<EditMyProfileViewModel>()

    /**
     * Inflated on first access; setContentView in onCreate is that first access, so every later
     * use sees the same views.
     */
    private val binding: ActivityEditMyProfileReuiBinding by lazy { ActivityEditMyProfileReuiBinding.inflate(layoutInflater) }

    /**
     * Assigned once in onCreate; each save handler writes into its userProfileModel before calling
     * updateProfileAPI, so while it is null every handler does nothing.
     */
    private var mUserInfoModel: UserInfoModel? = null

    /**
     * Each holds the file URI of the last cropped picture and is only read inside its own launcher
     * callback.
     */
    private var mSelectImageProfileUri: Uri? = null
    private var mSelectedCoverUri: Uri? = null

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    private val pickProfileImageLauncher =
            registerForActivityResult(PickCropImage()) { result ->
                if (result.isSuccessful) {
                    // A null path ends the callback with no preview and no upload.
                    result.getUriFilePath(this, true)?.also { imagePath ->
                        mSelectImageProfileUri = Uri.fromFile(File(imagePath))
                        mSelectImageProfileUri?.let { uri ->
                            binding.imageViewProfileDetail.setImageUrl(uri.toString())
                            // Reapplies the frame and badge from the cached model on top of the
                            // newly set image.
                            setProfileAssets()
                            // The upload is skipped when no melnevexId is stored, but the local
                            // preview above is already set. launchWhenResumed holds the start
                            // until the activity is resumed, since picker results can arrive
                            // before onResume.
                            UserStorage.melnevexIdOrNull?.let { melnevexId ->
                                lifecycleScope.launchWhenResumed {
                                    // This returns at once; the upload itself runs in a separate
                                    // coroutine that uploadProfileImage launches.
                                    uploadProfileImage(melnevexId, uri)
                                }
                            }
                        }
                    }
                }
            }

    /**
     * The cover preview is loaded with centerCrop and the default cover as placeholder, and
     * DiskCacheStrategy.ALL caches both the source and the transformed result.
     */
    private val pickCoverImageLauncher =
            registerForActivityResult(PickCropImage()) { result ->
                if (result.isSuccessful) {
                    result.getUriFilePath(this, true)?.also { imagePath ->
                        mSelectedCoverUri = Uri.fromFile(File(imagePath))
                        mSelectedCoverUri?.let { uri ->
                            Glide.with(this)
                                    .load(uri)
                                    .apply(
                                            RequestOptions().centerCrop()
                                                    .placeholder(R.drawable.default_cover_profile)
                                    )
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(binding.imageViewProfileCover)

                            // Same rule as the profile image: the preview is shown even when no
                            // melnevexId exists, and the upload waits for the resumed state.
                            UserStorage.melnevexIdOrNull?.let { melnevexId ->
                                lifecycleScope.launchWhenResumed {
                                    uploadCoverImage(melnevexId, uri)
                                }
                            }
                        }
                    }
                }
            }

    /**
     * Opens the frame editor; only RESULT_OK reapplies the frame and badge from mUserInfoModel,
     * and any other result leaves the avatar as it is.
     */
    private val pickProfileAssetLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    setProfileAssets()
                }
            }

    /**
     * Shared by both uploads and created on first use, the first Loading result; it cannot be
     * cancelled, so it closes only on a later non-Loading result.
     */
    private val customProgressDialog: CustomProgressDialog by lazy {
        CustomProgressDialog(this).apply {
            setCancelable(false)
        }
    }

    /**
     * Does nothing without a cached profile; a missing frame or badge URL is passed as an empty
     * string rather than null.
     */
    private fun setProfileAssets() {
        binding.imageViewProfileDetail.run {
            val userProfileModel = mUserInfoModel?.userProfileModel ?: return
            setFrameUrl(userProfileModel.profileAssets?.profileFrameUrl ?: "")
            setBadgeUrl(userProfileModel.profileAssets?.profileBadgeUrl ?: "")
        }
    }

    /**
     * Screen name reported to GATrackingController for this activity.
     */
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.EDIT_PROFILE.screenName
    }

    /**
     * The content view is set before the user-info check, so with no cached user the screen still
     * shows but has no listeners or data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mUserInfoModel = AppConfig.getInstance().getUserInfoModel() ?: return
        initView()
        initValue()
    }

    /**
     * Runs on every resume, including the return from VerifyEmailActivity, so the email row's
     * verification flag is refreshed after verification.
     */
    override fun onResume() {
        super.onResume()
        refreshProfile()
    }

    /**
     * Left empty; all view setup happens in initValue.
     */
    override fun initView() {}
    override fun initValue() {
        // Skips all binding if the activity is already finishing.
        if (isFinishing) return
        binding.buttonBack.setOnClickListener { finish() }
        bindWidgetType()
        binding.imageViewProfileDetail.setOnClickListener { pickProfileAction() }
        binding.imageViewChangeCover.setOnClickListener { pickCoverPhoto() }
        // Both counters ignore taps while no melnevexId is stored.
        binding.textViewFollower.setOnClickListener {
            UserStorage.melnevexIdOrNull?.let {
                ActivityNavigate.instance.onOpenFollowerActivity(this, it)
            }
        }
        binding.textViewFollowing.setOnClickListener {
            UserStorage.melnevexIdOrNull?.let {
                ActivityNavigate.instance.onOpenFollowingActivity(
                        this,
                        it
                )
            }
        }

        // Local suspend helper that turns Palette's asynchronous generate callback into a
        // coroutine result. The colour is the vibrant swatch, falling back to the dominant swatch
        // and then to the parsed default. When the palette has neither swatch, the default passes
        // unchanged through both getter calls. The gradient runs from transparent at the top to
        // that colour at the bottom.
        suspend fun getBackgroundPalette(resource: Bitmap?): ProfileFragment.Background =
                suspendCoroutine { continuation ->
                    resource?.let {
                        Palette.from(it).generate { palette ->
                            val defaultBoostColor = Color.parseColor("#FDEBDD")
                            val boostColor = palette?.getVibrantColor(palette.getDominantColor(defaultBoostColor))
                                    ?: defaultBoostColor
                            val gradientDrawable =
                                    GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            intArrayOf(Color.TRANSPARENT, boostColor)
                                    )
                            continuation.resume(
                                    ProfileFragment.Background(
                                            gradientDrawable,
                                            boostColor
                                    )
                            )
                        }
                    }
                }

        // The header and rows are filled only when the cached user has a profile model.
        mUserInfoModel?.run {
            userProfileModel?.let { userProfileModel ->
                binding.textViewDisplayName.text = userProfileModel.displayName
                // The builder starts empty, so start is 0 and the bold span covers just the
                // formatted count; for a four-character count the span is 0 to 4.
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the appended space and label out of the bold run.
                binding.textViewFollower.text =
                        SpannableStringBuilder().apply {
                            val boldSpan = StyleSpan(BOLD)
                            val start = this.length
                            append(Util.getCoolFormat(userProfileModel.followingStat?.totalFollower))
                            setSpan(boldSpan, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            append(" ")
                            append(getString(R.string.follower))
                        }.toSpanned()
                binding.textViewFollowing.text =
                        SpannableStringBuilder().apply {
                            val boldSpan = StyleSpan(BOLD)
                            val start = this.length
                            append(Util.getCoolFormat(userProfileModel.followingStat?.totalFollowingWriter))
                            setSpan(boldSpan, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            append(" ")
                            append(getString(R.string.following))
                        }.toSpanned()

                // A null imageUrl skips this block, so the avatar, frame and badge stay unset
                // until setProfileAssets runs.
                userProfileModel.imageUrl?.let { imageUrl ->
                    binding.imageViewProfileDetail.run {
                        // Only the URL path is compared, so the host and query are ignored: any
                        // URL whose path is the default avatar file gets an empty image URL
                        // instead.
                        val isDefaultImageUrl =
                            Uri.parse(imageUrl).path == "/files/member/default-new-avatar.png"
                        setImageUrl(if (isDefaultImageUrl) "" else imageUrl)
                    val profileFrameUrl = userProfileModel.profileAssets?.profileFrameUrl ?: ""
                        setFrameUrl(profileFrameUrl)
                    val badgeUrl = userProfileModel.profileAssets?.profileBadgeUrl ?: ""
                        setBadgeUrl(badgeUrl)
                    }
                }

                // Loaded as a Bitmap so that the listener receives pixels it can pass to Palette.
                Glide.with(this@EditMyProfileActivity)
                        .asBitmap()
                        .load(userProfileModel.coverImageUrl)
                        .apply(
                                RequestOptions().centerCrop()
                                        .placeholder(R.drawable.default_cover_profile)
                        )
                        .listener(object : RequestListener<Bitmap> {
                            // Returning false lets Glide handle the failure itself and update the
                            // target.
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            // Returning false lets Glide still place the bitmap into
                            // imageViewProfileCover. The gradient is computed alongside in
                            // lifecycleScope, which is cancelled when the activity is destroyed.
                            override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                lifecycleScope.launch {
                                    getBackgroundPalette(resource).apply {
                                        binding.imageViewGradient.background = gradientDrawable
                                    }
                                }
                                return false
                            }
                        })
                        .into(binding.imageViewProfileCover)

                // Fills the row widgets from the same profile model after the header is set up.
                setProfile(userProfileModel)
            }
        }
    }

    /**
     * Assigns each row widget its numeric widgetType; widgetDisplayName gets none here. It then
     * attaches listeners: the widget calls back through one of its dialog hooks to have a dialog
     * shown, and through saveData or saveDataWithError with the entered text.
     */
    private fun bindWidgetType() {
        binding.widgetEmail.widgetType = 1
        binding.widgetGender.widgetType = 7
        binding.widgetFaceBook.widgetType = 2
        binding.widgetTwitter.widgetType = 3
        binding.widgetInstagram.widgetType = 5
        binding.widgetLine.widgetType = 4
        binding.widgetEmailSocial.widgetType = 6

        // The email row has no save path; it only opens VerifyEmailActivity, and the refresh in
        // onResume picks up the outcome.
        binding.widgetEmail.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withoutDialog() {
                val intent = Intent(
                        this@EditMyProfileActivity,
                        VerifyEmailActivity::class.java
                )
                startActivity(intent)
            }
        })

        // Display name uses the dialog-aware save, so the input dialog stays open until a
        // successful update dismisses it.
        binding.widgetDisplayName.setWidgetListener(object :
                WidgetInputRightAlignment.WidgetListener {
            override fun withDialog(dialog: InputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "InputBottomSheetDialogFragment")
            }

            override fun saveDataWithError(
                    desc: String,
                    dialog: InputBottomSheetDialogFragment
            ) {
                // The name is written into the cached model before the request, so it stays there
                // whatever the server answers; the row and header change only on success.
                mUserInfoModel?.userProfileModel?.let { userProfileModel ->
                    userProfileModel.displayName = desc
                    updateProfileAPI(
                            userProfileModel,
                            object : updateErrorCallback {
                                override fun updateErrorMsg(msg: String) {
                                    dialog.updateErrorMsg(msg)
                                }

                                override fun success() {
                                    dialog.dismiss()
                                    binding.widgetDisplayName.description = desc
                                    binding.textViewDisplayName.text = desc
                                }
                            }
                    )
                }

            }
        })

        // The option dialog reports the gender as a decimal string, and desc.toInt() needs exactly
        // that form.
        binding.widgetGender.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withOptionSelectDialog(dialog: OptionListBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                mUserInfoModel?.userProfileModel?.let { userProfileModel ->
                    userProfileModel.setGender(desc.toInt())
                    updateProfileAPI(
                            userProfileModel,
                            object : updateErrorCallback {
                                override fun success() {
                                    displayGender(desc.toInt())
                                }
                            }
                    )
                }
            }
        })

        // The four social rows share one pattern: write one field into the cached model, send the
        // whole model, and show the new text in the row only on success.
        binding.widgetFaceBook.setWidgetListener(object :
                WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                mUserInfoModel?.userProfileModel?.let { userProfileModel ->
                    userProfileModel.facebookId = desc
                    updateProfileAPI(
                            userProfileModel,
                            object : updateErrorCallback {
                                override fun success() {
                                    binding.widgetFaceBook.description = desc
                                }
                            }
                    )
                }
            }
        })

        binding.widgetInstagram.setWidgetListener(object :
                WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                mUserInfoModel?.userProfileModel?.let { userProfileModel ->
                    userProfileModel.instagramId = desc
                    updateProfileAPI(
                            userProfileModel,
                            object : updateErrorCallback {
                                override fun success() {
                                    binding.widgetInstagram.description = desc
                                }
                            }
                    )
                }
            }
        })

        binding.widgetTwitter.setWidgetListener(object :
                WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                mUserInfoModel?.userProfileModel?.let { userProfileModel ->
                    userProfileModel.twitterId = desc
                    updateProfileAPI(
                            userProfileModel,
                            object : updateErrorCallback {
                                override fun success() {
                                    binding.widgetTwitter.description = desc
                                }
                            }
                    )
                }
            }
        })

        binding.widgetLine.setWidgetListener(object : WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                mUserInfoModel?.userProfileModel?.let { userProfileModel ->
                    userProfileModel.lineId = desc
                    updateProfileAPI(
                            userProfileModel,
                            object : updateErrorCallback {
                                override fun success() {
                                    binding.widgetLine.description = desc
                                }
                            }
                    )
                }
            }
        })

        binding.widgetEmailSocial.setWidgetListener(object :
                WidgetInputRightAlignment.WidgetListener {
            override fun withSocialDialog(dialog: SocialInputBottomSheetDialogFragment) {
                dialog.show(supportFragmentManager, "SocialInputBottomSheetDialogFragment")
            }

            override fun saveData(desc: String) {
                mUserInfoModel?.userProfileModel?.let { userProfileModel ->
                    userProfileModel.emailContact = desc
                    updateProfileAPI(
                            userProfileModel,
                            object : updateErrorCallback {
                                override fun success() {
                                    binding.widgetEmailSocial.description = desc
                                }
                            }
                    )
                }
            }
        })
    }

    /**
     * Maps the stored gender code to a label: 0 gives male, 1 gives female, and any other value,
     * such as 2 or -1, gives unspecified.
     */
    fun displayGender(gender: Int) {
        val displayGender: String = when (gender) {
            0 -> {
                getString(R.string.gender_male)
            }
            1 -> {
                getString(R.string.gender_female)
            }
            else -> {
                getString(R.string.gender_unspecified)
            }
        }
        binding.widgetGender.description = displayGender
    }

    /**
     * Copies every row value from the model; the gender row goes through displayGender so that it
     * shows a label rather than the code.
     */
    private fun setProfile(userProfileModel: UserProfileModel) {
        binding.widgetEmail.description = userProfileModel.email
        binding.widgetDisplayName.description = userProfileModel.displayName
        binding.widgetFaceBook.description = userProfileModel.facebookId
        binding.widgetLine.description = userProfileModel.lineId
        binding.widgetTwitter.description = userProfileModel.twitterId
        binding.widgetInstagram.description = userProfileModel.instagramId
        binding.widgetEmailSocial.description = userProfileModel.emailContact
        displayGender(userProfileModel.getGender)
    }

    /**
     * Offers two actions for the avatar: index 0 opens the photo picker and any other index opens
     * the frame editor. The sheet is dismissed after either choice.
     */
    private fun pickProfileAction() {
        val optionList = arrayOf(
                OptionListItem(
                        getString(R.string.text_edit_profile_image),
                        R.drawable.icon_change_profile_image
                ),
                OptionListItem(
                        getString(R.string.text_edit_profile_frame),
                        R.drawable.icon_change_profile_frame
                )
        ).toList()

        val fragment = OptionListBottomSheetDialogFragment.newInstance(optionList)
        fragment.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(index: Int, value: String) {
                when (index) {
                    0 -> pickProfilePhoto()
                    else -> pickProfileAssetLauncher.launch(EditProfileFrameActivity.getIntent(this@EditMyProfileActivity))
                }
                fragment.dismiss()
            }

        })
        fragment.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * Avatar crop is gallery-only, square, and resized to fit within 400 by 400 pixels.
     */
    private fun pickProfilePhoto() {
        pickProfileImageLauncher.launch(
                options {
                    setImageSource(
                            includeGallery = true,
                            includeCamera = false
                    )
                    setCropShape(CropImageView.CropShape.RECTANGLE)
                    setAspectRatio(1, 1)
                    setRequestedSize(400, 400, CropImageView.RequestSizeOptions.RESIZE_FIT)
                    setGuidelines(CropImageView.Guidelines.ON)
                })
    }

    /**
     * Cover crop is gallery-only with a 3 to 1 aspect ratio and, unlike the avatar, no requested
     * output size.
     */
    private fun pickCoverPhoto() {
        pickCoverImageLauncher.launch(
                options {
                    setImageSource(
                            includeGallery = true,
                            includeCamera = false
                    )
                    setCropShape(CropImageView.CropShape.RECTANGLE)
                    setAspectRatio(3, 1)
                    setGuidelines(CropImageView.Guidelines.ON)
                })
    }

    /**
     * Both methods have empty default bodies, so each caller overrides only the ones it needs.
     */
    interface updateErrorCallback {
        fun success() {}
        fun updateErrorMsg(msg: String) {}
    }

    private fun updateProfileAPI(
            userProfileModel: UserProfileModel?,
            listener: updateErrorCallback
    ) {
        // Returns silently, without calling either callback, when the model, the stored user info
        // or the melnevexId is missing. A dialog waiting on success then stays open.
        userProfileModel?.let {
            // On success, the object saved with Util.saveUserInfo is this one, re-read from
            // AppConfig, not the userProfileModel parameter.
            val userInfoModel = AppConfig.getInstance().userInfoModel
            val melnevexId = UserStorage.melnevexIdOrNull
            userInfoModel ?: return
            melnevexId ?: return

            // Success saves the user info, notifies the listener and hides the loader. Error shows
            // the error sheet and hides the loader. Any other result shows the loader.
            lifecycleScope.launch {
                editMyProfileViewModel.updateProfile(melnevexId, userProfileModel)
                        .collect { result ->
                            when (result) {
                                is Result.Success -> {
                                    Util.saveUserInfo(this@EditMyProfileActivity, userInfoModel)
                                    listener.success()
                                    showLoadingProgress(false)
                                }

                                is Result.Error -> {
                                    // The sheet shows the text from the errorMessage extension on
                                    // the throwable; the dialog's updateErrorMsg is not called on
                                    // this path.
                                    ErrorBottomSheetDialogFragment.newInstance(message = result.throwable.errorMessage)
                                            .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                                    showLoadingProgress(false)
                                }

                                else -> {
                                    showLoadingProgress(true)
                                }
                            }
                        }
            }
        }
    }

    /**
     * Despite being suspend, this launches its own coroutine and returns at once. Loading shows
     * the shared dialog with the cover message; any other result, success or error, only dismisses
     * it.
     */
    suspend fun uploadCoverImage(
            melnevexId: String,
            uri: Uri
    ) {
        lifecycleScope.launch {
            editMyProfileViewModel.uploadCoverImage(
                            context = this@EditMyProfileActivity,
                            userId = melnevexId,
                            uri = uri
                    )
                    .collect { result ->
                        if (result is Result.Loading) {
                            customProgressDialog.setMessage(getString(R.string.text_edit_profile_cover_image_loading))
                                    .show()
                        } else {
                            customProgressDialog.dismiss()
                        }
                    }
        }
    }

    /**
     * Same flow as uploadCoverImage, with the profile-image message; the result beyond Loading is
     * not inspected here.
     */
    suspend fun uploadProfileImage(
            melnevexId: String,
            uri: Uri
    ) {
        lifecycleScope.launch {
            editMyProfileViewModel.uploadProfileImage(
                            context = this@EditMyProfileActivity,
                            userId = melnevexId,
                            uri = uri
                    )
                    .collect { result ->
                        if (result is Result.Loading) {
                            customProgressDialog.setMessage(getString(R.string.text_edit_profile_image_loading))
                                    .show()
                        } else {
                            customProgressDialog.dismiss()
                        }
                    }
        }
    }

    /**
     * The isFinishing guard keeps fragment transactions on ProgressLoadingDialog from running
     * while the activity is finishing.
     */
    fun showLoadingProgress(isShow: Boolean) {
        if (isFinishing) return
        if (isShow) {
            ProgressLoadingDialog.show(supportFragmentManager)
        } else {
            ProgressLoadingDialog.dismiss(supportFragmentManager)
        }
    }

    /**
     * Replaces the cached user's profile model with the fetched one. Only the email row and its
     * verification state are redrawn here; the other rows keep their earlier values.
     */
    private fun refreshProfile() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        userInfoModel ?: return
        val authorizeModel = userInfoModel.authorizeModel ?: return
        // The profile is fetched by melnevexNumericId, while updates and uploads use
        // UserStorage.melnevexIdOrNull.
        val call = MemberAPI.apiService.getUserProfile(authorizeModel.melnevexNumericId)
        // The request runs on the io scheduler and its result is delivered on the main scheduler,
        // so the binding is touched only on the main thread.
        call.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<UserProfileModel>>() {
                    override fun onComplete(result: ApiResult<UserProfileModel>) {
                        val data = result.data
                        userInfoModel.userProfileModel = data
                        binding.widgetEmail.description = data.email
                        binding.widgetEmail.verifyVisible = true
                        binding.widgetEmail.isVerify = data.isVerifiedEmail
                    }

                    // Failures go to Util.showErrorMessage and leave the cached profile unchanged.
                    override fun onError(errorInfo: ErrorInfo) {
                        Util.showErrorMessage(errorInfo)
                    }

                    // Adding the subscription to compositeDisposable ties it to the base
                    // activity's disposable collection.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        compositeDisposable.add(d)
                    }
                })
    }
}
