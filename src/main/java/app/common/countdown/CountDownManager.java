/*
 * Runs a once-per-second countdown on a Handler and reports hours, minutes and seconds to a
 * listener. start stores the remaining milliseconds, ticks once immediately and posts INIT. INIT
 * marks the running state and schedules the first START_STATE message; each START_STATE message
 * then subtracts a second, ticks and reschedules itself. pause and exit post messages that remove
 * pending ticks, so every state change runs on the handler's thread in posting order.
 */
package app.common.countdown;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;

public class CountDownManager {

    private static final int DEFAULT_STATE = 1000;
    private static final int START_STATE = 1001;
    private static final int INIT = 1002;
    private static final int PAUSE = 1003;
    private static final int EXIT = 1004;

    /**
     * Changed only inside handleMessage; INIT starts the loop only when the state is not already
     * START_STATE.
     */
    private volatile int state = DEFAULT_STATE;

    private long[] timeParts;

    private CountDownListener listener;

    public interface CountDownListener {
        /**
         * 每秒回调一次剩余时间
         */
        void onTick(long days, long hours, long minutes, long seconds);

        void onFinish();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_STATE:
                    // With start(3000), ticks show 3 at once, then 2, 1 and 0 a second apart. The
                    // next message sees all parts zero, pauses and calls onFinish one second after
                    // the zero tick.
                    if (isFinished() || state == PAUSE) {
                        pause();
                        if (listener != null) listener.onFinish();
                        return;
                    }
                    remainingMillis -= 1000;
                    timeParts = TimeSplitter.splitMillis(remainingMillis);
                    Log.d("CountDownManager", "倒计时:" + Arrays.toString(timeParts));
                    if (listener != null) {
                        listener.onTick(timeParts[0], timeParts[1], timeParts[2], timeParts[3]);
                    }
                    handler.sendEmptyMessageDelayed(START_STATE, 1000);
                    break;
                case INIT:
                    // A second start while running only resets remainingMillis and emits the
                    // immediate tick; no extra loop is scheduled, so ticks never arrive twice per
                    // second.
                    if (state != START_STATE) {
                        state = START_STATE;
                        Log.d("CountDownManager", "倒计时:开始");
                        handler.sendEmptyMessageDelayed(START_STATE, 1000);
                    }
                    break;
                case PAUSE:
                    state = PAUSE;
                    Log.d("CountDownManager", "倒计时:停止");
                    handler.removeMessages(START_STATE);
                    break;
                case EXIT:
                    Log.d("CountDownManager", "倒计时:退出");
                    state = EXIT;
                    handler.removeCallbacksAndMessages(null);
                    break;
            }
        }

    };

    private boolean isFinished() {
        // Days are not checked, since splitMillis always returns 0 there. timeParts must already
        // be set, which start does before posting INIT.
        long remainMinutes = timeParts[2];
        long remainSecond = timeParts[3];
        if (timeParts[1] > 0 || remainMinutes > 0 || remainSecond > 0) {
            return false;
        }
        return true;
    }

    private volatile long remainingMillis = 0;

    public void exit() {
        handler.sendEmptyMessage(EXIT);
    }

    /**
     * 开始倒计时
     *
     * @param millis
     */
    public void start(long millis) {
        remainingMillis = millis;
        timeParts = TimeSplitter.splitMillis(remainingMillis);
        if (listener != null) {
            listener.onTick(timeParts[0], timeParts[1], timeParts[2], timeParts[3]);
        }
        handler.sendEmptyMessage(INIT);
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 暂停倒计时
     */
    public void pause() {
        handler.sendEmptyMessage(PAUSE);
    }

}
