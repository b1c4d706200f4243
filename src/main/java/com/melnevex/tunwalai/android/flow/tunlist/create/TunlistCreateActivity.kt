/*
 * Collects a tunlist name, description, visibility choice and comment switch, then sends them to
 * the member API to create a tunlist. onCreate inflates the binding before initView wires the
 * listeners. The visibility choice is held in selectedType. The bottom sheet sets it as an index
 * into Display, and saveTunlist sends it as the visibility value. Saving runs only after
 * checkContent passes. On success the activity returns RESULT_OK and opens the detail editor with
 * the new id, unless the route extra names AddToMyTunListActivity.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.annotation.StringRes

import com.melnevex.shared.models.ApiResult
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.databinding.ActivityTunListCreateBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class TunlistCreateActivity : BaseActivity() {

    companion object;

    /**
     * Order matters here. Each constant's position is both the integer sent as visibility and the
     * index the radio list reports, so PRIVATE is 0, LINK 1 and PUBLIC 2. Reordering the constants
     * changes what the server receives.
     */
    enum class Display(@StringRes val resId: Int) {
        PRIVATE(R.string.text_display_type_private),
        LINK(R.string.text_display_type_link),
        PUBLIC(R.string.text_display_type_public);

        companion object {
            /**
             * Looks up a constant by ordinal. An index outside 0..2 throws
             * ArrayIndexOutOfBoundsException.
             */
            operator fun get(index: Int): Display {
                return values()[index]
            }

            /**
             * Labels are built in declaration order, so row i of the sheet matches Display[i].
             */
            fun getList(context: Context): List<String> {
                return values().map { context.getString(it.resId) }
            }
        }
    }

    override fun getScreenName(): String {
        return "TunlistCreateActivity"
    }

    lateinit var binding: ActivityTunListCreateBinding
    val progressDialog: TranslucentLoadingDialog by translucentLoadingDialog()
    /**
     * Index into Display. It starts at 0 (PRIVATE) until the user picks another row.
     */
    private var selectedType = 0
    override fun initView() {
        setSupportActionBar(binding.toolbar)
        // Only updates the label when the switch changes; the initial label comes from the layout.
        binding.switchComment.setOnCheckedChangeListener { _, isChecked ->
            binding.switchComment.text =
                getString(if (isChecked) R.string.text_on_comment else R.string.text_off_comment)
        }
        binding.imageViewBack.setOnClickListener { finish() }
        binding.textviewDisplay.setOnClickListener {
            val headerTitle = getString(R.string.text_sorting_display_header)

            // The current selectedType is passed so the sheet opens with the last choice checked.
            val listBottomSheet = RadioListBottomSheet.newInstance(
                data = RadioListBottomSheet.RadioListBottomSheetData(
                    header = headerTitle,
                    list = Display.getList(this)
                ),
                selected = selectedType
            )

            listBottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                override fun onChange(index: Int) {
                    selectedType = index
                    val displayText = Display[index]
                    // Shows the chosen label; for example, index 2 sets the PUBLIC text.
                    binding.textviewDisplay.setText(displayText.resId)
                }
            })

            listBottomSheet.show(supportFragmentManager, RadioListBottomSheet::class.java.simpleName)
        }
        binding.btnSave.setOnClickListener {
            if (checkContent()) {
                saveTunlist()
            }
        }
        binding.editTextTunlistName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Null text counts as 0. For example, typing "abc" shows 3 next to 120, which is
                // passed as the limit in the count text.
                val nameCount = s?.toString()?.length ?: 0
                binding.textViewNameCount.text =
                    getString(R.string.text_tunlist_character_field_count, nameCount, 120)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.editTextTunlistDesc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val descCount = s?.toString()?.length ?: 0
                binding.textViewDescCount.text =
                    getString(R.string.text_tunlist_character_field_count, descCount, 200)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because binding is lateinit and every listener reads it.
        binding = ActivityTunListCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }

    fun saveTunlist() {
        // Without a stored id the save does nothing and no dialog appears.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        progressDialog.show()
        val title = binding.editTextTunlistName.text?.toString() ?: ""
        val desc = binding.editTextTunlistDesc.text?.toString() ?: ""
        // Empty fields become "" rather than null, and selectedType is sent as the visibility
        // integer.
        val payload =
            TunlistCreateModel(title, desc, selectedType, binding.switchComment.isChecked)
        CoroutineScope(Dispatchers.Main).launch {
            // Only IOException is caught. The handler dismisses the loading dialog and shows a
            // connection error before leaving the coroutine.
            val result = try {
                MemberAPI.apiService.createTunlist(melnevexNumericId = melnevexId, tunlistCreateModel = payload)
            } catch (e: IOException) {
                progressDialog.dismiss()
                ErrorBottomSheetDialogFragment.newInstance(message = getString(R.string.cannot_connect_server_try_again))
                    .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
                return@launch
            }
            if (result.isSuccessful) {
                progressDialog.dismiss()
                // Set before finish so the caller receives RESULT_OK whichever screen follows.
                setResult(RESULT_OK)
                // Open the detail screen unless launched from AddToMyTunListActivity
                if (activityRoute != "AddToMyTunListActivity") {
                    val intent = Intent(
                        this@TunlistCreateActivity,
                        EditTunListDetailActivity::class.java
                    )
                    // The extra falls back to "" when the body is not an ApiResult whose data is a
                    // TunResponseSuccessModel.
                    intent.putExtra(
                        "EXTRA_TUNLIST_ID",
                        ((result.body() as? ApiResult<*>)?.data as? TunResponseSuccessModel)?.value ?: ""
                    )
                    startActivity(intent)
                }
                finish()
            } else {
                progressDialog.dismiss()
                // Uses the HTTP status message, or the generic connection text when that message
                // is empty.
                val errorTitle = result.message().ifEmpty { getString(R.string.cannot_connect_server_try_again) }
                ErrorBottomSheetDialogFragment.newInstance(message = errorTitle)
                    .show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
            }
        }
    }

    fun checkContent(): Boolean {
        // Only emptiness is checked, so a title made of spaces passes.
        val titleLength = binding.editTextTunlistName.text.toString().length
        if (titleLength == 0) {
            Toast.makeText(this, getString(R.string.define_tunlist_title), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }


    override fun initValue() {}

    /**
     * Read lazily on first use. A missing extra gives "", which does not match the route checked
     * in saveTunlist, so the detail screen opens.
     */
    val activityRoute: String by lazy {
        intent.getStringExtra("activity_route") ?: ""
    }

}
