package com.melnevex.library.writer.novel.editor

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Layout
import android.text.SpanWatcher
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AlignmentSpan
import android.text.style.CharacterStyle
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

import com.melnevex.library.writer.novel.spans.HeaderSpan
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.library.writer.novel.spans.ResizeImageSpan
import com.melnevex.library.writer.novel.spans.SubHeaderSpan
import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.library.writer.novel.spans.WriterSpannableStringBuilder

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

class WriterEditText : EditText {
    private val TAG = WriterEditText::class.java.simpleName

    /**
     * Created during property initialization, so its init block registers it as this view's
     * TextWatcher before any constructor body or init runs. The same instance is also attached as
     * a span watcher over the whole text and set as the watcher of every WidgetSpan, which makes
     * it the single place where text edits and widget span events are handled.
     */
    private val mHandler = WriterEditTextHandler(this)
    /**
     * True from the first unmuted beforeTextChanged of a burst until the delayed stop check posts
     * onStopTyping; onStartTyping reads it so the listener hears about the start of a burst only
     * once.
     */
    private var mTyping = false
    private var mListener: WriterEditTextListener? = null
    private var mToolbarView: WriterToolbarView? = null
    /**
     * Alignment chosen for an empty paragraph inside non-empty text; no span can cover an empty
     * paragraph there, so the choice waits here and updateToolbarState shows it in place of span
     * state.
     */
    private var mPendingAlignment: Layout.Alignment? = null
    /**
     * Offset the pending alignment belongs to; -1000 marks no pending offset, and being negative
     * it never equals a cursor position, so every comparison against a selection fails.
     */
    private var mPendingAlignmentPosition: Int = -1000
    /**
     * null means no pending choice; true or false is a bold or italic toggle made on a collapsed
     * selection, applied by afterTextChanged to text typed at mPendingStylePosition and then
     * cleared.
     */
    private var mPendingStyleBold: Boolean? = null
    private var mPendingStyleItalic: Boolean? = null
    private var mPendingStylePosition: Int = -1000

    //save current state before touch on image
    private var isSavedFocus: Boolean = false
    /**
     * Focusability captured by saveFocusState before a tap on an object; these values are
     * meaningful only while isSavedFocus is true and are written back by restoreFocusState.
     */
    private var savedIsFocusable: Boolean = false
    private var savedFocusableInTouchMode: Boolean = false

    //START Constructor---------------------------------------------------------------------------------------
    constructor(context: Context) : super(context) {
        // Each of the three constructors runs init, so the span builder factories are installed
        // whichever constructor inflation or code uses.
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }
    //END Constructor-----------------------------------------------------------------------------------------


    //START Init----------------------------------------------------------------------------------------------
    fun init() {
        //disable add text watcher in initializing
        mHandler.ignoreTextChanged = true
        // With both factories replaced, text given to the view is wrapped in a
        // WriterSpannableStringBuilder, so the span edits throughout this class act on that
        // builder; the watcher is muted while they are installed.
        setEditableFactory(object : Editable.Factory() {
            override fun newEditable(source: CharSequence?): Editable {
                return WriterSpannableStringBuilder(source)
            }
        })
        setSpannableFactory(object : Spannable.Factory() {
            override fun newSpannable(source: CharSequence?): Spannable {
                return WriterSpannableStringBuilder(source)
            }
        })
        //enable add text watcher after initialize
        mHandler.ignoreTextChanged = false
    }
    //END Init------------------------------------------------------------------------------------------------

    //START Listener------------------------------------------------------------------------------------------
    fun setListener(listener: WriterEditTextListener?) {
        mListener = listener
    }
    //END Listener--------------------------------------------------------------------------------------------

    //START Toolbar-------------------------------------------------------------------------------------------
    fun setToolbar(toolbar: WriterToolbarView) {
        mToolbarView = toolbar
        // Wiring the toolbar listener here routes toolbar taps through WriterToolbarViewHandler
        // into this view's apply methods, which then call updateToolbarState to write the
        // resulting state back to the same toolbar.
        mToolbarView?.setToolbarListener(WriterToolbarViewHandler(mToolbarView!!, this))
    }
    //END Toolbar---------------------------------------------------------------------------------------------


    //START Text state----------------------------------------------------------------------------------------
    val isTyping: Boolean
        get() = mTyping

    /**
     * Built afresh from selectionStart and selectionEnd on every read, so callers get the cursor
     * bounds at that moment and changing the returned object does not move the cursor.
     */
    val selection: Selection
        get() = Selection(selectionStart, selectionEnd)

    /**
     * Loads a whole document without running the typing repairs: the watcher is muted during
     * setText, every WidgetSpan in the loaded text gets mHandler as its watcher so its own changes
     * reach the listener, the cursor moves to 0, and the handler is attached again as a span
     * watcher over the full new length. The listener is told typing stopped, since loading is not
     * an edit in progress.
     */
    fun setNewText(text: CharSequence) {
        //remove text watcher before insert
        mHandler.ignoreTextChanged = true
        setText(text)
        //set span text watcher
        val widgetSpanList = getText().getSpans(0, getText().length, WidgetSpan::class.java)
        for (widgetSpan in widgetSpanList) {
            widgetSpan.watcher = mHandler
        }
        //move cursor at start position
        setSelection(0, 0)
        //enable text watcher after insert
        mHandler.ignoreTextChanged = false
        //set text watcher
        mHandler.addSpanWatcher()
        //stop typing after set new text
        mListener?.onStopTyping(this@WriterEditText)
    }
    //END Text state------------------------------------------------------------------------------------------

    //START Find paragraph------------------------------------------------------------------------------------
    /**
     * if({@param startSelection} is bigger than {@param endSelection}) return (0,0)
     */
    fun findParagraphInSelection(startSelection: Int, endSelection: Int): Selection {
        // Snaps a range to whole paragraphs. Both ends are clamped into 0..length; the end then
        // moves back over trailing newlines or forward to the next newline, and the start moves
        // forward over leading newlines or back to just after the previous newline. Example with
        // "ab\ncd\n\nef" (length 9) and range 4..4: the end runs forward from 4 to the newline at
        // 5, the start walks back from 4 to 3, giving 3..5, the paragraph "cd".
        var newStartSelection = startSelection
        var newEndSelection = endSelection
        // An inverted range returns 0..0 at once, before any clamping or snapping.
        if (newStartSelection > newEndSelection) return Selection(0, 0)
        //start
        newStartSelection = Math.max(0, startSelection)
        // Clamping keeps every index used by the scans below inside the text; a range of -3..50 on
        // 20 characters becomes 0..20 before snapping.
        newStartSelection = Math.min(newStartSelection, text.length)
        //end
        newEndSelection = Math.max(0, newEndSelection)
        newEndSelection = Math.min(newEndSelection, text.length)
        //adjust for a blank line
        if (newEndSelection > newStartSelection && text[newEndSelection - 1] == '\n') {
            //check multiple blank lines
            while (newEndSelection > newStartSelection && text[newEndSelection - 1] == '\n') {
                // A range that ends just after one or more newlines is pulled back to the end of
                // the last text, but never before the start; in "ab\ncd\n\nef", range 3..7 ends at
                // 5 after stepping back over both newlines.
                newEndSelection--
            }
        } else {
            // Otherwise the end runs forward to the next newline or to the end of the text, so a
            // cursor in the middle of a paragraph covers the rest of it.
            while (newEndSelection < text.length && text[newEndSelection] != '\n') {
                newEndSelection++
            }
        }
        //adjust for a blank line
        if (newStartSelection < newEndSelection && text[newStartSelection] == '\n') {
            //check multiple blank lines
            while (newStartSelection < newEndSelection && text[newStartSelection] == '\n') {
                // A start sitting on newlines skips forward past them but never beyond the end,
                // keeping blank lines out of the paragraph; any other start moves back to just
                // after the previous newline or to 0.
                newStartSelection++
            }
        } else {
            while (newStartSelection > 0 && text[newStartSelection - 1] != '\n') {
                newStartSelection--
            }
        }

        return Selection(newStartSelection, newEndSelection)
    }
    //end Find paragraph--------------------------------------------------------------------------------------

    //START Align center--------------------------------------------------------------------------------------
    fun applyAlignmentParagraph(layoutAlignment: Layout.Alignment) {
        // Aligning the cursor's paragraphs also strips their first-line indent, because the
        // toolbar shows indent and alignment as alternatives, and then re-centers any object
        // characters in the range so they keep their fixed layout.
        val selection = selection
        applyAlignmentParagraph(layoutAlignment, selection.start, selection.end)
        applyIndentParagraph(selection.start, selection.end, false)
        applyReplacementParagraph(selection.start, selection.end)
    }

    fun applyAlignmentParagraph(layoutAlignment: Layout.Alignment, newStartSelection: Int, newEndSelection: Int) {
        // Works in three steps: snap to paragraphs, widen a second range over the newlines on both
        // sides, split every alignment span overlapping that widened range so only its parts
        // outside survive, then attach the new alignment on the bare paragraph.
        val selection = findParagraphInSelection(newStartSelection, newEndSelection)

        // startSelection and endSelection reach across adjoining blank lines so spans that touch
        // the paragraph only through those lines are found and trimmed, while selection still
        // holds the bare paragraph that receives the new span.
        var startSelection = selection.start
        var endSelection = selection.end
        //adjust for a blank line
        if (startSelection > 0) {
            //check multiple blank lines
            while (startSelection > 0 && text[startSelection - 1] == '\n') {
                startSelection--
            }
        }
        //adjust for a blank line
        if (endSelection < text.length) {
            //check multiple blank lines
            while (endSelection < text.length && text[endSelection] == '\n') {
                endSelection++
            }
        }

        //find all alignment span in selection
        val alignCenterSpanList = text.getSpans(startSelection, endSelection, AlignmentSpan.Standard::class.java)
        for (alignCenterSpan in alignCenterSpanList) {
            // getSpanStart returns -1 for a span that is no longer attached to the text, and such
            // spans are passed over rather than reshaped.
            val currentStartSelection = text.getSpanStart(alignCenterSpan)
            val currentEndSelection = text.getSpanEnd(alignCenterSpan)
            //check allow mutate
            if (currentStartSelection >= 0) {
                // A span with the same alignment is cut only at the bare paragraph edges, so the
                // blank lines around the paragraph keep that alignment; a span with another
                // alignment is cut at the widened edges, clearing the blank lines as well.
                if (alignCenterSpan.alignment == layoutAlignment) {
                    //adjust start span of paragraph if not contains new position
                    if (currentStartSelection < selection.start) {
                        // Example: a center span 0..20 and a paragraph 8..12 set to center keep
                        // new center spans 0..8 and 12..20, and after the old span is removed the
                        // final setSpan covers 8..12 again.
                        text.setSpan(AlignmentSpan.Standard(alignCenterSpan.alignment), currentStartSelection, selection.start, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    //adjust end span of paragraph if not contains new position
                    if (currentEndSelection > selection.end) {
                        text.setSpan(AlignmentSpan.Standard(alignCenterSpan.alignment), selection.end, currentEndSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                } else {
                    //adjust start span of paragraph
                    if (currentStartSelection < startSelection) {
                        // Example: with a widened range of 7..13, an existing right-aligned span
                        // 0..20 leaves new spans 0..7 and 13..20 outside it.
                        text.setSpan(AlignmentSpan.Standard(alignCenterSpan.alignment), currentStartSelection, startSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    //adjust end span of paragraph
                    if (currentEndSelection > endSelection) {
                        text.setSpan(AlignmentSpan.Standard(alignCenterSpan.alignment), endSelection, currentEndSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                //remove all span that invalidate
                text.removeSpan(alignCenterSpan)
            }
        }
        //category text input state
        if (selection.isEmpty) {
            //keep alignment pending on an empty paragraph of non-empty text
            if (text.isEmpty()) {
                // In empty text the span is attached at 0..0, and SPAN_INCLUSIVE_INCLUSIVE lets it
                // grow as the first characters are typed there.
                text.setSpan(AlignmentSpan.Standard(layoutAlignment), selection.start, selection.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            } else {
                // An empty paragraph inside existing text gets no span; the alignment waits as
                // pending at this offset, updateToolbarState shows it, and onSelectionChanged
                // discards it once the cursor settles elsewhere.
                mPendingAlignment = layoutAlignment
                mPendingAlignmentPosition = selection.start
            }
        } else {
            //apply text alignment for paragraph
            text.setSpan(AlignmentSpan.Standard(layoutAlignment), selection.start, selection.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    fun removeAlignmentParagraph(newStartSelection: Int, newEndSelection: Int) {
        // Uses the same snapping, widening and splitting as applyAlignmentParagraph but adds
        // nothing afterwards, so the paragraph and the blank lines around it end up with no
        // alignment span while alignment outside them is preserved as trimmed pieces.
        val selection = findParagraphInSelection(newStartSelection, newEndSelection)

        var startSelection = selection.start
        var endSelection = selection.end
        //adjust for a blank line
        if (startSelection > 0) {
            //check multiple blank lines
            while (startSelection > 0 && text[startSelection - 1] == '\n') {
                startSelection--
            }
        }
        //adjust for a blank line
        if (endSelection < text.length) {
            //check multiple blank lines
            while (endSelection < text.length && text[endSelection] == '\n') {
                endSelection++
            }
        }

        //find all alignment span in selection
        val alignCenterSpanList = text.getSpans(startSelection, endSelection, AlignmentSpan.Standard::class.java)
        for (alignCenterSpan in alignCenterSpanList) {
            val currentStartSelection = text.getSpanStart(alignCenterSpan)
            val currentEndSelection = text.getSpanEnd(alignCenterSpan)
            //check allow mutate
            if (currentStartSelection >= 0) {
                //adjust start span of paragraph
                if (currentStartSelection < startSelection) {
                    text.setSpan(AlignmentSpan.Standard(alignCenterSpan.alignment), currentStartSelection, startSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //adjust end span of paragraph
                if (currentEndSelection > endSelection) {
                    text.setSpan(AlignmentSpan.Standard(alignCenterSpan.alignment), endSelection, currentEndSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //remove all span that invalidate
                text.removeSpan(alignCenterSpan)
            }
        }
    }
    //END Align center----------------------------------------------------------------------------------------

    //START Heading-------------------------------------------------------------------------------------------
    fun applyHeaderParagraph(isAttach: Boolean) {
        // Attaching starts at the first non-newline character of the selection, so only the
        // paragraph holding it becomes a header; a selection that begins on two blank lines puts
        // the header on the paragraph after them. Detaching covers every paragraph the selection
        // touches.
        var selection = selection

        if (isAttach) {
            //attach header at first non-empty line
            var firstNonEmptyPosition = selection.start
            while (firstNonEmptyPosition < selection.end && firstNonEmptyPosition < text.length && text[firstNonEmptyPosition] == '\n') {
                firstNonEmptyPosition++
            }
            // Pending bold or italic is dropped after attaching because header paragraphs are kept
            // free of bold and italic spans.
            applyHeaderParagraph(firstNonEmptyPosition, firstNonEmptyPosition, isAttach)
            //remove pending style
            removePendingStyle()
        } else {
            //detach header in selection
            applyHeaderParagraph(selection.start, selection.end, isAttach)
        }
        // Any object characters in the cursor's paragraph are reset to centered paragraphs without
        // header, sub header or indent, undoing whatever the line above just applied to them.
        applyReplacementParagraph(selection.start, selection.start)
    }

    fun applySubHeaderParagraph(isAttach: Boolean) {
        // Same flow as applyHeaderParagraph with SubHeaderSpan; the toolbar handler detaches the
        // header kind before calling this, so the two are not combined on one paragraph by this
        // path.
        var selection = selection

        if (isAttach) {
            //attach sub header at first non-empty line
            var firstNonEmptyPosition = selection.start
            while (firstNonEmptyPosition < selection.end && firstNonEmptyPosition < text.length && text[firstNonEmptyPosition] == '\n') {
                firstNonEmptyPosition++
            }
            applySubHeaderParagraph(firstNonEmptyPosition, firstNonEmptyPosition, isAttach)
            //remove pending style
            removePendingStyle()
        } else {
            //detach sub header in selection
            applySubHeaderParagraph(selection.start, selection.end, isAttach)
        }

        applyReplacementParagraph(selection.start, selection.start)
    }

    fun applyHeaderParagraph(newStartSelection: Int, newEndSelection: Int, isAttach: Boolean) {

        // Splits existing HeaderSpans around the widened paragraph range in the same way as
        // removeAlignmentParagraph, keeping fresh HeaderSpan pieces outside it, so the paragraph
        // is header-free before a new span is optionally attached.
        var selection = findParagraphInSelection(newStartSelection, newEndSelection)

        var startSelection = selection.start
        var endSelection = selection.end
        //adjust for a blank line
        if (startSelection > 0) {
            //check multiple blank lines
            while (startSelection > 0 && text[startSelection - 1] == '\n') {
                startSelection--
            }
        }
        //adjust for a blank line
        if (endSelection < text.length) {
            //check multiple blank lines
            while (endSelection < text.length && text[endSelection] == '\n') {
                endSelection++
            }
        }

        //find all header span in selection
        val headerSpanList = text.getSpans(startSelection, endSelection, HeaderSpan::class.java)
        //detach span
        for (headerSpan in headerSpanList) {
            val currentStartSelection = text.getSpanStart(headerSpan)
            val currentEndSelection = text.getSpanEnd(headerSpan)
            //check allow mutate
            if (currentStartSelection >= 0) {
                //adjust start span of paragraph
                if (currentStartSelection < startSelection) {
                    text.setSpan(HeaderSpan(), currentStartSelection, startSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //adjust end span of paragraph
                if (currentEndSelection > endSelection) {
                    text.setSpan(HeaderSpan(), endSelection, currentEndSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //remove all span that invalidate
                text.removeSpan(headerSpan)
            }
        }
        //attach span
        if (isAttach) {
            //disable bold and italic style
            applyTextStyle(TextStyle.BOLD, selection.start, selection.end, false)
            // Bold and italic are removed from the paragraph before the header goes on, matching
            // updateToolbarState, which disables the bold and italic buttons inside headers.
            applyTextStyle(TextStyle.ITALIC, selection.start, selection.end, false)
            //attach span
            text.setSpan(HeaderSpan(), selection.start, selection.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    fun applySubHeaderParagraph(newStartSelection: Int, newEndSelection: Int, isAttach: Boolean) {

        // Mirrors the header version with SubHeaderSpan: existing sub header spans overlapping the
        // widened range are split and removed, and when attaching, bold and italic are cleared
        // before one new span covers the bare paragraph.
        var selection = findParagraphInSelection(newStartSelection, newEndSelection)

        var startSelection = selection.start
        var endSelection = selection.end
        //adjust for a blank line
        if (startSelection > 0) {
            //check multiple blank lines
            while (startSelection > 0 && text[startSelection - 1] == '\n') {
                startSelection--
            }
        }
        //adjust for a blank line
        if (endSelection < text.length) {
            //check multiple blank lines
            while (endSelection < text.length && text[endSelection] == '\n') {
                endSelection++
            }
        }

        //find all sub header span in selection
        val subHeaderSpanList = text.getSpans(startSelection, endSelection, SubHeaderSpan::class.java)
        //detach span
        for (subHeaderSpan in subHeaderSpanList) {
            val currentStartSelection = text.getSpanStart(subHeaderSpan)
            val currentEndSelection = text.getSpanEnd(subHeaderSpan)
            //check allow mutate
            if (currentStartSelection >= 0) {
                //adjust start span of paragraph
                if (currentStartSelection < startSelection) {
                    text.setSpan(SubHeaderSpan(), currentStartSelection, startSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //adjust end span of paragraph
                if (currentEndSelection > endSelection) {
                    text.setSpan(SubHeaderSpan(), endSelection, currentEndSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //remove all span that invalidate
                text.removeSpan(subHeaderSpan)
            }
        }
        //attach span
        if (isAttach) {
            //disable bold and italic style
            applyTextStyle(TextStyle.BOLD, selection.start, selection.end, false)
            applyTextStyle(TextStyle.ITALIC, selection.start, selection.end, false)
            //attach span
            text.setSpan(SubHeaderSpan(), selection.start, selection.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
    //END Heading---------------------------------------------------------------------------------------------

    //START Indent--------------------------------------------------------------------------------------------
    fun applyIndentParagraph() {
        // Indent takes the place of alignment: the selection's alignment spans and any pending
        // alignment are dropped first, then an indent is attached unless the text is empty, and
        // object characters are restored to centered, indent-free paragraphs.
        val selection = selection

        //remove alignment of text selection
        removeAlignmentParagraph(selection.start, selection.end)
        //auto remove pending alignment
        removePendingAlignment()
        //apply first line indent
        if (text.isNotEmpty()) {
            applyIndentParagraph(selection.start, selection.end, true)

            applyReplacementParagraph(selection.start, selection.end)
        }
    }

    fun applyIndentParagraph(newStartSelection: Int, newEndSelection: Int, isAttach: Boolean) {
        // Removes IndentSpans overlapping the widened range as the other paragraph methods do.
        // When attaching to an empty paragraph no span is created; a pending alignment at that
        // same offset is cancelled instead, and updateToolbarState then falls back to showing
        // indent because it finds no alignment span.
        var selection = findParagraphInSelection(newStartSelection, newEndSelection)

        var startSelection = selection.start
        var endSelection = selection.end
        //adjust for a blank line
        if (startSelection > 0) {
            //check multiple blank lines
            while (startSelection > 0 && text[startSelection - 1] == '\n') {
                startSelection--
            }
        }
        //adjust for a blank line
        if (endSelection < text.length) {
            //check multiple blank lines
            while (endSelection < text.length && text[endSelection] == '\n') {
                endSelection++
            }
        }

        //find all indent span in selection
        val indentSpanList = text.getSpans(startSelection, endSelection, IndentSpan::class.java)
        //detach span
        for (indentSpan in indentSpanList) {
            val currentStartSelection = text.getSpanStart(indentSpan)
            val currentEndSelection = text.getSpanEnd(indentSpan)
            //check allow mutate
            if (currentStartSelection >= 0) {
                //adjust start span of paragraph
                if (currentStartSelection < startSelection) {
                    // The parts kept outside the range are new first-line indent spans from
                    // IndentSpan.firstLineIndent(), and the original span is removed after them.
                    text.setSpan(IndentSpan.firstLineIndent(), currentStartSelection, startSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //adjust end span of paragraph
                if (currentEndSelection > endSelection) {
                    text.setSpan(IndentSpan.firstLineIndent(), endSelection, currentEndSelection, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                //remove all span that invalidate
                text.removeSpan(indentSpan)
            }
        }
        //attach indent
        if (isAttach) {
            if (selection.isEmpty) {
                if (mPendingAlignmentPosition == selection.start) {
                    removePendingAlignment()
                }
            } else {
                //apply text indent for paragraph
                text.setSpan(IndentSpan.firstLineIndent(), selection.start, selection.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }
    //END Indent----------------------------------------------------------------------------------------------

    //START Bold and Italic-----------------------------------------------------------------------------------
    fun applyTextStyle(style: TextStyle, isAttach: Boolean) {
        val selection = selection
        applyTextStyle(style, selection.start, selection.end, isAttach)
    }

    fun applyTextStyle(style: TextStyle, newStartSelection: Int, newEndSelection: Int, isAttach: Boolean) {

        if (newStartSelection > newEndSelection) return

        // A collapsed selection styles nothing yet: the choice is stored as pending for this
        // offset and afterTextChanged applies it to the next text typed there. An offset touching
        // an object character gets no pending style.
        if (newStartSelection == newEndSelection) {
            if (isCloseToReplacement(newStartSelection)) return

            when (style) {
                TextStyle.BOLD -> {
                    mPendingStyleBold = isAttach
                }
                TextStyle.ITALIC -> {
                    mPendingStyleItalic = isAttach
                }
                else -> {
                }
            }
            //position focus text
            mPendingStylePosition = newStartSelection
        } else {

            // For a real range, every overlapping span of this style is removed. When attaching,
            // the range grows to absorb those spans so one merged span results; bold 0..5 plus
            // bold on 3..8 becomes a single span 0..8. When detaching, the parts outside the range
            // survive as new spans.
            var startSelection = newStartSelection
            var endSelection = newEndSelection

            //find all span for detach
            val textStyleSpanList = text.getSpans(startSelection, endSelection, style.classType)
            //detach span
            for (textStyleSpan in textStyleSpanList) {
                val currentStartSelection = text.getSpanStart(textStyleSpan)
                val currentEndSelection = text.getSpanEnd(textStyleSpan)
                //check allow mutate
                if (currentStartSelection >= 0) {
                    //adjust start span of paragraph
                    if (currentStartSelection < startSelection) {
                        if (isAttach) {
                            startSelection = currentStartSelection
                        } else {
                            // SPAN_EXCLUSIVE_INCLUSIVE lets a style extend to text typed at its
                            // end but not to text typed before its start.
                            text.setSpan(style.getSpan(), currentStartSelection, startSelection, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    }
                    //adjust end span of paragraph
                    if (currentEndSelection > endSelection) {
                        if (isAttach) {
                            endSelection = currentEndSelection
                        } else {
                            // Example: bold 0..10 with bold detached from 3..6 leaves new bold
                            // spans 0..3 and 6..10.
                            text.setSpan(style.getSpan(), endSelection, currentEndSelection, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    }
                    //remove all span that invalidate
                    text.removeSpan(textStyleSpan)
                }
            }
            //apply text style
            if (isAttach) {
                //need locate replacement character
                val seletedText = text.subSequence(startSelection, endSelection).toString()
                // Style spans are kept off object characters: the range is cut into segments
                // between them and each non-empty segment gets its own span.
                if (seletedText.toString().contains("\uFFFC")) {

                    val replaceSelections = ArrayList<Selection>()

                    val charArray = seletedText.toCharArray()
                    val pattern = Pattern.compile("\\uFFFC")
                    val matcher = pattern.matcher(seletedText)

                    var segmentIndex = 1
                    var segmentStart = 0

                    while (matcher.find()) {
                        var segmentEnd = matcher.end()
                        segmentEnd--
                        if (segmentEnd > 0 && charArray[segmentEnd - 1] == '\n') {
                            segmentEnd--
                        }
                        replaceSelections.add(Selection(segmentStart, segmentEnd))
                        segmentStart = matcher.end()
                        segmentIndex++
                    }
                    // segmentIndex ends as the number of matches plus one, so the text after the
                    // last object is always added as a final segment; an empty tail is skipped by
                    // the isEmpty check below.
                    if (replaceSelections.size < segmentIndex) {
                        replaceSelections.add(Selection(segmentStart, seletedText.length))
                    }
                    replaceSelections.forEach {
                        if (!it.isEmpty) {
                            text.setSpan(style.getSpan(), startSelection + it.start, startSelection + it.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    }
                } else {
                    text.setSpan(style.getSpan(), startSelection, endSelection, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }
    }
    //END Bold and Italic-------------------------------------------------------------------------------------

    //START Replacement character------------------------------------------------------------------------------
    fun applyReplacementParagraph(newStartSelection: Int, newEndSelection: Int) {
        // Collects each object character in the cursor's paragraphs as a one-character range, in
        // reverse order, then strips header, sub header and indent from each and centers it, with
        // the watcher muted so these span edits do not count as typing.
        val selection = findParagraphInSelection(newStartSelection, newEndSelection)

        //find replacement characters of current paragraph, last one first
        val selectionText = text.subSequence(selection.start, selection.end)
        if (selectionText.toString().contains("\uFFFC")) {
            val pattern = Pattern.compile("\\uFFFC")
            val matcher = pattern.matcher(selectionText)

            val widgetSelections = ArrayList<Selection>()
            while (matcher.find()) {
                val startWidgetSelection = matcher.start()
                // Offsets from the matcher are relative to the paragraph substring, so
                // selection.start is added to turn them into document positions.
                widgetSelections.add(0, Selection(selection.start + startWidgetSelection, selection.start + startWidgetSelection + 1))
            }

            //disable text watcher before insert
            mHandler.ignoreTextChanged = true

            widgetSelections.forEach {
                // apply text style
                applyHeaderParagraph(it.start, it.end, false)
                applySubHeaderParagraph(it.start, it.end, false)
                applyIndentParagraph(it.start, it.end, false)
                applyAlignmentParagraph(Layout.Alignment.ALIGN_CENTER, it.start, it.end)
            }
            //enable text watcher after inserted
            mHandler.ignoreTextChanged = false
        }
    }
    //END Replacement character-------------------------------------------------------------------------------

    //START Span----------------------------------------------------------------------------------------------
    /**
     * Remove image or widget span and its character
     */
    fun removeReplacementSpan(span: Any): Boolean {

        // Handles only image and widget spans: the span is detached first and then its characters
        // deleted, returning true; any other span leaves the text untouched and returns false.
        // Start and end are read before removeSpan because a detached span reports -1.
        if (span is ResizeImageSpan || span is WidgetSpan) {
            //remove drawing span
            val drawingStartSelection = text.getSpanStart(span)
            val drawingEndSelection = text.getSpanEnd(span)
            text.removeSpan(span)

            //remove character
            text.replace(drawingStartSelection, drawingEndSelection, "")
            return true
        }
        return false
    }
    //END Span------------------------------------------------------------------------------------------------

    //START Check allow input text style-----------------------------------------------------------------------
    fun isApplyTextStyle(style: TextStyle, selection: Selection): Boolean {
        // Decides whether the toolbar should show a style as on. For a cursor it looks for a span
        // that strictly surrounds the cursor or ends exactly at it. For a range it walks forward
        // span by span and requires every character except newlines and object characters to be
        // covered.
        var startSelection = selection.start
        var endSelection = selection.end

        if (selection.isEmpty) {
            // A cursor at offset 0 has no character before it to inherit a style from, so the
            // style is reported off.
            if (startSelection - 1 < 0) {
                return false
            }
            val textStyleSpanList = text.getSpans(startSelection, endSelection, style.classType)
            for (textStyleSpan in textStyleSpanList) {

                val currentStartSelection = text.getSpanStart(textStyleSpan)
                val currentEndSelection = text.getSpanEnd(textStyleSpan)

                if (currentStartSelection >= 0) {
                    if (currentStartSelection < startSelection && currentEndSelection > endSelection) {
                        return true
                    } else if (currentEndSelection == startSelection) {
                        // A span ending at the cursor counts only when it is non-empty; an empty
                        // one found here is removed as leftover.
                        if (currentStartSelection < currentEndSelection) {
                            return true
                        } else if (currentStartSelection == currentEndSelection) {
                            //remove unused text style span
                            text.removeSpan(textStyleSpan)
                        }
                    }
                }
            }
            return false
        }

        // Each step jumps to the furthest end among spans covering the current character. Example
        // with "ab\ncd", bold on 0..2 and 3..5, and range 0..5: the walk goes 0 to 2, passes the
        // newline at 2, then 3 to 5 and returns true; had "c" been unstyled it would return false.
        while (startSelection < endSelection) {
            var nextSelection = startSelection + 1
            val spanList = text.getSpans(startSelection, nextSelection, style.classType)
            if (spanList.isEmpty()) {
                if (startSelection < text.length) {
                    // Newlines and object characters may sit between styled runs without a span,
                    // so they are stepped over instead of failing the check; any other uncovered
                    // character, or running past the text end, means the style is off.
                    if (text[startSelection] == '\n' || text[startSelection] == '\uFFFC') {
                        startSelection = nextSelection
                        continue
                    } else {
                        return false
                    }
                } else {
                    return false
                }
            }
            for (span in spanList) {
                nextSelection = Math.max(nextSelection, text.getSpanEnd(span))
            }
            startSelection = nextSelection
        }

        return true
    }
    //END Check allow input style------------------------------------------------------------------------------

    //START Check replacement character position---------------------------------------------------------------
    //check cursor position is invalidate
    fun isCloseToReplacement(position: Int): Boolean {
        // True when the character at the position or the one before it is the object replacement
        // character; the range checks keep both reads inside the text, so a position of 0 or the
        // text length is handled without an index error.
        if (position in 0..(text.length - 1) && text[position] == '\uFFFC') {
            return true
        }
        return position > 0 && position <= (text.length) && text[position - 1] == '\uFFFC'
    }
    //END Check replacement character position-----------------------------------------------------------------

    //START Drawing functional--------------------------------------------------------------------------------

    fun insertWidgetSpan(component: WidgetSpan) {
        //current cursor position
        val cursorPosition = selectionStart
        // A negative selection start means there is no cursor, and nothing is inserted.
        if (cursorPosition < 0) return
        //disable text watcher before insert
        mHandler.ignoreTextChanged = true

        //add next line text to split cursor position
        val string = SpannableString("\n" + "\uFFFC" + "\n")
        //insert new line and drawing character
        text.replace(cursorPosition, cursorPosition, string)
        // The object is wrapped in newlines so it gets a line of its own; inserting at cursor c
        // puts the object at c+1..c+2. Example: cursor 5 gives a newline at 5, the object at 6 and
        // a newline at 7.
        val newStartSelection = cursorPosition + 1
        val newEndSelection = cursorPosition + 2
        // apply text style
        applyHeaderParagraph(newStartSelection, newEndSelection, false)
        // The object's paragraph loses header, sub header and indent and is then centered, giving
        // every inserted widget the same layout as objects restored by applyReplacementParagraph.
        applySubHeaderParagraph(newStartSelection, newEndSelection, false)
        applyIndentParagraph(newStartSelection, newEndSelection, false)
        // Bold and italic are cleared from c through the object, so a style span ending at the
        // cursor, which would otherwise absorb the inserted text, stops before it.
        applyTextStyle(TextStyle.BOLD, cursorPosition, newEndSelection, false)
        applyTextStyle(TextStyle.ITALIC, cursorPosition, newEndSelection, false)
        applyAlignmentParagraph(Layout.Alignment.ALIGN_CENTER, newStartSelection, newEndSelection)
        //put widget span to drawing character position
        text.setSpan(component, newStartSelection, newEndSelection, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //enable text watcher after inserted
        mHandler.ignoreTextChanged = false
    }

    /**
     * Changes the text just before the widget without altering its content, so the view registers
     * an edit at that spot and refreshes the widget's line; the watcher is muted so neither edit
     * counts as typing.
     */
    fun updateWidgetSpan(component: WidgetSpan) {
        val currentStart = text.getSpanStart(component)
        if (currentStart < 0) return
        //disable text watcher before insert
        mHandler.ignoreTextChanged = true
        // An object at offset 0 has no character before it, so a newline is inserted at 0 and
        // deleted again instead of replacing a neighbour.
        if (currentStart == 0) {
            //add new line to start position
            val newLine = SpannableString("\n")
            text.insert(0, newLine)
            val newLineEmpty = SpannableString("")
            text.replace(0, 1, newLineEmpty)
        } else {
            val replaceText = text[currentStart - 1]
            val spanString = SpannableString(replaceText.toString())
            //replace preceding character with itself
            text.replace(currentStart - 1, currentStart, spanString)
        }
        //enable text watcher after inserted
        mHandler.ignoreTextChanged = false
    }

    fun removePendingAlignment() {
        mPendingAlignment = null
        mPendingAlignmentPosition = -1000
    }

    fun removePendingStyle() {
        mPendingStyleBold = null
        mPendingStyleItalic = null
        mPendingStylePosition = -1000
    }

    //END Drawing functional----------------------------------------------------------------------------------

    //START Update toolbar state-------------------------------------------------------------------------------
    fun updateToolbarState() {

        // Reads spans at the cursor or selection and pushes them to the toolbar. Header and sub
        // header disable bold, italic and image insertion; outside headers, bold and italic come
        // from a pending choice first and span coverage otherwise. For paragraph state a pending
        // alignment wins, then indent, then alignment spans.
        val selection = selection

        val headerSpans = text.getSpans(selection.start, selection.end, HeaderSpan::class.java)
        val isHeader = headerSpans.isNotEmpty()

        val subHeaderSpans = text.getSpans(selection.start, selection.end, SubHeaderSpan::class.java)
        val isSubHeader = subHeaderSpans.isNotEmpty()

        //disable bold and italic when text is header and sub header
        mToolbarView?.isHeader = isHeader
        mToolbarView?.isSubHeader = isSubHeader
        mToolbarView?.setBoldEnabled(!isHeader && !isSubHeader)
        mToolbarView?.setItalicEnabled(!isHeader && !isSubHeader)
        mToolbarView?.setInsertImageEnabled(!isHeader && !isSubHeader)

        //update text input style by divide state
        if (isHeader) {
            // Only one of header and sub header is shown as active, with header taking precedence
            // when both kinds of span are found.
            mToolbarView?.isSubHeader = false
        } else if (isSubHeader) {
            mToolbarView?.isHeader = false
        } else {
            //bold
            mToolbarView?.isBold = (mPendingStyleBold
                    ?: isApplyTextStyle(TextStyle.BOLD, selection))
            //italic
            mToolbarView?.isItalic = (mPendingStyleItalic
                    ?: isApplyTextStyle(TextStyle.ITALIC, selection))
        }
        //update text alignment
        if (mPendingAlignment != null) {
            mToolbarView?.isIndent = false
            // A pending alignment has no span yet, so it is shown directly and the indent state is
            // turned off.
            mToolbarView?.setAlignment(mPendingAlignment!!)
        } else {
            //find indent in text selection
            val indentSpans = text.getSpans(selection.start, selection.start, IndentSpan::class.java)
            //apply indent state
            if (indentSpans.isNotEmpty()) {
                // Paragraph spans are read at the selection start only, so a selection across
                // several paragraphs shows the state of its first one.
                mToolbarView?.isIndent = true
                mToolbarView?.removeAlignment()
            } else {
                mToolbarView?.isIndent = false
            }

            //find alignment span instance in text selection
            val alignmentSpans = text.getSpans(selection.start, selection.start, AlignmentSpan.Standard::class.java)
            //apply align state
            if (alignmentSpans.isNotEmpty()) {
                // When several alignment spans are found, the first one returned sets the toolbar
                // alignment.
                val alignment = alignmentSpans[0]
                mToolbarView?.setAlignment(alignment.alignment)
            } else {
                //apply default indent without alignment
                mToolbarView?.isIndent = true
                // No alignment span means the default paragraph look: indent shown on and
                // alignment cleared.
                mToolbarView?.removeAlignment()
            }
        }
    }
    //END Update toolbar state--------------------------------------------------------------------------------

    //START Utils---------------------------------------------------------------------------------------------
    fun getImageRect(imageSpan: ImageSpan): Rect {
        val rect = Rect()
        val start = editableText.getSpanStart(imageSpan)

        val offsetForPosition = layout.getLineForOffset(start)
        layout.getLineBounds(offsetForPosition, rect)

        rect.left += paddingLeft
        rect.right += paddingLeft
        rect.bottom += paddingTop

        val intrinsicWidth = imageSpan.drawable.intrinsicWidth.toFloat()
        val intrinsicHeight = imageSpan.drawable.intrinsicHeight.toFloat()
        val ratio = intrinsicWidth / intrinsicHeight

        rect.top = rect.bottom - (rect.width() / ratio).toInt()

        return rect
    }

    fun getWidgetRect(widgetSpan: WidgetSpan): Rect {
        // The horizontal extent comes from the layout positions of the span's start and end,
        // shifted by the compound padding and horizontal scroll; the vertical extent is the line
        // bounds shifted down by the top padding.
        val rect = Rect()
        val start = editableText.getSpanStart(widgetSpan)
        val end = editableText.getSpanEnd(widgetSpan)
        val left = layout.getPrimaryHorizontal(start)
        val right = layout.getPrimaryHorizontal(end)

        val textLine = layout.getLineForOffset(start)
        layout.getLineBounds(textLine, rect)

        rect.left += (left.toInt() + compoundPaddingLeft + scrollX)
        rect.right = rect.left + (right.toInt() - left.toInt())
        rect.bottom += paddingTop
        rect.top += paddingTop

        return rect
    }
    //END Utils-----------------------------------------------------------------------------------------------

    //START Touch event---------------------------------------------------------------------------------------
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // On a press, hit-tests the touch against image spans first and widget spans second. If
        // one is hit, focusability is saved and turned off before the base class handles the
        // event, and onTouchEvent restores it on release or cancel.
        if (event.action == MotionEvent.ACTION_DOWN) {

            var imageSpanOnTouch: ResizeImageSpan? = null
            val textLayout1 = layout
            if (textLayout1 != null) {
                //text view touch coordinate
                val touchPointX = event.x.toInt()
                val touchPointY = event.y.toInt()
                //adjust padding
                val adjustPointX = touchPointX - totalPaddingLeft
                val adjustPointY = touchPointY - totalPaddingTop
                //adjust scrolling
                val scrollPointX = adjustPointX + scrollX
                val scrollPointY = adjustPointY + scrollY
                //get line position
                val line = textLayout1.getLineForVertical(scrollPointY)

                // The offset nearest the touch can fall on either side of an object, so a span
                // found there counts only if the touch also lies between the horizontal positions
                // of its start and end.
                val replacementCharacterStartSelection = textLayout1.getOffsetForHorizontal(line, scrollPointX.toFloat())
                if (text != null && replacementCharacterStartSelection <= text.length) {
                    val spans = text.getSpans(replacementCharacterStartSelection, replacementCharacterStartSelection, ResizeImageSpan::class.java)
                    if (spans.isNotEmpty()) {
                        imageSpanOnTouch = spans[0]
                        val spanStart = editableText.getSpanStart(imageSpanOnTouch)
                        val spanEnd = editableText.getSpanEnd(imageSpanOnTouch)
                        val left = textLayout1.getPrimaryHorizontal(spanStart)
                        val right = textLayout1.getPrimaryHorizontal(spanEnd)

                        val isToucheInside = (left <= scrollPointX && scrollPointX <= right)
                        if (!isToucheInside) imageSpanOnTouch = null
                    }
                }
            }
            if (imageSpanOnTouch != null) {
                saveFocusState()
                isFocusable = false
                isFocusableInTouchMode = false
            } else {
                var widgetSpanOfTouch: WidgetSpan? = null
                val textLayout = layout
                if (textLayout != null) {
                    //text view touch coordinate
                    val touchPointX = event.x.toInt()
                    val touchPointY = event.y.toInt()
                    //adjust padding
                    val adjustPointX = touchPointX - totalPaddingLeft
                    val adjustPointY = touchPointY - totalPaddingTop
                    //adjust scrolling
                    val scrollPointX = adjustPointX + scrollX
                    val scrollPointY = adjustPointY + scrollY
                    //get line position
                    val currentLine = textLayout.getLineForVertical(scrollPointY)

                    val offsetReplacementCharacter = textLayout.getOffsetForHorizontal(currentLine, scrollPointX.toFloat())
                    if (text != null && offsetReplacementCharacter <= text.length) {
                        val spans = text.getSpans(offsetReplacementCharacter, offsetReplacementCharacter, WidgetSpan::class.java)
                        if (spans.isNotEmpty()) {
                            val tempWidgetSpan = spans[0]
                            val spanStart = editableText.getSpanStart(tempWidgetSpan)
                            val spanEnd = editableText.getSpanEnd(tempWidgetSpan)
                            val left = textLayout.getPrimaryHorizontal(spanStart)
                            val right = textLayout.getPrimaryHorizontal(spanEnd)

                            val isToucheInside = (left <= scrollPointX && scrollPointX <= right)
                            if (isToucheInside) widgetSpanOfTouch = tempWidgetSpan
                        }
                    }
                }
                if (widgetSpanOfTouch != null) {
                    saveFocusState()
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Lets the base class process the event first, then on release repeats the hit test; a hit on
     * an image or widget moves the cursor to just after the object, notifies the listener and
     * reports the event as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        var handle = false
        try {
            handle = super.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                var imageSpanOfTouch: ResizeImageSpan? = null
                val textLayout1 = layout
                if (textLayout1 != null) {
                    //text view touch coordinate
                    val touchPointX = event.x.toInt()
                    val touchPointY = event.y.toInt()
                    //adjust padding
                    val adjustPointX = touchPointX - totalPaddingLeft
                    val adjustPointY = touchPointY - totalPaddingTop
                    //adjust scrolling
                    val scrollPointX = adjustPointX + scrollX
                    val scrollPointY = adjustPointY + scrollY
                    //get line position
                    val line = textLayout1.getLineForVertical(scrollPointY)

                    val replacementCharacterStartSelection = textLayout1.getOffsetForHorizontal(line, scrollPointX.toFloat())
                    if (text != null && replacementCharacterStartSelection <= text.length) {
                        val spans = text.getSpans(replacementCharacterStartSelection, replacementCharacterStartSelection, ResizeImageSpan::class.java)
                        if (spans.isNotEmpty()) {
                            imageSpanOfTouch = spans[0]
                            val spanStart = editableText.getSpanStart(imageSpanOfTouch)
                            val spanEnd = editableText.getSpanEnd(imageSpanOfTouch)
                            val left = textLayout1.getPrimaryHorizontal(spanStart)
                            val right = textLayout1.getPrimaryHorizontal(spanEnd)

                            val isToucheInside = (left <= scrollPointX && scrollPointX <= right)
                            if (!isToucheInside) imageSpanOfTouch = null
                        }
                    }
                }

                if (imageSpanOfTouch != null) {
                    // Moving the cursor to the span end keeps it after the object character rather
                    // than in front of it.
                    setSelection(text.getSpanEnd(imageSpanOfTouch))
                    mListener?.onImageSpanClicked(imageSpanOfTouch)
                    handle = true
                } else {
                    var widgetSpanOfTouch: WidgetSpan? = null
                    val textLayout = layout
                    if (textLayout != null) {

                        //text view touch coordinate
                        val touchPointX = event.x.toInt()
                        val touchPointY = event.y.toInt()
                        //adjust padding
                        val adjustPointX = touchPointX - totalPaddingLeft
                        val adjustPointY = touchPointY - totalPaddingTop
                        //adjust scrolling
                        val scrollPointX = adjustPointX + scrollX
                        val scrollPointY = adjustPointY + scrollY
                        //get line position
                        val currentLine = textLayout.getLineForVertical(scrollPointY)

                        val offsetReplacementCharacter = textLayout.getOffsetForHorizontal(currentLine, scrollPointX.toFloat())
                        if (text != null && offsetReplacementCharacter <= text.length) {
                            val spans = text.getSpans(offsetReplacementCharacter, offsetReplacementCharacter, WidgetSpan::class.java)
                            if (spans.isNotEmpty()) {
                                val tempWidgetSpan = spans[0]
                                val spanStart = editableText.getSpanStart(tempWidgetSpan)
                                val spanEnd = editableText.getSpanEnd(tempWidgetSpan)
                                val left = textLayout.getPrimaryHorizontal(spanStart)
                                val right = textLayout.getPrimaryHorizontal(spanEnd)

                                val isToucheInside = (left <= scrollPointX && scrollPointX <= right)
                                if (isToucheInside) widgetSpanOfTouch = tempWidgetSpan
                            }
                        }
                    }
                    if (widgetSpanOfTouch != null) {
                        setSelection(text.getSpanEnd(widgetSpanOfTouch))
                        mListener?.onWidgetSpanClicked(widgetSpanOfTouch)
                        handle = true
                    }
                }
            }
        } catch (e: Exception) {
            // An exception reports the event as unhandled after restoring focus on release or
            // cancel; the finally block repeats the restore, which then returns early because
            // isSavedFocus is already false.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                restoreFocusState()
            }
            return false
        } finally {
            // Every release or cancel ends with the focusability saved on press written back,
            // whether or not this release hit an object.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                restoreFocusState()
            }
        }

        return handle
    }

    fun saveFocusState() {
        // Saving is skipped while a saved state is outstanding, so a second press before the
        // release cannot overwrite the original values with the already-disabled ones.
        if (isSavedFocus) return
        savedIsFocusable = isFocusable
        savedFocusableInTouchMode = isFocusableInTouchMode
        isSavedFocus = true
    }

    fun restoreFocusState() {
        // Restores only when something was saved, and clears the flag so the next press can save
        // again.
        if (!isSavedFocus) return
        isFocusable = savedIsFocusable
        isFocusableInTouchMode = savedFocusableInTouchMode
        isSavedFocus = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // A delete key is rejected with false when canBackspace forbids it, so the key is not
            // processed here.
            if (!canBackspace()) return false
        }
        return super.onKeyDown(keyCode, event)
    }
    //END Touch event-----------------------------------------------------------------------------------------

    //START Cursor change event-------------------------------------------------------------------------------
    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // Any cursor move drops pending bold and italic. A pending alignment survives only if the
        // cursor is still at its offset, and the offset is then reset, so the next move clears the
        // alignment as well.
        super.onSelectionChanged(selStart, selEnd)
        //no cursor: reset pending state
        if (selStart < 0) {
            // A negative start means no cursor; all pending state is dropped and the toolbar
            // refreshes itself without reading spans.
            removePendingAlignment()
            removePendingStyle()
            mToolbarView?.refreshStates()
            return
        }

        //remove text style
        removePendingStyle()

        if (mPendingAlignmentPosition != selStart) {
            removePendingAlignment()
        }
        mPendingAlignmentPosition = -1000
        //update state
        updateToolbarState()
    }
    //END Cursor change event---------------------------------------------------------------------------------

    //START Text change event---------------------------------------------------------------------------------
    fun onStartTyping() {
        // Only the first edit of a burst notifies the listener; the flag stays set until
        // onStopTyping clears it.
        if (mTyping) return
        mTyping = true
        mListener?.onStartTyping(this@WriterEditText)
    }

    fun onStopTyping() {
        // Called on the main thread by the delayed check posted from afterTextChanged.
        mTyping = false
        mListener?.onStopTyping(this@WriterEditText)
    }
    //END Text change event-----------------------------------------------------------------------------------

    //START Watcher change------------------------------------------------------------------------------------
    class WriterEditTextHandler(val editText: WriterEditText) : TextWatcher, SpanWatcher, WidgetSpan.WidgetSpanWatcher {
        override fun onWidgetSpanChanged(component: WidgetSpan) {
            // Widgets that have this handler as their watcher report their own changes here, and
            // each report is forwarded to the listener.
            editText.mListener?.onWidgetSpanChanged(component)
        }

        /**
         * Text removed and text inserted by the current edit, captured in beforeTextChanged and
         * onTextChanged; afterTextChanged compares their lengths to tell a deletion from an
         * insertion.
         */
        private var mOldTextChange = ""
        private var mNewTextChange = ""
        /**
         * Time of the last unmuted edit, read by the one-second stop-typing check.
         */
        var lastTypeTime: Date? = null
            private set
        /**
         * When true, all three TextWatcher callbacks return at once; methods that edit the text
         * internally set it before their changes and clear it afterwards.
         */
        var ignoreTextChanged = false
        /**
         * Range of the inserted text in the new content, from start to start plus count; the
         * repair steps shift it as they add or remove characters around it.
         */
        private var mNewTextSelection = Selection(0, 0)

        init {
            // Registers itself as the view's TextWatcher as soon as the handler is constructed.
            editText.addTextChangedListener(this)
        }

        val text: Editable
            get() {
                return editText.text
            }

        fun addSpanWatcher() {
            // Setting this handler as a span over the whole text makes it receive SpanWatcher
            // callbacks for spans added, removed or changed; afterTextChanged calls this again
            // after each edit so the watcher span keeps covering the full length.
            val editable = text
            val widgetSpanList = editable.getSpans(0, editable.length, WriterEditTextHandler::class.java)
            if (widgetSpanList != null) {
                editable.setSpan(this, 0, editable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        fun adjustTextIfNeeded() {
            // Keeps object characters on lines of their own after an edit. If the edit left the
            // cursor just after an object, a deletion removes the object as well, while an
            // insertion gets a newline between the object and the new text. If the inserted text
            // ends right before an object with no newline in front of it, a newline is inserted
            // there.
            ignoreTextChanged = true
            val startCursorSelection = mNewTextSelection.start
            val endCursorSelection = mNewTextSelection.end
            if (startCursorSelection > 0) {
                //char at start cursor
                val charAtCursor = text[startCursorSelection - 1]
                //check if text cursor next to image character
                if (charAtCursor == '\uFFFC') {
                    //action delete
                    if (mOldTextChange.length > mNewTextChange.length) {
                        //find image span at offset and remove image span if any
                        val drawingSpans = text.getSpans(startCursorSelection - 1, startCursorSelection, ReplacementSpan::class.java)
                        // A deletion ending next to an object, such as backspacing the newline
                        // after it, removes the object too, detaching its replacement spans before
                        // deleting its character.
                        for (drawingSpan in drawingSpans) {
                            val drawingStartSelection = text.getSpanStart(drawingSpan)
                            // Spans already detached report -1 and are passed over.
                            if (drawingStartSelection == -1) continue
                            //remove image span
                            text.removeSpan(drawingSpan)
                        }
                        //remove character
                        text.replace(startCursorSelection - 1, startCursorSelection, "")
                        mNewTextSelection.offset(1, -1)
                    } else if (startCursorSelection < text.length) {
                        // Text typed directly after an object gets a newline inserted between
                        // them, and the recorded change and the cursor account for that extra
                        // character.
                        if (text[startCursorSelection] != '\n') {
                            text.insert(startCursorSelection, "\n")
                            mNewTextChange = "\n" + mNewTextChange
                            mNewTextSelection.offset(0, 1)
                            editText.setSelection(mNewTextSelection.end)
                        }
                    }
                }
            }
            //keep drawing character on its own line
            if (endCursorSelection > 0 && endCursorSelection < text.length) {
                val charAt = text[endCursorSelection]
                // An object directly after the inserted text must start its own line, so a newline
                // goes in front of it and bold and italic are cleared from that newline and the
                // object before the cursor is moved.
                if (charAt == '\uFFFC') {
                    if (text[endCursorSelection - 1] == '\n') {
                        //do nothing
                    } else {
                        //insert new line before drawing character
                        text.insert(endCursorSelection, "\n")
                        mNewTextChange += "\n"
                        mNewTextSelection.offset(0, 1)
                        //disable bold and italic style
                        editText.applyTextStyle(TextStyle.BOLD, endCursorSelection, endCursorSelection + 2, false)
                        editText.applyTextStyle(TextStyle.ITALIC, endCursorSelection, endCursorSelection + 2, false)
                        editText.setSelection(mNewTextSelection.end - 1)
                    }
                }
            }
            ignoreTextChanged = false
        }

        fun removeReplacementCharacter() {
            ignoreTextChanged = true
            val startCursorSelection = mNewTextSelection.start

            val pattern = Pattern.compile("\\uFFFC")
            val matcher = pattern.matcher(mNewTextChange)

            val widgetSelections = ArrayList<Selection>()
            while (matcher.find()) {
                val startWidgetSelection = matcher.start() + startCursorSelection
                widgetSelections.add(0, Selection(startWidgetSelection, startWidgetSelection + 1))
            }
            widgetSelections.forEach {
                // Ranges beyond the current text end are skipped instead of being replaced.
                if (it.start < text.length && it.end <= text.length) {
                    text.replace(it.start, it.end, "")
                    mNewTextSelection.offset(0, -1)
                }
            }

            // The recorded change is stripped as well, so the newline and pending-style checks
            // that follow see the text as it now stands.
            mNewTextChange = mNewTextChange.replace("\uFFFC", "")

            ignoreTextChanged = false
        }

        /**
         * Runs after a deletion at the given offset. Collapsed alignment spans there are removed,
         * keeping one that starts exactly at the offset as a pending alignment, and collapsed
         * indent spans are removed. Then, at a line start, bold and italic are stripped from the
         * newline before the offset unless a span of that style continues past it; elsewhere
         * collapsed style spans at the offset are removed.
         */
        fun removeEmptySpan(startSpan: Int) {
            //reset status
            ignoreTextChanged = true
            //clear empty alignment span
            val emptyAlignmentSpans = text.getSpans(startSpan, startSpan, AlignmentSpan.Standard::class.java)
            for (emptyAlignSpan in emptyAlignmentSpans) {
                val spanStart = text.getSpanStart(emptyAlignSpan)
                if (spanStart <= -1) continue
                val spanEnd = text.getSpanEnd(emptyAlignSpan)
                if (spanStart == spanEnd) {
                    if (startSpan == spanStart) {
                        // Turning the collapsed span into a pending alignment keeps the alignment
                        // of a paragraph whose text was deleted, so the toolbar still shows it at
                        // that offset.
                        editText.mPendingAlignment = emptyAlignSpan.alignment
                        editText.mPendingAlignmentPosition = startSpan
                    }
                    text.removeSpan(emptyAlignSpan)
                }
            }
            //clear empty indent span
            val emptyIndentSpans = text.getSpans(startSpan, startSpan, IndentSpan::class.java)
            for (emptyIndentSpan in emptyIndentSpans) {
                val spanStart = text.getSpanStart(emptyIndentSpan)
                if (spanStart <= -1) continue
                val spanEnd = text.getSpanEnd(emptyIndentSpan)
                if (spanStart == spanEnd) {
                    text.removeSpan(emptyIndentSpan)
                }
            }
            //clear empty style span
            if (startSpan > 0 && text[startSpan - 1] == '\n') {
                //check style span contains throw paragraph
                val styleSpans = text.getSpans(startSpan, startSpan, StyleSpan::class.java)
                // A style span reaching past the offset means that style carries into the next
                // line and is left alone; a style with no such span is removed from the single
                // newline before the offset.
                if (styleSpans.isNotEmpty()) {
                    var applyBold = true
                    var applyItalic = true
                    for (styleSpan in styleSpans) {
                        //check text style apply to next line
                        if (text.getSpanEnd(styleSpan) > startSpan) {
                            if (styleSpan.style == Typeface.BOLD) {
                                applyBold = false
                            }
                            if (styleSpan.style == Typeface.ITALIC) {
                                applyItalic = false
                            }
                        }
                    }
                    //detach text style from the new line character
                    if (applyBold) {
                        editText.applyTextStyle(TextStyle.BOLD, startSpan - 1, startSpan, false)
                    }
                    if (applyItalic) {
                        editText.applyTextStyle(TextStyle.ITALIC, startSpan - 1, startSpan, false)
                    }
                }
                // The line-start path returns early, so the collapsed style span sweep below runs
                // only for offsets inside a line.
                ignoreTextChanged = false
                return
            }
            val emptyStyleSpans = text.getSpans(startSpan, startSpan, StyleSpan::class.java)
            for (emptyStyleSpan in emptyStyleSpans) {
                val spanStart = text.getSpanStart(emptyStyleSpan)
                if (spanStart <= -1) continue
                val spanEnd = text.getSpanEnd(emptyStyleSpan)
                if (spanStart == spanEnd) {
                    text.removeSpan(emptyStyleSpan)
                }
            }
            ignoreTextChanged = false
        }

        override fun onSpanAdded(text: Spannable?, what: Any?, start: Int, end: Int) {
            // Any widget span added to the text gets this handler as its watcher and is reported
            // to the listener; removal below clears the watcher again before reporting.
            if (what is WidgetSpan) {
                what.watcher = this
                editText.mListener?.onWidgetSpanAdded(what)
            }
        }

        override fun onSpanRemoved(text: Spannable?, what: Any?, start: Int, end: Int) {
            if (what is WidgetSpan) {
                what.watcher = null
                editText.mListener?.onWidgetSpanRemoved(what)
            }
        }

        override fun onSpanChanged(text: Spannable?, what: Any?, ostart: Int, oend: Int, nstart: Int, nend: Int) {
            if (what is WidgetSpan) {
                // Range changes of a widget span, such as text inserted before it, are reported to
                // the listener as widget changes.
                editText.mListener?.onWidgetSpanChanged(what)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (ignoreTextChanged) return

            // Starts the typing burst, stamps the time used by the stop check, and saves the text
            // about to be replaced; muted edits skip all of this.
            editText.onStartTyping()
            lastTypeTime = Date()
            mOldTextChange = s.subSequence(start, start + count).toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (ignoreTextChanged) return
            //text insert or delete at cursor
            mNewTextChange = s.subSequence(start, start + count).toString()
            // The inserted range is kept for afterTextChanged; for a pure deletion it is empty,
            // start..start.
            mNewTextSelection = Selection(start, start + count)
        }

        override fun afterTextChanged(text: Editable) {
            if (ignoreTextChanged) return

            // Repairs a user edit in a fixed order: cleanup of an emptied text, or else
            // leftover-span cleanup on deletion, object character removal, object line breaks,
            // formatting of new paragraphs, header and paragraph fixes when newlines changed, and
            // pending styles. Afterwards pending styles are cleared, a stop-typing check is
            // scheduled and the span watcher is attached again.
            if (text.isEmpty()) {
                //remove all character span
                text.getSpans(0, text.length, CharacterStyle::class.java).forEach {
                    // Removing every character style means text typed into an emptied editor
                    // starts plain.
                    text.removeSpan(it)
                }
                //remove first line indent
                var applyIndent: IndentSpan? = null
                text.getSpans(0, 0, IndentSpan::class.java).forEach {
                    applyIndent = it
                    text.removeSpan(it)
                }
                //apply alignment for current selection
                var applyAlignment: AlignmentSpan? = null
                text.getSpans(0, 0, AlignmentSpan.Standard::class.java).forEach {
                    applyAlignment = it
                    text.removeSpan(it)
                }
                // Alignment is applied again at 0..0 only when no indent was present; in empty
                // text that attaches an inclusive span which grows with the next typing.
                if (applyIndent == null && applyAlignment != null) {
                    val alignment = applyAlignment!!.alignment
                    editText.applyAlignmentParagraph(alignment, 0, 0)
                }
            } else {
                //check text state
                if (mNewTextChange.length < mOldTextChange.length) {
                    // An insertion shorter than the removed text marks a deletion, which may leave
                    // collapsed spans at the cursor.
                    removeEmptySpan(mNewTextSelection.start)
                }
                //remove replacement character
                if (mNewTextChange.contains("\uFFFC")) {
                    removeReplacementCharacter()
                }
                //apply new line if character is drawing
                adjustTextIfNeeded()

                //cursor position
                val startCursorSelection = mNewTextSelection.start
                val endCursorSelection = mNewTextSelection.end

                //text typed at the start of a paragraph or new line entered
                if (mNewTextChange.isNotEmpty() && (startCursorSelection == 0 || (startCursorSelection > 0 && text[startCursorSelection - 1] == '\n')) || mNewTextChange == "\n") {
                    // Runs when non-empty text lands at the start of a paragraph, or whenever
                    // exactly one newline is typed. A lone newline only re-applies indent if the
                    // new line already carries an indent span; other text at a paragraph start
                    // takes indent or alignment from the toolbar's current state.
                    if (mNewTextChange == "\n") {
                        //apply first line indent when user click enter at empty line
                        val indentSpanList = text.getSpans(startCursorSelection, endCursorSelection, IndentSpan::class.java)
                        if (indentSpanList.isNotEmpty()) {
                            editText.applyIndentParagraph(startCursorSelection, endCursorSelection, true)
                        }
                    } else if (editText.mToolbarView != null) {
                        val state = editText.mToolbarView
                        // Toolbar indent wins over alignment; with an alignment the new paragraph
                        // gets it and loses indent, left mapping to ALIGN_NORMAL and right to
                        // ALIGN_OPPOSITE.
                        if (state!!.isIndent) {
                            //apply first line indent paragraph for new line
                            editText.applyIndentParagraph(startCursorSelection, endCursorSelection, true)
                            //remove alignment paragraph
                            editText.removeAlignmentParagraph(startCursorSelection, endCursorSelection)
                        } else if (state.isAlignment) {
                            //apply custom alignment paragraph
                            if (state.isAlignLeft) {
                                editText.applyAlignmentParagraph(Layout.Alignment.ALIGN_NORMAL, startCursorSelection, endCursorSelection)
                            } else if (state.isAlignCenter) {
                                editText.applyAlignmentParagraph(Layout.Alignment.ALIGN_CENTER, startCursorSelection, endCursorSelection)
                            } else if (state.isAlignRight) {
                                editText.applyAlignmentParagraph(Layout.Alignment.ALIGN_OPPOSITE, startCursorSelection, endCursorSelection)
                            }
                            //remove indent paragraph
                            editText.applyIndentParagraph(startCursorSelection, endCursorSelection, false)
                        }
                    }
                }

                // Only edits that removed or added a newline can split or join paragraphs, so
                // header and paragraph formatting are rechecked just then.
                if (mOldTextChange.contains("\n") || mNewTextChange.contains("\n")) {

                    //check header if user adds or removes a new line
                    var startAlignCenterSelection = startCursorSelection
                    // The header range starts at the cursor and grows to cover every header span
                    // touching it; the header is removed from that range and put back on its first
                    // non-newline paragraph, so a split header keeps only its first line as header
                    // unless the Enter case below adds another.
                    var endAlignCenterSelection = startCursorSelection

                    //check exist header at current cursor position
                    val headerSpanList = text.getSpans(startCursorSelection, startCursorSelection, HeaderSpan::class.java)
                    if (headerSpanList != null && headerSpanList.isNotEmpty()) {
                        headerSpanList.forEach {
                            val startSelection = text.getSpanStart(it)
                            val endSelection = text.getSpanEnd(it)
                            if (startSelection < startAlignCenterSelection) {
                                startAlignCenterSelection = startSelection
                            }
                            if (endSelection > endAlignCenterSelection) {
                                endAlignCenterSelection = endSelection
                            }
                        }
                        editText.applyHeaderParagraph(startAlignCenterSelection, endAlignCenterSelection, false)

                        // Leading newlines of the merged range are skipped so the header lands on
                        // text rather than a blank line.
                        while (startAlignCenterSelection < endAlignCenterSelection && startAlignCenterSelection < text.length && text[startAlignCenterSelection] == '\n') {
                            startAlignCenterSelection++
                        }
                        editText.applyHeaderParagraph(startAlignCenterSelection, startAlignCenterSelection, true)

                        // When Enter splits a header with text after it, the next non-newline
                        // paragraph inside the old range also becomes a header. Example: header
                        // "ab\ncd" at 0..5 after Enter at 2 gives a first paragraph 0..2, the next
                        // text starts at 3, so 3..5 becomes a header too.
                        if (mNewTextChange == "\n" && startAlignCenterSelection < endAlignCenterSelection) {
                            val selection = editText.findParagraphInSelection(startAlignCenterSelection, startAlignCenterSelection)
                            val firstSelectionEnd = selection.end
                            if (startAlignCenterSelection + 1 <= firstSelectionEnd && firstSelectionEnd <= endAlignCenterSelection - 1) {
                                var nextMultipleNewLine = selection.end

                                while (nextMultipleNewLine < endAlignCenterSelection && nextMultipleNewLine < (text.length) && text[nextMultipleNewLine] == '\n') {
                                    nextMultipleNewLine++
                                }
                                if (nextMultipleNewLine < endAlignCenterSelection) {
                                    editText.applyHeaderParagraph(nextMultipleNewLine, nextMultipleNewLine, true)
                                }
                            }
                        }
                    }

                    //new line action
                    if (mOldTextChange.contains("\n")) {

                        //find paragraph and apply custom alignment
                        val selection = editText.findParagraphInSelection(startCursorSelection, endCursorSelection)

                        //find indent span in selection
                        val indentSpanList = text.getSpans(selection.start, selection.start, IndentSpan::class.java)
                        // After a newline was deleted, the joined paragraph takes its formatting
                        // from the spans at its start: indent first, else the first alignment span
                        // stretched over it with indent removed, else a default first-line indent;
                        // object characters in it are then re-centered.
                        if (indentSpanList.isNotEmpty()) {
                            editText.applyIndentParagraph(selection.start, selection.end, true)
                            //remove alignment paragraph
                            editText.removeAlignmentParagraph(selection.start, selection.end)
                        } else {
                            //find alignment span in selection
                            val alignmentSpanList = text.getSpans(selection.start, selection.start, AlignmentSpan.Standard::class.java)
                            if (alignmentSpanList.isNotEmpty()) {
                                //apply alignment paragraph
                                val alignment = alignmentSpanList[0]
                                editText.applyAlignmentParagraph(alignment.alignment, selection.start, selection.end)
                                //remove indent paragraph
                                editText.applyIndentParagraph(selection.start, selection.end, false)
                            } else {
                                //apply first line indent paragraph
                                editText.applyIndentParagraph(selection.start, selection.end, true)
                            }
                        }
                        //adjust position for replacement character
                        editText.applyReplacementParagraph(selection.start, selection.end)
                    }
                }

                //apply pending style to cursor position
                if (startCursorSelection < endCursorSelection) {
                    // Pending bold or italic applies from the pending offset to the end of the
                    // insertion, only when that offset lies inside it; bold pending at 7 with "xy"
                    // typed at 7..9 makes 7..9 bold.
                    if (editText.mPendingStyleBold != null) {
                        if (startCursorSelection <= editText.mPendingStylePosition && endCursorSelection > editText.mPendingStylePosition) {
                            //apply text style at pending position
                            editText.applyTextStyle(TextStyle.BOLD, editText.mPendingStylePosition, endCursorSelection, editText.mPendingStyleBold!!)
                        }
                    }
                    if (editText.mPendingStyleItalic != null) {
                        if (startCursorSelection <= editText.mPendingStylePosition && endCursorSelection > editText.mPendingStylePosition) {
                            //apply text style at pending position
                            editText.applyTextStyle(TextStyle.ITALIC, editText.mPendingStylePosition, endCursorSelection, editText.mPendingStyleItalic!!)
                        }
                    }
                }
            }
            //clear pending style span after action
            editText.removePendingStyle()

            //stop typing when no change for one second
            val timer = Timer()
            // Each edit schedules a one-shot check a second later that reports stop-typing only if
            // no later edit moved lastTypeTime, posting to the main looper because TimerTask runs
            // on the timer's own thread. With edits at 0 and 0.6 seconds, the first check sees a
            // recent edit and stays quiet, and the second fires at 1.6 seconds.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val currentDate = Date()
                    if (lastTypeTime!!.time + 1000 <= currentDate.time) {
                        //update UI on UI thread
                        Handler(Looper.getMainLooper()).post { editText.onStopTyping() }
                    }
                    timer.cancel()
                }
            }, 1000)
            //reset span watcher
            addSpanWatcher()
        }
    }
    //END Watcher change--------------------------------------------------------------------------------------

    //START Editable wrapper----------------------------------------------------------------------------------
    class CustomEditTextKeyEvent(private val editText: WriterEditText, target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {
        /**
         * Input-method deletions can arrive through deleteSurroundingText instead of onKeyDown, so
         * a single-character backspace is checked against canBackspace here as well.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            if (beforeLength == 1 && afterLength == 0) {
                if (!editText.canBackspace())
                    return false
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }

    fun canBackspace(): Boolean {
        if (selection.isEmpty) {
            var startPosition = selection.end
            if (startPosition > 0 && text[startPosition - 1] == '\n') {
                startPosition--
            }
            if (startPosition > 0 && text[startPosition - 1] == '\uFFFC') {
                //check position drawing character
                if (text.getSpans(startPosition - 1, startPosition, ResizeImageSpan::class.java).isNotEmpty()) {
                    return false
                }
                //check position widget character
                if (text.getSpans(startPosition - 1, startPosition, WidgetSpan::class.java).isNotEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        // Wrapping the base input connection routes deleteSurroundingText calls from input methods
        // through CustomEditTextKeyEvent and canBackspace.
        return CustomEditTextKeyEvent(this, super.onCreateInputConnection(outAttrs), true)
    }
//END Editable wrapper------------------------------------------------------------------------------------------


    /**
     * Listener for change text
     */
    interface WriterEditTextListener {

        /**
         * The show, hide and insert-image callbacks are forwarded from the toolbar by
         * WriterToolbarViewHandler; insert-image only when the view is focused and not in a header
         * or sub header.
         */
        fun onShowAddComponent()

        fun onHideAddComponent()

        fun onInsertImageSelected()

        /**
         * Start fires on the first edit of a burst; stop fires a second after the last edit and
         * after setNewText.
         */
        fun onStartTyping(editText: WriterEditText)

        fun onStopTyping(editText: WriterEditText)

        /**
         * Sent by the toolbar handler when an action changed the toolbar's own state.
         */
        fun onStyleChanged(editText: WriterEditText)

        /**
         * Sent on release over an image span, after the cursor has moved past it.
         */
        fun onImageSpanClicked(imageSpan: ImageSpan)

        /**
         * Added and removed come from the span watcher; changed also comes from widgets reporting
         * through their watcher.
         */
        fun onWidgetSpanAdded(component: WidgetSpan)

        fun onWidgetSpanRemoved(component: WidgetSpan)

        fun onWidgetSpanChanged(component: WidgetSpan)

        /**
         * Sent on release over a widget span, after the cursor has moved past it.
         */
        fun onWidgetSpanClicked(component: WidgetSpan)
    }

    //START Toolbar handler-----------------------------------------------------------------------------------
    class WriterToolbarViewHandler(private val toolbarView: WriterToolbarView, private val editText: WriterEditText) : WriterToolbarView.WriterToolbarViewListener {

        /**
         * Each formatting action first makes sure the edit text is focused, then applies the
         * change, refreshes the toolbar and calls onStyleChanged only when the relevant toolbar
         * flags differ from before.
         */
        override fun onShowAddComponent() {
            editText.mListener?.onShowAddComponent()
        }

        override fun onHideAddComponent() {
            editText.mListener?.onHideAddComponent()
        }

        override fun onInsertImageSelected() {
            // An image cannot be inserted inside a header or sub header.
            if (isRequiredFocus()) return
            if (toolbarView.isHeader) return
            if (toolbarView.isSubHeader) return
            editText.mListener?.onInsertImageSelected()
        }

        override fun onTextAlignmentSelected(alignment: Layout.Alignment) {
            if (isRequiredFocus()) return

            // The alignment flags are captured before the change so the listener is told only when
            // they differ afterwards.
            val isAlignLeft = toolbarView.isAlignLeft
            val isAlignCenter = toolbarView.isAlignCenter
            val isAlignRight = toolbarView.isAlignRight

            //apply alignment
            editText.applyAlignmentParagraph(alignment)
            //update toolbar state
            editText.updateToolbarState()

            //check style state change after action
            if (isAlignLeft != toolbarView.isAlignLeft || isAlignCenter != toolbarView.isAlignCenter || isAlignRight != toolbarView.isAlignRight) {
                editText.mListener?.onStyleChanged(editText)
            }
        }

        override fun onTextStyleSelected(style: TextStyle, isAttach: Boolean) {
            if (isRequiredFocus()) return

            if (toolbarView.isHeader) return
            if (toolbarView.isSubHeader) return

            val isBold = toolbarView.isBold
            val isItalic = toolbarView.isItalic

            //apply text style
            editText.applyTextStyle(style, isAttach)
            //update toolbar state
            editText.updateToolbarState()

            if (isBold != toolbarView.isBold || isItalic != toolbarView.isItalic) {
                // A style toggle on a collapsed selection is only pending, so the listener is not
                // told about it.
                if (!editText.selection.isEmpty) {
                    editText.mListener?.onStyleChanged(editText)
                }
            }
        }

        override fun onIndent() {
            // Indent is always an attach from here; applyIndentParagraph removes alignment, so the
            // toolbar can move from an alignment to indent.
            if (isRequiredFocus()) return
            //check state change
            val isIndent = toolbarView.isIndent
            //apply text indent
            editText.applyIndentParagraph()
            //update toolbar state
            editText.updateToolbarState()
            //check style state
            if (isIndent != toolbarView.isIndent) {
                editText.mListener?.onStyleChanged(editText)
            }
        }

        override fun onTextHeaderSelected(isAttach: Boolean) {
            if (isRequiredFocus()) return

            val isHeader = toolbarView.isHeader
            // Header and sub header exclude each other: the sub header is detached from the
            // selection before the header is attached or detached, and an active header clears the
            // sub header flag.
            if (isHeader) {
                toolbarView.isSubHeader = false
            }
            //detach sub header without position
            editText.applySubHeaderParagraph(false)
            editText.applyHeaderParagraph(isAttach)

            editText.updateToolbarState()
            //check style state change after action
            if (isHeader != toolbarView.isHeader) {
                editText.mListener?.onStyleChanged(editText)
            }
        }

        override fun onTextSubHeaderSelected(isAttach: Boolean) {
            if (isRequiredFocus()) return

            val isSubHeader = toolbarView.isSubHeader
            // Mirrors the header action: the header is detached before the sub header is attached
            // or detached.
            if (isSubHeader) {
                toolbarView.isHeader = false
            }
            //detach header without position
            editText.applyHeaderParagraph(false)
            editText.applySubHeaderParagraph(isAttach)

            editText.updateToolbarState()
            //check style state change after action
            if (isSubHeader != toolbarView.isSubHeader) {
                editText.mListener?.onStyleChanged(editText)
            }
        }

        /**
         * Returns true after requesting focus when the view was unfocused, so a tap on an
         * unfocused editor only focuses it; callers return early on true.
         */
        fun isRequiredFocus(): Boolean {
            //request focus if required
            if (!editText.isFocused) {
                editText.requestFocus()
                return true
            }
            return false
        }
    }
    //END Toolbar handler-------------------------------------------------------------------------------------
}
