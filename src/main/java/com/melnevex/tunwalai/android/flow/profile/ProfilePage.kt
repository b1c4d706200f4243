/*
 * Lists the profile's pages. Declaration order fixes each ordinal, with Main at 0.
 */
package com.melnevex.tunwalai.android.flow.profile

enum class ProfilePage {
    Main,
    About,
    Fanboard,
    Story,
    Ebook,
    Comic,
    TunList
}
