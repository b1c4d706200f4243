/*
 * Hosts a message input and a send button that post new comments or edit an existing one,
 * reporting each send to an attached OnMessageListener. Two switches drive it: allowComment, set
 * through setEnableSendButton, gates the input, the button and the hint, while editMessage and
 * resetEditMessageMode turn edit mode on and off together with the comment id it targets. The text
 * watcher and the click handler are attached in onFinishInflate, and the click handler reads both
 * switches at send time to pick the listener call.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnevex.tunwalai.android.databinding.LayoutFanBoardMessageContainerBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater

class FanBoardMessageContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts false, so until setEnableSendButton(true) is called the send button stays disabled
     * and isUserBlocked reports true.
     */
    private var allowComment : Boolean = false
    private var commentId: Long? = null
    /**
     * Set together with commentId by editMessage; both are cleared by resetEditMessageMode and
     * after an edit is sent.
     */
    private var isEditMode: Boolean = false

    private var messageListener: OnMessageListener? = null
    private var hintMessage: String = context.getString(R.string.comment)

    private val binding = LayoutFanBoardMessageContainerBinding.inflate(context.inflater, this, true)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.editTextMessage.maxLines = 3
        binding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The send button is recomputed on text changes and in setEnableSendButton, so a
                // new allowComment value reaches the button at once.
                binding.buttonSend.isEnabled = (s?.length ?: 0) > 0 && allowComment
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


        })

        binding.buttonSend.setOnClickListener {
            // Surrounding whitespace is dropped, e.g. "  hi " is sent as "hi"; text made only of
            // spaces sends nothing.
            val msg = binding.editTextMessage.text.toString().trim()
            if (msg.isBlank()) {
                return@setOnClickListener
            }
            // In edit mode the stored commentId goes to onEditMessage and edit mode ends, so the
            // next send is treated as a new message.
            if (isEditMode) { messageListener?.onEditMessage(commentId!!, msg)
                isEditMode = false
                commentId = null }
            else{
                messageListener?.onMessageSend(msg)
            }
            // Clearing the field fires the text watcher, which disables the send button again.
            binding.editTextMessage.text.clear()
            binding.editTextMessage.setText("")
        }
    }

    fun setOnMessageListener(listener: OnMessageListener){
        this.messageListener = listener
    }
    fun isUserBlocked() : Boolean = !allowComment

    /**
     * The hint is kept so that setEnableSendButton(true) can restore it after the blocked-user
     * hint has been shown.
     */
    fun setCustomTextHint(hintMessage: String){
        this.hintMessage = hintMessage
        binding.editTextMessage.hint = hintMessage
    }
    private fun setEditMessage(txt: String){
        binding.editTextMessage.setText(txt)
        binding.editTextMessage.requestFocus()
        // Puts the cursor at the end of the loaded text, e.g. at position 5 for "hello".
        binding.editTextMessage.setSelection(txt.length)
    }

    fun editMessage(commentId: Long, message: String){
        isEditMode = true
        this.commentId = commentId
        setEditMessage(message)
    }
    fun resetEditMessageMode(){
        isEditMode = false
        this.commentId = null
        binding.editTextMessage.text.clear()
        binding.editTextMessage.setText("")
    }
    /**
     * Also disables the input itself; the button is enabled only if text is already present and
     * commenting is allowed.
     */
    fun setEnableSendButton(allowComment: Boolean){
        this.allowComment = allowComment
        binding.editTextMessage.isEnabled = allowComment
        binding.buttonSend.isEnabled = binding.editTextMessage.text.isNotEmpty() && allowComment
        if(allowComment==true)
            binding.editTextMessage.hint = hintMessage
        else binding.editTextMessage.hint = context.getString(R.string.comment_hint_blocked_user)
    }

    interface OnMessageListener{
        fun onEditMessage(commentId: Long, message: String)
        fun onMessageSend(message: String)
    }

}
