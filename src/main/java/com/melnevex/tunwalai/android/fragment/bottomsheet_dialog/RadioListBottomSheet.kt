/*
 * Shows a bottom sheet with an optional header and a single-choice list, built from the data and
 * the selected position that newInstance packs into the fragment arguments. setupView reads those
 * arguments lazily and fills the adapter. On a choice, it marks the row, notifies the caller's
 * listener, blocks further touches and then dismisses the sheet after 300 ms.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.BottomSheetRadioListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RadioListBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * This listener is held only in this field, not in the arguments. When it is null, a choice
     * only updates the list and closes the sheet.
     */
    private var mListener: RadioListBottomSheetAdapter.OnCheckedChange? = null
    private val binding: BottomSheetRadioListBinding by DialogFragmentViewBindingDelegate(
        BottomSheetRadioListBinding::bind
    )

    private val adapter by lazy { RadioListBottomSheetAdapter() }

    /**
     * This is null when there are no arguments or the key is missing. The list then shows nothing
     * and the header is hidden.
     */
    private val mData: RadioListBottomSheetData? by lazy {
        arguments?.getParcelable(KEY_DATA)
    }

    /**
     * This falls back to 0 when the arguments or the key are missing.
     */
    private val mSelected: Int by lazy {
        arguments?.getInt(KEY_SELECTED_POSITION, 0) ?: 0
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_radio_list

    override fun bindListener() {}

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun setupView() {
        // The listener must be registered here so that the later
        // requestDisallowInterceptTouchEvent call can switch it into swallowing mode.
        binding.recyclerView.addOnItemTouchListener(onItemTouchListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setData(mData?.list ?: listOf())
        adapter.setSelected(mSelected)
        // The adapter reports to this fragment first, and the fragment then forwards the position
        // to mListener.
        adapter.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
            override fun onChange(position: Int) {
                adapter.setSelected(position)
                mListener?.onChange(position)
                // Block further touches while the sheet is closing after a short delay
                binding.recyclerView.setTouchscreenBlocksFocus(true)
                // RecyclerView passes this request on to its item touch listeners, which sets
                // disallowTouch to true, so later gestures are intercepted and ignored.
                binding.recyclerView.requestDisallowInterceptTouchEvent(true)
                lifecycleScope.launchWhenResumed {
                    // The coroutine is tied to the fragment lifecycle, so it is cancelled if the
                    // fragment is destroyed before the delay ends, and it waits while the fragment
                    // is not resumed.
                    delay(300)
                    dismiss()
                }
            }
        })

        // isNullOrBlank also hides a header made only of whitespace, such as "  ".
        binding.textViewHeader.isGone = mData?.header.isNullOrBlank()
        binding.textViewHeader.text = mData?.header ?: ""
    }

    override fun initialize() {

    }

    // Swallows touch events on the list once a disallow-intercept request has been made
    private val onItemTouchListener = object : RecyclerView.OnItemTouchListener {
        // This starts false so that the first tap reaches the rows. It changes only through
        // onRequestDisallowInterceptTouchEvent.
        var disallowTouch = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning true steals the gesture from the rows and sends it to the empty
            // onTouchEvent.
            return disallowTouch
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            disallowTouch = disallowIntercept
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: RadioListBottomSheetAdapter.OnCheckedChange) {
        this.mListener = onCheckedChangeListener
    }

    /**
     * This is the payload stored under KEY_DATA. The header may be blank, which hides the header
     * view.
     */
    data class RadioListBottomSheetData(
        val header: String,
        val list: List<String>
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<RadioListBottomSheetData> {
            /**
             * This reads the header and then the list, matching the order used in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): RadioListBottomSheetData {
                return RadioListBottomSheetData(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<RadioListBottomSheetData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(header)
            out.writeStringList(list)
        }


    }

    companion object {
        const val TAG = "RadioListBottomSheet"
        private const val KEY_DATA = "key_data"
        private const val KEY_SELECTED_POSITION = "key_selected_position"

        /**
         * The selected position is stored unchanged, and the adapter receives it as given.
         */
        fun newInstance(data: RadioListBottomSheetData, selected: Int): RadioListBottomSheet =
            RadioListBottomSheet().apply {
                arguments = bundleOf(
                    KEY_DATA to data,
                    KEY_SELECTED_POSITION to selected
                )
            }
    }
}
