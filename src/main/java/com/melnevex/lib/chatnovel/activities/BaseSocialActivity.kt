/*
 * Edits one social-style post through a form, working on a copy of the shared record in the
 * companion. onCreate calls initCreate, which makes sure mContentSocial exists, copies it into
 * tempContentSocial, then runs initView (find views, wire save and preview) and initValue (fill
 * fields, build comment slots). applyTemp moves the form into the copy, and save copies that into
 * mContentSocial. Cropped images come back through cropImage to onImagePicked. Files picked in
 * this session are deleted when replaced or on finish, unless save has run since. Subclasses
 * adjust the behaviour through getTypeSocial, commentResourceId, validate and initCreate.
 */
package com.melnevex.lib.chatnovel.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions.centerCropTransform
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.activity.BaseActivity
import com.melnevex.lib.chatnovel.activity.PickCropImage
import com.melnevex.lib.chatnovel.activity.PreviewSocialActivity
import com.melnevex.lib.chatnovel.customview.InputDateTimeDialog
import com.melnevex.lib.chatnovel.customview.JoystagramCommentItemView
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.shared.models.services.model.ContentSocial
import java.io.File
import java.util.UUID

abstract class BaseSocialActivity : BaseActivity() {
    private var imgUser: ImageView? = null
    protected var edtUsername: EditText? = null
        private set

    private var edtLike: EditText? = null
    private var edtComment: EditText? = null
    private var edtRetweet: EditText? = null

    protected var edtContent: EditText? = null
        private set
    private var imgContent: ImageView? = null

    private var edtLocation: EditText? = null
    private var textViewPostDate: TextView? = null
    private var imgClose: ImageView? = null
    private var txtPreview: TextView? = null
    private var txtSave: TextView? = null
    /**
     * Set only by onImagePicked, so it is null until the user picks an avatar in this session.
     * validate requires it, so an avatar stored by an earlier save still has to be picked again.
     */
    protected var mCurrentUserImageUrl: Uri? = null
        private set
    protected var mCurrentContentImageUrl: Uri? = null
        private set
    /**
     * The newest cropped file for each slot in this session. Each is deleted when a newer pick
     * replaces it or in finish, and save sets both to null so the saved files are kept.
     */
    private var mLastPickedUserImageUrl: Uri? = null
    private var mLastPickedContentImageUrl: Uri? = null

    /**
     * The working copy that the form, preview and validation read. mContentSocial is changed only
     * by save.
     */
    protected var tempContentSocial: ContentSocial? = null
    private var viewComment: EditText? = null
    private var location: EditText? = null
    private var layoutCommentContainer: LinearLayout? = null
    private var viewImageClose: ImageView? = null
    private var viewLike: EditText? = null
    private var viewRetweet: EditText? = null
    private var viewPostDate: TextView? = null
    private var viewPreviw: TextView? = null
    private var viewSave: TextView? = null
    /**
     * Layout that initValue passes to every JoystagramCommentItemView it creates; subclasses can
     * swap it.
     */
    protected open val commentResourceId: Int
        get() = R.layout.social_comment_itemview
    private var inputDateTimeDialog: InputDateTimeDialog? = null
    /**
     * Set by onEditProfileButtonClicked before pickPhoto runs. It decides both whether the crop
     * ratio is fixed and which slot onImagePicked fills.
     */
    private var isClickProfile: Boolean = false

    /**
     * Lazy, so resources are available before the bitmap is decoded. It is decoded once and used
     * as both the placeholder and the error image for every circular avatar load.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder_chat_avatar)
        RoundedBitmapDrawableFactory.create(resources, bitmap).apply { isCircular = true }
    }

    /**
     * Registered as a property initializer, which is before the activity starts, as result
     * launchers require. Failed or cancelled crops, and results without a file path, are ignored.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            result.getUriFilePath(this, true)?.let {
                onImagePicked(Uri.parse(it))
            }
        }
    }

    /**
     * Type 1 makes validate also require a content image; the value is sent to the preview as
     * "type".
     */
    protected open fun getTypeSocial(): Int = 1

    /**
     * Shared by the avatar and the content image. An identity check against imgUser tells
     * pickPhoto and onImagePicked which one was tapped.
     */
    private var onEditProfileButtonClicked: View.OnClickListener = View.OnClickListener { view ->
        isClickProfile = view === imgUser
        pickPhoto()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCreate()
    }

    override fun onStart() {
        super.onStart()
        // Reloads both images from the working copy each time the screen becomes visible again,
        // for example after returning from the preview or the cropper.
        refreshImage()
    }

    override fun onBackPressed() {
        // Back presses go through the discard check instead of finishing at once.
        checkShowDialogConfirmDiscard()
    }

    /**
     * Order matters: mContentSocial must exist before it is copied, and the copy must exist before
     * initView and initValue read it.
     */
    protected open fun initCreate() {
        setContentView(R.layout.activity_joystagram_edit)
        if (mContentSocial == null) {
            // A new post gets a random UUID. Because it is stored in the companion, it stays there
            // after this screen closes.
            mContentSocial = ContentSocial(UUID.randomUUID().toString())
        }

        tempContentSocial = mContentSocial?.copy()

        initView()
        initValue()
    }

    override fun initView() {
        imgUser = findViewById<View>(R.id.img_user) as ImageView?
        val userImageRequest = ImageLoaderExtension.loadWithMetaSize(this, R.drawable.placeholder_chat_avatar)
            .apply(centerCropTransform())
            .apply(centerCropTransform().circleCrop())
        // Shows the bundled placeholder right away; initValue and refreshImage later replace it
        // with the post's avatar.
        userImageRequest.intoImage(imgUser)

        edtUsername = findViewById<View>(R.id.edt_username) as EditText?
        viewLike = findViewById<View>(R.id.edt_like) as EditText?
        viewLike?.let {
            // If the layout lacks this field, both references stay null and every later ?. call on
            // it does nothing.
            edtLike = it
        }
        // With the seven-character cap from limitInt, the largest digit-only value applyTemp can
        // parse is 9,999,999.
        edtLike?.inputType = InputType.TYPE_CLASS_NUMBER

        viewComment = findViewById<View>(R.id.edt_comment) as EditText?
        viewComment?.let {
            edtComment = it
        }
        edtComment?.inputType = InputType.TYPE_CLASS_NUMBER

        viewRetweet = findViewById<View>(R.id.edt_retweet) as EditText?
        viewRetweet?.let {
            edtRetweet = it
        }
        edtRetweet?.inputType = InputType.TYPE_CLASS_NUMBER

        edtContent = findViewById<View>(R.id.edt_content_text) as EditText?
        imgContent = findViewById<View>(R.id.img_content_image) as ImageView?

        location = findViewById<View>(R.id.edt_location) as EditText?
        location?.let {
            edtLocation = it
        }
        viewPostDate = findViewById<View>(R.id.edt_post_date) as TextView?
        viewPostDate?.let {
            textViewPostDate = it
        }
        viewImageClose = findViewById<View>(R.id.img_close) as ImageView?
        viewImageClose?.let {
            imgClose = it
        }
        layoutCommentContainer = findViewById<View>(R.id.layout_comment_container) as LinearLayout?

        viewPreviw = findViewById<View>(R.id.txt_preview) as TextView?
        viewPreviw?.let {
            txtPreview = it
        }
        viewSave = findViewById<View>(R.id.txt_save) as TextView?
        viewSave?.let {
            txtSave = it
        }
        txtSave?.setOnClickListener {
            // When validation passes, the post is saved before finish runs. save has already
            // cleared the tracked picks, so finish does not delete the saved files.
            if (validate()) {
                save()
                setResult(RESULT_SAVE)
                finish()
            }
        }

        txtPreview?.setOnClickListener {
            // The working copy is refreshed first so the preview shows unsaved edits. Passing it
            // as an extra requires ContentSocial to be a Parcelable or Serializable type.
            applyTemp()
            val intent = Intent(this, PreviewSocialActivity::class.java)
            intent.putExtra("type", getTypeSocial())
            intent.putExtra("info", tempContentSocial)
            startActivity(intent)
        }

        limitInt()
    }

    /**
     * A local path wins over the remote URL. Unlike initValue, an empty local path counts as
     * missing here, so "" falls back to the URL.
     */
    private fun refreshImage() {
        if (!tempContentSocial?.localContentImageUrl.isNullOrEmpty()) {
            val tempFileImg = tempContentSocial?.localContentImageUrl ?: ""
            val tempImageRequest =
                ImageLoaderExtension.loadWithMetaSize(this, tempFileImg)
            tempImageRequest.intoImage(imgContent)
        } else {
            val tempFileImg = tempContentSocial?.contentImageUrl ?: ""
            val tempImageRequest =
                ImageLoaderExtension.loadWithMetaSize(this, tempFileImg).apply(centerCropTransform())
            tempImageRequest.intoImage(imgContent)
        }


        if (!tempContentSocial?.localUserImageUrl.isNullOrEmpty()) {
            val tempFileImg = tempContentSocial?.localUserImageUrl
            val tempImageRequest =
                ImageLoaderExtension.loadWithMetaSize(this, tempFileImg.orEmpty())
                    .apply(
                        centerCropTransform().circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                    )
            tempImageRequest.intoImage(imgUser)
        } else {
            val tempFileImg = tempContentSocial?.userImageUrl ?: ""
            val tempImageRequest = ImageLoaderExtension.loadWithMetaSize(this, tempFileImg)
                .apply(centerCropTransform())
                .apply(
                    centerCropTransform().circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
            tempImageRequest.intoImage(imgUser)
        }
    }


    /**
     * Copies the form into the working copy. Empty count fields become 0, and image paths change
     * only when an image was picked in this session.
     */
    protected fun applyTemp() {
        tempContentSocial?.apply {
            username = edtUsername?.text.toString()
            likeCount = if (!edtLike?.text.isNullOrEmpty()) edtLike?.text.toString().toLong() else 0L
            commentCount = if (!edtComment?.text.isNullOrEmpty()) edtComment?.text.toString().toLong() else 0L
            retweetCount = if (!edtRetweet?.text.isNullOrEmpty()) edtRetweet?.text.toString().toLong() else 0L
            contentLabel = edtContent?.text.toString()
            mCurrentContentImageUrl?.let {
                localContentImageUrl = it.path
            }
            mCurrentUserImageUrl?.let {
                localUserImageUrl = it.path
            }
            // A form without the field (Tunwitter has no location) keeps it empty rather than "null".
            location = edtLocation?.text?.toString().orEmpty()
            postDate = textViewPostDate?.text.toString()

            // Rebuilds the list from the first cmtArr children, which initValue creates as
            // JoystagramCommentItemView. Slots whose info is null are skipped, so three filled
            // slots out of five give three comments.
            comments.clear()
            for (i in 0 until cmtArr) {
                val cmt = layoutCommentContainer?.getChildAt(i) as JoystagramCommentItemView
                cmt.info?.let { comments.add(it) }
            }
        }
    }

    /**
     * Writes the working copy into the shared record. Image paths are replaced only when the copy
     * has them, and comments only when the list is non-empty, so clearing every slot keeps the old
     * comments.
     */
    private fun save() {
        applyTemp()
        mContentSocial?.apply {
            username = tempContentSocial?.username.toString()
            likeCount = tempContentSocial?.likeCount ?: 0L
            commentCount = tempContentSocial?.commentCount ?: 0L
            retweetCount = tempContentSocial?.retweetCount ?: 0L
            contentLabel = tempContentSocial?.contentLabel
            tempContentSocial?.localContentImageUrl?.let {
                localContentImageUrl = it
            }
            tempContentSocial?.localUserImageUrl?.let {
                localUserImageUrl = it
            }
            location = tempContentSocial?.location
            // The date text goes through convertTextPostDateLocalize, which currently returns it
            // unchanged.
            postDate = convertTextPostDateLocalize(tempContentSocial?.postDate ?: "")
            tempContentSocial?.comments?.takeIf { it.isNotEmpty() }?.let { comments = it }
        }
        mLastPickedUserImageUrl = null
        mLastPickedContentImageUrl = null
    }

    /**
     * Checks run in order; the first one that fails shows its toast and returns false.
     */
    protected open fun validate(): Boolean {
        if (edtUsername?.text?.isEmpty() == true) {
            Toast.makeText(
                this, getString(R.string.please_enter_character_name), Toast.LENGTH_LONG
            ).show()
            return false
        }

        if (edtContent?.text?.isEmpty() == true) {
            Toast.makeText(this, getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        }

        if (mCurrentUserImageUrl == null || tempContentSocial?.localUserImageUrl == null) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG)
                .show()
            return false
        }

        if (getTypeSocial() == 1) {
            if (mCurrentContentImageUrl == null || tempContentSocial?.localContentImageUrl == null) {
                Toast.makeText(
                    this,
                    getString(R.string.please_select_picture_content),
                    Toast.LENGTH_LONG
                )
                    .show()
                return false
            }
        }

        return true
    }

    /**
     * Fills the form from the working copy and wires the close, image and date listeners.
     */
    override fun initValue() {
        imgClose?.setOnClickListener { onBackPressed() }
        edtUsername?.setText(tempContentSocial?.username ?: "")
        edtLocation?.setText(tempContentSocial?.location ?: "")

        textViewPostDate?.setText(tempContentSocial?.postDate ?: "")

        edtContent?.setText(tempContentSocial?.contentLabel ?: "")
        // A zero count leaves the field blank, and applyTemp turns a blank back into 0, so a zero
        // survives a round trip.
        if (tempContentSocial?.likeCount != 0L) edtLike?.setText(tempContentSocial?.likeCount.toString())
        if (tempContentSocial?.commentCount != 0L) edtComment?.setText(tempContentSocial?.commentCount.toString())
        if (tempContentSocial?.retweetCount != 0L) edtRetweet?.setText(tempContentSocial?.retweetCount.toString())

        imgUser?.setOnClickListener(onEditProfileButtonClicked)
        imgContent?.setOnClickListener(onEditProfileButtonClicked)
        textViewPostDate?.setOnClickListener { showChooseDatetime() }

        // Set Image
        if (tempContentSocial?.localUserImageUrl != null) {
            val imageLocalUser = tempContentSocial?.localUserImageUrl ?: ""
            val imageRequest = ImageLoaderExtension.loadWithMetaSize(this, imageLocalUser)
                .apply(
                    centerCropTransform().circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
            imageRequest.intoImage(imgUser)
        } else {
            val imageUrlUser = tempContentSocial?.userImageUrl ?: ""
            val imageRequest = ImageLoaderExtension.loadWithMetaSize(this, imageUrlUser)
                .apply(
                    centerCropTransform().circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
            imageRequest.intoImage(imgUser)
        }

        if (tempContentSocial?.localContentImageUrl != null) {
            val imageLocalContent = tempContentSocial?.localContentImageUrl ?: ""
            val imageRequest = ImageLoaderExtension.loadWithMetaSize(this, imageLocalContent)
            imageRequest.intoImage(imgContent)
        } else {
            val imageUrlContent = tempContentSocial?.contentImageUrl ?: ""
            val imageRequest = ImageLoaderExtension.loadWithMetaSize(this, imageUrlContent)
            imageRequest.intoImage(imgContent)
        }

        // Set comment
        for (i in 0 until cmtArr) {

            // Always creates exactly cmtArr slots. With two stored comments, slots 0 and 1 are
            // filled and slots 2 to 4 get null info.
            val cmt = JoystagramCommentItemView(this, this.commentResourceId)
            val size = tempContentSocial?.comments?.size ?: 0
            val comment = if (i < size) tempContentSocial?.comments?.get(i) else null
            cmt.info = comment
            layoutCommentContainer?.addView(cmt)
        }
    }

    private fun showChooseDatetime() {
        // A fresh dialog is made on every tap. The chosen string goes straight into the TextView,
        // where applyTemp reads it as postDate.
        inputDateTimeDialog = InputDateTimeDialog()
        inputDateTimeDialog?.setOnChooseDateTime { str -> textViewPostDate?.setText(str) }
        inputDateTimeDialog?.show(supportFragmentManager, InputDateTimeDialog::class.java.name)
    }

    fun convertTextPostDateLocalize(postDate: String): String {
        return postDate
    }

    /**
     * The picked file fills the avatar slot or the content slot, depending on isClickProfile. The
     * previous file picked for that same slot in this session is deleted, and the new one is
     * tracked in its place.
     */
    private fun onImagePicked(imageUri: Uri?) {
        if (imageUri != null) {
            if (isClickProfile) {
                mCurrentUserImageUrl = imageUri
                tempContentSocial?.localUserImageUrl = imageUri.path.toString()
                val imgRequest = ImageLoaderExtension.loadWithMetaSize(this, imageUri.toString())
                    .apply(
                        centerCropTransform().circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                    )

                imgRequest.intoImage(imgUser)
                mLastPickedUserImageUrl?.let {
                    deleteImageUrl(it)
                }
                mLastPickedUserImageUrl = imageUri
            } else {
                mCurrentContentImageUrl = imageUri
                tempContentSocial?.localContentImageUrl = imageUri.path.toString()
                val imgRequest = ImageLoaderExtension.loadWithMetaSize(this, imageUri.toString())
                    .apply(centerCropTransform())

                imgRequest.intoImage(imgContent)
                mLastPickedContentImageUrl?.let {
                    deleteImageUrl(it)
                }
                mLastPickedContentImageUrl = imageUri
            }
        }
    }

    /**
     * A Uri with no path makes the File constructor throw; the catch prints the trace and
     * continues. The result of delete is ignored.
     */
    private fun deleteImageUrl(imageUri: Uri) {
        try {
            val file = File(imageUri.path)
            file.delete()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun limitInt() {
        // Assigning the array replaces any filters set earlier on these fields.
        edtLike?.filters = arrayOf(InputFilter.LengthFilter(7))
        edtComment?.filters = arrayOf(InputFilter.LengthFilter(7))
        edtRetweet?.filters = arrayOf(InputFilter.LengthFilter(7))
    }

    override fun finish() {
        // Picks still tracked here were never saved, so their files are removed once the screen
        // finishes.
        super.finish()
        mLastPickedUserImageUrl?.let {
            deleteImageUrl(it)
        }
        mLastPickedContentImageUrl?.let {
            deleteImageUrl(it)
        }
    }

    private fun checkShowDialogConfirmDiscard() {
        // Only typed text or an avatar triggers the confirmation; counts, date or a content image
        // alone finish without asking.
        val isEditText =
            edtUsername?.text?.isNotEmpty() == true || edtLocation?.text?.isNotEmpty() == true || edtContent?.text?.isNotEmpty() == true


        if (mCurrentUserImageUrl != null || tempContentSocial?.localUserImageUrl != null || isEditText) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("ยกเลิก")
            builder.setMessage("คุณแน่ใจหรือไม่ที่จะละทิ้งการเปลี่ยนแปลงที่เกิดขึ้น")
            // Discarding goes through finish, which also deletes the unsaved picked files.
            builder.setPositiveButton("ละทิ้ง") { di, _ ->
                di?.dismiss()
                finish()
            }
            builder.setNegativeButton("ไม่") { di, _ ->
                di?.dismiss()
            }
            builder.create().show()
        } else {
            finish()
        }
    }

    private fun pickPhoto() {
        // Gallery only. The 1:1 ratio is enforced only for the avatar, and output is compressed at
        // quality 80 and resized to fit within 700 by 700.
        val options = options {
            setImageSource(
                includeGallery = true,
                includeCamera = false
            )
            setCropShape(CropImageView.CropShape.RECTANGLE)
            setAspectRatio(1, 1)
            setFixAspectRatio(isClickProfile)
            setOutputCompressQuality(80)
            setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
            setGuidelines(CropImageView.Guidelines.ON)
        }


        cropImage.launch(options)
    }

    companion object {

        /**
         * Number of comment slots shown for every social type
         */
        protected const val cmtArr = 5

        /**
         * Shared across instances: initCreate reads it or creates it, and save writes into it.
         */
        var mContentSocial: ContentSocial? = null
        /**
         * The result code set when a save succeeds.
         */
        var RESULT_SAVE: Int = 333
    }
}
