package misatra

import android.view.View

private const val ANIMATION_DURATION = 300L

/**
 * Slides the view out of sight (with a fade) in the given direction; fadeIn brings it back.
 */
fun View.slideLeft() {
    animate().cancel()
    animate().translationX(-width.toFloat()).alpha(0f).setDuration(ANIMATION_DURATION).start()
}

fun View.slideRight() {
    animate().cancel()
    animate().translationX(width.toFloat()).alpha(0f).setDuration(ANIMATION_DURATION).start()
}

fun View.slideUp() {
    animate().cancel()
    animate().translationY(-height.toFloat()).alpha(0f).setDuration(ANIMATION_DURATION).start()
}

fun View.slideDown() {
    animate().cancel()
    animate().translationY(height.toFloat()).alpha(0f).setDuration(ANIMATION_DURATION).start()
}

/**
 * Puts the view back in place and fades it in.
 */
fun View.fadeIn() {
    animate().cancel()
    translationX = 0f
    translationY = 0f
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
}
