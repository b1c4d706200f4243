/*
 * Builds chat-story bubbles. A Builder changes one working ContentEvent and its ContentInfo
 * through chained setters, and each setter fixes the event type and content type for one kind of
 * message: text, image, social post, call, YouTube, GIF or narration. build() checks that a type
 * is set and, for non-narrative events, that a character is present, then wraps the event in a
 * Bubble and resets the builder to a fresh event. If setEditContentEvent was called first, the
 * setters work on a copy and build() writes the changes back onto the edited event. isReady and
 * getCurrentErrorMessageCode run the same checks to report readiness or an error code.
 */
package com.melnevex.lib.chatnovel.writer

import com.melnevex.lib.chatnovel.services.model.ContentYoutube
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.shared.models.services.model.ContentSocial
import com.ixdarex.android.core.model.impl.Result
import java.text.DecimalFormat

/**
 * When built by Builder, character is null only for narrative events.
 */
class Bubble(val contentEvent: ContentEvent, val character: CharacterInfo?) {

  companion object {

    class Builder {

      private var contentEvent: ContentEvent = ContentEvent()
      /**
       * Always refers to contentEvent.content and every setter writes through it, so it is
       * re-pointed whenever contentEvent is replaced (init, setEditContentEvent, reset).
       */
      private lateinit var contentInfo: ContentInfo
      private var character: CharacterInfo? = null
      /**
       * Non-null means edit mode, in which build() copies the working event back onto this one;
       * reset() clears it.
       */
      private var editingContentEvent: ContentEvent? = null

      init {
        contentEvent.content = ContentInfo()
        contentInfo = contentEvent.content!!
      }

      /**
       * The character is kept so that reset() can apply its senderId again to the next fresh
       * event.
       */
      fun setCharacter(character: CharacterInfo): Builder {
        this.character = character
        contentEvent.senderId = character.senderId
        return this
      }

      /**
       * Clears image, local image and social fields so a text bubble carries nothing left over
       * from earlier setters on the same event.
       */
      fun setText(text: String): Builder {
        contentEvent.type = "message"
        contentInfo.text = text
        contentInfo.imageUrl = null
        contentInfo.localImagePath = null
        contentInfo.type = "text"
        contentInfo.contentSocial = null
        return this
      }

      /**
       * The content type stays "text" with the text cleared, while imageUrl and contentSocial keep
       * whatever they held.
       */
      fun setLocalImageUrl(path: String): Builder {
        contentInfo.localImagePath = path
        contentEvent.type = "message"
        contentInfo.text = null
        contentInfo.type = "text"
        return this
      }

      fun setSocialInfo(
          socialInfo: ContentSocial,
          contentType: String
      ): Builder {
        contentEvent.type = "message"
        contentInfo.text = null
        contentInfo.contentSocial = socialInfo
        contentInfo.type = contentType
        return this
      }

      /**
       * The only setter that marks an event narrative, so build() then sets senderId to -1 and
       * needs no character.
       */
      fun setNarrator(text: String): Builder {
        contentEvent.type = "narrative"
        contentInfo.text = text
        contentInfo.type = "text"
        return this
      }

      /**
       * The three call setters null out contentSocial, which isReady requires for the call types.
       */
      fun called(second: Long): Builder {
        contentEvent.type = "message"
        contentInfo.timeSeconds = second
        contentInfo.type = "called"
        contentInfo.contentSocial = null
        return this
      }

      fun misscall(): Builder {
        contentEvent.type = "message"
        contentInfo.type = "misscalled"
        contentInfo.contentSocial = null
        return this
      }

      fun cancelCall(): Builder {
        contentEvent.type = "message"
        contentInfo.type = "cancelcalled"
        contentInfo.contentSocial = null
        return this
      }

      fun youtube(info: YoutubeVideoInfo): Builder {
        contentEvent.type = "message"

        contentInfo.type = "social/youtube"
        contentInfo.contentSocial = null
        contentInfo.contentYoutube = ContentYoutube().apply {
          youtubeId = info.id
          title = info.title
          description = info.description
        }
        return this
      }

      fun gif(media: Result): Builder {
        contentEvent.type = "message"
        contentInfo.type = "gif"
        contentInfo.contentSocial = null
        contentInfo.contentYoutube = null

        // The first media entry's "GIF_TINY" variant supplies both the URL and the aspect ratio.
        contentInfo.imageUrl = media.medias.first().get("GIF_TINY")
            .url
        try {
          // The ratio is width / height rounded to two decimals, e.g. 320 by 240 gives "1.33" and
          // then 1.33. Commas are swapped because DecimalFormat may use a locale comma separator,
          // and any exception falls back to 1.0.
          val dimenRatio =
            media.medias.first().get("GIF_TINY").width.toDouble() / media.medias.first().get("GIF_TINY").height
          dimenRatio.toString().replace(",", ".").toDouble()
          contentInfo.ratio = DecimalFormat("##.##").format(dimenRatio).replace(",", ".").toDouble()

        } catch (e: Exception) {
          contentInfo.ratio = 1.0
        }

        return this
      }

      fun setEditContentEvent(editingContentEvent: ContentEvent): Builder {
        this.editingContentEvent = editingContentEvent

        // Setters then act on clonedEvent rather than the edited event until build().
        val clonedEvent = ContentEvent()
        clonedEvent.copy(editingContentEvent)
        contentEvent = clonedEvent
        contentInfo= clonedEvent.content

        return this
      }

      fun build(): Bubble {

        // When editing, the sender id is set on the working event before copying it onto the
        // edited event.
        if (this.editingContentEvent != null) {
          // A narrative event gets sender -1; otherwise the sender id is refreshed from the
          // character, and a missing character throws.
          if (contentEvent.type == "narrative")
            contentEvent.senderId = -1
          else {
            character?.let {
              contentEvent.senderId = it.senderId
            } ?: throw IllegalArgumentException("character should be not null")
          }


          // copy changes back to the edited event
          editingContentEvent?.copy(contentEvent)

          // reset() swaps in a new working event, so later setters do not change the returned
          // bubble's event.
          val bubble = Bubble(contentEvent, character)
          reset()
          return bubble
        } else {
          // Outside edit mode, a null event type throws; for example, calling only setCharacter
          // and then build() fails.
          contentEvent.type?.let {
            if (contentEvent.type == "narrative")
              contentEvent.senderId = -1
            else if (character == null)
              throw IllegalArgumentException("character should be not null")

            val bubble = Bubble(contentEvent, character)
            reset()
            return bubble

          } ?: throw IllegalArgumentException("set Content Event Type before")
        }

      }

      /**
       * Returns an empty string when no content type has been set.
       */
      fun getCurrentBuildingType(): String {
        return contentEvent.content?.type ?: ""
      }

      /**
       * Runs after every build and keeps the character and its sender id, so consecutive bubbles
       * from the same speaker need only a content setter.
       */
      fun reset() {
        editingContentEvent = null
        contentEvent = ContentEvent()
        contentEvent.content = ContentInfo()
        contentInfo = contentEvent.content!!
        this.character?.apply {
          contentEvent.senderId = this.senderId
        }
      }

      /**
       * Returns false when there is no event type, or when the event is not narrative and has no
       * character. Then, by content type: text needs non-blank text (null text passes), social
       * types need username, label and post date, call types need no social info, and other or
       * missing types pass.
       */
      fun isReady(): Boolean {
        contentEvent.type?.let {

          if (contentEvent.type != "narrative" && character == null)
            return false

        } ?: run {
          return false
        }

        contentInfo.type?.let {
          when (contentInfo.type) {
            "text" -> return contentInfo.text?.isBlank() != true
            "social/facebook", "social/twitter", "social/instagram" -> return isValidSocial(contentInfo.contentSocial)
            "misscalled", "called", "cancelcalled" -> return contentInfo.contentSocial == null
            else -> return true
          }
        }
        return true
      }

      /**
       * ERROR_TYPE is checked before ERROR_CHARACTER, and text content yields ERROR_NONE without
       * looking at the text.
       */
      fun getCurrentErrorMessageCode(): Int {
        contentEvent.type?.let {
          if (contentEvent.type != "narrative" && character == null)
            return ERROR_CHARACTER
        } ?: run {
          return ERROR_TYPE
        }

        contentInfo.type?.let {
          when (contentInfo.type) {
            "text" -> return ERROR_NONE
            "social/facebook", "social/twitter", "social/instagram" -> return if (isValidSocial(contentInfo.contentSocial!!)) ERROR_NONE else ERROR_SOCIAL_INFO
            "misscalled", "called", "cancelcalled" -> return if (contentInfo.contentSocial == null) ERROR_NONE else ERROR_SOCIAL_INFO
            else -> return ERROR_NONE
          }

        }
        return ERROR_NONE
      }

      fun isValidSocial(socialInfo: ContentSocial): Boolean {
        if (socialInfo.username == null) return false
        if (socialInfo.contentLabel == null) return false
        return socialInfo.postDate != null
      }

    }

    /**
     * Codes returned by getCurrentErrorMessageCode.
     */
    private const val ERROR_NONE = 0
    private const val ERROR_CHARACTER = 1
    private const val ERROR_TYPE = 2
    private const val ERROR_SOCIAL_INFO = 3

  }
}
