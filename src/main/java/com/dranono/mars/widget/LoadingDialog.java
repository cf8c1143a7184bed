/*
 * Borderless loading dialog showing an animated indicator. Construction only records the context
 * and message; the content view and indicator are set up in onCreate, which the platform runs on
 * the first show. For that reason show calls super.show() before starting the indicator animation,
 * and dismiss closes the dialog and then hides the indicator. The window is centered without
 * visible dimming, and it can be cancelled with back but not by an outside tap.
 */
package com.dranono.mars.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dranono.mars.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {


    private Context context;
    private String message;
    private AVLoadingIndicatorView loadingView;

    public LoadingDialog(Context context) {
        // Public construction always uses the ProgressDialogStyle theme and a null message.
        this(context, R.style.ProgressDialogStyle, null);
    }

    private LoadingDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    private void setupWindow() {
        setTitle("");
        setMessage(message);
        // 设置是否可以被取消
        setCancelable(true);
        // 设置触摸外面是否可以取消
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Gravity is written into the attributes object; the next lines fetch the attributes
            // again and setAttributes applies both changes.
            window.getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = window.getAttributes();
            // FLAG_DIM_BEHIND combined with a dimAmount of 0 keeps the dim layer but makes it
            // fully transparent.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void setMessage(String message) {

    }

    //停止动画
    private void stopLoading(){
        loadingView.hide();
    }


    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 100 dp at density 2.625 gives
        // 262.5 + 0.5 = 263.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        //获得原有的layoutParams
        ViewGroup.LayoutParams indicatorLp = loadingView.getLayoutParams();
        //设置宽度
        indicatorLp.width = dpToPx(getContext(),100);
        //设置高度
        indicatorLp.height = dpToPx(getContext(),100);
        //然后将layoutParams设置回去
        loadingView.setLayoutParams(indicatorLp);
        loadingView.setPadding(dpToPx(getContext(), 20), dpToPx(getContext(), 20), dpToPx(getContext(), 20), dpToPx(getContext(), 20));
        // The indicator animation is chosen by its class name string.
        loadingView.setIndicator("BallClipRotatePulseIndicator");
        loadingView.setIndicatorColor(context.getResources().getColor(R.color.white));
        loadingView.setBackgroundResource(R.drawable.bg_shape_loading_dialog);
        setupWindow();
    }

    @Override
    public void show() {
        super.show();
        // loadingView exists only after onCreate, which super.show() triggers, so the order of
        // these two calls matters.
        loadingView.show();
    }
}
