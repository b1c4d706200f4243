/*
 * Exposes two YouTube API key values through a companion object.
 */
package utils

class BaseConfig {
    companion object {
        const val ANDROID_YOUTUBE_API_KEY = ""

        val HTTP_YOUTUBE_API_KEY = ""
    }
}
