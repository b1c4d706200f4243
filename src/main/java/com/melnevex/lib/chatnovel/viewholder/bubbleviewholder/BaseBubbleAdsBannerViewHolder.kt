/*
 * Shows an ad bubble in the chat reader. It binds the sender's name and round avatar, copies the
 * event text into the message view, and hands the event's ad group to an ObMRECView. setInfo
 * stores the event, then runs bindCharacter and then loadBannerAd. The ad state is kept on the
 * ContentAdsInfo payload, not on the view. So the first bind of an event requests an ad, and every
 * later bind of that event, such as when a recycled row shows it again, replays the stored ad,
 * group and unit from cache.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

open class BaseBubbleAdsBannerViewHolder : ChatView {
    /**
     * Set by setOnBubbleClickListener. The item click handler installed in initView forwards to
     * it, and while it is null, item clicks do nothing.
     */
    private var onClickBanner: OnItemClickListener<ContentEvent>? = null
    private var mInfo: ContentEvent? = null

    private var imageViewAdsHolder: ImageView? = null
    /**
     * Readable from outside, but only initView assigns it.
     */
    var obMrecView: ObMRECView? = null
        private set
    private var textName: TextView? = null
    private var imageProfile: ImageView? = null
    private var textMessage: TextView? = null
    private var cardView: CardView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Only this constructor calls initView, so a holder built from attrs has no child views looked
     * up here.
     */
    constructor(context: Context, view: View?, readerConfig: ReaderConfigV2) : super(context, view, readerConfig) {
        view?.let { initView(it) }
    }

    /**
     * Final so that a subclass cannot replace this lookup, which the constructor runs before the
     * subclass's own fields are initialised.
     */
    final override fun initView(itemView: View) {
        super.initView(itemView)
        obMrecView = itemView.findViewById(R.id.obMrecView)
        imageViewAdsHolder = itemView.findViewById(R.id.img_ads_holder)
        textName = itemView?.findViewById(R.id.textView_bubbleName)
        imageProfile = itemView?.findViewById(R.id.imageView_bubbleUser)
        // mInfo is read when the click happens, so the click reports the event from the latest
        // setInfo.
        setOnItemClickListener { _, i -> onClickBanner?.onClicked(mInfo, i) }
        textMessage = findViewById(R.id.textView_bubbleMessage)
        cardView = findViewById(R.id.cardView)
    }

    override fun setInfo(info: ContentEvent, character: CharacterInfo?, isShowTyping: Boolean) {
        mInfo = info

        textName?.setTextColor(themeTextName)
        textMessage?.text = info.getContent().text
        // CardView takes the radius in pixels, so this is 20 px whatever the screen density.
        cardView?.radius = 20.toFloat()

        invalidateTheme()
        bindCharacter(character)
        loadBannerAd(info)
    }

    fun bindCharacter(character: CharacterInfo?) {
        // Fallbacks for a missing character: a fixed name, and an image path that Glide fails to
        // load, so the round placeholder shows.
        val characterName = character?.name ?: "Tunwalai"
        val characterImage = character?.displayImagePath ?: ""

        textName?.text = characterName
        imageProfile?.let {
            // Set placeHolder
            val defaultBitmap = BitmapFactory.decodeResource(resources, R.drawable.tunwalai_launcher_new)
            val roundPlaceHolder = RoundedBitmapDrawableFactory.create(resources, defaultBitmap)
            roundPlaceHolder.isCircular = true

            Glide.with(context)
                    .load(characterImage.trim())
                    .apply(RequestOptions.centerCropTransform()
                            .circleCrop()
                            .placeholder(roundPlaceHolder)
                            .error(roundPlaceHolder)
                    ).into(it)
        }
    }

    fun loadBannerAd(contentEvent: ContentEvent) {
        val localInfo = contentEvent.getContent()
        // For any other content type, nothing is done to the ad view.
        if (localInfo is ContentAdsInfo) {
            obMrecView?.obAdGroupId = localInfo.obGroupID
            // A new listener is set on every bind, so callbacks write into the payload of the
            // event bound now.
            obMrecView?.listener = (object : ObAdListener {
                override fun noAdsAvaliable() {}

                override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                    // Keeps the shown group and unit on the payload, so a later bind can pass them
                    // to loadFromCache.
                    localInfo.currentGroupInfo = groupInfo
                    localInfo.currentSelectAdUnit = selectAdUnit

                    // The static holder image is hidden only once a real ad is displayed.
                    imageViewAdsHolder?.visibility = View.GONE
                }

                override fun onClickPlaceHolder() {
                    // Placeholder taps go to the inherited mOnClickListener with the whole event,
                    // not to onClickBanner.
                    mOnClickListener.onClicked(contentEvent, adapterPosition)
                }

                override fun onAdsClick() {}

                override fun currentAds(info: ObAdsInfo?) {
                    // Stores the view's currentInfo instead of the callback argument.
                    localInfo.currentAdsInfo = obMrecView?.currentInfo
                }

            })
            // The flag is set before the request starts, so a second bind of the same event never
            // asks again, even if the first request has not answered yet.
            if (!localInfo.isRequestAds) {
                localInfo.isRequestAds = true
                obMrecView?.startRequestAds()
            } else {
                // isCallLoad is set before loadFromCache runs.
                obMrecView?.isCallLoad = true
                obMrecView?.loadFromCache(localInfo.currentAdsInfo, localInfo.currentGroupInfo, localInfo.currentSelectAdUnit)
            }

        }
    }

    /**
     * Null until the first setInfo.
     */
    override fun getContentEvent(): ContentEvent? = mInfo
    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>) {
        onClickBanner = l
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {

    }

    override fun clearImage() {

    }

}
