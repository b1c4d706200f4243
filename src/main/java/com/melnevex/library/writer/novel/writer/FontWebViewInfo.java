/*
 * Holds a font asset path, a font name and a size for web view text; the no-argument constructor
 * fills fixed defaults, while the three-argument one scales its size.
 */
package com.melnevex.library.writer.novel.writer;

public class FontWebViewInfo {
    public String fontFamily;
    public String fontName;
    public int fontSize;

    public FontWebViewInfo() {
        fontFamily = "fonts/CSPraJad.otf";
        fontSize = 26;
        fontName = "font-nn";
    }


    public FontWebViewInfo(String fontFamily, String fontName, int fontSize) {
        this.fontFamily = fontFamily;
        // The size argument is multiplied by 40, unlike the default's literal 26, so passing 1
        // stores 40.
        this.fontSize = fontSize * 40;
        this.fontName = fontName;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getFontName() {
        return fontName;
    }
}
