package com.melnevex.tunwalai.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/** With -Dscreens=DIR (and @GraphicsMode(NATIVE) on the test), writes a screen as DIR/NAME.png, as AppStartTest does for home. */
object ScreenPng {
    fun write(activity: Activity, name: String) {
        val dir = System.getProperty("screens") ?: return
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
