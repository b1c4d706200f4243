/*
 * Implements a bottom navigation bar whose five footer buttons map to tab values, tracks the
 * current tab, and reports clicks to a single listener. Tab and SubTab are Parcelable. Tabs that
 * carry a sub-tab write a 0/1 presence flag, followed by a nested SubTab chain. A click resolves
 * the button id to a tab, then does one of three things: reports a reselection, switches tabs when
 * a user is logged in, or asks the listener to start login. updateActiveState drives button
 * highlighting from a tab, and updateTab lets callers sync the bar without any listener callbacks.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.melnevex.tunwalai.android.databinding.ViewMainFooterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

class TunwalaiNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SavedStateViewGroup(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Singleton tabs compare by identity, while the data class tabs compare by value including
     * their SubTab path, so MAILBOX() equals another MAILBOX() but not MAILBOX(SubTab("a")).
     */
    sealed class Tab(open val subTab: SubTab? = null) : Parcelable {

        object HOME : Tab(null) {

            @JvmField
            val CREATOR: Parcelable.Creator<HOME> = object : Parcelable.Creator<HOME> {
                override fun createFromParcel(source: Parcel): TunwalaiNavigationView.Tab.HOME {
                    // The marker int written by writeToParcel is read and discarded to keep the
                    // parcel position aligned, and the existing singleton is returned instead of a
                    // new instance.
                    source.readInt()
                    return HOME
                }

                override fun newArray(size: Int): Array<HOME?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                // Writes one marker int so this tab's parcel layout matches the single readInt in
                // its CREATOR.
                writeInt(1)
            }
        }

        data class MAILBOX(
            override val subTab: SubTab? = null
        ) : Tab(subTab) {

            /**
             * Reads the presence flag written by writeToParcel; 0 means no sub-tab, and any other
             * value means a SubTab chain follows and is read recursively.
             */
            constructor(source: Parcel) : this(
                source.readInt().let { hasSubTab ->
                    if (hasSubTab == 0) null else SubTab.CREATOR.createFromParcel(source)
                }
            )

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MAILBOX> = object : Parcelable.Creator<MAILBOX> {
                    override fun createFromParcel(source: Parcel): MAILBOX = MAILBOX(source)
                    override fun newArray(size: Int): Array<MAILBOX?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                // Inside run, this is the subTab, so the writeToParcel call below is
                // SubTab.writeToParcel, which appends the nested chain right after the flag 1.
                subTab.run {
                    if (this == null) writeInt(0)
                    else {
                        writeInt(1)
                        writeToParcel(out, flags)
                    }
                }
            }
        }

        object NOVEL : Tab(null) {

            @JvmField
            val CREATOR: Parcelable.Creator<NOVEL> = object : Parcelable.Creator<NOVEL> {
                override fun createFromParcel(source: Parcel): NOVEL {
                    source.readInt()
                    return NOVEL
                }

                override fun newArray(size: Int): Array<NOVEL?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeInt(1)
            }
        }

        object COMIC : Tab(null) {

            @JvmField
            val CREATOR: Parcelable.Creator<COMIC> = object : Parcelable.Creator<COMIC> {
                override fun createFromParcel(source: Parcel): COMIC {
                    source.readInt()
                    return COMIC
                }

                override fun newArray(size: Int): Array<COMIC?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeInt(1)
            }
        }

        object EBOOK : Tab(null) {

            @JvmField
            val CREATOR: Parcelable.Creator<EBOOK> = object : Parcelable.Creator<EBOOK> {
                override fun createFromParcel(source: Parcel): EBOOK {
                    source.readInt()
                    return EBOOK
                }

                override fun newArray(size: Int): Array<EBOOK?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeInt(1)
            }
        }

        object RANKING : Tab(null) {

            @JvmField
            val CREATOR: Parcelable.Creator<RANKING> = object : Parcelable.Creator<RANKING> {
                override fun createFromParcel(source: Parcel): RANKING {
                    source.readInt()
                    return RANKING
                }

                override fun newArray(size: Int): Array<RANKING?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeInt(1)
            }
        }

        /**
         * Passing null to Tab does not affect reads of subTab, because this override returns the
         * value given to the FAVORITE constructor.
         */
        data class FAVORITE(
            override val subTab: SubTab? = null
        ) : Tab(null) {

            /**
             * Same layout as MAILBOX: a 0/1 flag, then a SubTab chain only when the flag is
             * nonzero.
             */
            constructor(source: Parcel) : this(
                source.readInt().let { hasSubTab ->
                    if (hasSubTab == 0) null else SubTab.CREATOR.createFromParcel(source)
                }
            )

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FAVORITE> = object : Parcelable.Creator<FAVORITE> {
                    override fun createFromParcel(source: Parcel): FAVORITE = FAVORITE(source)
                    override fun newArray(size: Int): Array<FAVORITE?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                subTab.run {
                    if (this == null) writeInt(0)
                    else {
                        writeInt(1)
                        writeToParcel(out, flags)
                    }
                }
            }
        }

        data class WRITER_STORY(
            override val subTab: SubTab? = null
        ) : Tab(subTab) {

            /**
             * Uses the same flag-then-chain layout as the other sub-tab tabs, so all three share
             * one parcel format.
             */
            constructor(source: Parcel) : this(
                source.readInt().let { hasSubTab ->
                    if (hasSubTab == 0) null else SubTab.CREATOR.createFromParcel(source)
                }
            )

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WRITER_STORY> =
                    object : Parcelable.Creator<WRITER_STORY> {
                        override fun createFromParcel(source: Parcel): WRITER_STORY =
                            WRITER_STORY(source)

                        override fun newArray(size: Int): Array<WRITER_STORY?> =
                            arrayOfNulls(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                subTab.run {
                    if (this == null) writeInt(0)
                    else {
                        writeInt(1)
                        writeToParcel(out, flags)
                    }
                }
            }
        }
    }

    /**
     * A sub-tab path as a linked chain: each level holds a type string and an optional deeper
     * SubTab.
     */
    data class SubTab(
        val type: String,
        val subTab: SubTab? = null
    ) : Parcelable {
        /**
         * Reads in write order: type first, then the flag, then the deeper level. For example,
         * SubTab("a", SubTab("b")) is stored as "a", 1, "b", 0. readString()!! throws if the
         * stored type is null.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt().let { hasSubTab ->
                if (hasSubTab == 0) null else CREATOR.createFromParcel(source)
            }
        )

        override fun describeContents(): Int = 0

        /**
         * Recursion ends at the first level whose subTab is null, which writes the flag 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
            subTab.run {
                if (this == null) out.writeInt(0)
                else {
                    out.writeInt(1)
                    writeToParcel(out, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubTab> = object : Parcelable.Creator<SubTab> {
                override fun createFromParcel(source: Parcel): SubTab = SubTab(source)
                override fun newArray(size: Int): Array<SubTab?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Inflated and attached to this view during construction, so the buttons exist before the init
     * block wires them.
     */
    val binding = ViewMainFooterBinding.inflate(context.inflater, this, true)

    /**
     * Holds at most one listener, replaced by each setOnActionListener call; until one is set,
     * every callback is skipped.
     */
    private var onActionListener: OnActionListener? = null
    /**
     * Starts at NOVEL, so the home button is highlighted before any click or updateTab call.
     */
    private var currentTab: Tab = Tab.NOVEL

    init {
        with(binding) {
            btnMenuFooterHome.setOnClickListener(this@TunwalaiNavigationView)
            btnMenuFooterRanking.setOnClickListener(this@TunwalaiNavigationView)
            btnMenuFooterShelf.setOnClickListener(this@TunwalaiNavigationView)
            btnMenuFooterProduct.setOnClickListener(this@TunwalaiNavigationView)
            btnMenuFooterNoti.setOnClickListener(this@TunwalaiNavigationView)

            // Runs after the click listeners are set, so the initial highlight matches currentTab.
            updateActiveState(currentTab)
        }
    }

    fun getTab(): Tab = currentTab

    override fun onClick(view: View) {
        // Ids outside the five footer buttons return early, leaving state and callbacks untouched.
        val tab = when (view.id) {
            R.id.btn_menu_footer_home -> Tab.NOVEL
            R.id.btn_menu_footer_ranking -> Tab.RANKING
            R.id.btn_menu_footer_shelf -> Tab.FAVORITE()
            R.id.btn_menu_footer_product -> Tab.WRITER_STORY()
            R.id.btn_menu_footer_noti -> Tab.MAILBOX()
            else -> return
        }

        // For sub-tab tabs this uses data class equality. Tapping shelf while currentTab is
        // FAVORITE() counts as a reselection. While it is FAVORITE(SubTab("x")), the new
        // FAVORITE() differs and is handled as a switch. Reselection is reported without any login
        // check.
        if (currentTab == tab) {
            onActionListener?.onTabReSelected(currentTab)
            return
        }

        // Switching tabs requires a logged-in user
        if (AppConfig.getInstance().userInfoModel != null) {
            // currentTab is updated before the highlight and before the callback, so a listener
            // calling getTab() sees the new tab.
            currentTab = tab
            updateActiveState(currentTab)
            onActionListener?.onTabSelected(currentTab)
        } else {
            // currentTab and the highlight stay unchanged, so the bar keeps showing the previous
            // tab while login is requested.
            onActionListener?.onLoginAction()
        }
    }

    /**
     * Sets state for external navigation: no login check and no listener callback, so callers can
     * sync the bar without re-triggering onTabSelected.
     */
    fun updateTab(tab: Tab) {
        updateActiveState(tab)
        currentTab = tab
    }

    fun setOnActionListener(listener: OnActionListener) {
        onActionListener = listener
    }

    /**
     * A count of 1 to 99 shows the number, for example 5 shows "5". Above 99, for example 150, it
     * shows a string resource instead. Zero or negative hides the badge.
     */
    fun updateBadgeNotiCount(count: Int) {
        with(binding) {
            if (count > 0) {
                if (count > 99) {
                    tvBadgeNoti.text = context.getString(R.string.text_bottom_bar_badge_exceed_count)
                } else {
                    tvBadgeNoti.text = "$count"
                }
                flNotiBadge.visibility = View.VISIBLE
            } else {
                flNotiBadge.visibility = View.GONE
            }
        }
    }

    /**
     * Highlights at most one button, chosen from the tab's identity or type. HOME matches none of
     * the checks, so it leaves every button unselected.
     */
    fun updateActiveState(tab: Tab) = with(binding) {
        btnMenuFooterHome.isSelected = tab == Tab.NOVEL
        btnMenuFooterRanking.isSelected = tab == Tab.RANKING
        btnMenuFooterShelf.isSelected = tab is Tab.FAVORITE
        btnMenuFooterProduct.isSelected = tab is Tab.WRITER_STORY
        btnMenuFooterNoti.isSelected = tab is Tab.MAILBOX
        // The e-book tab has no own button and is shown under home
        if (tab is Tab.EBOOK) {
            btnMenuFooterHome.isSelected = true
        }
    }

    /**
     * onTabSelected fires only after a logged-in switch, onTabReSelected on tapping the current
     * tab, and onLoginAction when a switch is refused because no user info is present.
     */
    interface OnActionListener {
        fun onLoginAction()
        fun onTabReSelected(tab: Tab)
        fun onTabSelected(tab: Tab)
    }
}
