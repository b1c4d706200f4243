/*
 * Declares the calls a content formatter makes on an output writer: paragraph starts, alignment,
 * header marks, plain or styled text runs, embedded widgets and image URLs. Each subclass decides
 * how these become output.
 */
package com.melnevex.library.writer.novel.writer;

import com.melnevex.library.writer.novel.model.ParagraphAlignment;
import com.melnevex.shared.models.novel.model.SegmentWidget;

public abstract class FormattedTextWriter {

    public abstract void startNewParagraph();

    public abstract void setAlignment(ParagraphAlignment alignment);

    public abstract void setHeader();

    public abstract void setSubHeader();

    public abstract void writeBoldText(String boldText);

    public abstract void writeItalicText(String italicText);

    public abstract void writeBoldItalicText(String text);

    public abstract void writeText(String text);

    public abstract void writeWidget(SegmentWidget widget);

    public abstract void writeImage(String imageUrl);

}
