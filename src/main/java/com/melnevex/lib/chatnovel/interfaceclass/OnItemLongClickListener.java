/*
 * Callback for a long press on a list item, with its position.
 */
package com.melnevex.lib.chatnovel.interfaceclass;

public interface OnItemLongClickListener<T> {
    void onLongClicked(T item, int position);
}
