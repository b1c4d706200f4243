/*
 * Provides an editor screen for a social-media-style post held in a shared ContentSocial.
 * initCreate creates or reuses the static mContentSocial and copies it into tempContentSocial.
 * initView then finds the views and wires save and preview, initValue fills the form and builds
 * five comment rows, and onStart loads the images. applyTemp moves the form into the working copy,
 * and save writes that copy onto mContentSocial only after validate passes. Picked images are
 * cropped files that are tracked so that replaced or unsaved ones get deleted.
 */
package activity

import android.content.Intent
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.melnevex.lib.chatnovel.activity.PickCropImage
import com.melnevex.ebook.R

import customview.InputDateTimeDialog
import customview.JoystagramCommentItemView

import misatra.ImageLoaderExtension

import java.io.File
import java.util.UUID

import model.ContentSocial

/**
 * Subclasses can change the post type, the comment row layout, the validation and the setup by
 * overriding the open methods.
 */
abstract class BaseSocialActivity : AppCompatActivity() {

    companion object {
        /**
         * Result code passed to setResult after a successful save; only this class can change it.
         */
        var RESULT_SAVE = 333
            private set

        /**
         * Shared post that the editor reads on creation and writes back on save. Being static, it
         * can be set by the caller before the activity starts and it outlives the activity.
         * initCreate replaces null with a new ContentSocial keyed by a random UUID.
         */
        var mContentSocial: ContentSocial? = null

    }

    /**
     * True when the picker was opened from imgUser. pickPhoto reads it to fix the aspect ratio,
     * and onImagePicked reads it to choose which image gets the result.
     */
    private var isClickProfile: Boolean = false
    private var inputDateTimeDialog: InputDateTimeDialog? = null

    // init
    lateinit var imgUser: ImageView
    /**
     * Null when the layout lacks the view; every use of these optional fields is null-safe.
     */
    var edtUsername: EditText? = null
        private set
    private var edtLocation: EditText? = null
    private var textViewPostDate: TextView? = null
    private var imgClose: ImageView? = null
    lateinit var imgContent: ImageView
    // content textView
    var edtContent: EditText? = null
        private set
    private var edtLike: EditText? = null
    private var edtComment: EditText? = null
    private var edtRetweet: EditText? = null

    private var layoutCommentContainer: LinearLayout? = null

    // others
    private var mLastPickedUserImageUrl: Uri? = null
    /**
     * Current avatar source: either a picked file or the stored remote URL set in refreshImage.
     * validate and the discard check both read it.
     */
    var mCurrentUserImageUrl: Uri? = null
        private set
    var mCurrentContentImageUrl: Uri? = null
        private set
    private var mLastPickedContentImageUrl: Uri? = null

    private var txtPreview: TextView? = null
    /**
     * Working copy edited by the form, so mContentSocial changes only in save.
     */
    var tempContentSocial: ContentSocial? = null

    // input
    private var viewImageClose: ImageView? = null
    private var viewLike: EditText? = null
    private var viewComment: EditText? = null
    private var viewRetweet: EditText? = null
    private var viewPostDate: TextView? = null
    private var viewSave: TextView? = null
    private var viewPreviw: TextView? = null
    private var location: EditText? = null


    /**
     * Optional map passed in the intent. refreshImage loads the mapped value when a stored URL is
     * a key, and otherwise loads the URL itself.
     */
    private val imageMatcher: HashMap<String, String>? by lazy {
        intent.getSerializableExtra("extra_image_matcher") as HashMap<String, String>?
    }

    /**
     * Circular avatar used as the placeholder and error image; it is built lazily because it needs
     * resources.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bit = BitmapFactory.decodeResource(resources, R.drawable.placeholder_avatar)
        RoundedBitmapDrawableFactory.create(resources, bit).apply {
            isCircular = true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCreate()
    }

    /**
     * Back goes through the discard check instead of closing at once.
     */
    override fun onBackPressed() {
        checkShowDialogConfirmDiscard()
    }

    open fun getCommentResourceId() = R.layout.social_comment_itemview

    /**
     * The working copy must exist before initView and initValue run, because both read it.
     */
    open fun initCreate() {
        setContentView(R.layout.activity_joystagram_edit)
        if (mContentSocial == null) {
            mContentSocial = ContentSocial(UUID.randomUUID().toString())
        }

        tempContentSocial = mContentSocial?.copy()

        initView()
        initValue()
    }

    /**
     * Images load in onStart, so they reload every time the screen becomes visible again, for
     * example after returning from preview.
     */
    override fun onStart() {
        super.onStart()
        refreshImage()
    }


    fun initView() {

        imgUser = findViewById<ImageView>(R.id.img_user)!!
        edtUsername = findViewById(R.id.edt_username)

        // Each optional view is found through a view* field and copied into its edt* field only
        // when the layout has it. The counters accept numbers only.
        viewLike = findViewById(R.id.edt_like)
        viewLike?.let { edtLike = it }
        edtLike?.inputType = InputType.TYPE_CLASS_NUMBER

        viewComment = findViewById(R.id.edt_comment)
        viewComment?.let { edtComment = it }
        edtComment?.inputType = InputType.TYPE_CLASS_NUMBER

        viewRetweet = findViewById(R.id.edt_retweet)
        viewRetweet?.let { edtRetweet = it }
        edtRetweet?.inputType = InputType.TYPE_CLASS_NUMBER

        edtContent = findViewById(R.id.edt_content_text)
        imgContent = findViewById<ImageView>(R.id.img_content_image)!!

        location = findViewById(R.id.edt_location)
        location?.let { edtLocation = it }

        viewPostDate = findViewById(R.id.edt_post_date)
        viewPostDate?.let { textViewPostDate = it }

        viewImageClose = findViewById(R.id.img_close)
        viewImageClose?.let { imgClose = it }
        layoutCommentContainer = findViewById(R.id.layout_comment_container)
        viewPreviw = findViewById(R.id.txt_preview)
        viewPreviw?.let { txtPreview = it }

        // save
        viewSave = findViewById(R.id.txt_save)
        // On a failed check, validate has already shown a toast and the screen stays open. On
        // success the post is written, RESULT_SAVE is returned and the screen closes.
        viewSave?.setOnClickListener {
            if (validate()) {
                save()
                setResult(RESULT_SAVE)
                finish()
            }
        }

        // Preview first flushes the form into the working copy, then passes that copy, not the
        // shared post, together with the subclass type.
        txtPreview?.setOnClickListener {
            applyTemp()
            val i = Intent(this, PreviewSocialActivity::class.java)
            i.putExtra("extra_type", getTypeSocial())
            i.putExtra("extra_info", tempContentSocial)
            startActivity(i)
        }

        limitInt()
    }

    /**
     * For each image, a locally picked file takes priority over the stored URL. Otherwise the
     * stored URL is mapped through imageMatcher and, when it is not empty, recorded as the current
     * URI so that validate counts the image as present.
     */
    private fun refreshImage() {

        if (!tempContentSocial?.localContentImageUrl.isNullOrEmpty()) {
            Glide.with(this).load(tempContentSocial?.localContentImageUrl ?: "")
                .apply(RequestOptions.centerCropTransform())
                .into(imgContent)
        } else {
            var url = tempContentSocial?.contentImageUrl ?: ""
            url = imageMatcher?.get(url) ?: url
            if (url.isNotEmpty()) {
                mCurrentContentImageUrl = Uri.parse(url)
            }
            Glide.with(this).load(url)
                .apply(RequestOptions.centerCropTransform())
                .into(imgContent)
        }
        if (!tempContentSocial?.localUserImageUrl.isNullOrEmpty()) {
            Glide
                .with(this)
                .load(tempContentSocial?.localUserImageUrl ?: "")
                .apply(
                    RequestOptions
                        .centerCropTransform()
                        .circleCrop()
                        .placeholder(
                            avatarPlaceholder
                        )
                        .error(avatarPlaceholder)
                )
                .into(imgUser)
        } else {
            var url = tempContentSocial?.userImageUrl ?: ""
            url = imageMatcher?.get(url) ?: url
            if (url.isNotEmpty()) {
                mCurrentUserImageUrl = Uri.parse(url)
            }
            Glide
                .with(this)
                .load(url)
                .apply(RequestOptions.centerCropTransform())
                .apply(
                    RequestOptions
                        .centerCropTransform()
                        .circleCrop()
                        .placeholder(
                            avatarPlaceholder
                        )
                        .error(avatarPlaceholder)
                )
                .into(imgUser)
        }

    }

    /**
     * Reads every form field into the working copy. An empty counter becomes 0; otherwise its text
     * is parsed, so "1200" gives 1200L.
     */
    private fun applyTemp() {
        val temp = tempContentSocial ?: return

        temp.username = edtUsername?.text?.toString() ?: ""
        temp.likeCount = if (edtLike?.text.isNullOrEmpty()) 0L else edtLike?.text.toString().toLong()
        temp.commentCount =
            if (edtComment?.text.isNullOrEmpty()) 0L else edtComment?.text.toString().toLong()
        temp.retweetCount =
            if (edtRetweet?.text.isNullOrEmpty()) 0L else edtRetweet?.text.toString().toLong()
        temp.contentLabel = edtContent?.text.toString()
        // Only URIs whose scheme starts with http, such as https, are written to the URL fields.
        // Picked files were already stored in the local* fields by onImagePicked.
        if (mCurrentContentImageUrl?.scheme?.startsWith("http", true) == true) {
            temp.contentImageUrl = mCurrentContentImageUrl.toString()
        }
        if (mCurrentUserImageUrl?.scheme?.startsWith("http", true) == true) {
            temp.userImageUrl = mCurrentUserImageUrl.toString()
        }
        // A form without the field (Tunwitter has no location) keeps it empty rather than "null".
        temp.location = edtLocation?.text?.toString().orEmpty()
        temp.postDate = textViewPostDate?.text?.toString().orEmpty()
        // Comments are rebuilt from the five rows that initValue added. A row whose getInfo
        // returns null is skipped, so the list can hold fewer than five.
        temp.comments?.clear()
        for (i in 0 until 5) {
            val itemView = layoutCommentContainer?.getChildAt(i) as JoystagramCommentItemView?
            val info = itemView?.getInfo()
            if (info != null) {
                temp.comments?.add(info)
            }
        }
    }

    /**
     * Copies the working copy onto the shared post field by field. Local image paths are copied
     * only when non-null, so an existing path is never cleared. Comments go into a new list, so
     * later edits to the copy don't change the saved post.
     */
    private fun save() {
        applyTemp()
        mContentSocial?.let { info ->
            info.username = tempContentSocial?.username.toString()
            info.likeCount = tempContentSocial?.likeCount ?: 0L
            info.commentCount = tempContentSocial?.commentCount ?: 0L
            info.retweetCount = tempContentSocial?.retweetCount ?: 0L
            info.contentLabel = tempContentSocial?.contentLabel
            tempContentSocial?.localContentImageUrl?.let { info.localContentImageUrl = it }
            tempContentSocial?.localUserImageUrl?.let { info.localUserImageUrl = it }
            info.location = tempContentSocial?.location
            info.postDate = tempContentSocial?.postDate
            info.comments = tempContentSocial?.comments?.toMutableList() ?: ArrayList()
        }
        // Clearing these stops finish from deleting the image files that were just saved.
        mLastPickedUserImageUrl = null
        mLastPickedContentImageUrl = null
    }

    /**
     * Type 1 also requires a content image in validate and is sent to preview; subclasses override
     * it.
     */
    open fun getTypeSocial(): Int = 1

    /**
     * Checks the name, caption, avatar and, for type 1, the content image, stopping at the first
     * failure with a toast. An image counts as present if either the current URI or the local path
     * is set.
     */
    open fun validate(): Boolean {
        if (edtUsername?.text.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_character_name), Toast.LENGTH_LONG).show()
            return false
        } else if (edtContent?.text.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        } else if (mCurrentUserImageUrl == null && tempContentSocial?.localUserImageUrl.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG).show()
            return false
        } else if (getTypeSocial() == 1 && (mCurrentContentImageUrl == null && tempContentSocial?.localContentImageUrl.isNullOrEmpty())) {
            Toast.makeText(this, getString(R.string.please_select_picture_content), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Fills the form from the working copy.
     */
    fun initValue() {
        imgClose?.setOnClickListener {
            onBackPressed()
        }
        edtUsername?.setText(tempContentSocial?.username ?: "")
        edtLocation?.setText(tempContentSocial?.location ?: "")
        textViewPostDate?.text = tempContentSocial?.postDate ?: ""
        edtContent?.setText(tempContentSocial?.contentLabel ?: "")
        // A count of 0 shows as an empty field, which applyTemp reads back as 0.
        edtLike?.setText(if ((tempContentSocial?.likeCount ?: 0L) == 0L) "" else (tempContentSocial?.likeCount
            ?: 0L).toString())
        edtComment?.setText(if ((tempContentSocial?.commentCount ?: 0L) == 0L) "" else (tempContentSocial?.commentCount
            ?: 0L).toString())
        edtRetweet?.setText(if ((tempContentSocial?.retweetCount ?: 0L) == 0L) "" else (tempContentSocial?.retweetCount
            ?: 0L).toString())

        // Both images share one listener, which tells them apart by the clicked view.
        imgUser.setOnClickListener(onEditProfileButtonClicked)
        imgContent.setOnClickListener(onEditProfileButtonClicked)
        textViewPostDate?.setOnClickListener {
            showChooseDatetime()
        }

        // Always adds five rows. The first ones are filled from the stored comments and the rest
        // get setInfo(null); applyTemp reads back the same five indices.
        for (i in 0 until 5) {
            val item = JoystagramCommentItemView(this, getCommentResourceId())
            val info = if (i < (tempContentSocial?.comments?.size ?: 0)) tempContentSocial?.comments?.get(i) else null
            item.setInfo(info)
            layoutCommentContainer?.addView(item)
        }

    }

    /**
     * A new dialog is made on each click. The chosen text goes straight into the post date view,
     * where applyTemp reads it.
     */
    private fun showChooseDatetime() {
        inputDateTimeDialog = InputDateTimeDialog()
        inputDateTimeDialog?.setOnChooseDateTime {
            textViewPostDate?.text = it
        }
        inputDateTimeDialog?.show(supportFragmentManager, InputDateTimeDialog::class.java.name)
    }

    /**
     * Sends a cropped image to the avatar or the content image, depending on isClickProfile. It
     * stores the image as both the current URI and the local path, shows it, and deletes the
     * previous unsaved pick. This leaves at most one unsaved file per image.
     */
    private fun onImagePicked(imageUri: Uri?) {
        imageUri ?: return
        if (isClickProfile) {
            mCurrentUserImageUrl = imageUri
            tempContentSocial?.localUserImageUrl = imageUri.toString()
            ImageLoaderExtension.loadWithMetaSize(this, imageUri.toString())
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(
                            avatarPlaceholder
                        )
                        .error(avatarPlaceholder)
                )
                .into(imgUser)
            mLastPickedUserImageUrl?.let { deleteImageUrl(it) }
            mLastPickedUserImageUrl = imageUri
        } else {
            mCurrentContentImageUrl = imageUri
            tempContentSocial?.localContentImageUrl = imageUri.toString()
            ImageLoaderExtension.loadWithMetaSize(this, imageUri.toString())
                .apply(RequestOptions.centerCropTransform())
                .into(imgContent)
            mLastPickedContentImageUrl?.let { deleteImageUrl(it) }
            mLastPickedContentImageUrl = imageUri
        }
    }

    /**
     * Deletes the file at the URI's path; any exception is only printed.
     */
    private fun deleteImageUrl(url: Uri?) {
        try {
            File(url?.path ?: "").delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Seven characters caps each counter at 9999999.
     */
    private fun limitInt() {
        edtLike?.filters = arrayOf(InputFilter.LengthFilter(7))
        edtComment?.filters = arrayOf(InputFilter.LengthFilter(7))
        edtRetweet?.filters = arrayOf(InputFilter.LengthFilter(7))
    }

    /**
     * Unsaved picks are deleted however the screen closes. After a save these fields are null, so
     * the saved files stay.
     */
    override fun finish() {
        super.finish()
        mLastPickedUserImageUrl?.let { deleteImageUrl(it) }
        mLastPickedContentImageUrl?.let { deleteImageUrl(it) }
    }

    /**
     * Asks for confirmation only when the username, location, caption or an avatar is set, and
     * otherwise closes directly. The positive button finishes; the negative one only dismisses.
     */
    private fun checkShowDialogConfirmDiscard() {

        var isShow = false
        if (edtUsername?.text?.isNotEmpty() == true) {
            isShow = true
        } else if (edtLocation?.text?.isNotEmpty() == true) {
            isShow = true
        } else if (edtContent?.text?.isNotEmpty() == true) {
            isShow = true
        }

        // Checked separately from the text fields, so a chosen avatar alone also triggers the
        // dialog.
        if (!mCurrentUserImageUrl?.toString().isNullOrEmpty()) {
            isShow = true
        } else if (!tempContentSocial?.localUserImageUrl.isNullOrEmpty()) {
            isShow = true
        }

        if (isShow) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("ยกเลิก")
            builder.setMessage("คุณแน่ใจหรือไม่ที่จะละทิ้งการเปลี่ยนแปลงที่เกิดขึ้น")
            builder.setPositiveButton("ละทิ้ง") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            builder.setNegativeButton("ไม่") { dialog, _ ->
                dialog.dismiss()
            }

            val dialog = builder.create()
            dialog.show()
        } else {
            finish()
        }

    }

    /**
     * isClickProfile must be set before pickPhoto, because the crop options read it.
     */
    private var onEditProfileButtonClicked = View.OnClickListener {
        isClickProfile = (it == imgUser)
        pickPhoto()
    }

    /**
     * Gallery only, no camera. The 1:1 ratio is fixed only for the avatar; the content crop starts
     * square but can be resized freely. Output is compressed at quality 80 and resized to fit
     * within 700x700.
     */
    private fun pickPhoto() {
        cropImage.launch(
            options {
                setImageSource(includeGallery = true, includeCamera = false)

                setCropShape(CropImageView.CropShape.RECTANGLE)

                setAspectRatio(1, 1)

                setFixAspectRatio(isClickProfile)

                setOutputCompressQuality(80)

                setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)

                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. On success the cropped file path becomes a Uri; failed or
     * cancelled crops are ignored.
     */
    private var cropImage = registerForActivityResult(PickCropImage()) { cropImageResultEvent ->
        if (cropImageResultEvent.isSuccessful) {
            cropImageResultEvent.getUriFilePath(this, true)?.let {
                onImagePicked(Uri.parse(it))
            }
        }
    }
}
