/*
 * A full-screen dialog where a writer sets a chapter's pricing: free, or a coin price, optionally
 * coin-only, with an early-access period in days. onCreate reads the values packed by newInstance,
 * and setupView then builds the controls in initView before initService asks the view model for
 * the chapter's options. The options observer turns on the controls the chapter allows, fills the
 * price adapter and sets up the early-access seek bar, and the listeners write the user's choices
 * back into this class's fields. The OK button passes those fields to the registered listener and
 * dismisses only when it returns Result.Success.
 */
package com.melnevex.tunwalai.android.flow.coin

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.adapter.SetKeyCoinAdapter
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivitySetKeyCoinBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.handleUrlClicks
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SetKeyCoinDialogFragment : BaseDialogFragment()  {

    interface OnKeyCoinListener{
        /**
         * Suspends so the OK handler can wait for the save inside the view's lifecycle scope. The
         * returned Result decides whether the dialog closes or shows an error sheet.
         */
        suspend fun onSetKeyCoinFinished(selectOnlyCoin: Boolean, selectedCoin: Int, earlyAccessDate: Int): Result<Unit>
    }

    private var storyId: Long = 0
    private var chapterId: Long = 0
    private var selectedCoin: Int = 0
    private var isSelectOnlyCoin: Boolean = false
    /**
     * Each assignment, including each one from the options observer, also invalidates the host
     * activity's options menu.
     */
    private var canEnableCoin: Boolean = false
        set(value) {
            field = value
            activity?.invalidateOptionsMenu()
        }
    /**
     * Copied from the chapter options, it enables the coin-only switch and hides the pricing note
     * when true.
     */
    private var canEnableCoinOnly: Boolean = false
    /**
     * Zero means no period has been chosen, and setupEarlyAccess then falls back to the server
     * default.
     */
    private var selectedEarlyAccessDate: Int = 0
    private var contentType: DisplayContent.ContentType = DisplayContent.ContentType.NOVEL
    /**
     * Stays null until setupEarlyAccess receives a non-empty list. While it is null or empty, the
     * early-access group is hidden.
     */
    private var mEarlyAccessList: List<Int>? = null

    /**
     * The Koin delegate is lazy, so contentType is read when the view model is first used in
     * initService, after onCreate has filled it from the arguments.
     */
    private val mViewModel: SetupCoinViewModel by viewModel { parametersOf(contentType) }
    private lateinit var adapter: SetKeyCoinAdapter

    private val binding by DialogFragmentViewBindingDelegate(ActivitySetKeyCoinBinding::bind)


    // Listener
    private var mListener: OnKeyCoinListener? = null

    /**
     * Only the listener set here gets the OK result. When it is null, OK does nothing.
     */
    fun setOnKeyCoinListener(mListener: OnKeyCoinListener?) {
        this.mListener = mListener
    }

    override val layoutResId: Int get() {
        return R.layout.activity_set_key_coin
    }

    override val isFullScreenDialog: Boolean get() {
        return true
    }

    companion object {
        /**
         * contentType must be the name of a DisplayContent.ContentType constant, because onCreate
         * turns it back with valueOf, which throws on any other name.
         */
        fun newInstance(
            storyId: Long,
            chapterId: Long,
            selectedCoin: Int,
            isSelectOnlyCoin: Boolean,
            contentType: String,
            selectedEarlyAccessDate: Int,
        ): SetKeyCoinDialogFragment {
            val dialog = SetKeyCoinDialogFragment()
            val args = Bundle()
            args.putLong(KEY_STORY_ID, storyId)
            args.putLong(KEY_CHAPTER_ID, chapterId)
            args.putInt(KEY_SELECTED_COIN, selectedCoin)
            args.putBoolean(KEY_SELECTED_COIN_ONLY, isSelectOnlyCoin)
            args.putString(KEY_CONTENT_TYPE, contentType)
            args.putInt(KEY_EARLY_ACCESS_DATE, selectedEarlyAccessDate)
            dialog.arguments = args
            return dialog
        }

        private const val KEY_STORY_ID = "key_story_id"
        private const val KEY_CHAPTER_ID = "key_chapterId"
        private const val KEY_SELECTED_COIN = "key_selected_coin"
        private const val KEY_SELECTED_COIN_ONLY = "key_selected_coin_only"
        private const val KEY_CONTENT_TYPE = "key_content_type"
        private const val KEY_EARLY_ACCESS_DATE = "key_early_accessDate"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there are no arguments, every field keeps its default: no coin, not coin-only,
        // NOVEL, and no early-access day.
        arguments?.run {
            storyId = getLong(KEY_STORY_ID)
            chapterId = getLong(KEY_CHAPTER_ID)
            selectedCoin = getInt(KEY_SELECTED_COIN)
            isSelectOnlyCoin = getBoolean(KEY_SELECTED_COIN_ONLY)
            contentType =
                DisplayContent.ContentType.valueOf(
                    getString(
                        KEY_CONTENT_TYPE,
                        DisplayContent.ContentType.NOVEL.name
                    )
                )
            selectedEarlyAccessDate = getInt(KEY_EARLY_ACCESS_DATE, 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only adds a window flag to the dialog created by the base class.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun initialize() {

    }

    /**
     * initView must run first: it creates the lateinit adapter that the options observer in
     * initService fills.
     */
    override fun setupView() {
        initView()
        initService()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // A tapped price becomes the value sent on OK and is highlighted at once.
        adapter = SetKeyCoinAdapter(object : SetKeyCoinAdapter.OnSelectItem {
            override fun onSelectPrice(price: Int) {
                selectedCoin = price
                adapter.setSelectCoin(selectedCoin)
            }
        })
        binding.recyclerViewPrice.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewPrice.adapter = adapter
        adapter.notifyDataSetChanged()
        // The adapter gets the minimum key that AppSetting gives for this content type.
        adapter.setMinKey(
            AppSetting.instant.getMinimumKey(requireContext(), contentType)
        )

        binding.textViewPricingCoinOnly.setText(
            if (contentType == DisplayContent.ContentType.COMIC)
                R.string.text_pricing_coin_only_comic
            else
                R.string.text_pricing_coin_only
        )


        // Choosing free sets the price to zero and hides all price controls. Any other choice
        // shows them and, if no price is set, takes the first listed one: with selectedCoin 0 and
        // list items [5, 10], 5 is chosen. If the list is still empty, the price stays 0.
        val checkListener = ConstraintRadioGroup.OnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_container_free -> {
                    selectedCoin = 0
                    binding.groupCoinOnly.gone()
                    binding.groupPrice.gone()
                    binding.groupEarlyAccess.gone()
                    binding.line1.gone()
                }
                else -> {
                    binding.line1.visible()
                    binding.groupPrice.visible()
                    binding.groupCoinOnly.visible()
                    adapter.setSelectOnlyCoin(isSelectOnlyCoin)
                    adapter.notifyDataSetChanged()

                    if (selectedCoin == 0) {
                        val listItem = adapter.listItem
                        if (listItem != null && listItem.isNotEmpty()) {
                            selectedCoin = listItem.first()
                            adapter.setSelectCoin(selectedCoin)
                        }
                    } else {
                        adapter.setSelectCoin(selectedCoin)
                    }

                    binding.groupEarlyAccess.run {
                        // Early access is shown only when periods exist and the chapter is not
                        // coin-only.
                        visibility = if (mEarlyAccessList.isNullOrEmpty() || isSelectOnlyCoin) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    // Here canEnableCoinOnly holds its last value from the options observer, or
                    // false before the options arrive.
                    binding.switchCoinOnly.isEnabled = canEnableCoinOnly
                    binding.textViewPricingCoinOnly.visibility =
                        if (canEnableCoinOnly) View.GONE else View.VISIBLE
                }
            }
        }

        binding.radioGroupPurchaseType.setOnCheckedChangeListener(checkListener)
        // Coin-only and early access exclude each other: turning the switch on hides the
        // early-access controls.
        binding.switchCoinOnly.setOnCheckedChangeListener { _, isChecked ->
            isSelectOnlyCoin = isChecked
            adapter.setSelectOnlyCoin(isSelectOnlyCoin)
            adapter.notifyDataSetChanged()

            binding.groupEarlyAccess.run {
                visibility = if (mEarlyAccessList.isNullOrEmpty() || isSelectOnlyCoin) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        // The initial radio and switch states are set after both listeners are attached, so any
        // change callback these setters raise reaches the handlers above.
        if (selectedCoin == 0) {
            binding.radioContainerFree.isChecked = true
        } else {
            binding.radioContainerPurchaseWithCoin.isChecked = true
        }


        binding.switchCoinOnly.isChecked = isSelectOnlyCoin

        binding.textViewPricingCoinOnly.handleUrlClicks {
            Util.launchChromeCustomTabIfSupported(requireContext(), it)
        }

        // The coin-only flag is read from the adapter, not from isSelectOnlyCoin, because the
        // options observer may set the adapter's flag without changing the field. A coin-only
        // chapter is sent with early access 0: coin-only, 10 coins and a 7-day choice send (true,
        // 10, 0).
        binding.buttonOk.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                mListener?.onSetKeyCoinFinished(
                    adapter.getSelectOnlyCoin(),
                    selectedCoin,
                    if (adapter.getSelectOnlyCoin()) 0 else selectedEarlyAccessDate
                )?.let {
                    when (it) {
                        is Result.Success -> {
                            dismiss()
                        }
                        is Result.Error -> {
                            // An error keeps this dialog open and shows the throwable's message in
                            // a bottom sheet on this fragment's child manager.
                            val dialog = ErrorBottomSheetDialogFragment.newInstance(
                                message = it.throwable.message ?: ""
                            )
                            dialog.show(
                                childFragmentManager,
                                "ErrorBottomSheetDialogFragment"
                            )
                        }
                        is Result.Loading -> {

                        }
                    }
                }
            }

        }

    }

    private fun initService() {
        // The spinner is hidden again by whichever observer fires first, options or error.
        binding.progressBar.visibility = View.VISIBLE
        mViewModel.getChapterOption(storyId, chapterId)
        mViewModel.chapterOptions.observe(viewLifecycleOwner, { chapterOptionInfo ->
            binding.progressBar.visibility = View.GONE
            // With no options, the free choice is disabled and its explanation is shown.
            binding.radioContainerFree.isEnabled = chapterOptionInfo?.canFreeChapter ?: false
            binding.textViewFreeDescription.visibility =
                if (chapterOptionInfo?.canFreeChapter == true) View.GONE else View.VISIBLE
            canEnableCoin = chapterOptionInfo?.canEnableCoin ?: false
            canEnableCoinOnly = chapterOptionInfo?.canEnableCoinOnly ?: false
            // Only chapters that allow coins get the price list. Any other result shows the
            // disabled layout with a message and an action button.
            if (chapterOptionInfo?.canEnableCoin == true) {
                binding.nestedScrollView.visible()
                binding.layoutDisableKeycoin.gone()
                setupEarlyAccess(
                    chapterOptionInfo.earlyAccessPeriodList,
                    chapterOptionInfo.defaultEarlyAccessPeriod
                )
                // When the arguments already carry a price, the coin-only row and early-access
                // visibility are set here directly, without waiting for a radio change.
                if (selectedCoin != 0) {
                    binding.groupCoinOnly.visibility = View.VISIBLE
                    binding.switchCoinOnly.isEnabled = canEnableCoinOnly
                    binding.textViewPricingCoinOnly.visibility =
                        if (canEnableCoinOnly) View.GONE else View.VISIBLE

                    binding.groupEarlyAccess.run {
                        visibility = if (mEarlyAccessList.isNullOrEmpty() || isSelectOnlyCoin) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
                adapter.setItemInfo(chapterOptionInfo, contentType)
                // && binds tighter than ||, so coin-only is on if the chapter is coin-only, or if
                // it is free but can be coin-only, or if the user chose it. For example, with
                // selectedCoin 0, canEnableCoinOnly true and isOnlyCoin false, the result is true.
                adapter.setSelectOnlyCoin(
                    chapterOptionInfo.isOnlyCoin ||
                            (selectedCoin == 0 && chapterOptionInfo.canEnableCoinOnly || isSelectOnlyCoin)
                )

                adapter.notifyDataSetChanged()
                // The selection is applied after the item data so the adapter can highlight a
                // price that is in the new list.
                adapter.setSelectCoin(selectedCoin)

            } else {
                binding.layoutDisableKeycoin.visible()
                binding.nestedScrollView.gone()
                // The server's message is used only when it is non-null and non-empty. Otherwise
                // the generic pricing error string is shown.
                var userMsg = chapterOptionInfo?.let { option ->
                    if (option.userMessage != null) {
                        if (option.userMessage.count() > 0) {
                            option.userMessage
                        } else {
                            getString(R.string.setup_pricing_error)
                        }
                    } else {
                        getString(R.string.setup_pricing_error)
                    }
                } ?: run {
                    getString(R.string.setup_pricing_error)
                }
                binding.txtUserMessage.text = userMsg

                // A story of a registered writer gets a button that opens the condition link in a
                // browser tab. Any other story gets one that opens RegisterSupportWriterActivity.
                binding.buttonSetCoinCondition.text = if (chapterOptionInfo?.isStoryOfRegisterWriter == true)
                    getString(R.string.set_keycoin_condition_without_link)
                else
                    getString(R.string.set_keycoin_register_writer)

                binding.buttonSetCoinCondition.run {
                    setOnClickListener {
                        if (chapterOptionInfo?.isStoryOfRegisterWriter == true) {
                            Util.launchChromeCustomTabIfSupported(
                                requireContext(),
                                getString(R.string.link_blog_golden_writer)
                            )
                        } else {
                            startActivity(
                                Intent(
                                    this@SetKeyCoinDialogFragment.context,
                                    RegisterSupportWriterActivity::class.java
                                )
                            )
                        }
                    }
                }


            }
            // When free is not allowed, or no options came back, the coin option is forced. This
            // runs after the branch above, whichever branch was taken.
            if (chapterOptionInfo == null || chapterOptionInfo.canFreeChapter.not()) {
                binding.radioGroupPurchaseType.check(R.id.radio_container_purchase_with_coin)
            }
        })
        // Errors are shown as a short toast with the message from ErrorInfoMapper, and the dialog
        // stays open.
        mViewModel.error.observe(viewLifecycleOwner, {
            binding.progressBar.visibility = View.GONE
            val errorInfo = ErrorInfoMapper.map(it)
            Toast.makeText(
                requireContext(),
                errorInfo.errorMessage,
                Toast.LENGTH_SHORT
            )
                .show()
        })
    }

    /**
     * The seek bar position is an index into the period list. For a list [3, 7, 14], max becomes 2
     * and position 1 selects 7 days. A null or empty list returns at once and leaves the seek bar
     * and mEarlyAccessList unchanged.
     */
    private fun setupEarlyAccess(
        earlyAccessPeriodList: List<Int>?,
        defaultEarlyAccessPeriod: Int
    ) {
        if (earlyAccessPeriodList.isNullOrEmpty()) return
        mEarlyAccessList = earlyAccessPeriodList

        binding.textViewEarlyAccessMinimumDays.text = getString(
            R.string.text_set_key_coin_early_access_minimum_days,
            earlyAccessPeriodList.first().toString()
        )

        binding.seekbarEarlyAccess.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, position: Int, isFromUser: Boolean) {
                // Only moves made by the user update the label and the date. Progress set in code
                // below changes neither.
                if (isFromUser) {
                    binding.textViewEarlyAccessTime.text = String.format("%d วัน", earlyAccessPeriodList[position])
                    selectedEarlyAccessDate = earlyAccessPeriodList[position]
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekbarEarlyAccess.max = earlyAccessPeriodList.size - 1

        // Prefer the day already selected over the default one.
        if (selectedEarlyAccessDate == 0) {
            // Select default day from API
            earlyAccessPeriodList.indexOf(defaultEarlyAccessPeriod).run {
                // When the default is not in the list, the date stays 0 and the seek bar keeps its
                // current progress.
                if (this != -1) {
                    binding.seekbarEarlyAccess.progress = this
                    selectedEarlyAccessDate = defaultEarlyAccessPeriod
                }
            }
        } else {
            earlyAccessPeriodList.indexOf(selectedEarlyAccessDate).run {
                // A kept date that is not in the list leaves the progress where it is, but the
                // date itself is still kept.
                if (this != -1) {
                    binding.seekbarEarlyAccess.progress = this
                }
            }
        }

        // The label shows whatever date ended up selected, which may be 0 if the default was not
        // found.
        binding.textViewEarlyAccessTime.text = String.format("%d วัน", selectedEarlyAccessDate)
    }

    /**
     * Every listener is attached in initView, so this hook has nothing to bind.
     */
    override fun bindListener() {

    }
}
