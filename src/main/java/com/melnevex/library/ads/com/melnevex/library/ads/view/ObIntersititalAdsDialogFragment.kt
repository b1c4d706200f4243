/*
 * Shows a full-screen interstitial ad as a DialogFragment built from an IntersititalAdsInfo. The
 * caller picks the layout with setLayoutThemeAds before the view is created, then passes data
 * through bindData, whose delayed load fills text, colours, cover and logo images and either plays
 * the video or starts the image countdown. A CountDownTimer driven by optionals.minimumDisplay
 * decides when the ad may close: while it runs, back press is disabled, and when it ends the close
 * label appears and the dialog becomes cancelable. Click listeners open the ad link according to
 * template and linkAction. Tracking URLs go through Utils, and on dismiss the saved activity
 * orientation is restored before the close callback runs.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.view

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.ads.R
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.custom.StateableVideoView
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.service.AssetInfo
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.OptionalsInfo

import java.util.Locale
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Open so that subclasses can override onClickCloseAds and call the protected check and tracking
 * helpers.
 */
open class ObIntersititalAdsDialogFragment : DialogFragment() {
    private var layoutVideo: FrameLayout? = null
    private lateinit var txtCountDown: TextView
    private lateinit var txtClose: TextView
    private lateinit var imgContent: ImageView
    private lateinit var imgBg: ImageView
    private var imgFullscreenVideo: ImageView? = null
    private  var cardView: CardView? = null
    private lateinit var lineGuideLine: Guideline
    /**
     * Guideline split that is restored when full-screen mode ends; setLayoutThemeAds sets it to
     * 0.5 for template 1, 0.66 for template 2 and 1 for any other template.
     */
    private var defaultGuidelinePercent = .5f
    private var layoutLogo: CardView? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, and
     * bindData's delayed load runs there.
     */
    private val mHandler: Handler = Handler()
    /**
     * Captured in onViewCreated and written back in onDismiss, so rotations made by the
     * full-screen toggle do not outlive the dialog.
     */
    private var activityOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    private lateinit var imgSound: ImageView

    private  var txtTitle: TextView? = null
    private  var txtDescription: TextView? = null
    private  var btnAction: Button? = null
    private var payloads: List<ObAdQueryPayload>? = null
    private var videoAsset: AssetInfo? = null
    private var coverAsset: AssetInfo? = null
    private var logoAsset: AssetInfo? = null
    private var imgLogoAds: ImageView? = null
    private var layoutLogoAds: View? = null
    private lateinit var imgAdsInfomation: ImageView
    private lateinit var txtAdsByMelnevex: TextView
    private var txtBrandName: TextView? = null
    private lateinit var videoView: StateableVideoView

    private var isEnableSound: Boolean = true
    private var currentAds: IntersititalAdsInfo? = null
    private var currentGroupInfo: ObAdGroupUnitInfo? = null
    private var obAdGroupId: Int = 25
    private var onCloseAdsListener: (() -> Unit)? = null
    private val COUNTDOWN_FINISHED: Long = -1
    /**
     * Remaining countdown in seconds, rewritten on every tick so that onResume can restart from
     * where onPause stopped; it holds the -1 sentinel before any countdown and after it ends, so
     * no timer is restarted then.
     */
    private var currentCountdown: Long = COUNTDOWN_FINISHED
    private  var countdownAds: CountDownTimer? = null
    /**
     * Guard that lets startRequestAds act only on its first call.
     */
    private var isCallLoad: Boolean = false
    /**
     * Set only by onFinishCountdown; it lets a tap on the countdown label dismiss the dialog and
     * makes isCountDownFinished true when minimumDisplay is positive.
     */
    private var skipableNow: Boolean = false
    private var resLayoutAds: Int = R.layout.intersitital_ads_dialog
    /**
     * Time of the first onStart, used by trackVideoView to measure how long the ad was on screen.
     */
    private var screenTimeMillisec: Long = 0


    /**
     * Read from system Resources, so this is the whole display size, fixed at first access;
     * refreshImageBackground swaps width and height in landscape instead of re-reading them.
     */
    private val screenWidth: Int by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }
    private val screenHeight: Int by lazy {
        Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * For video media whose video asset is landscape, this rotates the activity and hides the card
     * and logo, moving the guideline to 1 so the media fills the screen, then reloads the
     * background because its target size has swapped. Full-screen state is read from the requested
     * orientation, not from a flag. In every other case only the card visibility is toggled, with
     * no rotation.
     */
    private val onClickToggleFullScreenModeListener = View.OnClickListener {
        val isFullScreenMode = activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val isVideoAds = currentAds?.optionals?.media?.lowercase(Locale.getDefault()) == "video"
        if (isVideoAds && videoAsset?.orientation?.lowercase(Locale.getDefault()) == "landscape") {
            if (!isFullScreenMode) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                cardView?.visibility = View.GONE
                layoutLogo?.visibility = View.GONE
                lineGuideLine.setGuidelinePercent(1f)
                imgFullscreenVideo?.setImageResource(R.drawable.vc_ic_minimize)

            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                cardView?.visibility = View.VISIBLE
                layoutLogo?.visibility = View.VISIBLE
                lineGuideLine.setGuidelinePercent(defaultGuidelinePercent)
                imgFullscreenVideo?.setImageResource(R.drawable.vc_ic_fullscreen)
            }
            refreshImageBackground()
        } else {
            if (cardView?.visibility == View.GONE) {
                cardView?.visibility = View.VISIBLE
                layoutLogo?.visibility = View.VISIBLE
                lineGuideLine.setGuidelinePercent(defaultGuidelinePercent)
                imgFullscreenVideo?.setImageResource(R.drawable.vc_ic_fullscreen)
            } else {
                cardView?.visibility = View.GONE
                layoutLogo?.visibility = View.GONE
                lineGuideLine.setGuidelinePercent(1f)
                imgFullscreenVideo?.setImageResource(R.drawable.vc_ic_minimize)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces a full-screen, title-less light theme whatever the host activity's theme is.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Returning false leaves every key to the dialog's default handling, so back still reaches
        // onCancel, which is gated by the cancelable flag.
        view?.setOnKeyListener { _, _, _ ->
            return@setOnKeyListener false
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        // A request is started only when bindData has not already supplied an ad.
        if (currentAds == null) {
            startRequestAds()
        }
        // Recorded only once, so restarting the fragment does not reset the on-screen time sent
        // with video view tracking.
        if (screenTimeMillisec == 0L) {
            screenTimeMillisec = System.currentTimeMillis()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // resLayoutAds must already be set by setLayoutThemeAds; later changes have no effect once
        // the view exists.
        return inflater.inflate(resLayoutAds, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Read after the view exists, so it is the orientation the activity requested before the
        // dialog changed anything.
        activity?.let {
            activityOrientation = it.requestedOrientation
        }
    }


    /**
     * The cancelable flag governs both back press and onCancel; the countdown logic switches it.
     */
    protected fun enableOnBackPress(isEnable: Boolean) {
        isCancelable = isEnable
    }

    /**
     * Views fetched with !! must exist in every layout variant; the nullable ones are used with ?.
     * throughout, so a layout may omit them.
     */
    private fun initView(view: View) {
        layoutVideo = view.findViewById<FrameLayout>(R.id.video_layout)
        txtCountDown = view.findViewById<TextView>(R.id.txt_time_countdown)!!
        txtClose = view.findViewById<TextView>(R.id.txt_close)!!
        imgContent = view.findViewById<ImageView>(R.id.img_content)!!
        imgBg = view.findViewById<ImageView>(R.id.img_bg)!!
        imgSound = view.findViewById<ImageView>(R.id.img_sound_enable)!!
        txtTitle = view.findViewById<TextView>(R.id.txt_title)
        txtDescription = view.findViewById<TextView>(R.id.txt_description)
        btnAction = view.findViewById<Button>(R.id.btn_action)
        videoView = view.findViewById<StateableVideoView>(R.id.video_content)!!

        imgLogoAds = view.findViewById<ImageView>(R.id.img_logo_ads)
        layoutLogoAds = view.findViewById<View>(R.id.layout_logo_ads)
        imgAdsInfomation = view.findViewById<ImageView>(R.id.img_ic_ads_by)!!
        txtBrandName = view.findViewById<TextView>(R.id.txt_brand_name)
        txtAdsByMelnevex = view.findViewById<TextView>(R.id.txt_by_oobee)!!

        imgFullscreenVideo = view.findViewById<ImageView>(R.id.img_full_screen_video)
        cardView = view.findViewById<CardView>(R.id.cardView)
        // Uses the same id as layoutLogoAds, but typed as a CardView; this is the reference the
        // full-screen toggle hides.
        layoutLogo = view.findViewById<CardView>(R.id.layout_logo_ads)
        lineGuideLine = view.findViewById<Guideline>(R.id.guideline)!!

        // onPlay starts the countdown only when watch time is still zero, so resuming after a
        // pause does not restart it. onLoadFail starts it itself because onPlay never fires, and
        // then falls back to the cover image as onFinish does.
        videoView.setPlayPauseListener(object : StateableVideoView.PlayPauseListener {
            override fun onPause() {

            }

            override fun onPlay() {
                if (videoView.getWatchTimeInMilliSecs() == 0L) {
                    setUpCountdownAds()
                }
            }

            override fun onFinish() {
                imgContent.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                imgSound.visibility = View.GONE
            }

            override fun onLoadFail() {
                setUpCountdownAds()
                imgContent.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                imgSound.visibility = View.GONE
            }
        })

        txtClose.setOnClickListener {
            onClickCloseAds()
        }

        // A tap on the countdown label closes the ad only after the countdown has finished.
        txtCountDown.setOnClickListener {
            if (skipableNow) {
                dismiss()
            }
        }

        // The icon and the mute call are chosen from the old flag value, and the flag is flipped
        // afterwards.
        imgSound.setOnClickListener {
            if (isEnableSound) {
                imgSound.setImageResource(R.drawable.vc_sound_disable)
                videoView.mute()
            } else {
                imgSound.setImageResource(R.drawable.vc_sound_enable)
                videoView.unmute()
            }
            isEnableSound = !isEnableSound
        }

        // Shows the ads-by label for 5 seconds; taps made while the label is visible are ignored,
        // so only one hide timer runs at a time.
        imgAdsInfomation.setOnClickListener {
            if (txtAdsByMelnevex.visibility != View.VISIBLE) {
                txtAdsByMelnevex.visibility = View.VISIBLE
                object : CountDownTimer(5000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        txtAdsByMelnevex.visibility = View.GONE
                        it.visibility = View.VISIBLE
                    }
                }.start()
            }
        }

        // Counts as an ad click for tracking before the contact link is opened.
        txtAdsByMelnevex.setOnClickListener {
            trackAdsClick()
            openMelnevexAdsInfo("mailto:ads@adsvendor.example")
        }

        imgFullscreenVideo?.setOnClickListener(onClickToggleFullScreenModeListener)
    }

    /**
     * A mailto: link has its prefix stripped and is sent as an ACTION_SEND chooser of type
     * message/rfc822, and a missing mail app is silently ignored. Any other link goes to
     * ACTION_VIEW with no catch, so ActivityNotFoundException propagates from there.
     */
    protected fun openMelnevexAdsInfo(link: String) {
        if (link.startsWith("mailto:")) {
            val email = link.replace("mailto:", "")
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }
            try {
                context?.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            } catch (ex: ActivityNotFoundException) {
            }

        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    /**
     * The default just dismisses, which runs onDismiss tracking and the close callback.
     */
    protected open fun onClickCloseAds() {
        dismiss()
    }


    /**
     * The cover is blurred and then center-cropped to the screen size. In landscape the cached
     * dimensions are passed swapped because they were read in portrait terms: for example,
     * 1080x1920 becomes an override of 1920x1080.
     */
    fun refreshImageBackground() {
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Glide.with(this).load(coverAsset?.url).apply(RequestOptions().override(screenHeight, screenWidth)).transform(BlurTransformation(25, 3), CenterCrop()).into(imgBg)
        } else {
            Glide.with(this).load(coverAsset?.url).apply(RequestOptions().override(screenWidth, screenHeight)).transform(BlurTransformation(25, 3), CenterCrop()).into(imgBg)
        }
    }

    /**
     * Loading the cover also fires impression tracking; trackImpression empties the lists, so
     * later calls send nothing for the same ad.
     */
    private fun refreshCover() {
        refreshImageBackground()
        Glide.with(this).load(coverAsset?.url).fitCenter().into(imgContent)

        imgLogoAds?.let {
            Glide.with(this).load(logoAsset?.url).fitCenter().into(it)
        }
        trackImpression()
    }

    private fun setupDescriptionEclipsize() {
        // A tap raises the limit to 4 lines, and LinkMovementMethod makes any links in the
        // description text clickable.
        txtDescription?.setOnClickListener {
            txtDescription?.maxLines = 4
        }
        txtDescription?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Only cancels when the close label is visible and the countdown counts as finished; in that
     * case onClickCloseAds runs before the default handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (canPressBack()) {
            onClickCloseAds()
            super.onCancel(dialog)
        }

    }

    private fun openAdsUrl(url: String) {
        trackAdsClick()
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Color.parseColor throws on null or unrecognised strings, so the fallback is used: "#FF0000"
     * gives red, while "abc" or null gives defaultColor.
     */
    private fun toColor(colorString: String?, defaultColor: Int): Int {
        return try {
            Color.parseColor(colorString)
        } catch (es: Exception) {
            defaultColor
        }
    }

    /**
     * Fills text and colours from optionals, classifies the assets, then shows the cover and
     * either plays the video or starts the countdown at once for image ads. Errors while loading
     * media are only printed, so the button and countdown checks still run. Click binding and
     * back-press setup run even when there is no ad or no optionals.
     */
    private fun load() {
        currentAds?.let { ads ->
            ads.optionals?.let {
                it.title?.let { title ->
                    txtTitle?.text = title.text
                    txtTitle?.setTextColor(toColor(title.color, Color.BLACK))
                }
                it.brand?.let { brand ->
                    txtBrandName?.text = brand.text
                    txtBrandName?.setTextColor(toColor(brand.color, Color.BLACK))
                }
                it.description?.let { description ->
                    txtDescription?.text = description.text
                    txtDescription?.setTextColor(toColor(description.color, Color.BLACK))
                }
                it.button?.let { button ->
                    val backgroundButtonAction = btnAction?.background
                    // The colour is applied only when the button background is a GradientDrawable;
                    // other backgrounds keep their own look.
                    if (backgroundButtonAction is GradientDrawable) {
                        backgroundButtonAction.setColor(toColor(button.backgroundColor, Color.TRANSPARENT))
                    }
                    btnAction?.setTextColor(toColor(button.color, Color.WHITE))
                    btnAction?.text = it.button?.text
                }
                setupDescriptionEclipsize()

                ads.assets?.let { assets ->
                    //find all asset ads
                    assets.forEach {
                        if (it.type?.lowercase(Locale.getDefault()) == "video") {
                            videoAsset = it
                        } else if (it.type?.lowercase(Locale.getDefault()) == "image") {
                            if (it.position?.lowercase(Locale.getDefault()) == "center") {
                                coverAsset = it
                            } else if (it.position?.lowercase(Locale.getDefault()) == "logo") {
                                logoAsset = it
                            }
                        }
                    }

                    // load ads
                    try {
                        refreshCover()

                        videoAsset?.let {
                            if (currentAds?.optionals?.media?.lowercase(Locale.getDefault()) == "video") {
                                videoView.visibility = View.VISIBLE
                                imgContent.visibility = View.GONE
                                // A null URL is passed as an empty string, which is left for the
                                // video view to handle, including through onLoadFail.
                                videoView.playWithUrl(it.url ?: "")
                            } else {
                                //show image ads
                                setUpCountdownAds()
                            }
                        } ?: kotlin.run {
                            //show image ads
                            setUpCountdownAds()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                checkConditionToShowEnableSoundButton()
                checkConditionToHideFullScreenButton()
                checkConditionToShowCountdownText(it)
            }

        }
        checkConditionToSetClickActionToView()
        checkConditionToEnableOnBackPress()
    }

    private fun setUpCountdownAds() {
        // -1 means the countdown follows the video length: 15500 ms becomes 15 s. With no player
        // the duration is 0, so the timer ends at once.
        if (currentAds?.optionals?.minimumDisplay == -1) {
            currentCountdown = TimeUnit.MILLISECONDS.toSeconds(videoView.getPlayer()?.duration ?: 0)
        } else {
            currentCountdown = currentAds?.optionals?.minimumDisplay?.toLong() ?: 0L
        }
        startCountDown()
    }

    /**
     * A positive minimumDisplay or -1 blocks back press until onFinishCountdown; 0, a missing
     * value or any other negative value allows it at once.
     */
    protected fun checkConditionToEnableOnBackPress() {
        val minimumDisplay = currentAds?.optionals?.minimumDisplay ?: 0
        if ((minimumDisplay in 1..Int.MAX_VALUE) || minimumDisplay == -1) {
            enableOnBackPress(false)
        } else {
            enableOnBackPress(true)
        }
    }

    protected fun checkConditionToShowEnableSoundButton() {
        // The sound button appears only for video media that also has a video asset.
        if (!(videoAsset != null && currentAds?.optionals?.media?.lowercase(Locale.getDefault()) == "video")) {
            imgSound.visibility = View.GONE
        } else {
            imgSound.visibility = View.VISIBLE
        }
    }

    protected fun checkConditionToShowCountdownText(optionalsInfo: OptionalsInfo) {
        // -1 leaves the label blank until the first tick; 0 shows close at once; any other value
        // shows its initial text, for example 5 gives " 5s" before the first tick replaces it.
        when (optionalsInfo.minimumDisplay) {
            -1 -> {
                txtCountDown.text = ""
            }
            0 -> {
                txtCountDown.visibility = View.GONE
                txtClose.visibility = View.VISIBLE
            }
            else -> {
                txtCountDown.text = " ${optionalsInfo.minimumDisplay}s"


            }
        }
    }

    /**
     * Null optionals or any template other than 1 and 2 take the else branch, making the whole
     * video area open the ad link.
     */
    protected fun checkConditionToSetClickActionToView() {
        // templates 1 and 2 bind clicks by link action; other templates make the video layout clickable
        if ((currentAds?.optionals?.template == 1) ||
            currentAds?.optionals?.template == 2) {
            setActionClickToViewByLinkActionType()
        } else {
            layoutVideo?.setOnClickListener(onClickAdsListener)
        }
    }

    protected fun checkConditionToHideFullScreenButton() {
        // && binds tighter than ||, so the button is hidden for any image media, or for template 3
        // with a portrait video; nothing here shows it again.
        if (currentAds?.optionals?.media?.lowercase(Locale.getDefault()) == "image" ||
            currentAds?.optionals?.template == 3
            && videoAsset?.orientation?.lowercase(Locale.getDefault()) == "portrait") {
            imgFullscreenVideo?.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the ad has no linkUrl.
     */
    private val onClickAdsListener = View.OnClickListener {
        currentAds?.linkUrl?.let { openAdsUrl(it) }
    }

    protected fun setActionClickToViewByLinkActionType() {
        // "parent" makes the logo, button, video area, card and image all open the link; "button"
        // binds only the button; any other value binds nothing.
        when (currentAds?.optionals?.linkAction) {
            "parent" -> {
                imgLogoAds?.setOnClickListener(onClickAdsListener)
                btnAction?.setOnClickListener(onClickAdsListener)
                layoutVideo?.setOnClickListener(onClickAdsListener)
                cardView?.setOnClickListener(onClickAdsListener)
                imgContent.setOnClickListener(onClickAdsListener)
            }
            "button" -> {
                btnAction?.setOnClickListener(onClickAdsListener)
            }
        }
    }

    protected fun startRequestAds() {
        // Only the first call sets the flag; later calls return immediately.
        if (isCallLoad) return
        isCallLoad = true

    }

    private fun startCountDown() {
        // Does nothing without optionals, which also covers the case where no ad is bound.
        if (currentAds?.optionals == null) return
        // Seconds become milliseconds with a tick every second. Each tick floors the time left, so
        // a tick at 4999 ms shows "4s" and stores 4; that stored value is what onResume restarts
        // from.
        countdownAds = object : CountDownTimer(currentCountdown * 1000, 1000) {
            override fun onFinish() {
                onFinishCountdown()
            }

            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                txtCountDown.text = "${seconds}s"
                currentCountdown = seconds
            }

        }.start()
    }

    /**
     * Swaps the countdown for the close label and sets the sentinel so onResume does not restart
     * the timer. It also re-enables back press, even for ads that disabled it in
     * checkConditionToEnableOnBackPress.
     */
    protected fun onFinishCountdown() {
        txtCountDown.visibility = View.GONE
        txtClose.visibility = View.VISIBLE
        skipableNow = true
        currentCountdown = COUNTDOWN_FINISHED
        enableOnBackPress(true)

    }

    override fun onResume() {
        super.onResume()
        // The video is resumed only when an asset was found, so image ads leave the player alone.
        if (videoAsset != null) videoView.onResume()
        // Restarts with the seconds left at the last tick; before any countdown is set, the
        // sentinel keeps this from starting one.
        if (currentCountdown != COUNTDOWN_FINISHED)
            startCountDown()
    }

    override fun onPause() {
        super.onPause()
        if (videoAsset != null) videoView.onPause()
        // Cancelling leaves currentCountdown at its last tick, so onResume continues from there
        // instead of from the start.
        countdownAds?.cancel()
    }

    /**
     * Must run before the view is created, because onCreateView reads resLayoutAds; a missing
     * template is treated as 3, the full-screen-only layout.
     */
    fun setLayoutThemeAds(data:IntersititalAdsInfo) {
        when (data.optionals?.template ?: 3) {
            1 -> {
                resLayoutAds = R.layout.intersitital_ads_dialog
                defaultGuidelinePercent = .5f
            }
            2 -> {
                resLayoutAds = R.layout.intersitital_ads_dialog_no_logo
                defaultGuidelinePercent = .66f
            }
            else -> {
                resLayoutAds = R.layout.intersitital_ads_dialog_full_screen_only
                defaultGuidelinePercent = 1f
            }

        }
    }

    fun bindData(data: IntersititalAdsInfo, currentGroupInfo: ObAdGroupUnitInfo?) {
        currentAds = data
        this.currentGroupInfo = currentGroupInfo
        // The load runs a second later and uses lateinit views, so the fragment's view must exist
        // by then; template 3 also hides the card and logo.
        mHandler.postDelayed({
            if (data.optionals?.template == 3) {
                cardView?.visibility = View.GONE
                layoutLogo?.visibility = View.GONE
            }
            load()
        }, 1000L)
    }

    /**
     * Click lists are not cleared, so every click sends them again.
     */
    protected fun trackAdsClick() {
        currentAds?.let {
            it.analytics?.clicks?.forEach { trackingLink ->
                Utils.trackUrl(trackingLink, payloads)
            }
        }
    }

    /**
     * startToPlayVideo is the time from the first onStart to this call; for example, onStart at
     * 1000 ms and dismiss at 9000 ms gives 8000. The list is cleared afterwards, so video views
     * are sent only once per ad.
     */
    protected fun trackVideoView() {
        currentAds?.let {
            it.analytics?.videoViews?.forEach { trackingLink ->
                val currentTimeMillisec = System.currentTimeMillis()
                val startToPlayVideo = currentTimeMillisec - screenTimeMillisec
                Utils.trackVideoView(trackingLink, payloads, startToPlayVideo, videoView.getWatchTimeInMilliSecs(), videoView.getVideoDurationInMilliSecs())
            }
        }
        currentAds?.analytics?.videoViews = emptyList()
    }

    /**
     * Sends both the ad and the group impressions, then empties both lists so that repeated cover
     * loads do not send them again.
     */
    protected fun trackImpression() {
        currentAds?.analytics?.impressions?.forEach { trackingLink ->
            Utils.trackUrl(trackingLink, payloads)
        }

        currentAds?.analytics?.impressions = emptyList()

        currentGroupInfo?.analytics?.impressions?.forEach { trackingLink ->
            Utils.trackUrl(trackingLink, payloads)
        }
        currentGroupInfo?.analytics?.impressions = emptyList()
    }

    protected fun canPressBack(): Boolean {
        // Back press counts only once the close label is shown and the countdown rule is met.
        return (txtClose.visibility == View.VISIBLE) && isCountDownFinished()
    }

    protected fun isCountDownFinished() =
        if ((currentAds?.optionals?.minimumDisplay ?: 0) > 0) skipableNow else true

    override fun onDismiss(dialog: DialogInterface) {
        // Video tracking and orientation restore run before the close callback, so the host sees
        // the activity back in its original orientation.
        trackVideoView()
        activity?.requestedOrientation = activityOrientation
        onCloseAdsListener?.invoke()
        super.onDismiss(dialog)

    }

    /**
     * Holds a single callback; a new call replaces the previous one.
     */
    fun setOnCloseAdsListener(onCloseAdsListener: () -> Unit) {
        this.onCloseAdsListener = onCloseAdsListener
    }
}
