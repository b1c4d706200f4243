/*
 * Plays a short pop sound for chat bubbles through a SoundPool. The on/off setting is read from
 * shared preferences at construction and then updated by SoundChatDelegate events delivered on the
 * main thread. Volume is fixed at construction as the music stream's current level divided by its
 * maximum. release must be called when the controller is done.
 */
package com.melnevex.lib.chatnovel.controller;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.delegatedata.SoundChatDelegate;
import com.melnevex.lib.chatnovel.utils.SharePrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatSoundController {

    public SoundPool soundPool;
    public int soundId;
    public float volume;
    public boolean isEnableSound;

    public ChatSoundController(Context context) {
        // Allows up to 10 streams at once on the music stream. The pop sound loads asynchronously,
        // so an early playBlob may not be heard.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(context, R.raw.pop, 1);
        isEnableSound = SharePrefUtils.isEnableChatBobSound(context);
        // The guard avoids registering the same instance twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float mActualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, a level of 5 out of a maximum of 15 gives a volume of about 0.33 on both
        // channels.
        volume = mActualVolume / mMaxVolume;
    }

    /**
     * Unregisters from the event bus and frees the pool. The owner calls this when it is done, as
     * the constructor's registration otherwise keeps this instance reachable.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        soundPool.release();
    }

    public void playBlob() {
        // Plays with equal left and right volume, priority 1, no loop (0) and normal rate (1f).
        if (isEnableSound) soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleSound(SoundChatDelegate soundChatDelegate) {
        // ThreadMode.MAIN delivers this on the main thread, so the flag is written there.
        this.isEnableSound = soundChatDelegate.isEnable;
    }

}
