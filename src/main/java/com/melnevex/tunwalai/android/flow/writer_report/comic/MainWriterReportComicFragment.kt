/*
 * Shows a comic writer report for one chosen month. When the view is created, it labels the month
 * button from selectedPosition and asks the shared view model for the comic list. It then collects
 * the view model's state flow and shows either a tab and pager layout or an empty-state layout.
 * Tapping the month row opens a month picker dialog. A PostMonthChangeEvent that arrives while the
 * fragment is started updates selectedPosition, relabels the button, tells the view model and
 * passes the choice on as a PostMonthChangeListEvent.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ActivityWriterReportBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.PostMonthChangeEvent
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportMonthSelectFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.Calendar
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainWriterReportComicFragment : NewBaseFragment() {

    val binding by DialogFragmentViewBindingDelegate(ActivityWriterReportBinding::bind)
    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments of that
     * activity see the same list and month state.
     */
    val mainWriterReportComicViewModel by sharedViewModel<MainWriterReportComicViewModel>()

    companion object {
        // How many months back from the current month the report shows, with 0 meaning this month.
        // It lives in the companion object, so every instance shares it.
        @JvmField
        var selectedPosition = 0

        fun newInstance(): Fragment {
            val waveNovelReportFragment = MainWriterReportComicFragment()
            waveNovelReportFragment.arguments = Bundle()
            return waveNovelReportFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_writer_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
        initServices()
    }

    override fun initView() {

    }

    override fun onStart() {
        super.onStart()
        // Checked first because EventBus throws if an object that is already registered registers
        // again. Events reach this fragment only between onStart and onStop.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Makes the next view open on the current month again.
        selectedPosition = 0
    }

    override fun initServices() {
        // Without an id, nothing is fetched or collected, so the layouts keep their inflated
        // visibility.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return

        mainWriterReportComicViewModel.getWriterReportComicList(melnevexId)

        // Collecting in the view's lifecycle scope stops the collection when the view is
        // destroyed, so binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            mainWriterReportComicViewModel.comicListStateFlow.collect {
                when (it) {
                    is UIState.Loading -> {

                    }

                    is UIState.Error -> {
                        toast(it.throwable.getHttpErrorMessage())
                    }

                    is UIState.Data -> {
                        // Skips only this emission. Collection goes on.
                        if (isAdded.not()) return@collect
                        if (it.data.isEmpty()) {
                            binding.viewPagerWriterLayout.visibility = View.GONE
                            binding.tabLayoutWriterLayout.visibility = View.GONE
                            binding.llNoNovel.visibility = View.VISIBLE
                        } else {
                            binding.viewPagerWriterLayout.visibility = View.VISIBLE
                            binding.tabLayoutWriterLayout.visibility = View.VISIBLE
                            binding.llNoNovel.visibility = View.GONE

                            // Each non-empty Data emission builds a new adapter.
                            // childFragmentManager keeps the pages nested in this fragment.
                            binding.viewPagerWriterLayout.adapter =
                                ComicWriterReportPagerAdapter(childFragmentManager)
                            binding.viewPagerWriterLayout.offscreenPageLimit = 4
                            binding.tabLayoutWriterLayout.setupWithViewPager(binding.viewPagerWriterLayout)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun initValue() {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based. For example, if the current month is March and
        // selectedPosition is 2, the calendar moves to January. From January it rolls back into
        // December of the year before.
        calendar.add(Calendar.MONTH, if (selectedPosition == 0) 0 else -selectedPosition)
        binding.postButton.text = DatePrinter.print(calendar[Calendar.MONTH], calendar[Calendar.YEAR])

        binding.llSelectMonth.setOnClickListener {
            val waveNovelReportMonthSelectFragment = WriterReportMonthSelectFragment()
            val data = Bundle().apply {
                putBoolean("type", true)
            }
            waveNovelReportMonthSelectFragment.arguments = data
            waveNovelReportMonthSelectFragment.show(childFragmentManager, WriterReportMonthSelectFragment::class.java.name)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postCommentChangeEvent: PostMonthChangeEvent) {
        selectedPosition = postCommentChangeEvent.pos
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, if (selectedPosition == 0) 0 else -selectedPosition)
        binding.postButton.text = DatePrinter.print(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
        // The new position goes to the shared view model first and is then broadcast to
        // subscribers of PostMonthChangeListEvent.
        mainWriterReportComicViewModel.setSelectedMonth(selectedPosition)
        EventBus.getDefault().post(PostMonthChangeListEvent(selectedPosition))
    }

}
