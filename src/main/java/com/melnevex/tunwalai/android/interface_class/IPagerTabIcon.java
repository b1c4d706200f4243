/*
 * Supplies drawable ids for each pager tab's normal and selected icons by position.
 */
package com.melnevex.tunwalai.android.interface_class;

import androidx.annotation.DrawableRes;

public interface IPagerTabIcon {
    public @DrawableRes
    int getTabIcon(int position);
    public @DrawableRes 
    int getSelectedTabIcon(int position);
}
