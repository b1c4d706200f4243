/*
 * Shows an existing tunlist for editing: its name, description, visibility, comment switch and
 * cover image, with save and delete actions. onCreate inflates the binding, initView wires the
 * listeners and initValue calls requestDetail, which fetches the tunlist and fills the views and
 * the shared state (mData, selectedType, imgCover) through bindData. On save, checkContent runs
 * first. Without a newly cropped image, saveData sends the current imgCover. With one (isCrop),
 * uploadURl fetches an upload target, saveImageData uploads the file and saveData then sends the
 * new URL. Delete runs through the view model's flow and relaunches MainActivity on its shelf tab.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityTunListEditBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistEditModel
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.lib.chatnovel.activity.PickCropImage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunlistEditActivity : BaseActivity() {

    companion object {}

    val tunlistEditViewModel: TunListEditViewModel by viewModel()
    lateinit var binding: ActivityTunListEditBinding
    /**
     * Set to true only when a crop result yields a file path, and reset to false when the cover is
     * removed; the save button uses it to choose between uploading first and saving directly.
     */
    var isCrop = false
    /**
     * Null until requestDetail succeeds; its id is sent on save and delete, as an empty string
     * while it is still null.
     */
    var mData: TunlistInformationModel? = null
    /**
     * The cropped image's file path parsed as a Uri; it is what saveImageData uploads, while the
     * content Uri is used only for the on-screen preview.
     */
    var mSelectImageProfileUri: Uri? = null

    /**
     * Holds a Display ordinal: PRIVATE (0) until bindData replaces it with the server's
     * visibility. It is passed to Display.get, so it must stay within 0..2.
     */
    var selectedType = Display.PRIVATE.ordinal
    /**
     * Read once on first use; null when the launching intent has no "TunListId" extra, in which
     * case requestDetail sends an empty id.
     */
    val mTunlistId by lazy {
        intent?.getStringExtra("TunListId")
    }

    /**
     * Cover URL sent on save when no new image was cropped; bindData sets it from defaultImageUrl
     * and removing the cover sets it to "".
     */
    var imgCover: String? = ""

    override fun getScreenName(): String = "TunlistEditActivity"

    override fun initView() {
        setSupportActionBar(binding.toolbar)

        binding.switchComment.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.switchComment.text =
                getString(if (isChecked) R.string.text_on_comment else R.string.text_off_comment)
        }

        binding.imageViewBack.setOnClickListener {
            finish()
        }

        // The sheet's position indexes the same values() order that getList builds, so position 2
        // means PUBLIC; the sheet opens with the current selectedType checked.
        binding.textviewDisplay.setOnClickListener {
            val title = getString(R.string.text_sorting_display_header)
            val list = Display.getList(this)
            val sheet = RadioListBottomSheet.newInstance(RadioListBottomSheet.RadioListBottomSheetData(title, list), selectedType)
            sheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                override fun onChange(position: Int) {
                    selectedType = position
                    val type = Display.get(position)
                    binding.textviewDisplay.setText(type.resId)
                }
            })
            sheet.show(supportFragmentManager, "RadioListBottomSheet")
        }

        binding.imageViewAddCover.setOnClickListener {
            pickPhoto()
        }

        // A valid form with no new crop saves at once; a new crop is uploaded first and saveData
        // runs from the upload callback instead.
        binding.btnSave.setOnClickListener {
            val valid = checkContent()
            if (valid && !isCrop) {
                saveData(imgCover ?: "")
            } else if (valid && isCrop) {
                uploadURl()
            }
        }

        binding.textViewDelete.setOnClickListener {
            val confirmDeleteWithImageModel = ConfirmDeleteWithImageModel(
                title = getString(R.string.confirm_tunlist_owner_delete_msg),
                desc = getString(R.string.confirm_tunlist_owner_delete_desc),
                img = R.drawable.tunya_silent
            )
            val sheet = ConfirmDeleteWithImageBottomSheet.newInstance(confirmDeleteWithImageModel)
            sheet.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
                override fun delete() {
                    deleteTunlist()
                }
            })
            sheet.show(supportFragmentManager, "ConfirmDeleteWithImageBottomSheet")
        }

        binding.editTextTunlistName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 120; for example, a 7-character name yields the
                // format arguments 7 and 120.
                binding.textViewNameCount.text =
                    getString(R.string.text_tunlist_character_field_count, (s?.length ?: 0), 120)
            }
        })

        binding.editTextTunlistDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                binding.textViewDescCount.text =
                    getString(R.string.text_tunlist_character_field_count, (s?.length ?: 0), 200)
            }
        })

        // Removal only changes local state and the views; the server sees it on the next save,
        // when imgCover is sent as "".
        binding.imageViewDeleteCover.setOnClickListener { view ->
            val confirmDeleteWithImageModel = ConfirmDeleteWithImageModel(
                title = getString(R.string.text_delete_image_cover),
                desc = getString(R.string.text_confirm_delete_image_cover),
                img = R.drawable.tunya_silent
            )
            val sheet = ConfirmDeleteWithImageBottomSheet.newInstance(confirmDeleteWithImageModel)
            sheet.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
                override fun delete() {
                    sheet.dismiss()
                    isCrop = false
                    imgCover = ""

                    mData?.let {
                        // Passes null as the default image but keeps the model's other images in
                        // the view.
                        binding.imageCover.setImageUrls(null, it.images ?: arrayListOf())
                    }

                    view.gone()
                    binding.imageViewAddCover.visible()
                }
            })
            sheet.show(supportFragmentManager, "ConfirmDeleteWithImageBottomSheet")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be inflated before initView, because every listener reads the lateinit binding.
        binding = ActivityTunListEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initValue() {
        requestDetail()
    }

    fun requestDetail() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        MemberAPI.getApiService().getTunListInf(melnevexId, mTunlistId ?: "").subscribeWithResult {
            it.onSuccess { response ->
                val data = response.data
                // A response without data leaves the views as inflated and mData null.
                if (data != null) {
                    mData = data
                    bindData(data)
                }
            }

            it.onFailure { error ->
                Toast.makeText(this, error.localizedMessage ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun bindData(model: TunlistInformationModel) {
        val images = model.defaultImageUrl
        binding.imageCover.setImageUrls(images, model.images ?: arrayListOf())
        binding.editTextTunlistName.setText(model.title)
        binding.editTextTunlistDesc.setText(model.description)
        // The server's visibility value is used directly as an index; Display.get throws for
        // anything outside 0..2.
        selectedType = model.visibility
        Display.get(selectedType).let { binding.textviewDisplay.setText(it.resId) }
        binding.switchComment.isChecked = model.isAllowedComment

        imgCover = images ?: ""
        // Exactly one of the add and delete cover buttons is visible: delete when a cover URL
        // exists, add otherwise.
        if (!images.isNullOrEmpty()) {
            binding.imageViewAddCover.gone()
            binding.imageViewDeleteCover.visible()
        } else {
            binding.imageViewDeleteCover.gone()
            binding.imageViewAddCover.visible()
        }
    }

    fun pickPhoto() {
        // The cropper's source options enable the gallery and disable the camera; the crop is a
        // 1:1 rectangle, resized to fit within 1000×1000.
        cropImage.launch(
            options {
                setImageSource(true, false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(1, 1)
                setRequestedSize(1000, 1000, CropImageView.RequestSizeOptions.RESIZE_FIT)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which registerForActivityResult requires. A successful crop whose file path is null changes
     * nothing.
     */
    val cropImage: ActivityResultLauncher<CropImageContractOptions> = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            val uri = result.uriContent
            result.getUriFilePath(applicationContext, true)?.let {
                isCrop = true
                mSelectImageProfileUri = Uri.parse(it)
                onImagePicked(uri)
            }
        }
    }

    /**
     * The content Uri's string form is shown as the cover URL, with an empty list of extra images.
     */
    fun onImagePicked(uri: Uri?) {
        uri?.let {
            binding.imageCover.setImageUrls("$it", arrayListOf())
            binding.imageViewAddCover.gone()
            binding.imageViewDeleteCover.visible()
        }
    }

    /**
     * The first step of the upload path asks for an upload target under "tunlist". The response's
     * value is handed to saveImageData, and a null data payload silently ends the save.
     */
    fun uploadURl() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        MemberAPI.getApiService().uploadUrl(melnevexId, "tunlist").subscribeWithResult {
            it.onSuccess { response ->
                val data = response.data
                if (data != null) {
                    saveImageData(data.value)
                }
            }

            it.onFailure { error ->
                Toast.makeText(this, error.localizedMessage ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null target becomes "". On success the result is set to RESULT_OK before saveData, so the
     * caller sees OK even if the later save fails.
     */
    fun saveImageData(s: String?) {
        TunlistUploadImageCenter(
            this,
            s.orEmpty(),
            mSelectImageProfileUri,
            object : TunlistUploadImageCenter.OnUploadImageListener {
                override fun onFinish(newUrl: String) {
                    setResult(Activity.RESULT_OK)
                    saveData(newUrl)
                }

                override fun onFail(message: String?) {
                    // Upload failures arrive on OkHttp's thread, so the toast is posted to the main thread.
                    runOnUiThread { Toast.makeText(this@TunlistEditActivity, message ?: "", Toast.LENGTH_SHORT).show() }
                }
            }
        ).upload()
    }

    /**
     * Builds the request from the current field values and selectedType, not from mData; an empty
     * id is sent if the details never loaded. Success sets RESULT_OK and closes the screen.
     */
    fun saveData(imageUrl: String) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val tunListNameEdit = binding.editTextTunlistName.text?.toString() ?: ""
        val tunListDescEdit = binding.editTextTunlistDesc.text?.toString() ?: ""
        val allowedComment = binding.switchComment.isChecked
        val tunlist = TunlistEditModel(tunListNameEdit, tunListDescEdit, imageUrl, selectedType, allowedComment)
        MemberAPI.getApiService().saveTunListInf(
            melnevexId,
            mData?.id?.toString() ?: "",
            tunlist
        ).subscribeWithResult {
            it.onSuccess { data ->
                setResult(Activity.RESULT_OK)
                finish()
            }
            it.onFailure { error ->
                Toast.makeText(this, error.message ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun deleteTunlist() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        // The collection runs in lifecycleScope, so it stops if the activity is destroyed before
        // the flow completes.
        lifecycleScope.launch {
            tunlistEditViewModel.deleteTunList(melnevexId, mData?.id?.toString() ?: "")
                .collect {
                    if (it is Result.Success) {
                        val data = it.data
                        data.let {
                            // On success, MainActivity is started with extras that open the
                            // TunList sub-tab of the shelf, and finishAffinity closes this task's
                            // activities beneath it.
                            val intent = Intent(this@TunlistEditActivity, MainActivity::class.java)
                            intent.putExtra("goToMyShelf", true)
                            intent.putExtra("MyShelfSubTab", "TunList")
                            startActivity(intent)
                            finishAffinity()
                        }
                    }
                    if (it is Result.Error) {
                        Toast.makeText(this@TunlistEditActivity, it.throwable.message ?: "", Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }

    /**
     * Only the title is validated: an empty title shows a long toast and blocks saving, while a
     * whitespace-only title passes.
     */
    fun checkContent(): Boolean {
        val title = binding.editTextTunlistName.text.toString()
        if (title.isEmpty()) {
            Toast.makeText(this, this.getString(R.string.define_tunlist_title), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Ordinals match the visibility indexes sent to and read from the server (PRIVATE 0, LINK 1,
     * PUBLIC 2), so reordering entries changes saved data.
     */
    enum class Display(val resId: Int) {
        PRIVATE(R.string.text_display_type_private),
        LINK(R.string.text_display_type_link),
        PUBLIC(R.string.text_display_type_public);

        companion object {
            /**
             * Indexes values() directly; for example, get(1) returns LINK, and -1 or 3 throws.
             */
            fun get(index: Int) = values()[index]

            /**
             * Builds the labels in ordinal order, so list positions line up with get.
             */
            fun getList(context: Context) = values().map { context.getString(it.resId) }
        }
    }
}
