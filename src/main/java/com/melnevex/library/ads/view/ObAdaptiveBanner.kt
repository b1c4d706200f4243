/*
 * A banner view that shows either an AdMob inline adaptive banner or a direct-sold image ad picked
 * from several asset sizes. loadAdMob creates the AdView once, sized from adWidth, adds it to the
 * inflated container and hides the image. bindData hides the AdMob view, uses selectAdSize to pick
 * the asset whose shape and size best match the slot, and loads it with Glide. The slot geometry
 * fields are set by setAdSize and onSizeChanged and read by the selection helpers. Both paths set
 * isReadyToTrackClick and isRendered once something shows, and initLayout must run first or
 * binding stays null and nothing is added.
 */
package com.melnevex.library.ads.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.melnevex.admobmediator.ObAdmobSdk
import com.melnevex.library.ads.R
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.databinding.LayoutAdavtiveBannerAdsBinding
import com.melnevex.library.ads.service.AssetInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsInfo
import kotlin.math.abs
import kotlin.math.min

class ObAdaptiveBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ObMRECView(context, attrs, defStyleAttr) {

    /**
     * Null until initLayout inflates it, and every use is null-safe, so earlier calls leave the
     * layout untouched.
     */
    @JvmField
    var binding: LayoutAdavtiveBannerAdsBinding? = null

    /**
     * Starts at 300, then is overwritten by onSizeChanged with the laid-out pixel width; adHeight
     * changes only through setAdSize.
     */
    @JvmField
    var adWidth: Int = 300
    @JvmField
    var adHeight: Int = 300

    /**
     * Long side over short side, so it is at least 1, and asSpectWidth records which side is the
     * long one.
     */
    @JvmField
    var adRatio = 1.0
    @JvmField
    var asSpectWidth = true

    /**
     * Example: 320x50 gives asSpectWidth true and ratio 6.4, and 50x320 gives false and also 6.4;
     * a square counts as width-led, and a zero side makes the Double ratio infinite or NaN.
     */
    fun setAdSize(width: Int, height: Int) {
        this.adWidth = width
        this.adHeight = height
        asSpectWidth = adWidth >= adHeight
        adRatio = if (asSpectWidth) adWidth.toDouble() / adHeight else adHeight.toDouble() / adWidth

    }

    override fun loadAdMob(admobAdsUnitId: String) {
        // The AdView is built only on the first call, so its size comes from adWidth at that
        // moment; later calls only reassign the unit id and listener.
        if (admobView == null) {
            admobView = AdView(context)
            this.adSize?.let {
                admobView?.setAdSize(it)

            }
            this.binding?.layoutAdsContrainner?.addView(admobView)
        }
        admobView?.setAdUnitId(admobAdsUnitId)

        // Replaces any earlier listener; a failed load is only logged, and the view keeps whatever
        // visibility it had.
        admobView?.adListener = object : AdListener() {

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                Log.e("Ads", error.toString())

            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                isReadyToTrackClick = true
                admobView?.visibility = View.VISIBLE
            }

            override fun onAdImpression() {

                super.onAdImpression()
                // isRendered waits for the impression, while click tracking is enabled as soon as
                // the ad loads.
                isRendered = true

            }

            override fun onAdOpened() {
                super.onAdOpened()
            }
        }


        admobView?.let {
            // The account id falls back to a fixed literal when no config is set.
            ObAdmobSdk.INSTANCE.loadAdsBanner(
                it, ObAdsSDK.currentConfig?.OB_ACCOUNT_ID ?: "ns",
                null
            )
        }

        this.binding?.imageBgAds?.visibility = View.GONE


    }

    /**
     * Recomputed on every read, so 1080 px at density 3.0 requests a 360 dp wide banner.
     */
    val adSize: AdSize?
        get() {
            // The SDK picks the banner height for this width and the current orientation. It takes
            // the width in dp, and adWidth holds the laid-out width in pixels.
            return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                context, (adWidth / resources.displayMetrics.density).toInt()
            )
        }

    override fun initLayout() {
        checkErrorConfig()
        // Passing this with true attaches the inflated views as children of this banner.
        binding = LayoutAdavtiveBannerAdsBinding.inflate(LayoutInflater.from(context), this, true)
        this.imgPlaceHolder = this.findViewById(R.id.obmrec_place_holder)
        this.imgPlaceHolder?.let { img ->
            if (ObAdsSDK.currentConfig?.RES_ID_BANNER_PLACE_HOLDER != null) {
                Glide.with(this@ObAdaptiveBanner)
                    .load(ObAdsSDK.currentConfig?.RES_ID_BANNER_PLACE_HOLDER)
                    .into(img)
            } else {
                img.visibility = View.GONE
            }

        }
    }

    override fun bindData(data: ObAdsInfo, select: ObAdGroupUnitInfo) {
        // The click handler reads currentInfo when it runs, so a later bindData changes the link
        // that an already installed listener opens.
        currentInfo = data

        listener?.currentAds(data)

        // If mHandler is null, no click listener is installed.
        mHandler?.post {
            this@ObAdaptiveBanner.setOnClickListener { v ->
                trackClickedAds()
                // With no linkUrl, the click is still tracked but nothing opens.
                currentInfo?.linkUrl?.let {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(it)
                    v.context.startActivity(intent)
                }


            }
        }

        this.admobView?.visibility = View.GONE


        // If no asset has a size, this is null and no image is loaded.
        val s = selectAdSize(data.assets)

        s?.url?.let { url ->
            this.binding?.imageBgAds?.let { img ->
                img.visibility = View.VISIBLE
                Glide.with(this)
                    .load(url)
                    .listener(object :
                        RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {


                            // Returning false lets Glide handle the failure itself, and no
                            // impression is tracked.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Impression and render flags are set only once the image has actually
                            // arrived.
                            trackImpressionAds(select)
                            isReadyToTrackClick = true
                            isRendered = true
                            // False so Glide still sets the drawable into the image.
                            return false
                        }
                    })
                    .fitCenter()
                    .into(img)
            }

        }


    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the width follows layout; adHeight, adRatio and asSpectWidth keep their setAdSize
        // values.
        this.adWidth = w

    }

    // Picks the asset whose aspect ratio is closest to the slot; on a tie, the one closest in pixel size.
    fun selectAdSize(info: List<AssetInfo>): AssetInfo? {
        var selectInfo: AssetInfo? = null

        // Assets without a size are skipped, and the first sized one is taken unconditionally.
        info.forEach { assetInfo ->
            assetInfo.size?.let { sizeAdInfo ->
                var isUse = false
                if (selectInfo !== null) {


                    // selectInfo only ever holds sized assets, so these zero defaults are not
                    // reached.
                    val selectWidth = selectInfo?.size?.width ?: 0
                    val selectHeight = selectInfo?.size?.height ?: 0

                    val ratio = calculateRation(
                        sizeAdInfo.width,
                        sizeAdInfo.height
                    )

                    val selectRatio = calculateRation(selectWidth, selectHeight)


                    // For a 320x50 slot (6.4), a 320x50 asset scores 0 and a 728x90 asset about
                    // 1.69, so the 320x50 asset is kept.
                    val diffRation = abs(this.adRatio - ratio)
                    val selectDefRation = abs(this.adRatio - selectRatio)
                    isUse = diffRation < selectDefRation
                    if (!isUse && abs(this.adRatio - ratio) == abs(this.adRatio - selectRatio)) {
                        val adsPixel = calculateDvPixel(
                            sizeAdInfo.width,
                            sizeAdInfo.height
                        )
                        val selectPixel = calculateDvPixel(
                            selectWidth, selectHeight
                        )


                        // When the pixel distances are equal, min equals adsPixel, so the later
                        // asset wins the tie.
                        isUse = min(
                            adsPixel, selectPixel
                        ) == adsPixel


                    }


                } else {
                    isUse = true
                }


                if (isUse) {
                    selectInfo = assetInfo
                }

            }
        }

        return selectInfo
    }

    /**
     * Uses the same long-over-short orientation as adRatio so the two ratios can be compared.
     */
    fun calculateRation(
        sizeAdwidth: Int,
        sizeAdheight: Int
    ): Double = if (asSpectWidth) {
        sizeAdwidth.toDouble() / sizeAdheight
    } else {
        sizeAdheight.toDouble() / sizeAdwidth
    }


    fun calculateDvPixel(adwidth: Int, adheight: Int): Int {


        // Sum of the absolute side differences, e.g. a 320x50 slot against a 300x250 asset gives
        // 20+200=220.
        return abs(adwidth - this.adWidth) + abs(adheight - this.adHeight)
    }

}
