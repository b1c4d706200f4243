/*
 * Models one screen widget and reshapes a widget list before display. migrateList works on a copy
 * of the list. It pairs type-5 widgets with type-6 widgets by position, and a type-10 widget with
 * the first type-11 widget, through bundleWidget. It then drops the bundled partners, and every ad
 * widget when isShowTodayUpdate is set, and numbers the rest through setSequence.
 * CategoryWidgetModel hands out each impression URL only once and fills placeholders in its link.
 * It writes itself to a Parcel in a fixed field order that its Creator reads back in the same
 * order.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import kotlinx.parcelize.parcelableCreator

fun List<CategoryWidgetModel>.migrateList(isShowTodayUpdate: Boolean): List<CategoryWidgetModel> {
    // Only the list is copied: removals below leave the receiver intact, but bundleWidget and
    // sequence set here also change the widgets the receiver holds.
    val widgets = this.toMutableList()
    val fiveList = arrayListOf<CategoryWidgetModel>()
    val sixList = arrayListOf<CategoryWidgetModel>()
    val skipList = arrayListOf<CategoryWidgetModel>()
    // Ad widget types; they are collected for removal only when isShowTodayUpdate is true and are
    // never given a sequence number below.
    val skipId = mutableListOf(
        CategoryWidgetModel.TYPE_WIDGET_ADS_NATIVE,
        CategoryWidgetModel.TYPE_WIDGET_ADS_ADMOB,
        CategoryWidgetModel.TYPE_WIDGET_ADS_APPODEAL,
        CategoryWidgetModel.TYPE_WIDGET_ADS_GENIEE,
        CategoryWidgetModel.TYPE_WIDGET_ADS_INMOBI
    )
    // If several type-10 widgets are present, the loop keeps the last one; the others stay in the
    // list unbundled.
    var widget10model: CategoryWidgetModel? = null
    for (widget in widgets) {
        // Each widget lands in at most one bucket, by the first matching branch; widgets of other
        // types are only kept in place.
        when {
            widget.widgetTypeId == CategoryWidgetModel.TYPE_WIDGET_RANK_VIEW -> fiveList.add(widget)
            widget.widgetTypeId == CategoryWidgetModel.TYPE_WIDGET_RANK_COIN -> sixList.add(widget)
            skipId.contains(widget.widgetTypeId) -> {
                if (isShowTodayUpdate) {
                    skipList.add(widget)
                }
            }
            widget.widgetTypeId == CategoryWidgetModel.TYPE_WIDGET_WRITER_GOLD_COIN -> widget10model = widget
        }
    }
    // Each type-5 widget gets the type-6 widget at the same position as its bundle
    val minLength = minOf(sixList.size, fiveList.size)
    // Example: three type-5 and two type-6 widgets give minLength 2, so the first two type-5
    // widgets get the type-6 widgets in order and the third type-5 widget stays unbundled.
    for (i in 0 until minLength) {
        fiveList[i].bundleWidget = sixList[i]
    }
    // Only the first type-11 widget can receive the type-10 bundle.
    val checkBox = widgets.indexOfFirst {
        it.widgetTypeId == CategoryWidgetModel.TYPE_WIDGET_RANK_NOVEL_GOLD_COIN
    }
    // Without a type-11 widget the type-10 widget stays in the list as a standalone entry.
    if (checkBox != -1 && widget10model != null) {
        widgets[checkBox].bundleWidget = widget10model
        // remove drops the first element equal to the type-10 widget under data-class equality, so
        // it no longer appears on its own.
        widgets.remove(widget10model)
    }
    // Drops each type-6 widget now carried by a type-5 widget; unpaired type-6 widgets, e.g. the
    // third of three when only two type-5 widgets exist, remain in the list.
    fiveList.forEach {
        if (it.hasBundle()) {
            widgets.remove(it.bundleWidget);
        }
    }
    // skipList is empty unless isShowTodayUpdate is true, so ad widgets survive the migration when
    // it is false.
    skipList.forEach {
        widgets.remove(it)
    }
    // Numbering starts at 1 and counts only the widgets that reach the else branch.
    var sequence = 1
    // 10 is only the starting capacity; the list grows to hold every remaining widget.
    return ArrayList<CategoryWidgetModel>(10).apply {
        widgets.forEach { widget ->
            when (widget.widgetTypeId) {
                // These types are still added but keep whatever sequence they had (0 if never
                // set). Example: [banner, type 5, native ad, type 4] gives the type-5 widget
                // sequence 1 and the type-4 widget sequence 2.
                CategoryWidgetModel.TYPE_WIDGET_BANNER,
                CategoryWidgetModel.TYPE_WIDGET_REWARD_BAR,
                CategoryWidgetModel.TYPE_WIDGET_LAST_READ,
                CategoryWidgetModel.TYPE_WIDGET_RECOMMEND,
                CategoryWidgetModel.TYPE_WIDGET_ADS_NATIVE,
                CategoryWidgetModel.TYPE_WIDGET_ADS_APPODEAL,
                CategoryWidgetModel.TYPE_WIDGET_ADS_GENIEE,
                CategoryWidgetModel.TYPE_WIDGET_ADS_ADMOB,
                CategoryWidgetModel.TYPE_WIDGET_ADS_INMOBI -> {
                }
                else -> {
                    widget.setSequence(sequence)
                    sequence += 1
                }
            }
            // The output keeps the order of the copied list, minus the removed widgets.
            add(widget)
        }
    }
}

@Keep
data class CategoryWidgetModel(
    var widgetTypeId: Int = 0,
    var displayName: String? = null,
    private var linkUrl: String? = null,
    var items: List<CategorySubWidgetModel>? = null,
    var tabs: ArrayList<NewRankTabsModel>? = null,
    var horizontalTabs: ArrayList<NewRankHorizontalTabsModel>? = null,
    var tunlists: List<TunListHorizontalModel>? = null,
    var headerBgColor: ColorModel? = null,
    var headerFontColor: ColorModel? = null,
    var tooltipText: String? = null,
    @SerializedName("thirdPartyImpressionUrl")
    private var _thirdPartyImpressionUrl: String? = null,
    @SerializedName("impressionUrl")
    private var _impressionUrl: String? = null,
    var bundleWidget: CategoryWidgetModel? = null,
    val logoUrl: String? = null,
    val recommendItems: List<RecommendationModel>? = null,
    val bookmarkItems: List<HomeBookmarkModel>? = null
) : Parcelable {

    // Returns the URL once; later calls return null
    fun getThirdPartyImpressionUrl(): String? {
        val url = _thirdPartyImpressionUrl
        _thirdPartyImpressionUrl = null
        return url
    }

    /**
     * Like getThirdPartyImpressionUrl, this clears the stored value on read; writeToParcel writes
     * the field directly, so a URL not yet read survives parceling.
     */
    fun getImpressionUrl(): String? {
        val url = _impressionUrl
        _impressionUrl = null
        return url
    }

    /**
     * Declared outside the constructor, so it takes no part in equals, hashCode or copy and is not
     * written by writeToParcel; an unparceled widget reports 0.
     */
    private var sequence: Int? = null

    fun setSequence(sequence: Int) {
        this.sequence = sequence
    }

    /**
     * 0 stands for a widget that was never numbered, such as the types migrateList skips.
     */
    fun getSequence(): Int {
        return sequence ?: 0
    }

    /**
     * Requires linkUrl, appCode and obid to be non-null, else a !! throws NullPointerException.
     * Every occurrence of each placeholder is replaced: "page?a=___APPCODE___&o=___OBID___" with
     * "X1" and "42" gives "page?a=X1&o=42".
     */
    fun getLinkUrl(appCode: String?, obid: String?): String {
        return linkUrl!!
            .replace("___APPCODE___", appCode!!)
            .replace("___OBID___", obid!!)
    }

    /**
     * linkUrl is private, so this is the only way to change it after construction; getLinkUrl
     * reads what is set here.
     */
    fun setLinkUrl(linkUrl: String?) {
        this.linkUrl = linkUrl
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryWidgetModel> = Creator()

        /**
         * Codes compared against widgetTypeId; migrateList treats types 5, 6, 10 and 11, the ad
         * types and the unnumbered types specially.
         */
        const val TYPE_WIDGET_LAST_READ = 0
        const val TYPE_WIDGET_BANNER = 1
        const val TYPE_WIDGET_BLOG = 2
        const val TYPE_WIDGET_BLOG_ADMIN = 3
        const val TYPE_WIDGET_STORY = 4
        const val TYPE_WIDGET_RANK_VIEW = 5
        const val TYPE_WIDGET_RANK_COIN = 6
        const val TYPE_WIDGET_RANK_COIN_WRITER = 7
        const val TYPE_WIDGET_RANK_STAR = 8
        const val TYPE_WIDGET_ADS_NATIVE = 9
        const val TYPE_WIDGET_WRITER_GOLD_COIN = 10
        const val TYPE_WIDGET_RANK_NOVEL_GOLD_COIN = 11
        const val TYPE_WIDGET_TABS = 12
        const val TYPE_WIDGET_HOR_TAB = 13
        const val TYPE_WIDGET_ADS_APPODEAL = 14
        const val TYPE_WIDGET_ADS_GENIEE = 15
        const val TYPE_WIDGET_ADS_ADMOB = 16
        const val TYPE_CONTACT_TUNYA = 17
        const val TYPE_WIDGET_EBOOK_NEW = 19
        const val TYPE_WIDGET_POPUP_BANNER = 20
        const val TYPE_WIDGET_ADS_INMOBI = 21
        const val TYPE_TUNLIST = 22
        const val TYPE_WIDGET_INDICATOR = 23
        const val TYPE_WIDGET_SYNOPSIS_VERTICAL = 24
        const val TYPE_WIDGET_SYNOPSIS_HORIZONTAL = 25
        const val TYPE_WIDGET_SYNOPSIS_INDICATOR_VERTICAL = 26
        const val TYPE_WIDGET_SYNOPSIS_INDICATOR_HORIZONTAL = 27
        const val TYPE_WIDGET_GALLERY = 28
        const val TYPE_WIDGET_EXCLUSIVE = 30
        const val TYPE_WIDGET_LEAD_TIME = 31
        const val TYPE_WIDGET_EBOOK = 32
        const val TYPE_WIDGET_INDICATOR_EBOOK = 33
        const val TYPE_WIDGET_SYNOPSIS_VERTICAL_EBOOK = 34
        const val TYPE_WIDGET_SYNOPSIS_HORIZONTAL_EBOOK = 35
        const val TYPE_WIDGET_SYNOPSIS_INDICATOR_VERTICAL_EBOOK = 36
        const val TYPE_WIDGET_SYNOPSIS_INDICATOR_HORIZONTAL_EBOOK = 37
        const val TYPE_WIDGET_GALLERY_EBOOK = 38
        const val TYPE_WIDGET_EXCLUSIVE_EBOOK = 39
        const val TYPE_WIDGET_EXCLUSIVE_LEAD_TIME_EBOOK = 40
        const val TYPE_WIDGET_TABS_EBOOK = 41

        // ------------------    Reading History ------------------
        const val TYPE_WIDGET_READING_HISTORY_NOVEL = 42
        const val TYPE_WIDGET_RECOMMENDATION_NOVEL = 43
        const val TYPE_WIDGET_MULTI_READING_HISTORY = 44
        const val TYPE_WIDGET_READING_HISTORY_EBOOK = 45
        const val TYPE_WIDGET_READING_HISTORY_COMIC = 47
        const val TYPE_WIDGET_RECOMMEND = 999
        const val TYPE_WIDGET_REWARD_BAR = 555
    }

    /**
     * Rebuilds a widget by reading values in exactly the order writeToParcel writes them; a change
     * on one side must be mirrored on the other.
     */
    class Creator : Parcelable.Creator<CategoryWidgetModel> {
        override fun createFromParcel(parcel: Parcel): CategoryWidgetModel {
            return CategoryWidgetModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    CategorySubWidgetModel.CREATOR.createFromParcel(parcel)
                }.toCollection(ArrayList()),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    // Gets the NewRankTabsModel creator through parcelableCreator instead of a
                    // CREATOR field.
                    parcelableCreator<NewRankTabsModel>().createFromParcel(parcel)
                }.toCollection(ArrayList()),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    NewRankHorizontalTabsModel.CREATOR.createFromParcel(parcel)
                }.toCollection(ArrayList()),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    TunListHorizontalModel.CREATOR.createFromParcel(parcel)
                }.toCollection(ArrayList()),
                if (parcel.readInt() == 0) null else ColorModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ColorModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    RecommendationModel.CREATOR.createFromParcel(parcel)
                }.toCollection(ArrayList()),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    HomeBookmarkModel.CREATOR.createFromParcel(parcel)
                }.toCollection(ArrayList()),
            )
        }

        override fun newArray(size: Int): Array<CategoryWidgetModel?> {
            // Array slots start null and are filled by the caller.
            return Array(size) { null }
        }
    }

    /**
     * Same as assigning bundleWidget; passing null makes hasBundle false.
     */
    fun setCustomBundleWidget(bundleWidget: CategoryWidgetModel?) {
        this.bundleWidget = bundleWidget
    }

    /**
     * migrateList uses this to find which type-6 widgets are now carried as bundles.
     */
    fun hasBundle(): Boolean { return bundleWidget != null }

    /**
     * 0 declares that the written contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order below is the wire format read by Creator.createFromParcel; sequence is not
        // written.
        parcel.writeInt(widgetTypeId)
        parcel.writeString(displayName)
        parcel.writeString(linkUrl)
        // Nullable lists are written as a presence flag (0 for null, 1 for present), then the
        // size, then each element.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items!!.size)
            items!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (tabs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tabs!!.size)
            tabs!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (horizontalTabs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(horizontalTabs!!.size)
            horizontalTabs!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (tunlists == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tunlists!!.size)
            tunlists!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Single nullable objects use the presence flag without a size.
        if (headerBgColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            headerBgColor!!.writeToParcel(parcel, flags)
        }
        if (headerFontColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            headerFontColor!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(tooltipText)
        // Backing fields are written directly, bypassing the consume-on-read getters, so parceling
        // does not clear them.
        parcel.writeString(_thirdPartyImpressionUrl)
        parcel.writeString(_impressionUrl)
        if (bundleWidget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the bundled widget inline and recursively, including its own bundle if it has
            // one.
            bundleWidget!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(this.logoUrl)

        if (this.recommendItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.recommendItems.size)
            this.recommendItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // Writes flag 1, the size and the items when present; the check below writes flag 0 when
        // absent, the same layout as the other lists.
        this.bookmarkItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(parcel, flags)
            }
        }
        if (this.bookmarkItems == null) {
            parcel.writeInt(0)
        }
    }

}
