/*
 * String helpers: picking a representative first character of a text and appending a width query
 * parameter to an image URL.
 */
package com.melnevex.lib.chatnovel.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Scans characters in order and returns the first one that is an ASCII letter, a digit or
     * within the Thai range ก-ฮ. For example, "#abc" gives "a". If none match, it falls back to
     * the first character, and an empty string throws ArrayIndexOutOfBoundsException at that
     * fallback.
     */
    public static String getFirstAlphablet(String text) {

        String textResult;

        Pattern p = Pattern.compile("[a-zA-Zก-ฮ0-9]{1}");
        for (char c : text.toCharArray()) {
            CharSequence inputStr = String.valueOf(c);
            Matcher m = p.matcher(inputStr);
            if (m.matches()) {
                return inputStr.toString();
            }
        }
        textResult = "" + text.toCharArray()[0];
        return textResult;
    }

    /**
     * Appends w to any existing query. For example, "img.png" with 300 gives "img.png?w=300". A
     * null or empty URL yields "".
     */
    public static String getImageUrlWithQuerySize(String imageUrl, int width){
        if(!TextUtils.isEmpty(imageUrl)){
            Uri uri = Uri.parse(imageUrl);
            Uri newUri = uri.buildUpon().appendQueryParameter("w", width+"").build();
            return newUri.toString();
        }
        return "";
    }
}
