package com.melnevex.tunwalai.android.wheel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melnevex.shared.models.CircleWheelInfo

import java.util.Random
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manages information regarding individual segments of the reward wheel, such as their position, color, and image.
 *
 * @property startAngle Starting angle of the segment.
 * @property endAngle Ending angle of the segment.
 * @property circleWheelInfo Detailed information about the reward.
 */
class PieInfo(val startAngle: Float, val endAngle: Float, val circleWheelInfo: CircleWheelInfo?) {
    /**
     * Color.parseColor throws on a string it cannot parse, so construction needs a readable
     * bgColor.
     */
    val color: Int = Color.parseColor(circleWheelInfo?.bgColor)
    private val random = Random()
    /**
     * Null until downloadImage gets a bitmap.
     */
    var image: Bitmap? = null
    /**
     * Becomes true only after the request returns without throwing; it stays false on any failure.
     */
    var isSuccessDownload = false
        private set

    /**
     * Determines whether a given angle falls within this segment.
     *
     * @param angle The angle to check.
     * @return `true` if the angle is within the segment, `false` otherwise.
     */
    fun isInAngle(angle: Float): Boolean = startAngle <= angle && angle <= startAngle + endAngle

    /**
     * Calculates a target degree within the segment, used for randomizing the landing spot of the wheel.
     *
     * @return A target degree within the segment.
     */
    fun getTargetDegree() = random.nextFloat() * (startAngle + endAngle - 4).minus(startAngle + 4) + startAngle + 4

    /**
     * Suspend function to asynchronously download the image for the reward.
     *
     * @param context The Android context.
     * @param imageWidth The desired width of the downloaded image.
     * @param imageHeight The desired height of the downloaded image.
     * @return `true` if the image is successfully downloaded, `false` otherwise.
     */
    suspend fun downloadImage(context: Context, imageWidth: Int, imageHeight: Int) = withContext(Dispatchers.IO) {
        try {
            // get() blocks this IO thread until Glide delivers; both caches are skipped, so every
            // call fetches anew.
            image = Glide.with(context)
                .asBitmap()
                .load(circleWheelInfo?.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .submit(imageWidth, imageHeight)
                .get()

            image?.let {
                // Only the width is compared; a bitmap with the right width but another height is
                // kept as delivered.
                if (it.width != imageWidth) {
                    image = Bitmap.createScaledBitmap(it, imageWidth, imageHeight, false)
                }
            }
            isSuccessDownload = true
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }
        // The flag is the result of withContext, so callers resume on their own dispatcher with
        // it.
        isSuccessDownload
    }
}
