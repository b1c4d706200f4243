/*
 * Shows a full-height bottom sheet that the user cannot dismiss, listing feature entries read from
 * a bundled JSON asset. onViewCreated first sets up the RecyclerView and fills it through initView
 * and readDescripJson, which parses the asset with Gson and shows an optional link button. A
 * one-shot global layout listener then pins the Material sheet container expanded, full height and
 * not draggable. The main button only forwards to the IntroFeatureListener given through
 * setListener, so the host decides when to close the sheet.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.tunwalai.android.adapter.IntroFeaturesAdapter
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetIntroFeatureBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.intro_features.DataNewFeatureModel
import java.io.IOException

class IntroFeatureBottomSheet: BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreateView and used by initView and readDescripJson, which run later from
     * onViewCreated.
     */
    lateinit var binding: BottomSheetIntroFeatureBinding

    /**
     * Held in a plain field, so it is null until setListener is called and is not restored when
     * the fragment is recreated. While it is null, taps on the main button do nothing.
     */
    private var listener: IntroFeatureListener? = null
    private var mAdapter: IntroFeaturesAdapter? = null

    init {
        // Back presses do not dismiss the sheet; onCreateDialog also blocks outside taps.
        setCancelable(false)
    }

    interface IntroFeatureListener {
        fun onNext()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            BottomSheetIntroFeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

        dialog.setCanceledOnTouchOutside(false) // prevent tapping outside from dismissing
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet container only has real layout params after the first layout pass. The
        // listener removes itself first so the resize runs once and does not fire again on the
        // relayout it causes.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // This cast assumes the base class's onCreateDialog returns a BottomSheetDialog.
                val dialog = dialog as BottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                        ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Locks the sheet so it cannot be swiped down, which keeps it from being
                // dismissed.
                behavior.isDraggable = false

                // Apply full-screen height
                setupFullHeight(bottomSheet)

                // Without this step the sheet would open at its peek height even though its
                // container now matches the parent.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        initView()
    }

    private fun initView() {
        mAdapter = IntroFeaturesAdapter()
        val reView = binding.recyclerView
        reView.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        reView.adapter = mAdapter

        binding.button.setOnClickListener {
            listener?.onNext()
        }

        readDescripJson()
    }

    private fun readDescripJson() {
        context?.apply {
            // Returns null if the asset cannot be opened.
            val jsonFileString = getJsonDataFromAsset(this, "newfeature.json")

            val gson = Gson()
            val listPersonType = object : TypeToken<DataNewFeatureModel>() {}.type

            // Gson fills DataNewFeatureModel by reflection from the JSON keys. Its items go
            // straight to the adapter.
            val lData: DataNewFeatureModel = gson.fromJson(jsonFileString, listPersonType)
            mAdapter?.fetchData(lData.items)

            // A null or empty link hides the button. Otherwise a tap opens the URL with an
            // ACTION_VIEW intent, and the system picks the handling app.
            lData.linklURL.apply {
                if (this.isNullOrEmpty()){
                    binding.buttonDesc.gone()
                }else{
                    binding.buttonDesc.visible()
                    binding.buttonDesc.setOnClickListener {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(lData.linklURL))
                        startActivity(i)
                    }
                }
            }
        }
    }

    /**
     * Reads the whole asset as text, and `use` closes the stream. An IOException is logged and
     * turned into a null result instead of being thrown.
     */
    fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        val jsonString: String
        try {
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return null
        }
        return jsonString
    }

    fun setListener(listener: IntroFeatureListener?) {
        this.listener = listener
    }

    companion object {
        fun newInstance(): IntroFeatureBottomSheet {
            return IntroFeatureBottomSheet()
        }
    }
}
