/*
 * Keeps one shared cache of loaded theme ads, keyed by chapter id. loadAds returns a cached entry
 * that is not expired; otherwise loadAdsThemeCenter starts a ThemeAdsChat load. A successful load
 * caches the result and notifies the listener, while "no ads" notifies with null and caches
 * nothing. isExpired also removes stale or submitted entries, and the reader adapter reads the
 * cache through getCacheAdsThemeInfo.
 */
package com.melnevex.lib.chatnovel.controller

import android.content.Context
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.utils.DateFormatUtils
import java.text.ParseException
import java.time.OffsetDateTime
import java.util.HashMap

class AdsThemeController {

    companion object {
        private val instance = AdsThemeController()

        fun getInstance(): AdsThemeController = instance
    }

    private val mapCache = HashMap<String, ThemeAdsChat?>()

    // An entry counts as expired when it is missing, past its expiry date or already submitted.
    fun isExpired(chapterId: String?):Boolean{
        // No entry for the chapter means a fresh load is needed.
        if(!hasCache(chapterId))
            return true;
        else {
            try {
                // A key stored with a null value skips this block and counts as not expired.
                mapCache[chapterId]?.apply {
                    // A null currentInfo throws here and is caught below, so the result is true
                    // but the entry is kept.
                    val info = currentInfo!!
                    val dateExpire = DateFormatUtils.getDateFromStringVIP(
                        info.expiresAt
                    )
                    val curDate = OffsetDateTime.now()
                    return if (curDate.isAfter(dateExpire)) {
                        // Removes the entry as it reports expiry, so a later hasCache returns
                        // false.
                        removeCache(chapterId)
                        true
                    } else {
                        if (info.isSummited) {
                            removeCache(chapterId)
                            true
                        } else false
                    }
                } ?: return false
            } catch (e: ParseException) {
                e.printStackTrace();
            } catch (e: NullPointerException) {
                e.printStackTrace();
            }
        }
        // Reached only after a parse or null error, so the entry is treated as expired without
        // being removed.
        return true
    }

    fun hasCache(chapterId: String?): Boolean = mapCache.contains(chapterId)

    fun loadAds(context : Context?, id: String?, chapterId: String, listenener: OnAdsReady){
        if(!isExpired(chapterId)){
            listenener.onAdsCenterReady(mapCache.get(chapterId))
        }else{
            loadAdsThemeCenter(context,chapterId,listenener)
        }
    }

    fun loadAdsThemeCenter(context: Context?, chapterId: String, listener: OnAdsReady?) {
        // Replaces the shared field on each call, so loads running at the same time overwrite it.
        themeAdsChat = ThemeAdsChat(PositionAdsCheckInfo.getObAdsThemeAdsId(context))
        themeAdsChat?.listener = object : ThemeAdsChat.AdListener {
            override fun onLoadedAds(info: ThemeAdsChat?) {
                themeAdsChat = info
                // Only loads that succeed are cached.
                mapCache[chapterId] = themeAdsChat
                listener?.onAdsCenterReady(themeAdsChat)
            }

            override fun noAdsAvaliable() {
                // Nothing is cached here, so the next loadAds tries again.
                listener?.onAdsCenterReady(null)
            }
        }
        themeAdsChat?.load()
    }

    private var themeAdsChat: ThemeAdsChat? = null
    fun getCacheAdsThemeInfo(chapterId: String?) = mapCache[chapterId]
    fun removeCache(chapterId: String?) {
        mapCache.remove(chapterId)
    }

    interface OnAdsReady {
        fun onAdsCenterReady(themeAdsChat: ThemeAdsChat?)
    }

}
