/*
 * Drives one shared countdown toward the next key and sends its progress to registered
 * OnTrickListener objects. Callers register listeners, then call start with a KeyInfoSource. The
 * remaining time and coin balance are read from it, any running timer is cancelled, and a
 * CountDownTimer pushes key and timer text every half second. When time runs out, listeners get
 * final text and may be asked to restart, and the main listener refreshes the balance.
 */
package com.melnevex.tunwalai.android.utils;

import android.os.CountDownTimer;

import com.melnevex.shared.models.KeyInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class KeyUIUpdater {

    /**
     * Created eagerly, so the null check in getINSTANCE never builds a second object; methods that
     * go through INSTANCE reach the same object as this.
     */
    private static KeyUIUpdater INSTANCE = new KeyUIUpdater();
    private CountDownTimer mCountDownTime;
    private boolean isOnline = false;
    private String mRefreshDisPlayTimmerText;
    private String mRefreshKeyText;
    private int mMyCoin;
    /**
     * Every broadcast loops over a copy of this list, so a listener can add or remove itself
     * inside a callback without disturbing the loop.
     */
    private final List<OnTrickListener> mListTrickListener = new ArrayList<>();
    /**
     * Counts start calls not yet matched by stop; stop cancels the timer only when it reaches
     * zero, and forceStop resets it.
     */
    private AtomicInteger activeCount = new AtomicInteger(0);
    private VipListener mVipListener;


    public void setVipListener(VipListener listener) {
        INSTANCE.mVipListener = listener;
    }

    public void updateVipStatus() {
        if (INSTANCE.mVipListener != null)
            INSTANCE.mVipListener.updateVipStatus();
    }

    public interface VipListener {
        void updateVipStatus();
    }


    public interface KeyInfoSource {

        KeyInfoModel getKeyInfoModel();

        int getBalanceCoin();
    }

    public static KeyUIUpdater getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new KeyUIUpdater();
        }
        return INSTANCE;
    }

    private KeyUIUpdater() {
    }

    public void addOnTrickListener(OnTrickListener tricker) {
        INSTANCE.mListTrickListener.add(tricker);
    }

    public void removeOnTrickListener(OnTrickListener trickListener) {
        mListTrickListener.remove(trickListener);
    }

    public void start(final KeyInfoSource keySouce, boolean isOnline) {
        this.isOnline = isOnline;
        activeCount.getAndIncrement();
        setUpTimeInstance(keySouce);
    }

    private void setUpTimeInstance(final KeyInfoSource keySouce) {

        long mTimeCount = keySouce.getKeyInfoModel().getTimeToGetKeyRemaining();
        setMyCoin(keySouce.getBalanceCoin());

        // When a timer is already running, it is cancelled and listeners get onFinish, so they can
        // close the old countdown before the new one begins.
        if (INSTANCE.mCountDownTime != null) {
            INSTANCE.mCountDownTime.cancel();

            List<OnTrickListener> listTemp = new ArrayList<>(INSTANCE.mListTrickListener);
            for (OnTrickListener mTricker : listTemp) {
                mTricker.onFinish();
            }
        }

        // With no time left, listeners get the key count with empty timer text, the coin balance
        // and onFinish, and no timer is created.
        if (mTimeCount == 0) {
            List<OnTrickListener> listTemp = new ArrayList<>(INSTANCE.mListTrickListener);
            mRefreshKeyText = String.valueOf(keySouce.getKeyInfoModel().getKeyRemain());
            mRefreshDisPlayTimmerText = "";
            for (OnTrickListener mTricker : listTemp) {
                mTricker.onRefreshDisPlayText(mRefreshKeyText, mRefreshDisPlayTimmerText);
                mTricker.onRefreshCoin(INSTANCE.mMyCoin);
                mTricker.onFinish();
            }
            return;
        }

        final DecimalFormat formatter = new DecimalFormat("00");
        // Ticks every 500 ms for mTimeCount milliseconds; the source is read again on each tick,
        // so key counts changed elsewhere show up in the text.
        INSTANCE.mCountDownTime = new CountDownTimer(mTimeCount, 500) {
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms gives 3725 s and 62 min, so hour 1, minute 2, second 5 and
                // the text (1:02:05); 125,000 ms gives hour 0 and " (02:05)" with a leading space.
                long totalSecond = millisUntilFinished / 1000;
                int totalMiniute = (int) (totalSecond / 60);
                int hour = totalMiniute / 60;
                int miniute = totalMiniute % 60;
                int second = (int) (totalSecond % 60);

                List<OnTrickListener> listTemp = new ArrayList<>(INSTANCE.mListTrickListener);
                for (OnTrickListener trick : listTemp) {
                    mRefreshKeyText = String.valueOf(keySouce.getKeyInfoModel().getKeyRemain());
                    if (hour == 0) {
                        mRefreshDisPlayTimmerText = " (" + formatter.format(miniute) + ":" + formatter.format(second) + ")";
                    } else {
                        mRefreshDisPlayTimmerText = "(" + hour + ":" + formatter.format(miniute) + ":" + formatter.format(second) + ")";
                    }
                    trick.onRefreshDisPlayText(mRefreshKeyText, mRefreshDisPlayTimmerText);
                }
            }

            public void onFinish() {
                List<OnTrickListener> listTemp = new ArrayList<>(INSTANCE.mListTrickListener);
                for (OnTrickListener mTricker : listTemp) {
                    mRefreshKeyText = String.valueOf(keySouce.getKeyInfoModel().getKeyRemain());
                    mRefreshDisPlayTimmerText = "";
                    mTricker.onRefreshDisPlayText(mRefreshKeyText, mRefreshDisPlayTimmerText);
                    mTricker.onFinish();
                    // Listeners are asked to start another countdown only while the key count is
                    // not full.
                    if (!keySouce.getKeyInfoModel().isKeyFull()) {
                        mTricker.onRecallCountDown();
                    }
                }

                // After the listeners, the main control listener refreshes the balance, if one is
                // registered.
                if (MainListener.getInstance() != null
                        && null != MainListener.getInstance().getListener())
                    MainListener.getInstance().getListener().refreshBalance();
            }
        }.start();
    }

    public void stop() {
        // Cancels only when this call brings the count to exactly zero, so other screens that
        // called start keep the timer running.
        if (activeCount.decrementAndGet() == 0 && INSTANCE.mCountDownTime != null) {
            INSTANCE.mCountDownTime.cancel();
        }
    }

    public void forceStop() {
        activeCount.set(0);
        if (INSTANCE.mCountDownTime != null) {
            INSTANCE.mCountDownTime.cancel();
        }
    }

    public void setMyCoin(int myCoin) {
        INSTANCE.mMyCoin = myCoin;
        List<OnTrickListener> listTemp = new ArrayList<>(INSTANCE.mListTrickListener);
        for (OnTrickListener mTricker : listTemp) {
            mTricker.onRefreshCoin(INSTANCE.mMyCoin);
        }
    }

    public int getCurrentTotalCoin() {
        return INSTANCE.mMyCoin;
    }

    public String getRefreshDisPlayTimmerText() {
        return mRefreshDisPlayTimmerText;
    }

    /**
     * Cleans the cached key text before returning it: null, empty, negative or non-numeric values
     * all become 0, and the field is overwritten with that 0.
     */
    public String getRefreshKeyText() {
        if (mRefreshKeyText == null || mRefreshKeyText.isEmpty()) {
            mRefreshKeyText = "0";
        }
        try {
            int value = Integer.parseInt(mRefreshKeyText);
            if (value < 0) {
                mRefreshKeyText = "0";
            }
        } catch (NumberFormatException ex) {
            mRefreshKeyText = "0";
        }
        return mRefreshKeyText;
    }

    public interface OnTrickListener {
        void onRefreshDisPlayText(String key, String timmerText);

        void onRefreshCoin(int key);

        void onRecallCountDown();

        void onRefresh(int count);

        void onStart(boolean force);

        void onFinish();
    }

}
