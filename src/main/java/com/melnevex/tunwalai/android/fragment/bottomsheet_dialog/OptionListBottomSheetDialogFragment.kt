/*
 * Shows a bottom sheet that lists option items in a vertical RecyclerView, with an optional header
 * made of a title, a subtitle and either one image or four. Callers create it through newInstance
 * or Builder, which put the options and the optional header into the arguments Bundle. Lazy
 * properties read those arguments back on first access, so the arguments have to be set before
 * setupView runs. A click listener can be attached at any time, because it goes to the lazily
 * created adapter that setupView later attaches to the list.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.dp
import com.melnevex.tunwalai.android.databinding.BottomSheetOptionListDialogBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment

open class OptionListBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetOptionListDialogBinding

    private val placeholder: RoundedBitmapDrawable by lazy {
        val image = BitmapFactory.decodeResource(resources, R.drawable.ic_place_holder)
        val r = RoundedBitmapDrawableFactory.create(resources, image)
        r.cornerRadius = 8.dp()
        r
    }

    /**
     * Null when the sheet was made by newInstance or by a Builder without addHeader, in which case
     * setupView never calls showHeader.
     */
    private val headerModel: HeaderModel? by lazy {
        arguments?.getParcelable(KEY_HEADER_MODEL)
    }

    /**
     * Falls back to an empty list when arguments are absent or hold no options, so setList always
     * receives a list.
     */
    private val optionList: List<OptionListItem> by lazy {
        arguments?.getParcelableArrayList<OptionListItem>(KEY_OPTION_LIST) ?: emptyList()
    }

    /**
     * Created on first use, so a listener set through setOnOptionItemClickListener before the view
     * exists is kept on the same adapter that setupView installs.
     */
    private val optionListBottomSheetAdapter: OptionListBottomSheetAdapter by lazy {
        OptionListBottomSheetAdapter()
    }

    fun setOnOptionItemClickListener(listener: OptionListBottomSheetAdapter.OnOptionItemClickListener) {
        optionListBottomSheetAdapter.setOnItemClickListener(listener)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds to the view returned by super; setupView and showHeader read binding, so they rely
        // on this assignment having happened.
        super.onCreateView(inflater, container, savedInstanceState)?.let {
            binding = BottomSheetOptionListDialogBinding.bind(it)
        }
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return R.layout.bottom_sheet_option_list_dialog
    }

    override fun initialize() {

    }

    override fun setupView() {
        headerModel?.let {
            showHeader(it)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            adapter = optionListBottomSheetAdapter
        }
        // Hands the options to the adapter only after it is attached to the RecyclerView.
        optionListBottomSheetAdapter.setList(optionList)
    }

    override fun bindListener() {
    }

    // A single image is shown unless the list has four or more, which fills the four-image grid.
    private fun showHeader(headerModel: HeaderModel) {
        binding.layoutHeader.visible()
        val listSize = headerModel.listImagesUrl?.size ?: 0
        // Images 2 to 4 are hidden first, so only the four-or-more branch reveals them and every
        // other case shows the single-image layout.
        binding.imageViewHeader2.gone()
        binding.imageViewHeader3.gone()
        binding.imageViewHeader4.gone()
        when {
            // imageUrl wins over the list: with imageUrl set and five list urls, only imageUrl is
            // loaded, into the first view.
            !headerModel.imageUrl.isNullOrBlank() -> {
                loadImage(binding.imageViewHeader1, headerModel.imageUrl)
            }
            // Example: a blank imageUrl and a list of 3 urls loads only the first url.
            !headerModel.listImagesUrl.isNullOrEmpty() && listSize < 4 -> {
                loadImage(binding.imageViewHeader1, headerModel.listImagesUrl?.firstOrNull())
            }
            // Example: with 6 urls the first four fill the grid and the other two are ignored.
            listSize >= 4 -> {
                binding.imageViewHeader2.visible()
                binding.imageViewHeader3.visible()
                binding.imageViewHeader4.visible()
                loadImage(binding.imageViewHeader1, headerModel.listImagesUrl?.getOrNull(0))
                loadImage(binding.imageViewHeader2, headerModel.listImagesUrl?.getOrNull(1))
                loadImage(binding.imageViewHeader3, headerModel.listImagesUrl?.getOrNull(2))
                loadImage(binding.imageViewHeader4, headerModel.listImagesUrl?.getOrNull(3))
            }
            else -> loadImage(binding.imageViewHeader1, null)
        }
        binding.textViewHeader.text = headerModel.header
        binding.textViewSubHeader.text = headerModel.subHeader
    }

    /**
     * Loads the image center-cropped and tied to this fragment's lifecycle through
     * Glide.with(this); a null url is passed as an empty string, and ic_place_holder shows while
     * loading.
     */
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(this)
            .load(url ?: "")
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_place_holder))
            .into(imageView)
    }

    companion object {
        private const val KEY_HEADER_MODEL = "key_header_model"
        const val KEY_OPTION_LIST = "key_option_list"
        /**
         * Builds a sheet without a header; the options are copied into an ArrayList because the
         * Bundle stores a parcelable ArrayList.
         */
        fun newInstance(options: List<OptionListItem>): OptionListBottomSheetDialogFragment =
            OptionListBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_OPTION_LIST, ArrayList(options))
                }
            }

        const val TAG = "OptionListBottomSheetDialogFragment"
    }

    /**
     * Collects the options and an optional header, then build writes both under the same keys that
     * the lazy properties read.
     */
    class Builder(private val options: List<OptionListItem>) {
        private var mHeader: HeaderModel? = null

        fun addHeader(header: HeaderModel): Builder {
            this.mHeader = header
            return this
        }

        fun build(): OptionListBottomSheetDialogFragment {
            return OptionListBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_OPTION_LIST, ArrayList(options))
                    // mHeader may still be null here, which leaves headerModel null so the header
                    // is never shown.
                    putParcelable(KEY_HEADER_MODEL, mHeader)
                }
            }
        }
    }
}
