/*
 * Popup listing the edit, delete and block actions for a chat message. Each row is shown or hidden
 * from a constructor flag. A tap on a row runs its callback and then closes the dialog. Every
 * callback defaults to a no-op, and the edit and delete flags default to hidden.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.databinding.DialogOptionMessageFanboardBinding

class FanBoardMessageOptionDialog(
    context: Context,
    private val showEditAction: Boolean = false,
    private val showDeleteAction: Boolean = false,
    private val showBlockAction: Boolean? = null,
    private val onEditAction: () -> Unit = {},
    private val onDeleteAction: () -> Unit = {},
    private val onBlockAction: () -> Unit = {},
) : Dialog(context) {
    // The binding is inflated lazily on first access, which happens in onCreate, so it uses the
    // Dialog's layoutInflater after the window exists.
    private val binding: DialogOptionMessageFanboardBinding by lazy {
        DialogOptionMessageFanboardBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A transparent window background drops the platform's default dialog frame, so only the
        // inflated layout's own background shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.textViewBlock.apply {
            // showBlockAction has three states. null hides the block row and gives it empty text.
            // true and false both show the row, each with its own label.
            visibility = if (showBlockAction != null) View.VISIBLE else View.GONE
            text = when (showBlockAction) {
                true -> "เลิกบล็อกผู้ใช้งานนี้"
                false -> "บล็อกผู้ใช้งานนี้"
                null -> ""
            }
        }
        binding.textViewEdit.visibility = if (showEditAction) View.VISIBLE else View.GONE
        binding.textViewDelete.visibility = if (showDeleteAction) View.VISIBLE else View.GONE

        // doAfterDismiss runs the callback first and dismisses afterwards, so the callback still
        // runs while the dialog is showing.
        binding.textViewBlock.setOnClickListener {
            doAfterDismiss { onBlockAction() }
        }
        binding.textViewEdit.setOnClickListener {
            doAfterDismiss { onEditAction() }
        }
        binding.textViewDelete.setOnClickListener {
            doAfterDismiss { onDeleteAction() }
        }
    }
}
