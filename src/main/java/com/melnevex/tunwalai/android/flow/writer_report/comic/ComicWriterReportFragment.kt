/*
 * Shows one report chart (view, coin, key or star counts, picked by the ChartType argument) for
 * one comic and one month, plus that comic's cover and details. The activity-shared
 * MainWriterReportComicViewModel supplies the comic list and the selected month, and this fragment
 * passes the month on to its own ComicWriterReportViewModel. That view model holds the selected
 * story id and emits the chart state. onViewCreated wires the click handler first, then starts
 * collectors tied to the view lifecycle. Chart data is drawn by setupViewChartUI, and failed or
 * empty data is cleared by clearChart.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melnevex.shared.models.writer_report.WriterReportAll
import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.FragmentWriterReportBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer_report.ChartType
import com.melnevex.tunwalai.android.flow.writer_report.comic.dialog.WriterReportComicListDialogFragment
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.util.Calendar
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.melnevex.shared.models.R as SharedR

class ComicWriterReportFragment : NewBaseFragment() {

    companion object {
        private const val KEY_WRITER_REPORT_TYPE = "KEY_WRITER_REPORT_TYPE"
        /**
         * Stores the type as a Serializable argument so it is kept when the fragment is recreated;
         * type reads it back lazily.
         */
        fun newInstance(type: ChartType): ComicWriterReportFragment {
            val fragment = ComicWriterReportFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                KEY_WRITER_REPORT_TYPE,
                type
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Running totals for the chart currently shown, reset on each non-empty render;
     * onNothingSelected reads countChartAmount to restore the total after a point is deselected.
     */
    private var countChartAmount: Int = 0
    private var countChartEarning: Float = 0F

    val type: ChartType by lazy {
        (arguments?.getSerializable(KEY_WRITER_REPORT_TYPE) as? ChartType) ?: ChartType.View
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_writer_report, container, false)

    /**
     * Binds over the view inflated in onCreateView, so that layout and FragmentWriterReportBinding
     * must match.
     */
    val binding by DialogFragmentViewBindingDelegate(FragmentWriterReportBinding::bind)

    val mainWriterReportComicViewModel: MainWriterReportComicViewModel by sharedViewModel()

    /**
     * The chart type is passed into the view model so it loads data for that type only.
     */
    val comicWriterReportViewModel: ComicWriterReportViewModel by viewModel { parametersOf(type) }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * param view The View returned by [.onCreateView].
     *
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: the click handler is set before collectors start, and initServices
        // renders into views that initView has already set up.
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServices()
    }

    override fun initView() {
        // Opens the comic picker only when the shared list state currently holds a list, so taps
        // during loading or error do nothing. Picking an item changes storyIdStateFlow, which the
        // combine in initServices turns into a new book detail.
        binding.cardViewBook.setOnClickListener {
            (mainWriterReportComicViewModel.comicListStateFlow.value.get<List<WriterReportItem>>())
                ?.let { comicList ->
                        comicWriterReportViewModel.storyIdStateFlow.value.toInt().let { selectedId ->
                            WriterReportComicListDialogFragment.newInstance(comicList, selectedId, object : OnItemClickListener<WriterReportItem> {
                                override fun onItemClick(position: Int, item: WriterReportItem) {
                                    comicWriterReportViewModel.setStoryId(item.storyId)
                                }
                            }).show(
                                childFragmentManager,
                                "WriterReportComicListDialogFragment"
                            )
                        }
                }
        }
    }

    override fun initValue() {
    }

    override fun initServices() {
        // listen to selected comic item
        viewLifecycleOwner.lifecycleScope.launch {
            // Re-emits whenever either the list or the selected id changes. It yields null until
            // the list is loaded or when the id is not in it, and in that case the previous book
            // detail stays on screen.
            combine(
                mainWriterReportComicViewModel.comicListStateFlow,
                comicWriterReportViewModel.storyIdStateFlow
            ) { comicListState, selectedComicId ->
                val comicList = comicListState.get<List<WriterReportItem>>()
                comicList?.firstOrNull { item -> item.storyId == selectedComicId }
            }.collect { selectedComic ->
                selectedComic?.let { setBookDetail(it) }
            }
        }

        // listen to selected month item
        viewLifecycleOwner.lifecycleScope.launch {
            // Forwards each month choice from the shared view model to this fragment's view model,
            // which decides what chart to load for it.
            mainWriterReportComicViewModel.selectedMonth.collect { selectedMonth ->
                comicWriterReportViewModel.setSelectedMonth(selectedMonth)
            }
        }

        // listen to comic chart
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading leaves the old chart in place, Error clears it and Data draws it. The month
            // is read from the view model at draw time so the labels match the month being shown.
            comicWriterReportViewModel.comicChartFlow.collect { chartState ->
                when (chartState) {
                    is UIState.Loading -> {

                    }
                    is UIState.Error -> {
                        clearChart()
                    }
                    is UIState.Data -> {
                        setupViewChartUI(
                            chartState.data,
                            comicWriterReportViewModel.selectedMonthStateFlow.value
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * selectedMonth counts months back from now. Every x label and date text in this render uses
     * the month derived from it.
     */
    fun setupViewChartUI(
        chartInfos: List<WriterReportChartModel>?,
        selectedMonth: Int
    ) {
        val calendar = Calendar.getInstance()
        // Shifts the calendar backwards, for example selectedMonth 2 gives -2, so the labels name
        // the month two months before the current one; 0 keeps the current month.
        val month = if (selectedMonth != 0) -selectedMonth else 0
        calendar.add(Calendar.MONTH, month)


        binding.cardViewBook.visibility = View.VISIBLE
        binding.imageViewRefresh.visibility = View.GONE
        // Clears any highlight left from the previous data so a stale point is not shown as
        // selected.
        binding.chart.highlightValue(-1, -1)
        binding.chart.visibility = View.VISIBLE

        // A null or empty list goes to clearChart, which hides the amount texts; they stay hidden
        // until showAmountData runs on the next non-empty render.
        if (!chartInfos.isNullOrEmpty()) {
            showAmountData()
            countChartAmount = 0
            countChartEarning = 0F
            val entries: MutableList<Entry> = arrayListOf()
            for (i in chartInfos.indices) {
                // Each point uses the list index as its x position, so the list order is the day
                // order on the axis.
                val entry = Entry(chartInfos[i].count.toFloat(), i)
                entries.add(entry)

                // Sums both totals in the same pass; for example counts 5 and 3 give
                // countChartAmount 8.
                countChartAmount += chartInfos[i].count
                countChartEarning += chartInfos[i].earning.toFloat()
            }
            val dataSet1 = LineDataSet(entries, "")

            val xValues: MutableList<String> = arrayListOf()

            for (i in chartInfos.indices) {
                // One label per point, the index plus one followed by the month name; three items
                // give labels numbered 1, 2 and 3 in the same month.
                xValues.add((i + 1).toString() + " " + DatePrinter.printMonth(calendar.get(Calendar.MONTH)))
            }

            val lineData = LineData(xValues, dataSet1)
            dataSet1.setColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
            dataSet1.lineWidth = 0.8f
            dataSet1.setDrawValues(false)
            dataSet1.setDrawCubic(true)
            dataSet1.setCircleSize(4f)

            binding.chart.setNoDataText("ไม่พบข้อมูล")
            binding.chart.setDoubleTapToZoomEnabled(false)
            binding.chart.setPinchZoom(false)
            binding.chart.setScaleEnabled(false)

            binding.chart.legend.isEnabled = false
            binding.chart.setDescriptionColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
            binding.chart.xAxis.textColor = ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary)
            binding.chart.axisLeft.textColor = ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight)
            binding.chart.axisLeft.setLabelCount(4, true)
            binding.chart.setDescription("")
            binding.chart.axisRight.isEnabled = false
            binding.chart.data = lineData
            binding.chart.setBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
            binding.chart.setGridBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))

            binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Shows the tapped point's value, and its day as xIndex + 1, using the calendar
                // captured for this render.
                override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
                    val amount = NumberUtils.getNumberFormat(e.`val`)
                    binding.textViewChartAmount.text = getString(countUnit, amount)
                    val date = e.xIndex + 1
                    binding.textViewChartAmountMonth.text = getString(
                        typeDateDescription,
                        date,
                        DatePrinter.print(
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.YEAR)
                        )
                    )
                }

                // Restores the month total with an empty day argument, the same text shown right
                // after drawing.
                override fun onNothingSelected() {
                    val amount = NumberUtils.getNumberFormat(countChartAmount)
                    binding.textViewChartAmount.text = getString(countUnit, amount)
                    binding.textViewChartAmountMonth.text = getString(
                        typeDateDescription,
                        "",
                        DatePrinter.print(
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.YEAR)
                        )
                    )
                }
            })

            // The data object was replaced, so the chart must recompute its state and then redraw.
            binding.chart.notifyDataSetChanged()
            binding.chart.invalidate()

            val amount = NumberUtils.getNumberFormat(countChartAmount)
            binding.textViewChartAmount.text = getString(countUnit, amount)

            binding.textViewChartAmountMonth.text = getString(
                typeDateDescription,
                "",
                DatePrinter.print(
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.YEAR)
                )
            )

            // Earnings are summed as Float and passed with extra arguments 0 and 2 to NumberUtils
            // before going into the currency string.
            val formatEarn = NumberUtils.getNumberFormat(countChartEarning, 0, 2)
            binding.textViewChartEarning.text = getString(R.string.format_bath, formatEarn)
        } else {
            clearChart()
        }

    }

    fun clearChart() {
        binding.textViewChartAmount.gone()
        binding.textViewChartEarning.gone()
        binding.textViewChartAmountMonth.gone()
        // Removes the chart data. The book card and chart visibility set in setupViewChartUI are
        // left unchanged.
        binding.chart.clear()
    }

    fun showAmountData() {
        binding.textViewChartAmount.visible()
        // The earning line is hidden for view counts and shown for the other three types.
        binding.textViewChartEarning.visibility = if (type == ChartType.View) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.textViewChartAmountMonth.visible()
    }

    fun setBookDetail(item: WriterReportItem) {
        // The placeholder shows while the cover loads; the load is tied to this fragment's
        // lifecycle through Glide.with(this).
        Glide.with(this)
            .load(item.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_place_holder)
            )
            .into(binding.imageViewBook)

        binding.textViewBookName.text = item.title
        // The date line depends on the item kind: the aggregate entry shows a count, and a single
        // story shows its last update time.
        when (item) {
            is WriterReportAll -> {
                binding.textViewBookDate.text = getString(
                    R.string.text_writer_report_comic_count,
                    NumberUtils.getNumberFormat(item.count)
                )
            }
            is WriterReportStoryInfo -> {
                // When updatedAt is empty the date line is not touched, so it keeps whatever text
                // an earlier item set.
                if (!TextUtils.isEmpty(item.updatedAt)) {
                    binding.textViewBookDate.text = getString(
                        R.string.text_writer_report_updated_time,
                        DateUtils.format(
                            item.updatedAt,
                            "dd MMM yyyy HH:mm น."
                        ),
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * The unit string takes one argument, the formatted amount. The when must cover every
     * ChartType value, so adding a type means adding a branch here.
     */
    val countUnit: Int
        @StringRes
        get() = when (type) {
            ChartType.View -> {
                R.string.text_chart_view_unit
            }
            ChartType.Coin -> {
                R.string.text_chart_coin_unit
            }
            ChartType.Key -> {
                R.string.text_chart_key_unit
            }
            ChartType.Star -> {
                R.string.text_chart_star_unit
            }
        }

    /**
     * The description string takes two arguments, a day number (or an empty string for the whole
     * month) and the printed month and year.
     */
    val typeDateDescription: Int
        @StringRes
        get() = when (type) {
            ChartType.View -> {
                R.string.text_chart_view_description
            }
            ChartType.Coin -> {
                R.string.text_chart_coin_description
            }
            ChartType.Key -> {
                R.string.text_chart_key_description
            }
            ChartType.Star -> {
                R.string.text_chart_star_description
            }
        }

}
