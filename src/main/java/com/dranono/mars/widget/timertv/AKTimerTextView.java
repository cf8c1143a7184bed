/*
 * Counts down to an end time and shows the remaining time as days and hh:mm:ss, reporting each
 * tick and the finish to an optional callback. startCountdown stores the end time and registers
 * with the shared CountdownTimerManager, whose Timer thread calls tick. tick only posts a message,
 * so the text is updated on the handler's thread. The view leaves the manager when detached and
 * rejoins on attach if a countdown was started.
 */
package com.dranono.mars.widget.timertv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AKTimerTextView extends TextView implements CountdownTimerManager.TickListener {

    private boolean showDays = true;
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Text is refreshed only while the end time has not passed.
            if (endTime - System.currentTimeMillis() >= 0) {
                updateText();
            }
            // The finish callback fires only in a window 2 to 2.5 seconds after endTime; with
            // ticks every 500 ms this usually catches one tick rather than every later one.
            if (endTime - System.currentTimeMillis() <= -2000 && endTime - System.currentTimeMillis() >= -2500) {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        }
    };

    private CountdownCallback callback;
    private long endTime = 0;


    @SuppressLint("Recycle")
    public AKTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @SuppressLint("SetTextI18n")
    private void updateText() {
        // For 90061000 ms left: 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1
        // second, shown as 01天 01:01:01.
        long tt = endTime - System.currentTimeMillis();
        //天
        int day = (int) (tt / 24 / 60 / 60 / 1000);
        //小时
        int hour = (int) ((tt / 60 / 60 / 1000) % 24);
        //单位分
        int minute = (int) ((tt / 60 / 1000) % 60);
        //单位秒
        int second = (int) ((tt / 1000) % 60);

        // Fields turn negative once more than a second has passed, which skips both the text and
        // the callback; with showDays false the text is never set.
        if (showDays && day >= 0 && hour >= 0 && minute >= 0 && second >= 0) {
            setText((day >= 10 ? day : "0" + day) + "天 "
                    + (hour >= 10 ? hour : "0" + hour) + ":"
                    + (minute >= 10 ? minute : "0" + minute) + ":"
                    + (second >= 10 ? second : "0" + second));
        }
        if (callback != null && day >= 0 && hour >= 0 && minute >= 0 && second >= 0) {
            callback.onCountdownTick(day, hour, minute, second);
        }
    }

    @Override
    public void tick() {
        handler.sendEmptyMessage(0);
    }

    public void startCountdown(long endTime) {
        this.endTime = endTime;
        CountdownTimerManager.getInstance().register(this);
        updateText();
    }

    public void startCountdown(long endTime, boolean showDays) {
        this.showDays = showDays;
        this.endTime = endTime;
        CountdownTimerManager.getInstance().register(this);
        updateText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown started before goes on once the view is shown again.
        if (endTime > 0) CountdownTimerManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CountdownTimerManager.getInstance().unregister(this);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean isFocused() {
        return false;
    }

    public void setProEndCallBack(CountdownCallback callback) {
        this.callback = callback;
    }

    public interface CountdownCallback {
        void onCountdownTick(int days, int hours, int minutes, int seconds);

        void onFinished();
    }
}
