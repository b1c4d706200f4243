/*
 * Renders one inbox entry as a list row. The read flag picks the background, and the text combines
 * an optional new badge, a bold shortened title and the message; a relative creation time and two
 * remote images are also loaded. bind is the entry point and calls the setters in turn. The
 * theme's selectable background is resolved once at construction so read rows can reuse it. Clicks
 * send the row's adapter position to the delegate, and the notification type given at construction
 * decides whether the read-more arrow shows.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.ItemInboxListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.utils.toDp
import com.melnevex.tunwalai.android.ui.BadgeTextSpan
import java.time.format.DateTimeParseException

class InboxViewHolder(
    private val binding: ItemInboxListBinding,
    delegate: InboxListAdapter.Delegate,
    private val type: NotificationType
) :
    RecyclerView.ViewHolder(binding.root) {

    private val requestOptions: RequestOptions =
        RequestOptions().placeholder(R.drawable.background_brown_day_night_oval)
            .error(R.drawable.background_brown_day_night_oval)
            .circleCrop()

    /**
     * Zero until the init block resolves the theme attribute; setItemBackground uses it for read
     * items.
     */
    private var selectableItemBackgroundResId : Int = 0

    init {
        TypedValue().apply {
            itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            selectableItemBackgroundResId = resourceId
        }

        itemView.setOnClickListener {
            // NO_POSITION means the row is being removed or not yet laid out, so the click is
            // dropped instead of reporting an invalid index.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            delegate.onInboxClicked(absoluteAdapterPosition)
        }
    }

    fun setMessage(isNew: Boolean, title: String?, message: String?) {
        val stringBuilder = SpannableStringBuilder()
        // Each span runs from the builder length before an append to the length after it, so each
        // style covers only the text just added.
        var currentIndex = 0
        if (isNew) {
            val badge = BadgeTextSpan(16.toDp())
            badge.setHorizontalPadding(8.toDp())
            currentIndex = stringBuilder.length
            stringBuilder.append(itemView.context.getString(R.string.text_inbox_badge_new))
            stringBuilder.setSpan(badge, currentIndex, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        if (!title.isNullOrBlank()) {
            // Titles over 25 characters are cut to 25 and get an ellipsis, so a 30-character title
            // becomes 28 characters.
            val safeTitle = if(title.length > 25) title.take(25) + "..." else title
            val bold = StyleSpan(Typeface.BOLD)
            currentIndex = stringBuilder.length
            stringBuilder.append(safeTitle)
            stringBuilder.setSpan(bold, currentIndex, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        if (!message.isNullOrBlank()) {
            // The leading space separates the message from the badge or title; with neither
            // present, the text starts with a space.
            stringBuilder.append(" $message")
        }

        binding.textViewMessage.text = SpannedString(stringBuilder)
    }

    fun bind(inboxItem: InboxItem, isNew: Boolean) {
        setItemBackground(inboxItem.markAsRead)
        setMessage(isNew, inboxItem.title, inboxItem.message)
        setTimeAgoFromNotificationCreated(inboxItem.createdAt)
        Glide.with(itemView).load(inboxItem.imageUrl).apply(requestOptions).into(binding.imageViewNotificationIcon)

        Glide.with(itemView).load(inboxItem.badgeImageUrl)
            .placeholder(R.drawable.background_brown_day_night_oval)
            .error(R.drawable.background_brown_day_night_oval)
            .into(binding.imageViewNotificationBadgeType)

        // Item rows always show the arrow, Announce rows only when they carry an app link, and any
        // other type hides it.
        val showMoreIcon = when (type) {
            NotificationType.Item -> true
            NotificationType.Announce -> !inboxItem.appLinkUrl.isNullOrEmpty()
            else -> false
        }

        binding.imageViewReadMore.visibility = if (showMoreIcon) View.VISIBLE else View.GONE
    }

    private fun setTimeAgoFromNotificationCreated(createdAt: String?) {
        // A null timestamp skips the update, leaving whatever text the view already had; parse
        // failures are reported to Crashlytics instead of failing the bind.
        if (createdAt != null) {
            try {
                val createdTimeAgo = DateUtils.formatDurationDisplay(itemView.context, createdAt)
                binding.textViewCreatedTimeAgo.text = createdTimeAgo
            } catch (ex: DateTimeParseException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    private fun setItemBackground(isReadMark: Boolean) {
        // Read items get the theme's selectable background, while unread ones use the unread
        // selector drawable.
        val resId = if (isReadMark) {
            selectableItemBackgroundResId
        } else {
            R.drawable.background_inbox_unread_selector
        }
        itemView.setBackgroundResource(resId)
    }

    companion object {}

}
