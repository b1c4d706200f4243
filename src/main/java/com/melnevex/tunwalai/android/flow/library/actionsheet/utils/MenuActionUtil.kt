/*
 * Defines the library's shared action sheet entries for stories, ebooks, wishlist, favorites,
 * history, offline items, inventory and new chapters. Each entry is built from an id, a string
 * label and an icon, then gets its color through apply, because the constructor call leaves color
 * at null. Every entry with the trash icon is tinted with the app's red, and every other entry
 * with the shared day/night black.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.utils

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

/**
 * Entries are instance properties, not constants, so each MenuActionUtil owns fresh models whose
 * var fields can be changed for one sheet without touching another instance's entries.
 */
class MenuActionUtil {
    /**
     * Ids in this class cover every number from 43 to 61, clear of the 0 to 4 range used by the
     * other action classes.
     */
    val ACTION_GOTO_STORY: ActionSheetModel =
        ActionSheetModel(43, R.string.action_goto_story, icon = R.drawable.iv_novel_v2)
            .apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val ACTION_GOTO_EBOOK: ActionSheetModel =
        ActionSheetModel(46, R.string.action_goto_ebook, icon = R.drawable.iv_to_ebook)
            .apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    /**
     * Download and update differ only in id, label and icon, and both keep the black tint.
     */
    val ACTION_EBOOK_DOWNLOAD: ActionSheetModel =
        ActionSheetModel(50, R.string.download, icon = R.drawable.iv_download_v2)
            .apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val ACTION_EBOOK_UPDATE: ActionSheetModel =
        ActionSheetModel(51, R.string.update_ebook_content, icon = R.drawable.iv_update_v2)
            .apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val ACTION_EBOOK_REVIEW: ActionSheetModel =
        ActionSheetModel(52, R.string.action_ebook_review, icon = R.drawable.iv_review_v2)
            .apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    /**
     * The red comes from the app's own R, while the black used elsewhere comes from the shared
     * models module.
     */
    val ACTION_EBOOK_REMOVE: ActionSheetModel =
        ActionSheetModel(53, R.string.action_ebook_remove, icon = R.drawable.iv_trash_v2)
            .apply { color = R.color.colorRed }

    val ACTION_EBOOK_READ_SAMPLE: ActionSheetModel =
        ActionSheetModel(
            47,
            R.string.action_goto_story,
            icon = R.drawable.ic_novel
        ).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val ACTION_EBOOK_SEE_SAME_CATEGORY: ActionSheetModel =
        ActionSheetModel(
            48,
            R.string.action_goto_story,
            icon = R.drawable.ic_novel
        ).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val ACTION_EBOOK_REMOVE_WISHLISH: ActionSheetModel =
        ActionSheetModel(
                49,
                R.string.action_ebook_remove_wishlish,
                icon = R.drawable.iv_trash_v2
        ).apply { color = R.color.colorRed }

    /**
     * Add and delete favorites form a pair: the add entry uses the bookmark icon and black, the
     * delete entry the trash icon and red. The comic pair with ids 60 and 61 repeats this pattern.
     */
    val ACTION_ADD_TO_FAV: ActionSheetModel = ActionSheetModel(44, R.string.from_add_to_fav, icon = R.drawable.ic_bookmark_brown).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }
    val ACTION_DELETE_FROM_FAV: ActionSheetModel = ActionSheetModel(45, R.string.action_delete_from_fav, icon = R.drawable.iv_trash_v2).apply { color = R.color.colorRed }

    /**
     * History and offline deletion match the favorite delete entry in id, icon and color and
     * differ from it only in label text.
     */
    val ACTION_DELETE_FROM_LIBRARY_HISTORY: ActionSheetModel = ActionSheetModel(45, R.string.action_delete_from_history, icon = R.drawable.iv_trash_v2).apply { color = R.color.colorRed }
    val ACTION_DELETE_FROM_LIBRARY_OFFLINE: ActionSheetModel = ActionSheetModel(45, R.string.action_delete_from_offline, icon = R.drawable.iv_trash_v2).apply { color = R.color.colorRed }

    val ACTION_BUY_EBOOK: ActionSheetModel = ActionSheetModel(54, R.string.action_ebook_buy, icon = R.drawable.iv_direct_purchase).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }
    val ACTION_NEW_EBOOK: ActionSheetModel = ActionSheetModel(55, R.string.action_ebook_new, icon = R.drawable.ic_new_ebook).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }
    val ACTION_NEW_EXIST_EBOOK: ActionSheetModel = ActionSheetModel(56, R.string.action_ebook_exist_new, icon = R.drawable.ic_new_ebook_exists).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val ACTION_INVENTORY_DELETE_ITEM: ActionSheetModel =
        ActionSheetModel(
                57,
                R.string.text_inventory_delete_item,
                icon = R.drawable.iv_trash_v2
        ).apply { color = R.color.colorRed }

    /**
     * The default chapter entry has id 59 and the chat entry below has 58, so declaration order
     * does not follow id order.
     */
    val ACTION_NEW_CHAPTER_DEFAULT: ActionSheetModel =
        ActionSheetModel(
                59,
                R.string.txt_new_chapter_default,
                icon = R.drawable.ic_chapter_default
        ).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val ACTION_NEW_CHAPTER_CHAT: ActionSheetModel =
        ActionSheetModel(
                58,
                R.string.txt_new_chapter_chat,
                icon = R.drawable.ic_chapter_chat
        )
                .apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }

    val ACTION_DELETE_FROM_FAV_COMIC: ActionSheetModel =
        ActionSheetModel(
                60,
                R.string.action_delete_from_fav_comic,
                icon = R.drawable.iv_trash_v2
        ).apply { color = R.color.colorRed }

    val ACTION_ADD_TO_FAV_COMIC: ActionSheetModel =
        ActionSheetModel(
                61,
                R.string.from_add_to_fav_comic,
                icon = R.drawable.ic_bookmark_brown
        ).apply { color = com.melnevex.shared.models.R.color.colorBlackDayNight }
}
