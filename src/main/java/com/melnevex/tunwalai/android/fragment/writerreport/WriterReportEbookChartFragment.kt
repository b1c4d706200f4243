/*
 * Shows a writer's monthly ebook report as a line chart with a sold-count total and an earnings
 * total, for either all ebooks or one ebook. onViewCreated registers the fragment on the default
 * EventBus and then initServices loads the current month for all ebooks. After that,
 * PostViewEbookChangeEvent (book picked) and PostMonthChangeEbookEvent (month picked) are routed
 * to getReportEbookAll or getReportEbookById, which share the same plotting and labelling steps.
 * Both keep bookPos and monthPos so the next event can reuse whichever half it does not change.
 * They resolve a position against mChartStory and listEbookAll, where position 0 is the synthetic
 * "all" card and position n is listEbookAll[n - 1].
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseStatEbookItemModel
import com.melnevex.shared.models.ebook.ChartStatEbookItemModel
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentWriterReportBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.PostMonthChangeEbookEvent
import com.melnevex.tunwalai.android.event.PostViewEbookChangeEvent
import com.melnevex.tunwalai.android.event.PostViewListBookChangeEvent
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view is inflated in onCreateView, and binding is only read inside request callbacks, which
 * are started after onViewCreated.
 */
class WriterReportEbookChartFragment : NewBaseFragment() {

    /**
     * Bound from the layout inflated in onCreateView, so it is only read after onViewCreated.
     */
    private val binding by DialogFragmentViewBindingDelegate(FragmentWriterReportBinding::bind)
    /**
     * Selected position in the card list: 0 means all ebooks, n means listEbookAll[n - 1]. It is
     * written only after a successful load, so a failed load leaves the previous selection in
     * place.
     */
    var bookPos: Int = 0
    /**
     * Months back from the current month that the last successful load covered: 0 is this month, 2
     * is two months earlier.
     */
    var monthPos: Int = 0
    /**
     * Raw ebook list set from outside through setListEbookAll. It is the source for generateObject
     * and for turning a position into an ebook id.
     */
    private var listEbookAll: List<EBookUpdateInfo>? = null
    /**
     * Items of the last successful report. Item i becomes the chart point at x index i.
     */
    var mChartStatModel: List<ChartStatEbookItemModel>? = null
    /**
     * Card list built by generateObject, with the "all" card first. It stays null until
     * setClickBookCard runs, so the loaders fall back to an empty image path and "-" until then.
     */
    var mChartStory: List<ChartStoriesItemModel>? = null
    /**
     * Sum of every item's count from the last load. onNothingSelected restores the label to this
     * after a point is deselected.
     */
    var countChartAmount: Int = 0
    /**
     * Sum of every item's amount from the last load, shown with at most two decimals.
     */
    var countChartEarning: Double = 0.0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_writer_report, container, false)

    /**
     * Listeners are registered before the first request is sent, so events posted while it is
     * loading are not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServices()
    }

    /**
     * The registration check keeps a second call from registering twice, because EventBus rejects
     * a duplicate subscriber registration.
     */
    override fun initValue() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters before the view goes away so the subscriber methods are not called while binding
     * has no view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initView() {

    }

    /**
     * First load, always for all ebooks in the current month. Calendar months run from 0, so the
     * API receives MONTH + 1 (January gives 1).
     */
    override fun initServices() {
        ProgressLoadingDialog.show(getChildFragmentManager())

        EbookWriterAPI.getInstance().getReportEbookInYearMonth(
            UserStorage.getMelnevexId().toString(),
            Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH) + 1,
            object : IRequestListener<BaseStatEbookItemModel> {
                // When items is null, nothing is redrawn and the stored totals and positions stay
                // as they were. The loading dialog is still dismissed.
                override fun onComplete(result: BaseStatEbookItemModel) {
                    binding.imageViewRefresh.visibility = View.GONE
                    binding.chart.visibility = View.VISIBLE
                    if (result.data?.items != null) {
                        countChartAmount = 0
                        countChartEarning = 0.0
                        mChartStatModel = result.data?.items
                        // Each item becomes one point at (x = index, y = count), and both totals
                        // are summed in the same pass. For counts 2, 0 and 5 the points are (0,
                        // 2), (1, 0) and (2, 5), and countChartAmount is 7. A null count or amount
                        // adds 0.
                        val yVals1 = ArrayList<Entry>()
                        for (i in 0 until mChartStatModel!!.size) {
                            yVals1.add(Entry((mChartStatModel?.get(i)?.count ?: 0).toFloat(), i))
                            countChartAmount += mChartStatModel?.get(i)?.count ?: 0
                            countChartEarning += mChartStatModel?.get(i)?.amount ?: 0.0
                        }

                        val set1: LineDataSet
                        set1 = LineDataSet(yVals1, "")

                        // The X labels line up with the points by index: item i is labelled i + 1
                        // followed by the current month name from DatePrinter.printMonth, so three
                        // items give labels 1, 2 and 3, each with that month.
                        val xVals = ArrayList<String>()

                        for (i in 0 until mChartStatModel!!.size) {
                            xVals.add((i + 1).toString() + " " + DatePrinter.printMonth(Calendar.getInstance().get(Calendar.MONTH)))
                        }

                        // The label list and the data set must have the same length, because the
                        // points address labels by x index.
                        val data = LineData(xVals, set1)
                        set1.color = ContextCompat.getColor(
                            context!!,
                            com.melnevex.shared.models.R.color.colorBlackDayNight
                        )
                        // Thin smoothed line with point circles and no value text on the points.
                        set1.lineWidth = 0.8f
                        set1.setDrawValues(false)
                        set1.setDrawCubic(true)
                        set1.circleSize = 4f

                        binding.chart.setNoDataText("ไม่พบข้อมูล")
                        // Zoom and scaling are turned off, so the whole period stays visible and
                        // taps only select points.
                        binding.chart.isDoubleTapToZoomEnabled = false
                        binding.chart.setPinchZoom(false)
                        binding.chart.setScaleEnabled(false)
                        if (binding.chart.legend != null)
                            binding.chart.legend.isEnabled = false
                        binding.chart.setDescriptionColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                            )
                        )
                        if (binding.chart.xAxis != null)
                            binding.chart.xAxis.textColor = ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        if (binding.chart.axisLeft != null)
                            binding.chart.axisLeft.textColor = ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                            )
                        if (binding.chart.axisLeft != null)
                            // The left axis is forced to exactly four evenly spaced labels. The
                            // right axis is hidden below.
                            binding.chart.axisLeft.setLabelCount(4, true)
                        binding.chart.setDescription("")
                        if (binding.chart.axisRight != null)
                            binding.chart.axisRight.isEnabled = false
                        // Data is assigned before the listener is set and before
                        // notifyDataSetChanged and invalidate are called, so the chart redraws
                        // with the new points.
                        binding.chart.data = data

                        binding.chart.setBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        )

                        binding.chart.setGridBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        )

                        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                            // Tapping a point shows that point's count in place of the total. The
                            // month label does not change because every point belongs to the same
                            // month.
                            override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
                                val s = NumberFormat.getNumberInstance(Locale.US).format(e.`val`)
                                binding.textViewChartAmount.text = "$s เล่ม"
                                val i = e.xIndex
                                binding.textViewChartAmountMonth.text =
                                    DatePrinter.print(
                                        Calendar.getInstance().get(Calendar.MONTH),
                                        Calendar.getInstance().get(Calendar.YEAR)
                                    )
                            }

                            // Deselecting restores the label to the month total kept in
                            // countChartAmount.
                            override fun onNothingSelected() {
                                val s = NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                                binding.textViewChartAmount.text = "$s เล่ม"
                                binding.textViewChartAmountMonth.text =
                                    DatePrinter.print(
                                        Calendar.getInstance().get(Calendar.MONTH),
                                        Calendar.getInstance().get(Calendar.YEAR)
                                    )
                            }
                        })

                        binding.chart.notifyDataSetChanged()
                        binding.chart.invalidate()

                        // The count is formatted before maximumFractionDigits is lowered, and it
                        // is a whole number anyway. Earnings are then cut to at most two decimals
                        // with US grouping, so 1234.567 becomes "1,234.57".
                        val nf = NumberFormat.getNumberInstance(Locale.US)
                        val formattedStringAmount = nf.format(countChartAmount.toLong())
                        nf.maximumFractionDigits = 2
                        val formattedStringEarning = nf.format(countChartEarning)
                        binding.textViewChartEarning.text = "$formattedStringEarning บาท"
                        binding.textViewChartAmount.text = "$formattedStringAmount เล่ม"
                        binding.textViewChartAmountMonth.text =
                            DatePrinter.print(
                                Calendar.getInstance().get(Calendar.MONTH),
                                Calendar.getInstance().get(Calendar.YEAR)
                            )

                        // Uses bookPos as it stood before the reset below, and falls back to an
                        // empty path with the placeholder while mChartStory is null.
                        Glide.with(context!!).load(mChartStory?.get(bookPos)?.imagePath ?: "")
                            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(
                                binding.imageViewBook
                            )

                        // For the all-ebooks card, the count comes straight from listEbookAll (0
                        // while it is unset). For a single ebook, the date line is only updated
                        // when it has a non-empty update date.
                        if (bookPos == 0) {
                            binding.textViewBookName.text = "ทั้งหมด"
                            binding.textViewBookDate.text = "อีบุ๊กทั้งหมด " + (listEbookAll?.size ?: 0).toString() + " เรื่อง"
                        } else {
                            if (!TextUtils.isEmpty(
                                    mChartStory?.get(bookPos)
                                        ?.updateDate
                                )
                            ) {
                                binding.textViewBookDate.text =
                                    "อัปเดตล่าสุดเมื่อ " + DateUtils.format(
                                        mChartStory?.get(
                                            bookPos
                                        )?.updateDate, "dd MMM yyyy HH:mm น."
                                    )
                            }
                        }

                        // This load always covers all ebooks, so the card opens the picker at
                        // position 0.
                        binding.cardViewBook.setOnClickListener { setClickBookCard(0) }

                        // The positions are reset to the state this load shows, and
                        // PostViewListBookChangeEvent then publishes the selection.
                        monthPos = 0
                        bookPos = 0
                        EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                    }

                    ProgressLoadingDialog.dismiss(childFragmentManager)
                }

                // On failure, the chart is swapped for the refresh image and the current bookPos
                // is still posted, so listeners stay in step with the old selection.
                override fun onError(errorInfo: ErrorInfo) {
                    EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                    binding.imageViewRefresh.visibility = View.VISIBLE
                    binding.chart.visibility = View.GONE
                    // The dialog is only dismissed while the fragment is still attached, because
                    // the child fragment manager needs an attached fragment.
                    if (isAdded) {
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                    }
                }
            })
    }

    /**
     * Loads one ebook's report. bookId is sent to the API, pos indexes mChartStory for the card,
     * and month is the number of months back from today.
     */
    fun getReportEbookById(bookId: Int, pos: Int, month: Int) {
        ProgressLoadingDialog.show(getChildFragmentManager())

        // The month is turned into a negative offset (month 2 gives -2, 0 stays 0). Calendar.add
        // handles the year change, so going 2 back from January lands on November of the year
        // before, and the API receives 11 and that year.
        val cal = Calendar.getInstance()
        var posMonth = month
        if (month == 0) {
            posMonth = 0
        } else {
            posMonth = month * -1
        }
        cal.add(Calendar.MONTH, posMonth)

        // Besides the by-ebook endpoint, this differs from initServices by labelling and
        // captioning with cal, the shifted month, rather than the current month.
        EbookWriterAPI.getInstance().getReportEbookInYearMonthByEbookId(
            UserStorage.getMelnevexId().toString(),
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            bookId,
            object : IRequestListener<BaseStatEbookItemModel> {
                // Builds the points and totals in the same way as initServices.
                override fun onComplete(result: BaseStatEbookItemModel) {
                    binding.imageViewRefresh.visibility = View.GONE
                    binding.chart.visibility = View.VISIBLE
                    if (result.data?.items != null) {
                        countChartAmount = 0
                        countChartEarning = 0.0
                        mChartStatModel = result.data?.items
                        val yVals1 = ArrayList<Entry>()
                        for (i in 0 until mChartStatModel!!.size) {
                            yVals1.add(Entry((mChartStatModel?.get(i)?.count ?: 0).toFloat(), i))
                            countChartAmount += mChartStatModel?.get(i)?.count ?: 0
                            countChartEarning += mChartStatModel?.get(i)?.amount ?: 0.0
                        }

                        val set1: LineDataSet
                        set1 = LineDataSet(yVals1, "")

                        val xVals = ArrayList<String>()

                        for (i in 0 until mChartStatModel!!.size) {
                            // The axis labels use the shifted month, so a report from two months
                            // back shows that month's name.
                            xVals.add((i + 1).toString() + " " + DatePrinter.printMonth(cal.get(Calendar.MONTH)))
                        }

                        val data = LineData(xVals, set1)
                        set1.color = ContextCompat.getColor(
                            context!!,
                            com.melnevex.shared.models.R.color.colorBlackDayNight
                        )
                        set1.lineWidth = 0.8f
                        set1.setDrawValues(false)
                        set1.setDrawCubic(true)
                        set1.circleSize = 4f

                        binding.chart.setNoDataText("ไม่พบข้อมูล")
                        binding.chart.isDoubleTapToZoomEnabled = false
                        binding.chart.setPinchZoom(false)
                        binding.chart.setScaleEnabled(false)
                        if (binding.chart.legend != null)
                            binding.chart.legend.isEnabled = false
                        binding.chart.setDescriptionColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                            )
                        )
                        if (binding.chart.xAxis != null)
                            binding.chart.xAxis.textColor = ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        if (binding.chart.axisLeft != null)
                            binding.chart.axisLeft.textColor = ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                            )
                        if (binding.chart.axisLeft != null)
                            binding.chart.axisLeft.setLabelCount(4, true)
                        binding.chart.setDescription("")
                        if (binding.chart.axisRight != null)
                            binding.chart.axisRight.isEnabled = false
                        binding.chart.data = data

                        binding.chart.setBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        )

                        binding.chart.setGridBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        )

                        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                            override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
                                val s = NumberFormat.getNumberInstance(Locale.US).format(e.`val`)
                                binding.textViewChartAmount.text = "$s เล่ม"
                                val i = e.xIndex
                                // The listeners capture cal, so the caption keeps showing the
                                // month that was loaded even if the user picks a point later.
                                binding.textViewChartAmountMonth.text =
                                    DatePrinter.print(
                                        cal.get(Calendar.MONTH),
                                        cal.get(Calendar.YEAR)
                                    )
                            }

                            override fun onNothingSelected() {
                                val s = NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                                binding.textViewChartAmount.text = "$s เล่ม"
                                binding.textViewChartAmountMonth.text =
                                    DatePrinter.print(
                                        cal.get(Calendar.MONTH),
                                        cal.get(Calendar.YEAR)
                                    )
                            }
                        })

                        binding.chart.notifyDataSetChanged()
                        binding.chart.invalidate()

                        val nf = NumberFormat.getNumberInstance(Locale.US)
                        val formattedStringAmount = nf.format(countChartAmount.toLong())
                        nf.maximumFractionDigits = 2
                        val formattedStringEarning = nf.format(countChartEarning)
                        binding.textViewChartEarning.text = "$formattedStringEarning บาท"
                        binding.textViewChartAmount.text = "$formattedStringAmount เล่ม"
                        binding.textViewChartAmountMonth.text =
                            DatePrinter.print(
                                cal.get(Calendar.MONTH),
                                cal.get(Calendar.YEAR)
                            )

                        // pos must be a valid index of mChartStory when that list is set. While it
                        // is null, the image path falls back to empty and the title to "-".
                        Glide.with(context!!).load(mChartStory?.get(pos)?.imagePath ?: "")
                            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(
                                binding.imageViewBook
                            )
                        binding.textViewBookName.text = mChartStory?.get(pos)?.storySubject
                            ?: "-"
                        // At position 0 the synthetic "all" card is not counted, so a list with
                        // the all card and 4 ebooks shows 4. While mChartStory is null this gives
                        // -1.
                        if (pos == 0) {
                            val size = (mChartStory?.size ?: 0) - 1
                            binding.textViewBookDate.text =
                                "อีบุ๊ก " + size.toString() + " เรื่อง"
                        } else {
                            if (!TextUtils.isEmpty(
                                    mChartStory?.get(pos)
                                        ?.updateDate
                                )
                            ) {
                                binding.textViewBookDate.text =
                                    "อัปเดตล่าสุดเมื่อ " + DateUtils.format(
                                        mChartStory?.get(
                                            pos
                                        )?.updateDate, "dd MMM yyyy HH:mm น."
                                    )
                            }

                        }
                        // The card opens the picker at the position just loaded.
                        binding.cardViewBook.setOnClickListener { setClickBookCard(pos) }

                        // The positions are stored only on success, so later month or book events
                        // keep this selection.
                        monthPos = month
                        bookPos = pos
                        EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                    }

                    ProgressLoadingDialog.dismiss(childFragmentManager)
                }

                // Unlike initServices, this dismisses the dialog without checking isAdded.
                override fun onError(errorInfo: ErrorInfo) {
                    EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                    binding.imageViewRefresh.visibility = View.VISIBLE
                    binding.chart.visibility = View.GONE
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                }
            })
    }

    /**
     * Loads the all-ebooks report for the month that is month steps back. pos is normally 0 and is
     * only used for the card and for the stored bookPos.
     */
    fun getReportEbookAll(pos: Int, month: Int) {
        ProgressLoadingDialog.show(getChildFragmentManager())

        // Same month shift as getReportEbookById: 0 stays at the current month, and n moves n
        // months back.
        val cal = Calendar.getInstance()
        var posMonth = month
        if (month == 0) {
            posMonth = 0
        } else {
            posMonth = month * -1
        }
        cal.add(Calendar.MONTH, posMonth)

        // Uses the same all-ebooks endpoint as initServices, but with the shifted year and month.
        EbookWriterAPI.getInstance().getReportEbookInYearMonth(
            UserStorage.getMelnevexId().toString(),
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            object : IRequestListener<BaseStatEbookItemModel> {
                // Plotting, chart styling and total formatting follow the same steps as the other
                // loaders.
                override fun onComplete(result: BaseStatEbookItemModel) {
                    binding.imageViewRefresh.visibility = View.GONE
                    binding.chart.visibility = View.VISIBLE
                    if (result.data?.items != null) {
                        countChartAmount = 0
                        countChartEarning = 0.0
                        mChartStatModel = result.data?.items
                        val yVals1 = ArrayList<Entry>()
                        for (i in 0 until mChartStatModel!!.size) {
                            yVals1.add(Entry((mChartStatModel?.get(i)?.count ?: 0).toFloat(), i))
                            countChartAmount += mChartStatModel?.get(i)?.count ?: 0
                            countChartEarning += mChartStatModel?.get(i)?.amount ?: 0.0
                        }

                        val set1: LineDataSet
                        set1 = LineDataSet(yVals1, "")

                        val xVals = ArrayList<String>()

                        for (i in 0 until mChartStatModel!!.size) {
                            xVals.add((i + 1).toString() + " " + DatePrinter.printMonth(cal.get(Calendar.MONTH)))
                        }

                        val data = LineData(xVals, set1)
                        set1.color = ContextCompat.getColor(
                            context!!,
                            com.melnevex.shared.models.R.color.colorBlackDayNight
                        )
                        set1.lineWidth = 0.8f
                        set1.setDrawValues(false)
                        set1.setDrawCubic(true)
                        set1.circleSize = 4f

                        binding.chart.setNoDataText("ไม่พบข้อมูล")
                        binding.chart.isDoubleTapToZoomEnabled = false
                        binding.chart.setPinchZoom(false)
                        binding.chart.setScaleEnabled(false)
                        if (binding.chart.legend != null)
                            binding.chart.legend.isEnabled = false
                        binding.chart.setDescriptionColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                            )
                        )
                        if (binding.chart.xAxis != null)
                            binding.chart.xAxis.textColor = ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        if (binding.chart.axisLeft != null)
                            binding.chart.axisLeft.textColor = ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorBlackDayNight
                            )
                        if (binding.chart.axisLeft != null)
                            binding.chart.axisLeft.setLabelCount(4, true)
                        binding.chart.setDescription("")
                        if (binding.chart.axisRight != null)
                            binding.chart.axisRight.isEnabled = false
                        binding.chart.data = data

                        binding.chart.setBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        )

                        binding.chart.setGridBackgroundColor(
                            ContextCompat.getColor(
                                context!!,
                                com.melnevex.shared.models.R.color.colorPrimary
                            )
                        )

                        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                            override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
                                val s = NumberFormat.getNumberInstance(Locale.US).format(e.`val`)
                                binding.textViewChartAmount.text = "$s เล่ม"
                                val i = e.xIndex
                                binding.textViewChartAmountMonth.text =
                                    DatePrinter.print(
                                        cal.get(Calendar.MONTH),
                                        cal.get(Calendar.YEAR)
                                    )
                            }

                            override fun onNothingSelected() {
                                val s = NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                                binding.textViewChartAmount.text = "$s เล่ม"
                                binding.textViewChartAmountMonth.text =
                                    DatePrinter.print(
                                        cal.get(Calendar.MONTH),
                                        cal.get(Calendar.YEAR)
                                    )
                            }
                        })

                        binding.chart.notifyDataSetChanged()
                        binding.chart.invalidate()
                        val nf = NumberFormat.getNumberInstance(Locale.US)
                        val formattedStringAmount = nf.format(countChartAmount.toLong())
                        nf.maximumFractionDigits = 2
                        val formattedStringEarning = nf.format(countChartEarning)
                        binding.textViewChartEarning.text = "$formattedStringEarning บาท"
                        binding.textViewChartAmount.text = "$formattedStringAmount เล่ม"
                        binding.textViewChartAmountMonth.text =
                            DatePrinter.print(
                                cal.get(Calendar.MONTH),
                                cal.get(Calendar.YEAR)
                            )

                        Glide.with(context!!).load(mChartStory?.get(pos)?.imagePath ?: "")
                            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(
                                binding.imageViewBook
                            )
                        binding.textViewBookName.text = mChartStory?.get(pos)?.storySubject
                            ?: "-"
                        if (pos == 0) {
                            // When mChartStory is null, size is -1 and is shown as 0, so the
                            // caption never shows a negative count.
                            val size = (mChartStory?.size ?: 0) - 1
                            binding.textViewBookDate.text =
                                "อีบุ๊กทั้งหมด " + (if (size == -1) 0 else size).toString() + " เรื่อง"
                        } else {
                            if (!TextUtils.isEmpty(
                                    mChartStory?.get(pos)
                                        ?.updateDate
                                )
                            ) {
                                binding.textViewBookDate.text =
                                    "อัปเดตล่าสุดเมื่อ " + DateUtils.format(
                                        mChartStory?.get(
                                            pos
                                        )?.updateDate, "dd MMM yyyy HH:mm น."
                                    )
                            }

                        }
                        // The card opens the picker at the position just loaded.
                        binding.cardViewBook.setOnClickListener { setClickBookCard(pos) }

                        // The new month and position are stored only after success.
                        monthPos = month
                        bookPos = pos
                        EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                    }

                    ProgressLoadingDialog.dismiss(childFragmentManager)
                }

                // Failure keeps the previous month and position, and posts the previous bookPos.
                override fun onError(errorInfo: ErrorInfo) {
                    EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                    binding.imageViewRefresh.visibility = View.VISIBLE
                    binding.chart.visibility = View.GONE
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                }
            })
    }

    /**
     * Opens the book picker dialog. mChartStory is rebuilt from listEbookAll every time, so it
     * matches the latest list passed to setListEbookAll.
     */
    fun setClickBookCard(pos: Int) {
        val fragmentView = WriterReportViewBookListFragment()
        // With listEbookAll unset, the picker gets a list holding only the "all" card.
        mChartStory = generateObject(listEbookAll ?: ArrayList())
        fragmentView.setmChartStory(mChartStory)
        // The dialog gets the card list, a fixed type value of 5 and the position it should start
        // on.
        fragmentView.type = 5
        fragmentView.pos = pos
        fragmentView.show(getChildFragmentManager(), WriterReportViewBookListFragment::class.java.name)
    }

    /**
     * The synthetic first entry that stands for all ebooks. It has the "all" title, an empty
     * update date, and no image or story id.
     */
    fun addCardAllEbook(): ChartStoriesItemModel {
        val storiesItemModel = ChartStoriesItemModel()
        storiesItemModel.storySubject = "ทั้งหมด"
        storiesItemModel.updateDate = ""
        return storiesItemModel
    }

    /**
     * Puts the "all" card at index 0 and copies each ebook after it, so card k + 1 stands for
     * inputInfo[k]. The event handlers depend on this offset when they subtract 1.
     */
    fun generateObject(inputInfo: List<EBookUpdateInfo>): List<ChartStoriesItemModel> {
        val allList = ArrayList<ChartStoriesItemModel>()

        allList.add(addCardAllEbook())

        // Each ebook's id is converted with toInt to fill storyId, and its cover URL, title and
        // update time are copied as they are.
        for (item in inputInfo) {
            val storiesItemModel = ChartStoriesItemModel()
            storiesItemModel.imagePath = item.coverImageUrl
            storiesItemModel.storyId = item.id.toInt()
            storiesItemModel.storySubject = item.title
            storiesItemModel.updateDate = item.updateAt
            allList.add(storiesItemModel)
        }
        return allList
    }

    /**
     * Must be called before a non-zero position arrives. Otherwise the id lookup finds no list and
     * falls back to id 0.
     */
    fun setListEbookAll(inputList: List<EBookUpdateInfo>) {
        this.listEbookAll = inputList
    }

    /**
     * Runs on the main thread because the loaders touch views and show a dialog. The current
     * monthPos is kept, so changing the book does not reset the month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostViewEbookChangeEvent) {

        // Position 0 loads the all-ebooks report. Any other position n loads listEbookAll[n - 1],
        // which must exist, because List.get throws for an index past the end.
        if (postBookChangeEvent.pos == 0)
            getReportEbookAll(postBookChangeEvent.pos, monthPos)
        else
            getReportEbookById(
                listEbookAll?.get(postBookChangeEvent.pos - 1)?.id?.toInt()
                    ?: 0, postBookChangeEvent.pos, monthPos
            )
    }

    /**
     * Runs on the main thread and keeps the current bookPos, so only the month changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeEbookEvent) {
        // The event's pos is used as the month offset: 0 is the current month and n is n months
        // back.
        if (bookPos == 0) {
            getReportEbookAll(bookPos, postMonthChangeEvent.pos)
        } else
            getReportEbookById(
                listEbookAll?.get(bookPos - 1)?.id?.toInt()
                    ?: 0, bookPos, postMonthChangeEvent.pos
            )
    }

    /**
     * newInstance attaches an empty Bundle. The fragment reads no arguments, and its state comes
     * from setListEbookAll and events.
     */
    companion object {
        fun newInstance(): Fragment = WriterReportEbookChartFragment().apply {
            arguments = Bundle()
        }
    }
}
