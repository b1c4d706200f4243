/*
 * An abstract bottom-anchored dialog fragment that gathers a chat character's name, status, side
 * and avatar, then hands a subclass-built CharacterChat to a callback. onCreateView inflates the
 * layout, initView binds the views and shows a circular placeholder avatar, and initValue then
 * wires the name watcher, the confirm button, the avatar picker and the close icon. Subclasses
 * supply the confirm label and turn the collected uri, name, side and status into a character
 * through getCharacter. The confirm button is usable only while the name holds non-blank text. The
 * public setters use safe calls, so they only take effect once onCreateView has bound the views.
 */
package com.melnevex.lib.chatnovel.fragments.writer

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.activity.PickCropImage
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.fragments.BaseFragment
import com.melnevex.lib.chatnovel.interfaceclass.OperationCallback
import com.melnevex.shared.models.services.listener.OnUploadImageListener
import com.melnevex.shared.models.services.model.CharacterChat

abstract class BaseNCharacterDialog : BaseFragment() {


    /**
     * setCharacterAlignment compares against CHARACTER_ALIGN_LEFT and treats every other value as
     * right; the confirm handler writes the same two literals.
     */
    companion object {
        const val CHARACTER_ALIGN_LEFT = "left"
        const val CHARACTER_ALIGN_RIGHT = "right"
    }

    private var mRootView: View? = null
    private var mAddCharacter: TextView? = null
    private var mCharacterName: EditText? = null
    private var mCharacterStatus: EditText? = null
    var mLeftAlignMent: RadioButton? = null
    var mRightAlignMent: RadioButton? = null
    private var mCharacterImage: ImageView? = null
    private var mCallback: OperationCallback<CharacterChat>? = null
    /**
     * Stays null until a picked image arrives; it is what getCharacter receives as the uri.
     */
    private var mCurrentUri: Uri? = null
    private var tempUrl: String? = null
    private var imgClose: ImageView? = null
    private var layoutSelectLeftRightCharacter: View? = null
    var txtWarningEdit: TextView? = null
    /**
     * When false, the side selector is hidden and every character is built with the "left" side,
     * whatever the radio buttons show.
     */
    private val isEnableSelectLeftRight = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView must run before initValue, because initValue dereferences the name field with
        // !! and would throw if it were still unbound.
        mRootView = inflater.inflate(R.layout.new_character_dialog_layout, container, false)
        initView()
        initValue()
        return mRootView
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the fragment is shown as a dialog, so gravity is applied
        // here rather than in onCreateView.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Enables and pinks the confirm button only when the text has a character above a space after
     * trimming, e.g. "Ann " enables it while "   " or null disables it and turns it gray. Both
     * colors come from string resources, and Color.parseColor throws if either string is not a
     * valid color.
     */
    fun checkCanSave(text: String?) {
        val trim = text

        val isTextEmte = trim?.trim { it <= ' ' }?.isNotEmpty() == true

        if (isTextEmte) {
            mAddCharacter?.let {
                it.isEnabled = true
            }

            mAddCharacter?.let {
                it.isClickable = true
            }

            mAddCharacter?.let {
                it.setTextColor(Color.parseColor(getString(R.string.text_add_character_pink)))
            }

        } else {

            mAddCharacter?.let {
                it.isEnabled = false
            }

            mAddCharacter?.let {
                it.isClickable = false
            }
            mAddCharacter?.let {
                it.setTextColor(Color.parseColor(getString(R.string.text_add_character_gray)))
            }
        }

    }

    override fun getStyle(): Int {
        return R.style.DialogTheme
    }

    override fun getAnimation(): Int {
        return R.style.MyDialogSlideAnimation
    }

    override fun getTheme(): Int = R.style.DialogTheme


    override fun initView() {

        // Every lookup sits inside this let, so no view is bound when inflation produced no root.
        mRootView?.let { root ->
            mAddCharacter =
                root.findViewById<View>(R.id.textView_buttonAddCharacter_newCharacterDialog) as TextView?

            mCharacterName =
                root.findViewById<View>(R.id.editText_characterName_newCharacterDialog) as EditText?

            mCharacterStatus =
                root.findViewById<View>(R.id.editText_characterStatus_newCharacterDialog) as EditText?

            mLeftAlignMent =
                root.findViewById<View>(R.id.radioButton_characterAlignLeft_newCharacterDialog) as RadioButton?

            mRightAlignMent =
                root.findViewById<View>(R.id.radioButton_characterAlignRight_newCharacterDialog) as RadioButton?

            mCharacterImage =
                root.findViewById<View>(R.id.circleImage_characterImage_newCharacterDialog) as ImageView?

            mCharacterImage?.let { Glide.with(root.context).load(avatarPlaceholder).into(it) }

            imgClose = root.findViewById(R.id.img_close)

            layoutSelectLeftRightCharacter =
                root.findViewById(R.id.inputLayout_characterStatus_newCharacterDialog_side)

            txtWarningEdit = root.findViewById(R.id.txt_warning_edit)

        }
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. Only a successful crop that has a file path reaches
     * onImagePicked, so a cancelled or failed pick leaves the current image and uri untouched.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            // use the returned uri
            result.getUriFilePath(requireContext(), true)?.let {
                onImagePicked(Uri.parse(it))
            }
        }
    }

    /**
     * On image picked from gallery or camera set it to image view for user and keep its uri
     */
    private fun onImagePicked(imageUri: Uri?) {
        // A null uri is ignored and the earlier selection is kept.
        if (imageUri != null) {
            mCurrentUri = imageUri
            mCurrentUri.toString()
            // Shows the picked file as a circle, falling back to the placeholder on error. The !!
            // throws if the avatar view was never bound.
            ImageLoaderExtension.loadWithMetaSize(
                requireContext(),
                mCurrentUri.toString()
            )
                .apply(
                    RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
                .into(mCharacterImage!!)


        }
    }

    /**
     * Returning null skips the callback, although the dialog is still dismissed.
     */
    abstract fun getCharacter(uri:Uri?,name:String?, side:String?, status :String?):CharacterChat?

    /**
     * Reports a missing image to the listener
     *
     * @param imageUri
     */
    private fun uploadImage(imageUri: Uri?, listener: OnUploadImageListener) {
        if (imageUri == null) {
            listener.onFinish(null)
            return
        }
    }


    override fun initValue() {

        // afterTextChanged also fires for setText, so prefilling a name through setCharacterName
        // enables the button as well.
        mCharacterName!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                checkCanSave(s.toString())

            }
        })


        mAddCharacter?.let {
            it.text = getConfirmButtonText()
        }
        // With no callback set, the click only dismisses the dialog.
        mAddCharacter?.setOnClickListener {
            if (mCallback != null) {
                if (isEnableSelectLeftRight) {
                    // Right is chosen whenever the left button is not checked, including when
                    // neither button is checked.
                    val side = if (mLeftAlignMent?.isChecked == true) "left" else "right"
                    val nCharacter = getCharacter(
                        mCurrentUri,
                        mCharacterName?.text.toString(),
                        side,
                        mCharacterStatus?.text.toString()
                    )
                    nCharacter?.let { character->
                        tempUrl?.let {
                            character.tempUrl = it

                        }
                        // The character is always reported with 0 as the second argument.
                        mCallback?.onFinished(character,0)
                    }
                } else {
                    val nCharacter = getCharacter(
                        mCurrentUri,
                        mCharacterName?.text.toString(),
                        "left",
                        mCharacterStatus?.text.toString()
                    )

                    nCharacter?.let { character->
                        tempUrl?.let {
                            character.tempUrl = it

                        }
                        mCallback?.onFinished(character,0)
                    }
                }
            }
            // Runs whether or not a character was built or a callback was present.
            dismiss()
        }

        mCharacterImage?.setOnClickListener { pickPhoto() }
        imgClose?.setOnClickListener { dismiss() }
        // Matches the selector's visibility to the flag that decides whether the side is read from
        // the radio buttons.
        if (isEnableSelectLeftRight) {
            layoutSelectLeftRightCharacter?.visibility = View.VISIBLE
        } else {
            layoutSelectLeftRightCharacter?.visibility = View.GONE
        }
    }

    /**
     * Decoded on first use in initView and reused after that. Reading resources needs the fragment
     * to be attached.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder_chat_avatar)

        RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
            isCircular = true
        }
    }

    fun setCharacterName(name: String?) {
        mCharacterName?.setText(name)

    }


    fun setCharacterDescription(status: String?) {

        mCharacterStatus?.setText(status)

    }

    /**
     * The target size is the view's measured width, which is 0 if the view has not yet been
     * measured.
     */
    fun setCharacterImage(url: String?) {
        val url2 = url ?: ""
        mCharacterImage?.let { imageView ->
            val size = imageView.getMeasuredWidth()
            ImageLoaderExtension.loadWithMetaSize(
                requireContext(), url2, size
            )

                .apply(
                    RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                )
                .into(imageView)

        }


    }


    abstract fun getConfirmButtonText():String?

    fun setCharacterAlignment(align: String) {
        if (isEnableSelectLeftRight) {
            if (align == CHARACTER_ALIGN_LEFT) {

                mLeftAlignMent?.isChecked = true
                mRightAlignMent?.isChecked = false
            } else {

                mLeftAlignMent?.isChecked = false
                mRightAlignMent?.isChecked = true
            }
        }


    }

    /**
     * Set callback function when button create character clicked
     *
     * @param callback with :
     * [CharacterChat] character that chat dialog collect a new character information and pass back through this callback
     */
    fun setCallback(callback: OperationCallback<CharacterChat>?) {
        mCallback = callback
    }


    private fun pickPhoto() {

        // Opens the gallery only and asks for a square crop at 80 quality, resized to fit within
        // 700 by 700 pixels. The result returns through cropImage.
        cropImage.launch(
            options {
                setImageSource(includeGallery = true, includeCamera = false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(1, 1)
                setOutputCompressQuality(80)
                setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }


}
