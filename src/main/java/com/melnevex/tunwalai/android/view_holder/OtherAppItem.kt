/*
 * Lists other apps to show as items, each pairing a display title with a logo mipmap and a string
 * resource id for its package name; packageName is an Int resource id that callers resolve through
 * a Context.
 */
package com.melnevex.tunwalai.android.view_holder

import com.melnevex.tunwalai.android.dev.ezy.R

enum class OtherAppItem(val title: String, val logoRes: Int, val packageName: Int) {
    PINTO("Pinto", R.mipmap.logo_pinto, R.string.ob_pinto_app_package),

    FICTIONLOG("Fictionlog", R.mipmap.logo_fictionlog, R.string.ob_fictionlog_app_package),

    STORYLOG("Storylog", R.mipmap.logo_storylog, R.string.ob_storylog_app_package),

    MELNEVEX("MELNEVEX", R.mipmap.logo_melnevex, R.string.ob_app_package),

    MELNEVEX_COMICS("WeComics", R.mipmap.logo_wecomics, R.string.ob_comic_app_package),

    JOYLADA("Joylada", R.mipmap.logo_joylada, R.string.ob_joy_app_package),

    ADUANG("A Duang", R.mipmap.logo_aduang, R.string.ob_aduang_app_package),

    FUNGJAI("Fungjai", R.mipmap.logo_fungjai, R.string.ob_fungjai_app_package),

    /**
     * This entry carries 0 instead of a string resource id, so it has no package string to
     * resolve.
     */
    BEARCAVE("Bearcave", R.mipmap.logo_bearcave, 0),
}
