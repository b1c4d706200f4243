package com.melnevex.tunwalai.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** With -Dscreens=DIR (and @GraphicsMode(NATIVE) on the test), writes a screen as DIR/NAME.png, as AppStartTest does for home. */
object ScreenPng {
    fun write(view: View, name: String) {
        val dir = System.getProperty("screens") ?: return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
