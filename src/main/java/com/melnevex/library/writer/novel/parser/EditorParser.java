/*
 * Converts styled editor text into calls on a FormattedTextWriter, one paragraph at a time. parse
 * splits the text into paragraphs and, for each one, writes an image or a widget if the paragraph
 * holds one. Otherwise it starts a paragraph and sets its alignment through getSpanAlignment,
 * which ranks candidate spans with getPriority. It then writes either the whole paragraph as a
 * header or subheader, or a sequence of plain, bold, italic and bold-italic runs cut at style-span
 * boundaries.
 */
package com.melnevex.library.writer.novel.parser;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StyleSpan;

import com.melnevex.library.writer.novel.editor.Paragraph;
import com.melnevex.library.writer.novel.editor.SpannedLayout;
import com.melnevex.library.writer.novel.model.ParagraphAlignment;
import com.melnevex.library.writer.novel.spans.HeaderSpan;
import com.melnevex.library.writer.novel.spans.IndentSpan;
import com.melnevex.library.writer.novel.spans.ResizeImageSpan;
import com.melnevex.library.writer.novel.spans.SubHeaderSpan;
import com.melnevex.library.writer.novel.spans.WidgetSpan;
import com.melnevex.library.writer.novel.writer.FormattedTextWriter;
import com.melnevex.shared.models.novel.model.FontSpanInfo;
import com.melnevex.shared.models.novel.model.StylePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditorParser {
    public List<FontSpanInfo> listFontStyle = new ArrayList<>();
    public List<FontSpanInfo> listOpening = new ArrayList<>();
    public List<FontSpanInfo> listEnd = new ArrayList<>();
    public List<FontSpanInfo> listBold = new ArrayList<>();
    public List<FontSpanInfo> listItalic = new ArrayList<>();
    public int currentIndex = 0;
    public List<FontSpanInfo> listIntersect = new ArrayList<>();
    public List<FontSpanInfo> listArraged = new ArrayList<>();
    public List<FontSpanInfo> listCheckIntersect = new ArrayList<>();

    public EditorParser() {

    }

    /**
     * The writer receives the whole result; the returned string is always empty.
     */
    public String writeMarkdown(Spanned spanned, FormattedTextWriter writer) {
        parse(spanned, writer);
        return "";
    }

    public final void parse(Spanned spanned, FormattedTextWriter writer) {
        List<Paragraph> paragraphs = new SpannedLayout(spanned).getParagraphs();
        for (Paragraph curParagraph : paragraphs) {

            int p = curParagraph.getStart();

            // For every paragraph but the last, the final character is left out of span lookups
            // and written text; the last paragraph keeps its full range.
            int paragraphEnd = curParagraph.isLast() ? curParagraph.getEnd() : curParagraph.getEnd() - 1;
            // An image span takes precedence over everything else: only the first span's source is
            // written, and the paragraph's text, widgets and styles are skipped.
            ResizeImageSpan[] imageSpan = spanned.getSpans(p, paragraphEnd, ResizeImageSpan.class);
            if (imageSpan.length > 0) {
                writer.writeImage(imageSpan[0].getSource());
                continue;
            }
            WidgetSpan[] sections = spanned.getSpans(p, paragraphEnd, WidgetSpan.class);
            if (sections.length > 0) {
                writer.writeWidget(sections[0].getSegment());
                continue;
            }
            writer.startNewParagraph();
            int alignment = getSpanAlignment(spanned, p, paragraphEnd);
            switch (alignment) {
                case 0: {
                    writer.setAlignment(ParagraphAlignment.Left);
                    break;
                }
                case 1:
                    writer.setAlignment(ParagraphAlignment.Center);
                    break;
                case 2: {
                    writer.setAlignment(ParagraphAlignment.Right);
                    break;
                }
                case 3: {
                    writer.setAlignment(ParagraphAlignment.Indent);
                    break;
                }
                default:
                    writer.setAlignment(ParagraphAlignment.Left);
                    break;
            }

            HeaderSpan[] headerSpans = spanned.getSpans(p, paragraphEnd, HeaderSpan.class);
            // A header paragraph is written as one unstyled piece and then marked with setHeader,
            // skipping subheader and inline style handling; alignment has already been set by this
            // point.
            if (headerSpans.length > 0) {

                String heading = spanned.subSequence(p, paragraphEnd).toString();
                writer.writeText(heading);
                writer.setHeader();
                continue;
            }


            SubHeaderSpan[] subHeaderSpans = spanned.getSpans(p, paragraphEnd, SubHeaderSpan.class);
            if (subHeaderSpans.length > 0) {

                String heading = spanned.subSequence(p, paragraphEnd).toString();
                writer.writeText(heading);
                writer.setSubHeader();
                continue;
            }

            StyleSpan[] styleSpans = spanned.getSpans(p, paragraphEnd, StyleSpan.class);

            // Boundary points begin with the paragraph's own start and end. Each style span adds
            // its start and end only when they fall strictly inside the paragraph and are not
            // already present, so after sorting, neighbouring points bound runs of uniform
            // styling.
            List<Integer> fontSpans_Point = new ArrayList<>();
            fontSpans_Point.add(p);
            fontSpans_Point.add(paragraphEnd);
            for (StyleSpan styleSpan : styleSpans) {
                int start = spanned.getSpanStart(styleSpan);
                int end = spanned.getSpanEnd(styleSpan);

                if (start > p && !fontSpans_Point.contains(start)) {
                    fontSpans_Point.add(start);
                }

                if (end < paragraphEnd && !fontSpans_Point.contains(end)) {
                    fontSpans_Point.add(end);
                }

            }

            Collections.sort(fontSpans_Point);

            // Example: a paragraph from 0 to 20 with bold 5 to 10 and italic 8 to 15 gives points
            // 0,5,8,10,15,20 and runs 0-5 plain, 5-8 bold, 8-10 bold-italic, 10-15 italic and
            // 15-20 plain.
            for (int i = 0; i < fontSpans_Point.size() - 1; i++) {
                int start = fontSpans_Point.get(i);
                int end = fontSpans_Point.get(i + 1);
                // Equal neighbouring points only arise when the paragraph is empty and its start
                // equals its end; that empty run is skipped.
                if (start < end) {
                    String heading = spanned.subSequence(start, end).toString();
                    StyleSpan[] fontStyleSpans = spanned.getSpans(start, end, StyleSpan.class);
                    int style = 0;
                    // Styles are OR-ed, so a run covered by both a bold and an italic span becomes
                    // BOLD_ITALIC; a combined value of 0 falls through to plain text.
                    for (StyleSpan span : fontStyleSpans) {
                        style |= span.getStyle();
                    }
                    switch (style) {
                        case Typeface.BOLD_ITALIC:
                            writer.writeBoldItalicText(heading);
                            break;
                        case Typeface.ITALIC:
                            writer.writeItalicText(heading);
                            break;
                        case Typeface.BOLD:
                            writer.writeBoldText(heading);
                            break;
                        default: {
                            writer.writeText(heading);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks one alignment code for the range. It keeps only standard alignment spans and
     * IndentSpan, sorts them by getPriority highest first, and maps a top priority of 0, 10 or 20
     * to 0, 1 or 2 (Left, Center, Right). Any other priority, or no such span at all, gives 3,
     * which parse turns into Indent. Example: a center span (10) and an IndentSpan (3) give 1.
     */
    public final int getSpanAlignment(Spanned spanned, int start, int endPoint) {
        ParagraphStyle[] alignmentSpans = spanned.getSpans(start, endPoint, ParagraphStyle.class);
        List<ParagraphStyle> spanStandards = new ArrayList<>();
        for (ParagraphStyle paragraphStyle : alignmentSpans) {
            if (paragraphStyle instanceof AlignmentSpan.Standard) {
                spanStandards.add(paragraphStyle);
            } else if (paragraphStyle instanceof IndentSpan) {
                spanStandards.add(paragraphStyle);
            }
        }

        if (!spanStandards.isEmpty()) {
            Collections.sort(spanStandards, new Comparator<ParagraphStyle>() {
                @Override
                public int compare(ParagraphStyle o1, ParagraphStyle o2) {
                    return getPriority(o2) - getPriority(o1);
                }
            });

            int priority = getPriority(spanStandards.get(0));
            switch (priority) {
                case 0: {
                    return 0;
                }
                case 10: {
                    return 1;
                }
                case 20: {
                    return 2;
                }
                default: {
                    return 3;
                }
            }
        } else {
            return 3;
        }

    }

    /**
     * Ranks a paragraph style: IndentSpan 3, normal alignment 0, center 10, opposite 20. Other
     * alignment values and other styles stay at 999, which getSpanAlignment maps to code 3.
     * Because opposite ranks above center and indent, it wins when several overlap.
     */
    public final int getPriority(ParagraphStyle paragraphStyle) {
        int result = 999;
        if(paragraphStyle instanceof IndentSpan){
            result = 3;
        } else if (paragraphStyle instanceof AlignmentSpan.Standard) {
            Layout.Alignment alignment = ((AlignmentSpan.Standard) paragraphStyle).getAlignment();
            switch (alignment) {
                case ALIGN_CENTER: {
                    result = 10;
                    break;
                }
                case ALIGN_NORMAL: {
                    result = 0;
                    break;
                }
                case ALIGN_OPPOSITE: {
                    result = 20;
                    break;
                }
            }
        }


        return result;
    }

    /**
     * Orders style points by their span's start offset, ascending, treating equal starts as equal.
     */
    public Comparator<StylePoint> sortStylePoint = new Comparator<StylePoint>() {
        @Override
        public int compare(StylePoint o1, StylePoint o2) {
            if (o1.getSpan().getStart() > o2.getSpan().getStart()) {
                return 1;
            } else if (o1.getSpan().getStart() < o2.getSpan().getStart()) {
                return -1;
            } else
                return 0;
        }
    };
}
