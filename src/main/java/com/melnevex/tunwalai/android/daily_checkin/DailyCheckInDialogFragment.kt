/*
 * Shows a non-cancelable dialog with a transparent background that hosts a Compose calendar, fed
 * by the single DailyModel given to newInstance. bindData adds that model to an observable state
 * list that the calendar reads, and loads a day or night banner with Glide. The calendar calls
 * back through CheckInListener either to start a looping Lottie animation and broadcast
 * "action_notification", or to close the dialog and open MainActivity on the mailbox tab. Optional
 * sizes from setScreenSize are applied to the window in onStart, along with a 40% dim.
 */
package com.melnevex.tunwalai.android.daily_checkin

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateListOf
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.DailyCheckinDialogBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

class DailyCheckInDialogFragment : BaseDialogFragment() {

    /**
     * Assigned only in setupView; dismissDaily reads it, so that callback throws
     * UninitializedPropertyAccessException if it fires before setupView has run.
     */
    private lateinit var mDialog: Dialog
    /**
     * Set only through newInstance as a plain field, not through arguments, so a recreated
     * fragment has null here and bindData adds nothing.
     */
    private var data: DailyModel? = null
    private val binding by lazy { DailyCheckinDialogBinding.inflate(layoutInflater) }

    private val _todoList = mutableStateListOf<DailyModel>()
    val todoList: List<DailyModel>
        get() = _todoList

    /**
     * Int.MIN_VALUE means "not set"; onStart applies only positive values, so otherwise the window
     * keeps its default size.
     */
    private var width = Int.MIN_VALUE
    private var height = Int.MIN_VALUE

    override fun setupView() {
        dialog?.also { mDialog = it }

        bindData()
        binding.imgDismiss.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog; only imgDismiss or dismissDaily
        // do.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.dailyCheckin.setContent {
            MaterialTheme(typography = AppCustomTypography) {
                calendarView(
                    data = todoList,
                    isMain = true,
                    listener = object : CheckInListener {
                        override fun dismissDaily() {
                            // The dialog is dismissed first, then MainActivity is started with an
                            // extra selecting the mailbox tab, whose sub-tab comes from
                            // NotificationType.Item.type.
                            mDialog.dismiss()
                            startActivity(Intent(requireContext(), MainActivity::class.java).apply {
                                putExtra("key_target_tab",
                                    TunwalaiNavigationView.Tab.MAILBOX(TunwalaiNavigationView.SubTab(
                                        NotificationType.Item.type)))
                            })
                        }

                        override fun dismissLottie() {
                        }

                        override fun displayBackground() {
                            // load lottie
                            repeatBackground()
                            requireContext().sendBroadcast(Intent("action_notification"))
                        }
                    }
                )
            }
        }
        return binding.root
    }

    /**
     * Playback starts and is then set to restart forever, so the animation keeps looping until the
     * view goes away.
     */
    fun repeatBackground() {
        binding.lottieView.visible()
        binding.lottieView.playAnimation()
        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        binding.lottieView.repeatMode = LottieDrawable.RESTART
    }

    fun bindData() {
        data?.let {
            _todoList.add(it)

            // imvBgDailyCheckin is nullable in the binding, so layoutDialog becomes visible only
            // when the inflated layout contains that image view.
            binding.imvBgDailyCheckin?.let { it1 ->
                Glide.with(requireContext())
                    .load(generateBannerWithTheme(it))
                    .centerCrop()
                    .into(it1)
                binding.layoutDialog.visible()
            }
        }
    }

    /**
     * Picks the dark mascot path in night mode and the normal path otherwise; a null path is
     * turned into a String through orEmpty() before it reaches Glide.
     */
    fun generateBannerWithTheme(model: DailyModel): String =
        if (NightModeUtils.isNightMode) model.theme.bannerMascotDarkPath.orEmpty()
        else model.theme.bannerMascotPath.orEmpty()

    interface CheckInListener {
        fun displayBackground()
        fun dismissDaily()
        fun dismissLottie()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Dim the area behind the dialog through the window attributes.
        val window: Window? = dialog?.window
        window?.let {
            val windowParams = it.attributes
            windowParams.dimAmount = 0.4f
            windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // Example: setScreenSize(1080, 0) sets the width to 1080 but leaves the height alone,
            // because 0 is not positive.
            if (width > 0) windowParams.width = width
            if (height > 0) windowParams.height = height
            // Assigning the attributes back is what pushes the changed dim, flags and size to the
            // window.
            it.attributes = windowParams
        }
    }

    /**
     * Returns this for chaining, as in newInstance(model).setScreenSize(w, h); the values are read
     * each time onStart runs.
     */
    fun setScreenSize(width: Int, height: Int): DailyCheckInDialogFragment {
        this.width = width
        this.height = height
        return this
    }

    override fun bindListener() {
    }

    override val layoutResId: Int get() = R.layout.daily_checkin_dialog

    override fun initialize() {
    }

    override val isFullScreenDialog: Boolean
        get() = true

    companion object {
        fun newInstance(data: DailyModel) = DailyCheckInDialogFragment().apply {
            this.data = data
        }
    }
}
