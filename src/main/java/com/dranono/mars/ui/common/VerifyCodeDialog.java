/*
 * Base for dialogs that run a 60-second countdown, ticking once per second, through a
 * VerifyCodeTimer. Subclasses call startCountDown and receive each tick's text in
 * showCountdownText and the end in onCountdownFinished. dismiss stops the timer, and the
 * constructor requires a FragmentActivity context.
 */
package com.dranono.mars.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.dranono.mars.R;

public abstract class VerifyCodeDialog extends Dialog {
	FragmentActivity activity;
	protected boolean counting;
	private final CountDownTimer timer = new VerifyCodeTimer(this, 60000, 1000);

    public VerifyCodeDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
        activity = (FragmentActivity) context;
    }

    protected void startCountDown() {
        timer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }

    protected abstract void showCountdownText(String text);
    protected abstract void onCountdownFinished();
}
