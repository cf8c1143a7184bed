/*
 * Reports a running countdown to its owning VerifyCodeDialog. It formats the remaining seconds
 * into text and sets the owner's counting flag.
 */
package com.dranono.mars.ui.common;

import android.os.CountDownTimer;

import com.dranono.mars.R;

class VerifyCodeTimer extends CountDownTimer {
	final VerifyCodeDialog owner;

    VerifyCodeTimer(VerifyCodeDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Cleared before the callback, so onCountdownFinished sees counting as false.
        this.owner.counting = false;
        owner.onCountdownFinished();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left shows 59.
        int seconds = (int) (millisUntilFinished / 1000);
        String text = String.format(this.owner.activity.getResources().getString(R.string.get_verify_code_format), seconds);

        this.owner.counting = true;
        this.owner.showCountdownText(text);
    }
}
