package com.melnevex.lib.chatnovel.interfaceclass;

import com.melnevex.shared.models.services.model.ContentSocial;

/**
 * Clicks on the preview of a bubble being composed in the chat editor.
 */
public interface IOnClickSocialEditorListener {
    void onClickClose();

    void onClickReselectImage();

    void onClickEditSocial(ContentSocial contentSocial);

    void onClickEditCalling();

    void onClickEditYoutube();

    void onClickEditGif();
}
