/*
 * A deferred action that saves the chapter with show set to false.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

internal class SaveAsHideAction(
    private val activity: EditChatActivity
) : () -> Unit {
    override fun invoke() {
        activity.onClickSave(false)
    }
}
