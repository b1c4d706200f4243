/*
 * Shows a per-day line chart of views, coins, keys or stars for one of the writer's stories, or
 * for all of them together, in a chosen month, with totals written above the chart. initServices
 * builds mRealChartStory from the story list held by MainWriterReportNovelFragment, with synthetic
 * entries placed first. Each init*Chart method reads a storyId from that list by position, calls
 * the matching UserAPI inquiry, and then fills the chart, the book card and the total text views
 * from the response. Subclasses pick the mode through chartType, which must be set before
 * onViewCreated runs because initServices reads it there. After each response the chosen position
 * is kept in bookPos and posted on the EventBus as the matching list-change event, while a failed
 * or item-less response hides the totals and clears the chart.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melnevex.shared.models.ChartStatItemModel
import com.melnevex.shared.models.ChartStatModel
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.shared.models.R as SharedR
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.databinding.FragmentWriterReportBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.PostCoinListBookChangeEvent
import com.melnevex.tunwalai.android.event.PostKeyListBookChangeEvent
import com.melnevex.tunwalai.android.event.PostStarListBookChangeEvent
import com.melnevex.tunwalai.android.event.PostViewListBookChangeEvent
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import org.greenrobot.eventbus.EventBus
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Open so subclasses can set chartType and override setClickBookCard. All chart work lives in four
 * methods that differ in the API call, the unit label, whether earnings are summed, and how many
 * synthetic entries lead mRealChartStory.
 */
open class BaseWriterReportAmountChartFragment : NewBaseFragment() {
    /**
     * View binding over the layout inflated in onCreateView; every chart method writes through it,
     * so they may only run once the view exists.
     */
    val binding: FragmentWriterReportBinding by DialogFragmentViewBindingDelegate(FragmentWriterReportBinding::bind)
    /**
     * Copy of the shared story list taken in initValue; it holds only real stories, never the
     * synthetic entries.
     */
    var mChartStory: MutableList<ChartStoriesItemModel> = ArrayList()
    /**
     * Stories as indexed by currentPosition: index 0 is the synthetic all-stories entry with
     * storyId 0, in star mode index 1 is the writer entry, and real stories follow. It is rebuilt
     * each time initServices runs.
     */
    var mRealChartStory: MutableList<ChartStoriesItemModel> = ArrayList()
    /**
     * Items of the last successful response with non-null items; replaced, not merged, on each
     * load.
     */
    var mChartStatModel: List<ChartStatItemModel> = ArrayList()
    /**
     * Sum of count over the current items; reset before each summation and read later by
     * onNothingSelected to restore the month total.
     */
    var countChartAmount: Int = 0
    /**
     * Sum of earning over the current items in coin, key and star modes; view mode never changes
     * it.
     */
    var countChartEarning: Float = 0f
    /**
     * One of the companion constants. Any other value, including the default 0, leaves
     * mRealChartStory empty, so every chart request returns at its storyId lookup.
     */
    var chartType: Int = 0
    /**
     * Month offset read from MainWriterReportNovelFragment in initValue.
     */
    var monthPos = 0
    /**
     * Position of the story whose chart was last answered; set in every response callback, success
     * or failure, and posted on the EventBus.
     */
    var bookPos = 0
    /**
     * Synthetic all-stories entry, rebuilt by initAllChartStory on each initServices call in every
     * known mode.
     */
    private var mAllStory: ChartStoriesItemModel? = null
    private var mWriterStory: ChartStoriesItemModel? = null

    /**
     * Inflates the layout that binding later binds to; nothing is bound here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_writer_report, container, false)
    }

    /**
     * Order matters: initValue fills mChartStory before initServices copies it into
     * mRealChartStory, and chartType must already hold the subclass's mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServices()
    }

    /**
     * Sets the text the chart shows while it has no data; a successful load later replaces it with
     * a fixed text.
     */
    override fun initView() {
        binding.chart?.setNoDataText(getString(R.string.text_writer_report_no_data))
    }

    override fun initValue() {
        // toMutableList builds a new list, so later changes to mChartStory do not alter the shared
        // chartStoryItemList.
        mChartStory = MainWriterReportNovelFragment.chartStoryItemList.toMutableList()
        monthPos = MainWriterReportNovelFragment.getSelectedPos()
    }

    override fun initServices() {
        // Starting from a new list means repeated calls do not stack a second set of synthetic
        // entries in front of the stories.
        mRealChartStory = ArrayList()
        if (mChartStory == null) {
            mChartStory = ArrayList()
        }
        // View, coin and key modes share one layout with one leading entry, so real stories start
        // at index 1; star mode adds a writer entry at index 1, which shifts real stories to start
        // at index 2.
        if (chartType == VIEW_CHART_TYPE) {
            initAllChartStory()
            mRealChartStory.add(mAllStory!!)
            mRealChartStory.addAll(mChartStory)
        } else if (chartType == COIN_CHART_TYPE) {
            initAllChartStory()
            mRealChartStory.add(mAllStory!!)
            mRealChartStory.addAll(mChartStory)
        } else if (chartType == KEY_CHART_TYPE) {
            initAllChartStory()
            mRealChartStory.add(mAllStory!!)
            mRealChartStory.addAll(mChartStory)
        } else if (chartType == STAR_CHART_TYPE) {
            initAllChartStory()
            initWriterChartStory()
            mRealChartStory.add(mAllStory!!)
            mRealChartStory.add(mWriterStory!!)
            mRealChartStory.addAll(mChartStory)
        }
        // Reset here as well as before each summation, so no earlier total is shown before a load
        // completes.
        countChartAmount = 0
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    open fun setClickBookCard(monthPos: Int, position: Int) {}

    /**
     * Loads view counts for the story at currentPosition in mRealChartStory, for the month that
     * lies monthDecreaseFromCurrent months before the current one.
     */
    fun initViewChart(monthDecreaseFromCurrent: Int, currentPosition: Int, position: Int) {
        // Without a stored id no request is made and nothing on screen changes.
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val calendar = Calendar.getInstance()
        // Calendar.add rolls the year too: with the current month January and an offset of 1, the
        // calendar moves to December of the previous year. An offset of 0 keeps the current month.
        calendar.add(Calendar.MONTH, if (monthDecreaseFromCurrent == 0) 0 else -monthDecreaseFromCurrent)
        // Calendar.MONTH is zero-based, so 1 is added for the request: a calendar on March gives
        // 2, which is sent as 3.
        val (month, year) = Pair(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))

        // An out-of-range position throws here and the method returns before the loading dialog is
        // shown, so no dialog is left open and bookPos keeps its old value.
        val storyId: Int = try {
            mRealChartStory[currentPosition].storyId
        } catch (e: Exception) {
            return
        }

        // In view mode the dialog is dismissed as the first step of the callback, whatever the
        // result.
        ProgressLoadingDialog.show(childFragmentManager)
        // doOnSubscribe hands the subscription to the base class's compositeDisposable.
        UserAPI.getApiService().inquiryNewViewChart(melnevexId, month, storyId, year)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                safeDismissLoadingDialog()
                // totalCount excludes the one synthetic entry, so with three real stories the
                // all-stories card reports 3. The card is updated even when the request failed.
                setBookDetail(currentPosition, mRealChartStory.size - 1)
                bookPos = currentPosition
                // Posted on every response, so listeners learn the selected position even when the
                // request failed.
                EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))

                // A Kotlin Result is either a success or a failure, so exactly one of this branch
                // and the exception check below runs.
                if (result.isSuccess) {
                    setupViewChartUI(result.getOrThrow().data, currentPosition, monthDecreaseFromCurrent)
                }

                if (result.exceptionOrNull() != null) {
                    clearChart()
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViewChartUI(model: ChartStatModel, position: Int, monthDecreaseFromCurrent: Int) {
        // Rebuilds the same month as initViewChart from the offset, so labels and texts name the
        // month that was requested.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, if (monthDecreaseFromCurrent == 0) 0 else -monthDecreaseFromCurrent)
        binding.cardViewBook.visibility = View.VISIBLE
        binding.imageViewRefresh.visibility = View.GONE
        binding.chart.visibility = View.VISIBLE
        // A null items list is handled like a failure and clears the chart; an empty list still
        // draws an empty data set with a total of zero.
        if (model.items != null) {
            // Makes all three text views visible, including the earning line, which this view mode
            // hides again at the end.
            showAmountData()
            countChartAmount = 0
            mChartStatModel = model.items
            val entries = ArrayList<Entry>()
            for (i in mChartStatModel.indices) {
                // Entry takes the value first and the x index second; index i is labelled as day
                // i+1 below. For counts 5, 0 and 7 the total becomes 12.
                entries.add(Entry(mChartStatModel[i].count.toFloat(), i))
                countChartAmount += mChartStatModel[i].count
            }
            val dataSet = LineDataSet(entries, "")
            val labels = ArrayList<String>()
            for (j in mChartStatModel.indices) {
                // Each label is the one-based index followed by the month name that DatePrinter
                // gives for the zero-based Calendar month.
                labels.add("${j + 1} " + DatePrinter.printMonth(calendar.get(Calendar.MONTH)))
            }
            // LineData pairs the labels with the single data set by index, so both lists have the
            // same length.
            val lineData = LineData(labels, dataSet)
            dataSet.color = ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight)
            dataSet.lineWidth = 0.8f
            dataSet.setDrawValues(false)
            dataSet.setDrawCubic(true)
            dataSet.circleSize = 4f
            // Replaces the text set in initView, so later empty states after a successful load
            // show this fixed text instead.
            binding.chart.setNoDataText("ไม่พบข้อมูล")
            binding.chart.setDoubleTapToZoomEnabled(false)
            binding.chart.setPinchZoom(false)
            binding.chart.setScaleEnabled(false)
            val legend =
                binding.chart.legend
            legend?.isEnabled = false
            binding.chart.setDescriptionColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
            val xAxis =
                binding.chart.xAxis
            xAxis?.setTextColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
            val leftAxis =
                binding.chart.axisLeft
            leftAxis?.setTextColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
            // With force set to true the left axis shows exactly four evenly spaced labels.
            leftAxis?.setLabelCount(4, true)
            binding.chart.description = ""
            val rightAxis =
                binding.chart.axisRight
            rightAxis?.isEnabled = false
            binding.chart.data = lineData
            binding.chart.setBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
            binding.chart.setGridBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
            // The listener is replaced on each load. Its calendar is captured from this call,
            // while countChartAmount is read from the field at the moment of deselection.
            binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, dataSetIndex: Int, highlight: Highlight) {
                    val format = NumberFormat.getNumberInstance(Locale.US)
                    // NumberFormat with Locale.US groups thousands with commas, so 12345 becomes
                    // 12,345.
                    val newAmount = format.format(e.`val`.toDouble())
                    binding.textViewChartAmount.text = "$newAmount เข้าชม"
                    // xIndex is zero-based, so the first point reads as day 1.
                    val dateSelect = e.xIndex + 1
                    binding.textViewChartAmountMonth.text =
                        "จำนวนผู้เข้าชม " + dateSelect + " " + DatePrinter.print(
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.YEAR)
                        )
                }

                // Restores the month total that was shown before any point was selected.
                override fun onNothingSelected() {
                    val format = NumberFormat.getNumberInstance(Locale.US)
                    val newAmount = format.format(countChartAmount.toLong())
                    binding.textViewChartAmount.text = "$newAmount เข้าชม"
                    binding.textViewChartAmountMonth.text =
                        "จำนวนผู้เข้าชม " + DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
                }
            })
            // notifyDataSetChanged recomputes the chart from the new data and invalidate redraws
            // it.
            binding.chart.notifyDataSetChanged()
            binding.chart.invalidate()

            // Shows the month total once loading finishes; it is the same text that
            // onNothingSelected restores.
            val format = NumberFormat.getNumberInstance(Locale.US)
            val newCountAmount = format.format(countChartAmount.toLong())
            binding.textViewChartAmount.text = "$newCountAmount เข้าชม"
            binding.textViewChartAmountMonth.text =
                "จำนวนผู้เข้าชม " + DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
            // View mode has no earnings, so the earning line is hidden after showAmountData made
            // it visible.
            binding.textViewChartEarning.gone()
        } else {
            clearChart()
        }
    }

    /**
     * Coin mode follows the same flow as initViewChart, but the callback draws the chart inline
     * and also sums earning for a second total.
     */
    fun initCoinChart(monthDecreaseFromCurrent: Int, currentPosition: Int, position: Int) {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, if (monthDecreaseFromCurrent == 0) 0 else -monthDecreaseFromCurrent)
        val (month, year) = Pair(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))
        val storyId: Int = try {
            mRealChartStory[currentPosition].storyId
        } catch (e: Exception) {
            return
        }
        ProgressLoadingDialog.show(childFragmentManager)
        UserAPI.getApiService().inquiryNewCoinChart(melnevexId, month, storyId, year)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                safeDismissLoadingDialog()
                // Here bookPos is set before setBookDetail, and the card is updated even when the
                // request failed.
                bookPos = currentPosition
                setBookDetail(currentPosition, mRealChartStory.size - 1)
                EventBus.getDefault().post(PostCoinListBookChangeEvent(bookPos))

                if (result.isSuccess) {
                    val apiResult = result.getOrThrow()
                    binding.cardViewBook.visibility = View.VISIBLE
                    binding.chart.visibility = View.VISIBLE
                    binding.imageViewRefresh.visibility = View.GONE
                    // Visibility changes happen before the null check, so with null items the
                    // chart view stays visible but is cleared.
                    if (apiResult.data.items != null) {
                        showAmountData()
                        countChartAmount = 0
                        countChartEarning = 0f
                        mChartStatModel = apiResult.data.items
                        val entries = ArrayList<Entry>()
                        for (i in mChartStatModel.indices) {
                            entries.add(Entry(mChartStatModel[i].count.toFloat(), i))
                            countChartAmount += mChartStatModel[i].count
                            // Earnings are summed as Float: items earning 1.25 and 2.5 give 3.75.
                            countChartEarning += mChartStatModel[i].earning
                        }
                        val dataSet = LineDataSet(entries, "")
                        val labels = ArrayList<String>()
                        for (j in mChartStatModel.indices) {
                            labels.add("${j + 1} " + DatePrinter.printMonth(calendar.get(Calendar.MONTH)))
                        }
                        val lineData = LineData(labels, dataSet)
                        dataSet.color = ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight)
                        dataSet.lineWidth = 0.8f
                        dataSet.setDrawValues(false)
                        dataSet.setDrawCubic(true)
                        dataSet.circleSize = 4f
                        binding.chart.setNoDataText("ไม่พบข้อมูล")
                        binding.chart.setDoubleTapToZoomEnabled(false)
                        binding.chart.setPinchZoom(false)
                        binding.chart.setScaleEnabled(false)
                        val legend =
                            binding.chart.legend
                        legend?.isEnabled = false
                        binding.chart.setDescriptionColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
                        val xAxis =
                            binding.chart.xAxis
                        xAxis?.setTextColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        val leftAxis =
                            binding.chart.axisLeft
                        leftAxis?.setTextColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
                        leftAxis?.setLabelCount(4, true)
                        binding.chart.description = ""
                        val rightAxis =
                            binding.chart.axisRight
                        rightAxis?.isEnabled = false
                        binding.chart.data = lineData
                        binding.chart.setBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        binding.chart.setGridBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                            override fun onValueSelected(e: Entry, dataSetIndex: Int, highlight: Highlight) {
                                val format = NumberFormat.getNumberInstance(Locale.US)
                                val newAmount = format.format(e.`val`.toDouble())
                                binding.textViewChartAmount.text = "$newAmount เหรียญ"
                                val dateSelect = e.xIndex + 1
                                binding.textViewChartAmountMonth.text =
                                    "ยอดเหรียญ " + dateSelect + " " + DatePrinter.print(
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.YEAR)
                                    )
                            }

                            override fun onNothingSelected() {
                                val format = NumberFormat.getNumberInstance(Locale.US)
                                val newAmount = format.format(countChartAmount.toLong())
                                binding.textViewChartAmount.text = "$newAmount เหรียญ"
                                binding.textViewChartAmountMonth.text =
                                    "ยอดเหรียญ " + DatePrinter.print(
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.YEAR)
                                    )
                            }
                        })
                        binding.chart.notifyDataSetChanged()
                        binding.chart.invalidate()

                        val amountFormat = NumberFormat.getNumberInstance(Locale.US)
                        val newCountAmount = amountFormat.format(countChartAmount.toLong())
                        val earningFormat = NumberFormat.getNumberInstance(Locale.US)
                        // At most two decimals are shown: a total of 1234.567 shows as 1,234.57,
                        // and a whole total shows no decimals.
                        earningFormat.maximumFractionDigits = 2
                        val newEarning = earningFormat.format(countChartEarning.toDouble())
                        binding.textViewChartAmount.text = "$newCountAmount เหรียญ"
                        binding.textViewChartEarning.text = "$newEarning บาท"
                        binding.textViewChartAmountMonth.text =
                            "ยอดเหรียญ " + DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))

                    } else {
                        clearChart()
                    }
                }
                // A failure leaves the visibility set above untouched and only clears the totals
                // and the chart.
                if (result.exceptionOrNull() != null) {
                    clearChart()
                }
            }

    }

    /**
     * Key mode runs in a different order: the loading dialog is dismissed last in the callback,
     * and setBookDetail runs only on success.
     */
    fun initKeyChart(monthDecreaseFromCurrent: Int, currentPosition: Int, position: Int) {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, if (monthDecreaseFromCurrent == 0) 0 else -monthDecreaseFromCurrent)
        val (month, year) = Pair(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))

        val storyId: Int = try {
            mRealChartStory[currentPosition].storyId
        } catch (e: Exception) {
            return
        }

        ProgressLoadingDialog.show(childFragmentManager)
        UserAPI.getApiService().inquiryNewKeyChart(melnevexId, month, storyId, year)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                bookPos = currentPosition
                EventBus.getDefault().post(PostKeyListBookChangeEvent(bookPos))
                if (result.isSuccess) {
                    val apiResult = result.getOrThrow()
                    binding.chart.visibility = View.VISIBLE
                    binding.imageViewRefresh.visibility = View.GONE
                    // totalCount excludes the single synthetic entry, as in the view and coin
                    // modes.
                    setBookDetail(currentPosition, mRealChartStory.size - 1)
                    if (apiResult.data.items != null) {
                        showAmountData()
                        countChartAmount = 0
                        countChartEarning = 0f
                        mChartStatModel = apiResult.data.items
                        val entries = ArrayList<Entry>()
                        for (i in mChartStatModel.indices) {
                            entries.add(Entry(mChartStatModel[i].count.toFloat(), i))
                            countChartAmount += mChartStatModel[i].count
                            countChartEarning += mChartStatModel[i].earning
                        }
                        val dataSet = LineDataSet(entries, "")
                        val labels = ArrayList<String>()
                        for (j in mChartStatModel.indices) {
                            labels.add("${j + 1} " + DatePrinter.printMonth(calendar.get(Calendar.MONTH)))
                        }
                        val lineData = LineData(labels, dataSet)
                        dataSet.color = ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight)
                        dataSet.lineWidth = 0.8f
                        dataSet.setDrawValues(false)
                        dataSet.setDrawCubic(true)
                        dataSet.circleSize = 4f
                        binding.chart.setNoDataText("ไม่พบข้อมูล")
                        binding.chart.setDoubleTapToZoomEnabled(false)
                        binding.chart.setPinchZoom(false)
                        binding.chart.setScaleEnabled(false)
                        val legend =
                            binding.chart.legend
                        legend?.isEnabled = false
                        binding.chart.setDescriptionColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
                        val xAxis =
                            binding.chart.xAxis
                        xAxis?.setTextColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        val leftAxis =
                            binding.chart.axisLeft
                        leftAxis?.setTextColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
                        leftAxis?.setLabelCount(4, true)
                        binding.chart.description = ""
                        val rightAxis =
                            binding.chart.axisRight
                        rightAxis?.isEnabled = false
                        binding.chart.data = lineData
                        binding.chart.setBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        binding.chart.setGridBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                            override fun onValueSelected(e: Entry, dataSetIndex: Int, highlight: Highlight) {
                                val format = NumberFormat.getNumberInstance(Locale.US)
                                val newAmount = format.format(e.`val`.toDouble())
                                binding.textViewChartAmount.text = "$newAmount กุญแจ"
                                val dateSelect = e.xIndex + 1
                                binding.textViewChartAmountMonth.text =
                                    "ยอดกุญแจ " + dateSelect + " " + DatePrinter.print(
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.YEAR)
                                    )
                            }

                            override fun onNothingSelected() {
                                val format = NumberFormat.getNumberInstance(Locale.US)
                                val newAmount = format.format(countChartAmount.toLong())
                                binding.textViewChartAmount.text = "$newAmount กุญแจ"
                                binding.textViewChartAmountMonth.text =
                                    "ยอดกุญแจ " + DatePrinter.print(
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.YEAR)
                                    )
                            }
                        })
                        binding.chart.notifyDataSetChanged()
                        binding.chart.invalidate()

                        val amountFormat = NumberFormat.getNumberInstance(Locale.US)
                        val newCountAmount = amountFormat.format(countChartAmount.toLong())
                        val earningFormat = NumberFormat.getNumberInstance(Locale.US)
                        earningFormat.maximumFractionDigits = 2
                        val newEarning = earningFormat.format(countChartEarning.toDouble())
                        binding.textViewChartAmount.text = "$newCountAmount กุญแจ"
                        binding.textViewChartEarning.text = "$newEarning บาท"
                        binding.textViewChartAmountMonth.text =
                            "ยอดกุญแจ " + DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
                    } else {
                        clearChart()
                    }
                }
                if (result.exceptionOrNull() != null) {
                    clearChart()
                }
                // Dismissed after all UI work, on success and on failure alike.
                safeDismissLoadingDialog()
            }
    }

    /**
     * Star mode: mRealChartStory has two synthetic entries in front of the real stories, and the
     * request also tells the API whether the writer entry was chosen.
     */
    fun initStarChart(monthDecreaseFromCurrent: Int, currentPosition: Int, position: Int) {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, if (monthDecreaseFromCurrent == 0) 0 else -monthDecreaseFromCurrent)
        val (month, year) = Pair(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))

        val storyId: Int = try {
            mRealChartStory[currentPosition].storyId
        } catch (e: Exception) {
            return
        }

        //Check for All and Writer Star chart.
        val isForWriter = currentPosition == 1

        // isForWriter is true only at index 1, which is the writer entry in the star layout that
        // initServices builds; the storyId sent comes from that same entry.
        ProgressLoadingDialog.show(childFragmentManager)
        UserAPI.getApiService().inquiryNewStarChart(melnevexId, month, storyId, year, isForWriter)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeWithResult { result ->
                safeDismissLoadingDialog()
                bookPos = currentPosition
                EventBus.getDefault().post(PostStarListBookChangeEvent(bookPos))

                if (result.isSuccess) {
                    val apiResult = result.getOrThrow()
                    binding.cardViewBook.visibility = View.VISIBLE
                    binding.chart.visibility = View.VISIBLE
                    binding.imageViewRefresh.visibility = View.GONE
                    // totalCount subtracts both synthetic entries, so a list of five entries makes
                    // the all-stories card report 3.
                    setBookDetail(currentPosition, mRealChartStory.size - 2)
                    if (apiResult.data.items != null) {
                        showAmountData()
                        countChartAmount = 0
                        countChartEarning = 0f
                        mChartStatModel = apiResult.data.items
                        val entries = ArrayList<Entry>()
                        for (i in mChartStatModel.indices) {
                            entries.add(Entry(mChartStatModel[i].count.toFloat(), i))
                            countChartAmount += mChartStatModel[i].count
                            countChartEarning += mChartStatModel[i].earning
                        }
                        val dataSet = LineDataSet(entries, "")
                        val labels = ArrayList<String>()
                        for (j in mChartStatModel.indices) {
                            labels.add("${j + 1} " + DatePrinter.printMonth(calendar.get(Calendar.MONTH)))
                        }
                        val lineData = LineData(labels, dataSet)
                        dataSet.color = ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight)
                        dataSet.lineWidth = 0.8f
                        dataSet.setDrawValues(false)
                        dataSet.setDrawCubic(true)
                        dataSet.circleSize = 4f
                        binding.chart.setNoDataText("ไม่พบข้อมูล")
                        binding.chart.setDoubleTapToZoomEnabled(false)
                        binding.chart.setPinchZoom(false)
                        binding.chart.setScaleEnabled(false)
                        val legend =
                            binding.chart.legend
                        legend?.isEnabled = false
                        binding.chart.setDescriptionColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
                        val xAxis =
                            binding.chart.xAxis
                        xAxis?.setTextColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        val leftAxis =
                            binding.chart.axisLeft
                        leftAxis?.setTextColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorBlackDayNight))
                        leftAxis?.setLabelCount(4, true)
                        binding.chart.description = ""
                        val rightAxis =
                            binding.chart.axisRight
                        rightAxis?.isEnabled = false
                        binding.chart.data = lineData
                        binding.chart.setBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        binding.chart.setGridBackgroundColor(ContextCompat.getColor(requireActivity(), SharedR.color.colorPrimary))
                        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                            override fun onValueSelected(e: Entry, dataSetIndex: Int, highlight: Highlight) {
                                val format = NumberFormat.getNumberInstance(Locale.US)
                                val newAmount = format.format(e.`val`.toDouble())
                                binding.textViewChartAmount.text = "$newAmount ดาว"
                                val dateSelect = e.xIndex + 1
                                binding.textViewChartAmountMonth.text =
                                    "ยอดดาว " + dateSelect + " " + DatePrinter.print(
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.YEAR)
                                    )
                            }

                            override fun onNothingSelected() {
                                val format = NumberFormat.getNumberInstance(Locale.US)
                                val newAmount = format.format(countChartAmount.toLong())
                                binding.textViewChartAmount.text = "$newAmount ดาว"
                                binding.textViewChartAmountMonth.text =
                                    "ยอดดาว " + DatePrinter.print(
                                        calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.YEAR)
                                    )
                            }
                        })
                        binding.chart.notifyDataSetChanged()
                        binding.chart.invalidate()

                        val amountFormat = NumberFormat.getNumberInstance(Locale.US)
                        val newCountAmount = amountFormat.format(countChartAmount.toLong())
                        val earningFormat = NumberFormat.getNumberInstance(Locale.US)
                        earningFormat.maximumFractionDigits = 2
                        val newEarning = earningFormat.format(countChartEarning.toDouble())
                        binding.textViewChartAmount.text = "$newCountAmount ดาว"
                        binding.textViewChartEarning.text = "$newEarning บาท"
                        binding.textViewChartAmountMonth.text =
                            "ยอดดาว " + DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
                    } else {
                        clearChart()
                    }
                }
                if (result.exceptionOrNull() != null) {
                    clearChart()
                }
            }
    }

    /**
     * Fills the book card from mRealChartStory[position]. The index is in range because each
     * caller has already read storyId at the same index.
     */
    private fun setBookDetail(position: Int, totalCount: Int) {
        // When activity is null the image load is skipped, but the text fields below are still
        // written through binding.
        activity?.let {
            Glide.with(it)
                .load(mRealChartStory[position].imagePath)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewBook)
        }

        binding.textViewBookName.text = mRealChartStory[position].storySubject

        // The all-stories entry shows a story count instead of a date. Other entries show
        // updateDate only when it is non-empty; otherwise the date text keeps what the previous
        // book set.
        if (position == 0) {
            binding.textViewBookDate.text =
                getString(
                    R.string.text_writer_report_novel_count,
                    totalCount.toString()
                )
        } else if (!TextUtils.isEmpty(mRealChartStory[position].updateDate)) {
            binding.textViewBookDate.text =
                getString(
                    R.string.text_writer_report_updated_time,
                    DateUtils.format(
                        mRealChartStory[position].updateDate,
                        "dd MMM yyyy HH:mm น."
                    )
                )
        }
    }

    /**
     * Used on failure and on null items: hides the three totals and clears the chart, so it shows
     * its no-data text.
     */
    private fun clearChart() {
        binding.textViewChartAmount.gone()
        binding.textViewChartEarning.gone()
        binding.textViewChartAmountMonth.gone()
        binding.chart.clear()
    }

    /**
     * Counterpart of clearChart, called before new totals are written.
     */
    private fun showAmountData() {
        binding.textViewChartAmount.visible()
        binding.textViewChartEarning.visible()
        binding.textViewChartAmountMonth.visible()
    }

    /**
     * Protect fragment from crash when finished load dialog but fragment is not attached.
     */
    private fun safeDismissLoadingDialog() {
        if (!isAdded) return
        ProgressLoadingDialog.dismiss(childFragmentManager)
    }

    /**
     * Synthetic first entry; storyId 0 is what the API receives when it is chosen.
     */
    private fun initAllChartStory() {
        mAllStory = ChartStoriesItemModel()
        mAllStory!!.storySubject = "ทั้งหมด"
        mAllStory!!.storyId = 0
    }

    /**
     * Writer entry for star mode; a request at its index sends isForWriter as true.
     */
    private fun initWriterChartStory() {
        mWriterStory = ChartStoriesItemModel()
        mWriterStory!!.storySubject = "ผู้แต่ง"
        mAllStory?.storyId = 0
    }

    companion object {
        /**
         * Values for chartType; initServices and the callers of the four chart methods branch on
         * them.
         */
        const val VIEW_CHART_TYPE = 1 //Amount
        const val COIN_CHART_TYPE = 2 //Coin
        const val KEY_CHART_TYPE = 3 //Key
        const val STAR_CHART_TYPE = 4 //Star
    }
}
