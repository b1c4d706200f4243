/*
 * Callback for a click on a list item, passing item and position.
 */
package com.melnevex.lib.chatnovel.interfaceclass;

public interface OnItemClickListener<T> {
    void onClicked(T item, int position);
}
