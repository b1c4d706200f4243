/*
 * Shows a non-draggable bottom sheet that pages through five fixed tutorial slides in a ViewPager,
 * with Next and Back buttons and a page indicator. The factory stores an info-mode flag, and
 * onViewCreated reads it back before initView builds the slides and wires the buttons. In info
 * mode a close icon is shown, and finishing the slides does not notify the listener. Outside info
 * mode, pressing Next on the last slide dismisses the sheet and calls the listener's onNext.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.adapter.GIFBannerPagerAdapter
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetTutorialFeatureBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.intro_features.TutorialFeatureModel
import com.melnevex.tunwalai.android.utils.Util

class TutorialFeatureBottomSheet : BaseBottomSheetDialogFragment() {
    lateinit var binding: BottomSheetTutorialFeatureBinding
    var isInfoOpen = false
    var listener: Listener? = null

    @JvmName("applyListener")
    fun setListener(listener: Listener?) {
        this.listener = listener
    }
    val mAdapter: GIFBannerPagerAdapter by lazy { GIFBannerPagerAdapter(requireContext()) }

    companion object {
        /**
         * The flag is written both to the field and to the arguments Bundle, so it is still
         * available when the framework recreates the fragment from its arguments.
         */
        fun newInstance(isInfoOpen: Boolean): TutorialFeatureBottomSheet {
            return TutorialFeatureBottomSheet().also {
                val args = Bundle()
                args.putBoolean("isInfoOpen", isInfoOpen)
                it.isInfoOpen = isInfoOpen
                it.arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetTutorialFeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast below assumes the base class returns a BottomSheetDialog. Turning off dragging
        // means a downward swipe cannot dismiss the sheet, so it closes only through the buttons
        // or the close icon.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        (dialog as BottomSheetDialog).behavior.isDraggable = false
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments take priority, and the current field value is the fallback when there are no
        // arguments or no key.
        isInfoOpen = arguments?.getBoolean("isInfoOpen", isInfoOpen) ?: isInfoOpen
        initView()
    }

    fun initView() {
        val datas = ArrayList<TutorialFeatureModel>()
        datas.add(
            TutorialFeatureModel(
                R.drawable.auto_purchase_01,
                "โหมดอ่านต่อเนื่อง",
                "เปิดโหมดอ่านต่อเนื่องได้ที่ไอคอนมุมขวาบนเลือกเปิดการตั้งค่าเพื่อเริ่มใช้งาน"
            )
        )
        datas.add(
            TutorialFeatureModel(
                R.drawable.auto_purchase_02,
                "เลือกเปย์ได้ง่ายๆ",
                "สามารถตั้งค่าได้ว่าจะปลดล็อกด้วยกุญแจหรือเหรียญ หากจำนวนกุญแจไม่เพียงพอ หรือเป็นตอนที่ไม่รองรับกุญแจ จะเปิดอ่านต่อด้วยเหรียญอัตโนมัติ"
            )
        )

        datas.add(
            TutorialFeatureModel(
                R.drawable.auto_purchase_03,
                "อ่านฟินไม่สะดุด",
                "เมื่อเลื่อนถึงตอนต่อไป ระบบจะปลดล็อกตอนให้ทันที ไม่ต้องออกไปที่หน้าปลดล็อกตอน"
            )
        )

        datas.add(
            TutorialFeatureModel(
                R.drawable.auto_purchase_04,
                "มีสัญลักษณ์บอกสถานะ",
                "ถ้ากำลังเปิดโหมดอ่านต่อเนื่องอยู่ จะมีสัญลักษณ์เครื่องหมายถูกที่ไอคอนโหมดอ่านต่อเนื่อง"
            )
        )


        datas.add(
            TutorialFeatureModel(
                R.drawable.auto_purchase_05,
                "ปิดโหมดอ่านต่อเนื่องอัตโนมัติ",
                "ไม่ต้องกลัวว่าจะลืมปิด เพราะโหมดอ่านต่อเนื่องจะปิดอัตโนมัติทุกครั้งที่ออกจากหน้านิยาย",
                true
            )
        )

        mAdapter.bindData(datas)
        // The close icon appears only in info mode. Otherwise the sheet is closed only by pressing
        // Next on the last slide.
        binding.imageViewClose.visibility = if (isInfoOpen) View.VISIBLE else View.GONE
        // A limit equal to the slide count keeps every page alive, so slides are not rebuilt while
        // paging.
        binding.viewPager.offscreenPageLimit = datas.size
        binding.viewPager.adapter = mAdapter
        binding.viewPager.currentItem = 0
        binding.viewPagerIndicator.visibility = if (datas.size > 0) View.VISIBLE else View.GONE
        binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)
        val itemCount = datas.size
        // The indicator is given the count explicitly, in addition to being attached to the pager.
        binding.viewPagerIndicator.mItemCount = datas.size

        binding.buttonNext.setOnClickListener {
            val currentPage = binding.viewPager.currentItem

            // For any valid page (0 to itemCount-1) the condition is true, so the pager is always
            // asked for the next page. With 5 slides on page 4, it requests 5, which ViewPager
            // clamps to the last page before the dismiss below.
            binding.viewPager.currentItem = if (currentPage <= itemCount) {
                currentPage + 1
            } else {
                currentPage
            }

            // Pressing next on the last page closes the sheet
            if (currentPage == itemCount - 1) {
                dismiss()
                if (!isInfoOpen) {
                    listener?.onNext()
                }
            }
        }

        binding.buttonBack.setOnClickListener {
            var currentPage = binding.viewPager.currentItem

            // The condition always holds for a valid page, so this steps back one page. From page
            // 0 it requests -1, which ViewPager clamps to 0.
            binding.viewPager.currentItem = if (currentPage >= 0) {
                --currentPage
            } else {
                currentPage
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                currentpage: Int,
                offset: Float,
                offsetpixel: Int
            ) {
            }

            // This controls Back visibility and the Next label. Back is hidden on the first page.
            // On the final page (count-1, which is 4 for five slides) Next shows the ok string
            // instead of its Thai label.
            override fun onPageSelected(page: Int) {
                if (page > 0)
                    binding.buttonBack.visible()
                else if (page <= 0)
                    binding.buttonBack.gone()

                binding.buttonNext.text =
                    if (page == mAdapter.count - 1) getString(com.tapjoy.sdk.R.string.ok) else "ถัดไป"
            }

        })

        binding.imageViewClose.setOnClickListener {
            dismiss()
        }

        // The adapter's more-detail action opens the auto-purchase blog link in a Chrome Custom
        // Tab when the device supports one.
        mAdapter.setListener(object : GIFBannerPagerAdapter.Listener {
            override fun moreDetail() {
                Util.launchChromeCustomTabIfSupported(
                    requireContext(),
                    getString(R.string.link_blog_auto_purchase)
                )
            }

        })

    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * onNext is the only method without a default body, so every implementer must supply it.
     */
    interface Listener {
        fun onNext()

        // Tutorial status callbacks; listeners that don't track them keep these empty bodies.
        fun onSkipV1Status() {}
        fun onClose() {}
        fun onIHaveWatchedVideo() {}
        fun onIHaveNotWatchedVideo() {}
    }
}
