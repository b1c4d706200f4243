/*
 * Controller-less PlayerView that plays one video from a URL through ExoPlayer and reports
 * milestones to one PlayPauseListener. playWithUrl releases the current player, builds and
 * prepares a new one, and attaches a listener that reports the first ready state, the end of
 * playback, and errors. The failure flag set on error or setup exception makes the watch-time and
 * duration getters return -1 until the next playWithUrl. onPause and onResume toggle
 * playWhenReady, and setVolume maps 0 to 100 onto a logarithmic gain.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.custom

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class StateableVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    private var isVideoStarted = false
    private var mListener: PlayPauseListener? = null
    private var isLoadVideoFailed = false
    private val DEFAULT_WATCH_TIME_IF_LOAD_VIDEO_FAILED = -1L
    private val DEFAULT_DURATION_IF_LOAD_VIDEO_FAILED = -1L

    init {
        this.useController = false
    }

    fun playWithUrl(videoUrl: String) {
        // Both flags are reset so a new URL can report onPlay again and earlier failures no longer
        // force -1 from the getters.
        isVideoStarted = false
        isLoadVideoFailed = false
        try {
            // The previous player is released before a new one replaces it on the view.
            this.player?.release()
            val player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context)).build()
            val uri = Uri.parse(videoUrl)
            val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, "exoplayer_video")).createMediaSource(MediaItem.fromUri(uri))

            this.player = player

            player.prepare(mediaSource)
            player.playWhenReady = true

            // Keeps the last frame visible when the player is reset and shows no opaque shutter
            // behind the video.
            setKeepContentOnPlayerReset(true)
            setShutterBackgroundColor(Color.TRANSPARENT)

            this.player?.addListener(object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        mListener?.onFinish()
                    } else if (playbackState == Player.STATE_READY && !isVideoStarted) {
                        isVideoStarted = true
                        mListener?.onPlay()
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    error.printStackTrace()
                    isLoadVideoFailed = true
                    mListener?.onLoadFail()
                }
            })
        } catch (ex: Exception) {
            // Exceptions while building or preparing the player are reported the same way as
            // playback errors.
            isLoadVideoFailed = true
            mListener?.onLoadFail()
        }
    }

    fun getWatchTimeInMilliSecs(): Long {
        return when {
            // With no failure but no player yet, the fallback below yields 0.
            isLoadVideoFailed -> DEFAULT_WATCH_TIME_IF_LOAD_VIDEO_FAILED
            else -> this.player?.currentPosition ?: 0L
        }
    }

    fun getVideoDurationInMilliSecs(): Long {
        return when {
            isLoadVideoFailed -> DEFAULT_DURATION_IF_LOAD_VIDEO_FAILED
            else -> this.player?.duration ?: 0L
        }
    }

    override fun onPause() {
        // Playback stops before the base pause runs, and the listener is told afterwards.
        this.player?.playWhenReady = false
        super.onPause()
        mListener?.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.player?.playWhenReady = true
    }

    fun setPlayPauseListener(listener: PlayPauseListener?) {
        this.mListener = listener
    }

    fun mute() {
        setVolume(0)
    }

    fun unmute() {
        setVolume(100)
    }

    fun setVolume(volume: Int) {
        // Log curve: volume 100 gives a log term of 0, so v is 1; volume 90 gives log 10 / log 100
        // = 0.5; volume 0 gives 1 - 1 = 0. Volumes above 100 also give 1.
        var v = 1 - (if ((100 - volume) > 0) Math.log((100 - volume).toDouble()) else 0.toDouble()) / Math.log(100.toDouble())
        val floatV = v.toFloat()
        // Before playWithUrl the player is null, so the call has no effect.
        if (this.player is SimpleExoPlayer) {
            (this.player as SimpleExoPlayer).volume = floatV
        }
    }

    interface PlayPauseListener {
        fun onPlay()
        fun onPause()
        fun onLoadFail()
        fun onFinish()
    }
}
