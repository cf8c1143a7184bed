/*
 * Gives subclasses a 60-second countdown that ticks every second. Each tick is formatted with a
 * string resource and passed to onCountDownTick, and isCounting stays true until onFinish clears
 * it.
 */
package com.dranono.mars.ui.common;

import android.os.CountDownTimer;

import com.dranono.mars.R;

public abstract class AbsCountDownActivity extends BaseActivity {

    protected boolean isCounting;
    /**
     * For example, with 59,500 ms left the integer division gives 59 in the text.
     */
    private final CountDownTimer timer
            = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            String text = String.format(getResources().getString(R.string.get_verify_code_format), (int) (millisUntilFinished / 1000));
            isCounting = true;
            onCountDownTick(text);
        }

        @Override
        public void onFinish() {
            isCounting = false;
            onCountDownFinish();
        }
    };

    protected abstract void onCountDownTick(String tick);

    protected abstract void onCountDownFinish();

    protected void startCountDown() {
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops ticks from reaching an activity that is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
