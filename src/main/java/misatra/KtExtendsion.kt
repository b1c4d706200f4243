/*
 * Small conversions: Boolean to 1 or 0, an http prefix test, and file stream openers.
 */
package misatra

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

fun Boolean.toInt():Int{
    return if (this){
        1
    }else{
        0
    }
}

/**
 * The test ignores case, so https and HTTP URLs also match.
 */
fun String.isHttp():Boolean{
    return this.startsWith("http",true)
}

fun File.toInputStream():FileInputStream{
    return FileInputStream(this)
}
fun File.toOutputStream():FileOutputStream{
    return FileOutputStream(this)
}
