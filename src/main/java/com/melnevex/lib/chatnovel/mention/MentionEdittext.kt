/*
 * An EditText that shows character mentions as styled spans and converts between that display form
 * and a stored token form such as "@[mention-42]". convertToDisplayText parses tokens, looks each
 * id up in the shared MentionViewModel and appends the mention through applyTextStyleColor.
 * getConvertToMentionFormat goes the other way, replacing each MentionStyleSpan's range with
 * mentionFormat filled with the span's senderId. Each constructor fetches the view model scoped to
 * the hosting activity, so the context must be a FragmentActivity or the cast throws
 * ClassCastException. The remaining helpers inspect or remove mention spans next to a cursor
 * position.
 */
package com.melnevex.lib.chatnovel.mention

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.tunwalai.android.mention.MentionSpanStringBuilder
import com.melnevex.tunwalai.android.mention.MentionStyleSpan

class MentionEdittext : EditText {
    /**
     * Shared by every view in the same activity; while null, no id can be resolved, and
     * convertToDisplayText keeps every token as literal text.
     */
    private var mentionViewModel: MentionViewModel? = null
    /**
     * Template used by getConvertToMentionFormat, where "{id}" is replaced with the span's
     * senderId.
     */
    var mentionFormat = FORMAT.CHARECTER_FORMAT.formatString

    constructor(context: Context) : super(context) {
        mentionViewModel =
            ViewModelProviders.of(context as FragmentActivity).get(MentionViewModel::class.java)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mentionViewModel =
            ViewModelProviders.of(context as FragmentActivity).get(MentionViewModel::class.java)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mentionViewModel =
            ViewModelProviders.of(context as FragmentActivity).get(MentionViewModel::class.java)
    }

    /**
     * Replaces the activity-scoped model fetched by the constructor; passing null makes every
     * token stay literal on the next conversion.
     */
    fun setMentionViewModel(mentionViewModel: MentionViewModel?) {
        this.mentionViewModel = mentionViewModel
    }

    /**
     * Deletes the typed fragment textSplite that starts at mentionStart, then inserts AtName as a
     * mention built by MentionSpanStringBuilder with characterId. A mentionStart of -1 means
     * nothing is deleted and the mention is appended after the whole current text.
     */
    fun applyTextStyleColor(
        AtName: String,
        mentionStart: Int,
        characterId: String,
        textSplite: String,
        isEnterManulString: Boolean
    ) {

        // The tag holds "Insert Mention" only while this method edits the text and is reset to
        // null at the end, so code that reads the tag during these edits can tell them apart from
        // typing.
        tag = "Insert Mention"
        val spanStart = mentionStart
        if (spanStart != -1) {
            // Example: the fragment "@Al" typed at offset 5 gives spanEnd 8, so characters 5 to 7
            // are removed before the mention is inserted at 5.
            val spanEnd = spanStart + textSplite.length
            text.delete(spanStart, spanEnd)
        }

        if (text.length - 1 > text.length + AtName.length) {
            return
        }
        else {
            val mentionSpanStringBuilder =
                MentionSpanStringBuilder(AtName)
            mentionSpanStringBuilder.initMentionSpanStyle(
                false,
                characterId
            )
            try {
                // The existing text is put in front of the mention and the result replaces the
                // whole text. Example: "hi " plus "@Ann" becomes "hi @Ann", with the caret at 7.
                if (spanStart == -1) {
                    mentionSpanStringBuilder.insert(0, text)
                    setText(mentionSpanStringBuilder)
                    setSelection(text.toString().length)
                } else {
                    text.insert(spanStart, mentionSpanStringBuilder)

                    // Example: "@Ann" inserted at 5 ends at 9. With isEnterManulString the caret
                    // goes to 9; otherwise a space is inserted at 9 and the caret goes to 10.
                    if (isEnterManulString) {
                        setSelection(spanStart + mentionSpanStringBuilder.length)
                    } else {
                        text.insert(spanStart + mentionSpanStringBuilder.length, " ")
                        setSelection(spanStart + mentionSpanStringBuilder.length + 1)
                    }
                }

            } catch (e: IndexOutOfBoundsException) {

            }
        }
        tag = null
    }


    /**
     * Deletes the whole text of every MentionStyleSpan that meets the window [mStart-1, mStart],
     * clamped at 0. A backspace at the end of a mention therefore removes the entire mention.
     */
    fun removeTextStyleColor(mStart: Int) {

        var mentionStart = mStart - 1
        if (mentionStart < 0) {
            mentionStart = 0
        }

        // Asking for Any returns every span in the window; only MentionStyleSpan is acted on
        // below.
        val spans =
            text.getSpans(
                mentionStart,
                mStart,
                Any::class.java
            )

        spans?.let {
            for (span in it) {
                if (span is MentionStyleSpan) {

                    val spaneStart = text.getSpanStart(span)
                    val spanEnd = text.getSpanEnd(span)

                    text.delete(spaneStart, spanEnd)
                }
            }
        }
    }


    /**
     * Uses the same window as removeTextStyleColor and returns true as soon as any
     * MentionStyleSpan meets [mStart-1, mStart].
     */
    fun isInRangeOfMentionText(mStart: Int): Boolean {

        var mentionStart = mStart - 1
        if (mentionStart < 0) {
            mentionStart = 0
        }

        val spans =
            text.getSpans(
                mentionStart,
                mStart,
                Any::class.java
            )

        spans?.let {
            for (span in it) {
                if (span is MentionStyleSpan) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * True only when index equals the start or end of a MentionStyleSpan found in [index-1,
     * index]. Example: for a mention covering 3 to 7, index 7 gives true and index 5 gives false.
     */
    fun isFirstOrLastIndexOfMentionText(index: Int): Boolean {

        var indexStart = index - 1
        if (indexStart < 0) {
            indexStart = 0
        }
        val spans =
            text.getSpans(
                indexStart,
                index,
                Any::class.java
            )

        spans?.let {
            for (span in it) {
                if (span is MentionStyleSpan) {

                    if (index == text.getSpanEnd(span)) {
                        return true
                    }

                    if (index == text.getSpanStart(span)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun getConvertToMentionFormat(): String {
        val mentionOutchatString = StringBuilder(text.toString())
        val spans =
            text.getSpans(
                0,
                text.length,
                Any::class.java
            ).sortedByDescending { text.getSpanStart(it) }

        for (span in spans) {
            if (span is MentionStyleSpan) {

                val spaneStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)

                val convertId =
                    mentionFormat.replace("{id}", span.senderId.toString())
                // Only this span's range is replaced; spans are handled from the end so earlier
                // offsets stay valid.
                mentionOutchatString.replace(spaneStart, spanEnd, convertId)
            }
        }

        return mentionOutchatString.toString()
    }

    /**
     * Removes MentionStyleSpan, StyleSpan and ClickableSpan objects found at mentionStart but
     * keeps their characters, unlike removeTextStyleColor, which deletes the text.
     */
    fun clearTextStyleColor(mentionStart: Int) {

        val spans =
            text.getSpans(
                mentionStart,
                mentionStart,
                Any::class.java
            )

        spans?.let {
            for (span in it) {
                if (span is MentionStyleSpan) {
                    text.removeSpan(span)
                }
                if (span is StyleSpan) {
                    text.removeSpan(span)
                    ;
                }
                if (span is ClickableSpan) {
                    text.removeSpan(span)
                }
            }
        }


    }

    /**
     * Only input that contains the token prefix is parsed. The view is cleared first because
     * convertToDisplayText only appends.
     */
    fun generateDisplayText(textInput: String) {
        if (textInput.contains("@[mention-")) {
            this.setText("")
            convertToDisplayText(textInput)
        } else {
            this.setText(textInput)
        }
    }

    fun convertToDisplayText(text: String) {
        // Example: "hi @[mention-42] yo" splits into "hi " and "42] yo". The first piece is always
        // plain text, and the second gives id "42" and remainder " yo".
        text.split("@[mention-").forEachIndexed { index, subText ->


            val containCloseshape = index > 0 && subText.contains("]")

            if (containCloseshape) {
                val characterId = subText.substringBefore("]")
                val afterSubText = subText.substringAfter("]")

                // An empty id, as in "@[mention-]", drops the token and keeps only the text after
                // "]".
                if (characterId.isNotEmpty()) {

                    val charecter =
                        if (mentionViewModel == null) null else mentionViewModel!!.getCharacterById(
                            characterId
                        )
                    if (charecter != null) {

                        // A start of -1 makes applyTextStyleColor append the mention at the end.
                        // Passing true adds no space, so any following text comes only from
                        // afterSubText.
                        val mentionStart = -1
                        val mentionString = "@${charecter.name}"
                        val mentionId = charecter.senderId.toString()
                        val lastinputString = ""
                        applyTextStyleColor(
                            mentionString,
                            mentionStart,
                            mentionId,
                            lastinputString,
                            true
                        )
                    } else {
                        // When the id is unknown, the token is written back literally, so
                        // getConvertToMentionFormat returns it unchanged.
                        this.append("@[mention-$characterId]")
                    }
                }
                if (afterSubText.isNotEmpty()) {
                    this.append(afterSubText)
                }

            } else {
                // The leading piece, and any later piece with no "]", are appended as plain text.
                if (subText.isNotEmpty()) {
                    this.append(subText)
                }
            }


        }
    }

    /**
     * Holds the stored token template; "{id}" is the placeholder that getConvertToMentionFormat
     * fills.
     */
    enum class FORMAT(val formatString: String) {
        CHARECTER_FORMAT("@[mention-{id}]")
    }
}
