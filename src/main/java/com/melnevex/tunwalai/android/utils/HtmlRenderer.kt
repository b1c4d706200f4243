/*
 * Builds the HTML pages shown in a reader web view. render wraps a body in an inline page whose
 * CSS comes from its parameters, while renderHtml and renderDummyBlur load a template from assets
 * and swap its ###...### tokens for theme colours, the saved font, text size and line height. Both
 * template paths call getFontFamily first, which sets font and then textSize from it, so the
 * object-level fields hold whatever the last call stored.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.os.Build
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.writer.FontWebViewInfo
import com.ui.ThemeEbook
import org.apache.commons.io.IOUtils

object HtmlRenderer {
    /**
     * Written by getFontFamily and getReaderTextSize on every template render and read straight
     * after in the replace chain; they keep the last values between calls.
     */
    var textSize = ""
    var font = ""

    /**
     * Tokens are swapped with String.replace, which is literal (not regex) and changes every
     * occurrence in the template.
     */
    private const val TAG_BODY_COLOR = "###BODY_COLOR###"
    private const val TAG_FONT_COLOR = "###FONT_COLOR###"
    private const val TAG_JOY_CONTENT = "###JOY_CONTENT###"
    private const val TAG_FONT_SIZE = "###FONT_SIZE###"
    private const val TAG_FONT = "###FONT###"
    private const val TAG_LINE_COLOR = "###LINE_COLOR###"
    private const val TAG_LINE_HEIGH = "###LINE_HEIGHT###"
    private const val TAG_SDK_INT = "###SDK_INT###"
    /**
     * Name of a template file under the app's assets folder.
     */
    var htmlTemplateFileFromAsset = "obhtml_template_novel.html"

    @JvmStatic
    @JvmOverloads
    fun render(
        htmlBody: String,
        fontFamily: FontWebViewInfo = FontWebViewInfo(),
        lineHeight: String = "1.4",
        textColorCode: String = if (!NightModeUtils.isNightMode) "#000000" else "#c3c6c9"
    ): String {
        return """<!DOCTYPE html>
<html lang="en">
<head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <style>
    @font-face { font-family:font-default; src: url('file:///android_asset/fonts/DBXHell.ttf');}
    @font-face { font-family:font-rec; src: url('file:///android_asset/fonts/MN Paethai v3.2.ttf');}
    @font-face { font-family:font-nn; src: url('file:///android_asset/fonts/CSPraJad.otf');}
    @font-face { font-family:font-laa; src: url('file:///android_asset/fonts/ThaiSansNeue-Regular.otf');}
    @font-face { font-family:font-hh; src: url('file:///android_asset/fonts/TH_Mali_Grade6.ttf');}
    @font-face { font-family:font-ss; src: url('file:///android_asset/fonts/NotoSansThai-Regular.ttf');} 
        .div { 
        }        
        body { 
            max-width: 100%;
        }
        p {
            margin: 0.5%;
            display: block;
            line-height: $lineHeight;
            word-wrap: break-word;
            max-width: 100%;
            text-indent: 30px;            color: $textColorCode;
            font-family: '${fontFamily.fontName}';
        }
        img {
               margin-left: auto;
               margin-right: auto;
               max-width: 80%;
               height: auto !important;
               display: block;
        }  
        blockquote { text-align: center; }
        a { 
            color: #ff6600;
            text-decoration: none;
            font-family: inherit;
        }
        a:hover { color: #ff812d; }
        a:active { color: #cf5300; }
    </style>
</head>
<body>
    <div>$htmlBody</div>
</body>
</html>"""
    }

    /**
     * The asset is read as UTF-8 and closed by use; a missing asset makes open throw IOException.
     * The content token is replaced after the style tokens, so style tokens inside htmlContent
     * stay as they are, but ###SDK_INT### inside htmlContent is still replaced because that step
     * comes last.
     */
    @JvmStatic
    fun renderHtml(context: Context, htmlContent: String, template: String): String {
        val theme = ThemeEbook()
        theme.refresh(context)
        getFontFamily(context)
        val html = context.assets.open(template).use { IOUtils.toString(it, Charsets.UTF_8) }
            .replace(TAG_BODY_COLOR, theme.cssBgColor)
            .replace(TAG_FONT_COLOR, theme.fontColor)
            .replace(TAG_FONT_SIZE, textSize)
            .replace(TAG_FONT, font)
            .replace(TAG_LINE_HEIGH, getLineHeight(context))
            .replace(TAG_LINE_COLOR, theme.lineColor)
            .replace(TAG_JOY_CONTENT, htmlContent)
            .replace(TAG_SDK_INT, Build.VERSION.SDK_INT.toString())

        return html
    }

    /**
     * Works like renderHtml except that the theme is refreshed with an extra true flag and the
     * current night-mode value before the same token swaps run.
     */
    fun renderDummyBlur(context: Context, htmlContent: String, template: String): String {
        val theme = ThemeEbook()
        theme.refresh(context, true, NightModeUtils.isNightMode)
        getFontFamily(context)
        val html = context.assets.open(template).use { IOUtils.toString(it, Charsets.UTF_8) }
            .replace(TAG_BODY_COLOR, theme.cssBgColor)
            .replace(TAG_FONT_COLOR, theme.fontColor)
            .replace(TAG_FONT_SIZE, textSize)
            .replace(TAG_FONT, font)
            .replace(TAG_LINE_HEIGH, getLineHeight(context))
            .replace(TAG_LINE_COLOR, theme.lineColor)
            .replace(TAG_JOY_CONTENT, htmlContent)
            .replace(TAG_SDK_INT, Build.VERSION.SDK_INT.toString())

        return html
    }

    /**
     * font must be set before getReaderTextSize runs, because the size scale is chosen from it.
     */
    private fun getFontFamily(context: Context) {
        font = SharePrefNovelUtils.getReaderFontFamily(context).getFontName()
        getReaderTextSize(context)

    }

    /**
     * Scales the saved size by font: font-ss and font-nn keep it, font-hh uses ×1.6, font-laa
     * ×1.2, and any other name, including font-default, uses ×1.4. For example, a saved 10 gives
     * "16.0" with font-hh but "10" with font-ss.
     */
    private fun getReaderTextSize(context: Context) {
        val textSizeSharePref = SharePrefNovelUtils.getReaderTextSize(context)

        textSize = when (font) {
            "font-ss" -> {
                "${textSizeSharePref}"
            }
            "font-nn" -> {
                "${textSizeSharePref}"
            }
            "font-hh" -> {
                "${(textSizeSharePref * 1.6)}"
            }
            "font-laa" -> {
                "${(textSizeSharePref * 1.2)}"
            }
            else -> {
                "${(textSizeSharePref * 1.4)}"
            }
        }
    }

    /**
     * The saved choice maps 1 to 1.2 and 2 to 1.5, and any other value, including 0 or an
     * unexpected number, to 2.0.
     */
    private fun getLineHeight(context: Context): String {
        return when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> "1.2"
            2 -> "1.5"
            else -> "2.0"
        }
    }
}
