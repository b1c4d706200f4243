/*
 * A deferred action that saves the chapter with show set to true.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

internal class SaveAsShowAction(
    private val activity: EditChatActivity
) : () -> Unit {
    override fun invoke() {
        activity.onClickSave(true)
    }
}
