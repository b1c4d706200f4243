/*
 * Static UI helpers: toasts that ignore a NullPointerException, opening a URL in an external
 * viewer, showing a full-screen image dialog whose click shares the bitmap, and converting dp to
 * pixels.
 */
package com.melnevex.lib.chatnovel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.melnevex.lib.chatnovel.customview.FullscreenPhotoViewDialog;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.shared.utils.ShareUtils;

public class Utils {

    public static void showToast(final Context ctx, String msg) {
        // A NullPointerException, such as one from a null context, is swallowed, so the toast is
        // simply not shown.
        try {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            // Do Nothing
        }
    }

    public static void openBrowser(final Context ctx, String url) {
        // Null or empty URLs do nothing. If no app can handle the VIEW intent, the exception is
        // printed instead of crashing.
        if (!TextUtils.isEmpty(url)) {
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void showFullSizeImage(final Activity activity, String originUrl) {
        // Clicking the image in the dialog passes the shown bitmap to ShareUtils for sharing from
        // this activity.
        FullscreenPhotoViewDialog fullscreenPhotoViewDialog = new FullscreenPhotoViewDialog(activity, new OnItemClickListener<Bitmap>() {
            @Override
            public void onClicked(Bitmap item, int position) {
                ShareUtils.INSTANCE.shareImage(activity, item);
            }
        });
        fullscreenPhotoViewDialog.setActivity(activity);
        fullscreenPhotoViewDialog.setImageUrl(originUrl);
        fullscreenPhotoViewDialog.setString(originUrl);
        fullscreenPhotoViewDialog.show();
    }

    /**
     * Scales by densityDpi divided by 160 and rounds to a whole pixel. For example, at 480 dpi, 10
     * dp gives 10 × 3 = 30. The system resources are used, so no Context is needed.
     */
    public static float dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float px = Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
}
