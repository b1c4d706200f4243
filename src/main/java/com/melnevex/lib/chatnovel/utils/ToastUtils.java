/*
 * Shows a message as a long-duration Android toast in the given context.
 */
package com.melnevex.lib.chatnovel.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showMessage(Context _context, String _message) {
        Toast.makeText(_context, _message, Toast.LENGTH_LONG).show();
    }

}
