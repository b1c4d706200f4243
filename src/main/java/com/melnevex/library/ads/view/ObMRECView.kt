/*
 * Shows a medium-rectangle ad slot that, once attached to a window, fetches an ad group by id and
 * walks its units in order until one displays. Appodeal units fill a native content-stream view.
 * Every other unit fetches a banner whose "Center" asset image is loaded with Glide. The fetched
 * group is kept in currentGroupInfo and shrinks as units are taken, so error retries resume at the
 * next unit. Impression URLs are sent once and then emptied, while clicks are reported only after
 * a banner image has loaded.
 */
package com.melnevex.library.ads.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeCallbacks
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdView
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.R
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.databinding.LayoutMrecAdsBinding
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo

@Keep
open class ObMRECView : LinearLayout {

    /**
     * Null until initLayout inflates the layout, so every view access goes through safe calls.
     */
    private var binding: LayoutMrecAdsBinding? = null

    /**
     * Must be nonzero when initLayout runs or construction throws, and only a positive id makes
     * startRequestAds issue a request.
     */
    var obAdGroupId = 0
    private var admobAdUnitId : String? = null
    var admobView : AdView? = null

    var mopubAdsId: String? = null
    var vungleAdsId: String? = null

    /**
     * Passed along with every tracking URL to Utils.trackUrl.
     */
    var payloads: List<ObAdQueryPayload>? = null

    var listener: ObAdListener? = null
    var currentInfo: ObAdsInfo? = null
    var currentSelectAdUnit: ObAdGroupUnitInfo? = null
    /**
     * The same list instance that fetchData consumes from the front, so it only shrinks between
     * requests.
     */
    var currentGroupInfo: ObAdsGroupInfo? = null
    /**
     * Handler() binds to the looper of the constructing thread; bindData posts the click-listener
     * setup through it.
     */
    var mHandler = Handler()
    /**
     * Set when a banner image loads or an Appodeal native ad is shown, and never reset in this
     * class.
     */
    var isRendered = false
    var isAutoRefresh = false

    /**
     * Gates trackClickedAds; only a loaded banner image sets it.
     */
    var isReadyToTrackClick = false

    var appodealNativeAdView : NativeAdViewContentStream? = null

    private val mClipRect = Rect()
    var imgPlaceHolder : ImageView? = null
    var isCallLoad = false
    var timeDisplayToShow = 10

    constructor(context: Context, obAdGroupId: Int) : super(context) {
        this.obAdGroupId = obAdGroupId
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    /**
     * Property initializers have run by now, so obAdGroupId is still 0 and the ObAdGroupId
     * attribute always decides the id. With no attrs the id stays 0 and initLayout throws.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ObMRECView, 0, 0)
            if (obAdGroupId == 0)
                obAdGroupId = typedArray.getInteger(R.styleable.ObMRECView_ObAdGroupId,0)
            isAutoRefresh = typedArray.getBoolean(R.styleable.ObMRECView_isAutoRefresh,false)
            admobAdUnitId = typedArray.getString(R.styleable.ObMRECView_adMobAdUnitId)
            // A TypedArray must be recycled after use.
            typedArray.recycle()

        }
        initLayout()
    }

    /**
     * Validation runs before inflation, so a bad id fails before any child view exists. The
     * placeholder shows the configured resource, or is hidden when none is set.
     */
    open fun initLayout() {
        checkErrorConfig()
        binding = LayoutMrecAdsBinding.inflate(LayoutInflater.from(context), this,true)
        imgPlaceHolder = binding?.obmrecPlaceHolder
        imgPlaceHolder?.apply {
            if (ObAdsSDK.currentConfig?.RES_ID_BANNER_PLACE_HOLDER != null) {
                Glide.with(this@ObMRECView)
                    .load(ObAdsSDK.currentConfig?.RES_ID_BANNER_PLACE_HOLDER)
                    .into(this)
            } else {
                this.visibility = GONE
            }
        }
    }

    open fun loadAdMob(admobAdsUnitId: String) {

    }

    /**
     * Open hook with an empty body; the loading flow calls the private three-argument bindData
     * instead, so overriding this does not change rendering.
     */
    open fun bindData(data: ObAdsInfo, select: ObAdGroupUnitInfo) {

    }

    fun checkErrorConfig(){
        if (obAdGroupId == 0) {
            throw IllegalArgumentException("ObadUnitId not set or not equal 0")
        }
    }

    /**
     * Runs on every attach, but isCallLoad limits the network request to the first one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding?.imageBgAds?.visibility = VISIBLE
        startRequestAds()
    }

    fun startRequestAds(){
        // isCallLoad is reset only by refreshAds, so attaching or reattaching requests the group
        // only once.
        if (!isCallLoad) {
            if (obAdGroupId > 0) {
                isCallLoad = true
                // If api is null nothing is requested, yet isCallLoad stays true, so only
                // refreshAds can try again.
                ObAdsClientService.INSTANCE.api
                    ?.getGroupUnit(obAdGroupId)
                    ?.subscribe({ newsInfo ->
                        newsInfo?.also {
                            currentGroupInfo = it.data?.items
                            fetchData(currentGroupInfo!!)
                        }
                    }, {
                        // Hides the whole slot on a failed group request; nothing in this class
                        // makes it visible again.
                        visibility = GONE
                    })
            }
        }
    }

    // Takes the next ad unit of the group; a failed banner request falls back to the remaining units.
    private fun fetchData(info: ObAdsGroupInfo?) {
        // Reached for an empty group and when retries have used up every unit; the slot then only
        // forwards placeholder clicks to the listener.
        if (info == null || info.isEmpty()) {
            imgPlaceHolder?.setOnClickListener {
                listener?.onClickPlaceHolder()
            }
        } else {
            currentSelectAdUnit = try {
                // Takes the first unit and shrinks the shared list. Example: for [Melnevex,
                // Appodeal, other], the Melnevex unit is taken and two remain; if its banner
                // fails, the retry takes the Appodeal unit, leaving one.
                val select = info.removeAt(0)
                when {
                    select.name == ObAdsGroupInfo.NETWORK_MELNEVEX -> {
                        ObAdsClientService.INSTANCE.api
                            ?.getBanner(select.id?.toInt() ?: 0)
                            ?.subscribe({
                                it?.also { result ->
                                    bindData(result.data , select , info)
                                }
                            }, {
                                // Retries with the shrunken currentGroupInfo, which ends in the
                                // empty branch once no units remain.
                                currentGroupInfo?.also {
                                    fetchData(it)
                                }
                            })
                    }
                    select.name == ObAdsGroupInfo.NETWORK_APPODEAL -> {
                        loadAppodeal(info , select)
                        // Sent right after loadAppodeal, before any ad is shown; because
                        // trackImpressionAds empties the lists, the later call from onNativeShown
                        // finds them already cleared.
                        trackImpressionAds(select)
                    }
                    else -> {
                        // As in the Melnevex branch, display is reported once the banner image has
                        // loaded.
                        ObAdsClientService.INSTANCE.api
                            ?.getBanner(select.id?.toInt() ?: 0)
                            ?.subscribe({
                                it?.also { result ->
                                    bindData(result.data , select , info)
                                }
                            }, {
                                currentGroupInfo?.also {
                                    fetchData(it)
                                }
                            })
                    }
                }
                select
            } catch (ex: NoSuchElementException) {
                // Hides the slot and clears the selection.
                visibility = GONE
                null
            }
        }
    }

    internal fun loadAppodeal(info: ObAdsGroupInfo, select: ObAdGroupUnitInfo) {
        // Created once and added to the container; later calls reuse the same view.
        if (appodealNativeAdView == null) {
            appodealNativeAdView = NativeAdViewContentStream(context)
            binding?.run {
                layoutAdsContrainner?.addView(appodealNativeAdView)
            }

        }
        // Appodeal.setNativeCallbacks is a static call, so the callbacks registered by the most
        // recent loadAppodeal are the ones that fire.
        Appodeal.setNativeCallbacks(object : NativeCallbacks {
            override fun onNativeLoaded() {
                if (Appodeal.getAvailableNativeAdsCount() > 0) {
                    listener?.onAdsDisplay(info, select)
                    try {
                        // first() throws on an empty list, which the catch absorbs.
                        val nativeAd = Appodeal.getNativeAds(1).first()
                        appodealNativeAdView?.setNativeAd(nativeAd)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onNativeFailedToLoad() {

            }

            override fun onNativeShown(p0: NativeAd?) {
                // Uses currentSelectAdUnit as it is when the ad shows, not the captured select.
                isRendered = true
                currentSelectAdUnit?.also {
                    trackImpressionAds(it)
                }
            }

            override fun onNativeShowFailed(p0: NativeAd?) {

            }

            override fun onNativeClicked(p0: NativeAd?) {
                // trackClickedAds returns early unless a banner image has loaded before.
                listener?.onAdsClick()
                trackClickedAds()
            }

            override fun onNativeExpired() {

            }
        })
        // Ads already cached are shown at once; otherwise caching starts, and onNativeLoaded shows
        // the ad when it arrives. Caching needs context to be an Activity, or the cast throws.
        val nativeAds = Appodeal.getNativeAds(1)
        if (nativeAds.isNotEmpty()) {
            listener?.onAdsDisplay(info, select)
            val nativeAd = Appodeal.getNativeAds(1).first()
            appodealNativeAdView?.setNativeAd(nativeAd)
        } else {
            Appodeal.cache(context as Activity, Appodeal.NATIVE)
        }
    }

    /**
     * Restores a prior state without a network call. A non-null currentInfo wins and is rebound
     * when a unit is also given; only when it is null does a group plus unit go through
     * loadAppodeal.
     */
    fun loadFromCache(currentInfo: ObAdsInfo?, currentGroupInfo: ObAdsGroupInfo?, currentSelectAdUnit: ObAdGroupUnitInfo?) {
        this.currentInfo         = currentInfo
        this.currentGroupInfo    = currentGroupInfo
        this.currentSelectAdUnit = currentSelectAdUnit
        when {
            currentInfo != null -> {
                if (currentInfo != null && currentSelectAdUnit != null) {
                    bindData(currentInfo, currentSelectAdUnit , currentGroupInfo)
                }
            }
            currentGroupInfo != null -> {
                currentSelectAdUnit?.also {
                    loadAppodeal(currentGroupInfo, it)
                }
            }
        }
    }

    private fun bindData(info: ObAdsInfo, selectData: ObAdGroupUnitInfo, groupInfo: ObAdsGroupInfo?) {
        currentInfo = info
        listener?.currentAds(info)
        // Posted, so the click listener is set on the handler's thread after the current work
        // finishes.
        mHandler.post {
            setOnClickListener {
                trackClickedAds()
                currentInfo?.apply {
                    // With no linkUrl a click only sends tracking URLs.
                    linkUrl?.let {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(it)
                        context.startActivity(i)
                    }
                }
            }
        }
        if (info != null) {
            admobView?.visibility = View.GONE
            binding?.run {
                imageBgAds?.visibility = View.VISIBLE
                Glide.with(this@ObMRECView)
                    .load(info.assets.filter { e -> e.position == "Center" }.firstOrNull()?.url)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Display is reported only when a group is given, and loadFromCache
                            // may pass null.
                            groupInfo?.also {
                                listener?.onAdsDisplay(groupInfo, selectData)
                            }
                            trackImpressionAds(selectData)
                            isReadyToTrackClick = true
                            isRendered = true
                            // Returning false lets Glide place the drawable into imageBgAds.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed image does not move on to the next unit and leaves both
                            // flags unchanged; false lets Glide handle the failure itself.
                            return false
                        }

                    })
                    .fitCenter()
                    .into(imageBgAds)
            }
        }
    }

    /**
     * Sends every impression URL of the unit and of currentInfo, then replaces both lists with
     * empty ones. Example: a unit with 2 URLs and an ad with 1 send 3 requests on the first call
     * and none on any later call.
     */
    fun trackImpressionAds(selectionAdUnit: ObAdGroupUnitInfo) {
        imgPlaceHolder?.visibility = View.GONE
        selectionAdUnit.analytics?.impressions?.forEach {
            Utils.trackUrl(it,payloads)
        }
        selectionAdUnit.analytics?.impressions                = listOf()
        currentInfo?.analytics?.impressions?.forEach {
            Utils.trackUrl(it,payloads)
        }
        currentInfo?.analytics?.impressions                   = listOf()
    }

    /**
     * Click lists are not cleared, so each click sends all of their URLs again.
     */
    fun trackClickedAds() {
        if (!isReadyToTrackClick) {
            return
        }
        currentSelectAdUnit?.analytics?.clicks?.forEach {
            Utils.trackUrl(it,payloads)
        }
        currentInfo?.analytics?.clicks?.forEach {
            Utils.trackUrl(it,payloads)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun refreshAds() {
        // Clearing the flag lets startRequestAds fetch the group again; the new group replaces
        // currentGroupInfo.
        isCallLoad = false
        startRequestAds()
    }

    fun callClickAds() {
        // Appodeal units are clicked through their native view; any other unit uses this view's
        // listener set in bindData.
        if (currentSelectAdUnit?.name == ObAdsGroupInfo.NETWORK_APPODEAL) {
            appodealNativeAdView?.performClick()
        } else {
            performClick()
        }
    }
}
