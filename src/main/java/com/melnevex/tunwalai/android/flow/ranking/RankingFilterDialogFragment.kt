/*
 * Shows a bottom sheet where the user picks ranking filter options and passes the chosen
 * `RankingFilter` back to a `Delegate`. `withCurrentFilter` stores the starting filter in the
 * fragment arguments. `onViewCreated` reads it back, hides each section whose field is null, and
 * checks the radio button that matches each non-null field. Pressing `button1` turns the checked
 * radio buttons back into a new `RankingFilter`, hands it to the first `Delegate` it finds, and
 * dismisses the sheet. `show` keeps a tagged sheet from being added twice.
 */
package com.melnevex.tunwalai.android.flow.ranking

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogRankingFilterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.data.EndStatusFilter
import com.melnevex.tunwalai.android.flow.ranking.data.PeriodFilter
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.flow.ranking.data.SupportStatusFilter

class RankingFilterDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key under which `withCurrentFilter` writes the filter and `onViewCreated` reads
         * it back.
         */
        private const val ARGS_FILTER = "flow.ranking.ARGS_FILTER"

        /**
         * Use this factory rather than the constructor, because the filter travels in the
         * arguments bundle, which the framework restores when the fragment is recreated.
         */
        fun withCurrentFilter(filter: RankingFilter): RankingFilterDialogFragment {
            val fragment = RankingFilterDialogFragment()
            val args = Bundle()
            args.putParcelable(ARGS_FILTER, filter)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Assigned in `onCreateView`, so it must not be read before the view exists.
     */
    lateinit var binding: DialogRankingFilterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRankingFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the bottom sheet fully once the first layout pass is done
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the sheet is forced open only after the
                // first layout pass; later layouts leave the state the user chose alone.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheetDialog = dialog as BottomSheetDialog
                // If the sheet container is not found, the listener returns and the sheet keeps
                // its default collapsed or peek behaviour.
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet)
                        ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        // Without a filter there is nothing to edit, so the sheet closes at once; `dismiss()`
        // returns Unit, which lets it serve as the return value here.
        val filter = arguments?.getParcelable<RankingFilter>(ARGS_FILTER) ?: return dismiss()

        // A null field means that filter section is not offered, so its header is hidden; the
        // matching radio groups below use the same test.
        binding.textViewEndStatus.isVisible = filter.endStatus != null
        binding.textViewPeriodStatus.isVisible = filter.periodStatus != null
        binding.textViewSupportStatus.isVisible = filter.supportStatus != null

        val colorTextPrimary = ContextCompat.getColor(requireContext(), R.color.colorTextPrimary)
        val colorTextSecondary = ContextCompat.getColor(requireContext(), R.color.colorTextSecondary)

        // Builds a two-colour label: the first part in the primary text colour, the suffix in the
        // secondary colour. Each start index is captured before its append, so each span covers
        // only its own text, for example from 0 to the end of the first part.
        val spanTextEnd = SpannableStringBuilder().apply {
            val primarySpan = ForegroundColorSpan(colorTextPrimary)
            val startIndex = this.length
            this.append("ทั้งหมด   ")
            this.setSpan(primarySpan, startIndex, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val secondarySpan = ForegroundColorSpan(colorTextSecondary)
            val start2Index = this.length
            this.append("(ค่าเริ่มต้น)")
            this.setSpan(secondarySpan, start2Index, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val spanTextPeriod = SpannableStringBuilder().apply {
            val primarySpan = ForegroundColorSpan(colorTextPrimary)
            val startIndex = this.length
            this.append("7 วัน   ")
            this.setSpan(primarySpan, startIndex, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val secondarySpan = ForegroundColorSpan(colorTextSecondary)
            val start2Index = this.length
            this.append("(ค่าเริ่มต้น)")
            this.setSpan(secondarySpan, start2Index, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.radioGroupEndStatus.isVisible = filter.endStatus != null
        // For a null field `checkedId` returns -1, and `RadioGroup.check(-1)` clears the
        // selection, so a hidden group stays unchecked.
        binding.radioGroupEndStatus.check(checkedId(filter.endStatus))
        binding.radioButtonEndStatusAll.text = spanTextEnd

        binding.radioGroupPeriodStatus.isVisible = filter.periodStatus != null
        binding.radioGroupPeriodStatus.check(checkedId(filter.periodStatus))
        binding.radioButtonPeriodWeekly.text = spanTextPeriod

        binding.radioGroupSupportStatus.isVisible = filter.supportStatus != null
        binding.radioGroupSupportStatus.check(checkedId(filter.supportStatus))
        // The same builder instance used for the end-status "all" label is set here, so both
        // buttons show identical text.
        binding.radioButtonSupportStatusAll.text = spanTextEnd

        // The divider is shown only when both the support header and the support group are
        // visible; both depend on `supportStatus` being non-null.
        binding.divider2.root.isVisible = binding.radioGroupSupportStatus.isVisible
                && binding.textViewSupportStatus.isVisible

        binding.button1.setOnClickListener {
            // The delegate is looked up in this order: activity, then target fragment, then parent
            // fragment. The first one that implements `Delegate` receives the result.
            val delegate =
                activity as? Delegate ?: (targetFragment as? Delegate ?: parentFragment as? Delegate)

            // When no delegate is found, no callback runs, but the sheet is still dismissed below.
            delegate?.run {

                // This maps checked ids back to values, the reverse of the `checkedId` overloads.
                // A group with nothing checked returns -1 and falls to `else`, so a field that was
                // null on input is null again on output.
                val newFilter = RankingFilter(
                    endStatus = when (binding.radioGroupEndStatus.checkedRadioButtonId) {
                        R.id.radioButtonEndStatusAll -> EndStatusFilter.ALL
                        R.id.radioButtonEndStatusNo -> EndStatusFilter.NOT
                        R.id.radioButtonEndStatusYes -> EndStatusFilter.END
                        else -> null
                    },
                    periodStatus = when (binding.radioGroupPeriodStatus.checkedRadioButtonId) {
                        R.id.radioButtonPeriodDaily -> PeriodFilter.DAILY
                        R.id.radioButtonPeriodForever -> PeriodFilter.FOREVER
                        R.id.radioButtonPeriodMonthly -> PeriodFilter.MONTHLY
                        R.id.radioButtonPeriodWeekly -> PeriodFilter.WEEKLY
                        else -> null
                    },
                    supportStatus = when (binding.radioGroupSupportStatus.checkedRadioButtonId) {
                        R.id.radioButtonSupportStatusAll -> SupportStatusFilter.ALL
                        R.id.radioButtonSupportStatusNo -> SupportStatusFilter.FREE
                        R.id.radioButtonSupportStatusYes -> SupportStatusFilter.SUPPORT
                        else -> null
                    }
                )

                onFilterChanged(newFilter)

            }

            dismiss()

        }

    }

    /**
     * The host (activity, target fragment or parent fragment) implements this to receive the
     * filter confirmed with `button1`.
     */
    interface Delegate {
        fun onFilterChanged(filter: RankingFilter)
    }

    /**
     * Each overload maps a filter value to its radio button id, and null to -1 (no selection).
     * These must stay in step with the `when` blocks in the `button1` handler.
     */
    fun checkedId(filter: EndStatusFilter?): Int {
        return when (filter) {
            null -> -1
            EndStatusFilter.ALL -> R.id.radioButtonEndStatusAll
            EndStatusFilter.END -> R.id.radioButtonEndStatusYes
            EndStatusFilter.NOT -> R.id.radioButtonEndStatusNo
        }
    }

    fun checkedId(filter: SupportStatusFilter?): Int {
        return when (filter) {
            null -> -1
            SupportStatusFilter.ALL -> R.id.radioButtonSupportStatusAll
            SupportStatusFilter.FREE -> R.id.radioButtonSupportStatusNo
            SupportStatusFilter.SUPPORT -> R.id.radioButtonSupportStatusYes
        }
    }

    fun checkedId(filter: PeriodFilter?): Int {
        return when (filter) {
            null -> -1
            PeriodFilter.DAILY -> R.id.radioButtonPeriodDaily
            PeriodFilter.WEEKLY -> R.id.radioButtonPeriodWeekly
            PeriodFilter.MONTHLY -> R.id.radioButtonPeriodMonthly
            PeriodFilter.FOREVER -> R.id.radioButtonPeriodForever
        }
    }

    /**
     * With no tag, the sheet is always shown. With a tag, the call is skipped if a fragment with
     * that tag is already in the manager. `showNow` commits at once, so a second quick call
     * already finds the first sheet.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null) {
            super.showNow(manager, tag)
        } else {
            val dialog = manager.findFragmentByTag(tag)
            if (dialog != null) return
            super.showNow(manager, tag)
        }
    }

}
