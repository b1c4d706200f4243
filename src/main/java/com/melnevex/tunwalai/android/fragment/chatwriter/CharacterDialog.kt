/*
 * Dialog for creating or editing a chat character. setCharacterDetail supplies an existing
 * character before the form is set up, and initValue fills the form from it. getCharacter writes
 * the edited values back into that same object and returns it.
 */
package com.melnevex.tunwalai.android.fragment.chatwriter

import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.melnevex.lib.chatnovel.fragments.writer.BaseNCharacterDialog
import com.melnevex.shared.models.services.model.CharacterChat

/**
 * Character dialog
 */
class CharacterDialog : BaseNCharacterDialog() {

    private var mCharacter = CharacterChat()
    override fun getConfirmButtonText(): String = "บันทึก"

    override fun initValue() {
        super.initValue()
        // A character with no alignment is treated as left-aligned, which also decides which
        // alignment button shows the edit warning.
        if (mCharacter.align == null) {
            mCharacter.align = "left"
        }
        if (mCharacter.align == "left") {
            mRightAlignMent?.setOnClickListener { txtWarningEdit?.visibility = View.VISIBLE }
        } else {
            mLeftAlignMent?.setOnClickListener { txtWarningEdit?.visibility = View.VISIBLE }
        }
        if (!TextUtils.isEmpty(mCharacter.displayImagePath)) {
            setCharacterImage(mCharacter.displayImagePath)
        }
        if (!TextUtils.isEmpty(mCharacter.name)) {
            setCharacterName(mCharacter.name)
        }
        if (!TextUtils.isEmpty(mCharacter.description)) {
            setCharacterDescription(mCharacter.description)
        }
        mCharacter.align?.let { setCharacterAlignment(it) }
        checkCanSave(mCharacter.name)
    }

    fun setCharacterDetail(characterChat: CharacterChat) {
        mCharacter = characterChat
    }

    override fun getCharacter(uri: Uri?, name: String?, align: String?, description: String?): CharacterChat {
        mCharacter.name = name
        mCharacter.description = description
        mCharacter.align = align
        mCharacter.senderId = if (mCharacter.senderId != 0L) mCharacter.senderId else 0L
        // A null uri keeps the current image fields; a new uri sets both the remote and local
        // paths to the same string.
        if (uri != null) {
            mCharacter.imageUrl = uri.toString()
            mCharacter.localImagePath = uri.toString()
        }
        return mCharacter
    }

}
