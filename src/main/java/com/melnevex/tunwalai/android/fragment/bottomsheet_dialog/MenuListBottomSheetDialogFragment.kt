/*
 * Shows a bottom-sheet dialog that lists menu items in a vertical RecyclerView, optionally above a
 * header with one rounded image, a title and a subtitle. newInstance and Builder put the items,
 * and for Builder an optional header, into the fragment's arguments bundle, and lazy properties
 * read them back the first time setupView uses them. The item list goes to the adapter after the
 * adapter is attached, and click handling is passed straight through to that adapter.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.dp
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.BottomSheetOptionListDialogBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MenuListBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetOptionListDialogBinding

    private val mBottomSheetAdapter by lazy { MenuListBottomSheetAdapter() }

    /**
     * Built once on first use from a bundled drawable with 8dp rounded corners, and shown while
     * Glide loads the header image.
     */
    private val placeholder by lazy {
        val drawable =
            RoundedBitmapDrawableFactory.create(
                resources,
                BitmapFactory.decodeResource(resources, R.drawable.ic_place_holder)
            )
        drawable.cornerRadius = 8.dp()
        return@lazy drawable
    }

    /**
     * Null when the fragment came from newInstance or from a Builder without addHeader, in which
     * case setupView skips showHeader.
     */
    private val headerModel : HeaderModel? by lazy {
        return@lazy arguments?.getParcelable(KEY_HEADER_MODEL)
    }

    /**
     * Falls back to an empty list when the arguments or the key are missing, so the adapter gets
     * no rows.
     */
    private val optionList: List<MenuListItem> by lazy {
        return@lazy arguments?.getParcelableArrayList(KEY_OPTION_LIST) ?: listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only when the base class returns a view, and the return below needs
        // it to be set.
        super.onCreateView(inflater, container, savedInstanceState)?.let {
            binding = BottomSheetOptionListDialogBinding.bind(it)
        }
        return binding.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun initialize() {
        // do nothing
    }

    override fun setupView() {
        headerModel?.let { showHeader(it) }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mBottomSheetAdapter
        }
        mBottomSheetAdapter.setList(optionList)
    }

    override fun bindListener() {
        // do nothing
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_option_list_dialog

    /**
     * Forwards to the lazily created adapter, so it can be called before the view exists.
     */
    fun setOnOptionItemClickListener(listener: MenuListBottomSheetAdapter.OnOptionItemClickListener) {
        mBottomSheetAdapter.setOnItemClickListener(listener)
    }

    private fun showHeader(model: HeaderModel) {
        binding.layoutHeader.visible()

        // Glide.with(this) ties the load to this fragment's lifecycle, and the image is
        // center-cropped and then given 8dp rounded corners.
        Glide.with(this)
            .load(model.imageUrl)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .transform(RoundedCornersTransformation(8.dpi(), 0))
                    .placeholder(placeholder)
            )
            .into(binding.imageViewHeader1)

        // Only the first header image slot is used, so the other three are hidden.
        binding.imageViewHeader2.gone()
        binding.imageViewHeader3.gone()
        binding.imageViewHeader4.gone()

        binding.textViewHeader.text = model.header
        binding.textViewSubHeader.text = model.subHeader
    }

    class Builder(private val options: List<MenuListItem>) {
        private var mHeader: HeaderModel? = null

        fun addHeader(header: HeaderModel) : Builder {
            mHeader = header
            return this
        }

        fun build() : MenuListBottomSheetDialogFragment {
            val bundle = Bundle()
            // arguments is set before the bundle is filled, which works because the fragment holds
            // the same Bundle object.
            return MenuListBottomSheetDialogFragment().also {
                it.arguments = bundle
                bundle.putParcelableArrayList(KEY_OPTION_LIST, ArrayList(options))
                // A null mHeader is stored as null, and headerModel reads that back as no header.
                bundle.putParcelable(KEY_HEADER_MODEL, mHeader)
            }
        }
    }

    companion object {
        const val TAG = "MenuListBottomSheetDialogFragment"
        const val KEY_OPTION_LIST = "key_option_list"
        private const val KEY_HEADER_MODEL = "key_header_model"

        fun newInstance(options: List<MenuListItem>): MenuListBottomSheetDialogFragment {
            val bundle = Bundle()
            return MenuListBottomSheetDialogFragment().also {
                it.arguments = bundle
                bundle.putParcelableArrayList(KEY_OPTION_LIST, ArrayList(options))
            }
        }
    }
}
