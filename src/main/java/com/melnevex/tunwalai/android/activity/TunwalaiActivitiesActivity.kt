/*
 * Hosts the rewards screen: a daily check-in calendar drawn with Compose inside a view-bound
 * layout, plus cards for the wheel, video top-up and inventory. onCreate sets the layout, wires
 * the calendar callbacks and click listeners, asks WheelDataUtil to refresh the wheel quota when a
 * melnevex id exists, and then calls initView. initView shows or hides the video card and calls
 * bindDateData, which fetches the day's check-in data and appends it to _todoList. The calendar
 * reads that same list, so the fetched data appears in it once it arrives. Calendar callbacks
 * start or stop the looping Lottie animation and can open MainActivity on the mailbox tab.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateListOf
import com.airbnb.lottie.LottieDrawable
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.AppCustomTypography
import com.melnevex.tunwalai.android.daily_checkin.calendarView
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.ActivityRewardTunwalaiActivitiesBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.WheelDataUtil
import com.melnevex.tunwalai.android.utils.justAlert
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

class TunwalaiActivitiesActivity : BaseActivity() {
    override fun getScreenName(): String {
        return ""
    }
    /**
     * A Compose snapshot list, so appending to it after the fetch makes the calendar recompose
     * with the new entry.
     */
    private val _todoList = mutableStateListOf<DailyModel>()
    /**
     * Returns _todoList itself behind the read-only List type, so the calendar sees every later
     * add.
     */
    val todoList: List<DailyModel> get() = _todoList
    private val binding by lazy { ActivityRewardTunwalaiActivitiesBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // dailyCheckin hosts Compose content; the calendar starts with an empty list until
        // bindDateData adds a result.
        binding.dailyCheckin.setContent {
            MaterialTheme(
                typography = AppCustomTypography
            ) {
                calendarView(todoList, isMain = false, listener = object  : DailyCheckInDialogFragment.CheckInListener{
                    override fun displayBackground() {
                        // Starts the endlessly looping animation, then sends a broadcast with
                        // action "action_notification".
                        repeatBackground()
                        sendBroadcast(Intent("action_notification"))
                    }

                    override fun dismissLottie() {
                        // Hides the animation before leaving, then opens MainActivity on the
                        // mailbox tab with the item sub-tab selected.
                        binding.lottieView.gone()
                        val intent = Intent(this@TunwalaiActivitiesActivity, MainActivity::class.java).apply {
                            val subTab = TunwalaiNavigationView.SubTab(NotificationType.Item.type)
                            putExtra("key_target_tab", TunwalaiNavigationView.Tab.MAILBOX(subTab))
                        }
                        startActivity(intent)
                    }

                    override fun dismissDaily() {

                    }

                })
            }

        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.clTunCircle.setOnClickListener {
            // Opens the wheel only when WheelDataUtil reports quota; otherwise an alert is shown.
            // The flag is whatever WheelDataUtil holds at the moment of the tap.
            if (WheelDataUtil.getInstance().getHasQuota()) {
                startActivity(Intent(this, WheelActivity::class.java))
            } else {
                justAlert(this, R.string.menu_not_enuout_wheel_quota)
            }
        }
        binding.clTunVideo.setOnClickListener {
            // The tag names the bottom sheet inside supportFragmentManager.
            TopUpStoreBottomSheet.newInstance(1).show(
                supportFragmentManager, "TopUpStoreBottomSheet"
            )
        }
        binding.buttonInventory.setOnClickListener {
            ActivityNavigate.getInstance().onOpenInventoryActivity(this)
        }
        // The wheel quota is refreshed only when an melnevex id exists. Otherwise hasQuota keeps
        // whatever WheelDataUtil already holds.
        UserStorage.melnevexIdOrNull?.let {
            WheelDataUtil.getInstance().checkWheelQuota(it)
        }
        initView()
    }


    override fun initValue() {
    }

    override fun initView() {
        // User info is read again here rather than cached, so each call reflects the current
        // AppConfig state.
        val userInfoModel = AppConfig.getInstance().userInfoModel
        // Video top-up is hidden for missing or locked users
        if (userInfoModel == null || userInfoModel.isLock) {
            binding.clTunVideo.visibility = View.GONE
        } else {
            binding.clTunVideo.visibility = View.VISIBLE
        }
        bindDateData()
    }


    fun bindDateData() {
        // With no user info the request is skipped and layoutDailyCheckin is never made visible by
        // this method.
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val authorizeModel = userInfoModel.authorizeModel
        MemberAPI.getApiService().getDailyCheckin(
                authorizeModel.melnevexNumericId
            ).subscribeWithResult { data ->
                data.onSuccess {
                    // The section is shown only when data and all three reward fields are present;
                    // a success response missing any of them is dropped with no message.
                    if (it.data != null &&
                        it.data.rewards.currentReward != null &&
                        it.data.rewards.nextRewards != null &&
                        it.data.rewards.previousRewards != null
                    ) {
                        binding.layoutDailyCheckin.visible()
                        // The checked-in flag is stored only when today's reward is already
                        // claimed, while the shown flag below is stored for every complete
                        // response.
                        if (it.data.rewards.currentReward.isClaimed) {
                            UserPref.setCheckedIn(this)
                        }
                        _todoList.add(it.data)
                        UserPref.setDailyCheckinIsAlreadyShown(this)
                    }
                }
                // A failed request only shows a short toast, with empty text when the throwable
                // has no localized message.
                data.onFailure {it: Throwable ->
                    Toast.makeText(this, it.localizedMessage ?: "", Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }

    private fun repeatBackground() {
        // Makes the view visible, starts playback, then sets it to repeat forever, restarting from
        // the first frame after each loop.
        binding.lottieView.visible()
        binding.lottieView.playAnimation()
        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        binding.lottieView.repeatMode = LottieDrawable.RESTART
    }

    companion object {
        private const val TAG_FRAGMENT_EVENT = "EventFragment"
        private const val TAG_FRAGMENT_MISSION = "MissionFragment"
    }
}
