/*
 * Loads the discount tiers for one story and lets the user pick one. onCreate reads the story id
 * and the current discount from the intent, attaches the adapter, and then calls fetchAPI. The
 * response fills the adapter with the tiers and the current discount. Each selection is posted as
 * a ChangeDiscountEvent on the default EventBus, and the screen stays open. A failed request shows
 * a message dialog that finishes the activity.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.adapter.DiscountStoryAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivitySetDiscountStoryBinding
import com.melnevex.tunwalai.android.event.ChangeDiscountEvent
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.utils.DialogUtil
import org.greenrobot.eventbus.EventBus

class SetDiscountStoryActivity : BaseActivity() {

    private lateinit var binding: ActivitySetDiscountStoryBinding
    private val discountAdapter: DiscountStoryAdapter by lazy { DiscountStoryAdapter() }
    /**
     * Holds -1 when the intent has no EXTRA_DISCOUNT, and this value is handed to the adapter
     * unchanged.
     */
    private var discount = -1
    /**
     * Stays empty when the extra is missing, and the request is still sent with the empty id.
     */
    private var storyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetDiscountStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        storyId = intent.getStringExtra(EXTRA_STORY_ID).orEmpty()
        binding.recyclerViewDiscount.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewDiscount.adapter = discountAdapter
        discount = intent.getIntExtra(EXTRA_DISCOUNT, -1)

        discountAdapter.setSelectListener(object : DiscountStoryAdapter.OnSelectDiscount {
            override fun onSelect(discount: Int, previousPosition: Int) {
                // The chosen tier leaves this screen only through this event.
                EventBus.getDefault().post(ChangeDiscountEvent(discount))
                // Redraws only the previously selected position, with false as the payload.
                discountAdapter.notifyItemChanged(previousPosition, false)
            }
        })

        fetchAPI()
    }

    override fun initValue() {
    }

    override fun initView() {
    }

    private fun fetchAPI() {
        // The request runs only when an melnevex id is present; otherwise the list stays empty.
        doOnMelnevexIdIsPresent { melnevexId ->
            UserAPI.getApiService().inquiryWriterStoryDiscount(melnevexId, storyId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { subscription -> compositeDisposable.add(subscription) }
                .subscribe(ResultSingleObserver { result ->
                    result.onSuccess {
                        // Uses the discount read from the intent, so a caller that gave none
                        // passes -1 here.
                        discountAdapter.setListTierInfo(it.data.discountTier, discount)
                    }
                    result.onFailure { error ->
                        val message = if (error is TunwalaiErrorException)
                            error.errorInfo.errorMessage
                        else
                            error.message
                        DialogUtil.showMessage(
                            this,
                            message ?: "เกิดข้อผิดพลาด"
                        ) {
                            // Dismissing the dialog closes the screen, so a failed load never
                            // leaves an empty list open.
                            finish()
                        }
                    }
                }
                )
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    companion object {
        /**
         * Callers must use these keys when starting the activity.
         */
        const val EXTRA_STORY_ID = "extra_story_id"
        const val EXTRA_DISCOUNT = "extra_discount"
    }
}
