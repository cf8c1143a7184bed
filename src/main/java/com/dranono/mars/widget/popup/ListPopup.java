/*
 * Builds a popup list backed by ListPopAdapter, dims the host window while it is shown and
 * restores it on dismiss. Row taps go through PopupItemClickListener, which reads the
 * package-private adapter and listener fields, reports the row text and closes the popup.
 */
package com.dranono.mars.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;

import app.adapter.ListPopAdapter;
import app.media.ScreenUtils;
import app.media.WindowAlphaUtils;

import java.util.ArrayList;

/**
 * 从底部弹出的条目列表，选中条目后回调给调用者。
 */
public class ListPopup extends PopupWindow implements View.OnClickListener ,PopupWindow.OnDismissListener{

    final ListPopAdapter adapter;
    OnItemSelectedListener listener;
    /**
     * Used for sizing and for setting the host window's alpha.
     */
    private Context context;

    public interface OnItemSelectedListener {
        public void onItemSelected(String itemText);
    }

    /*设置条目选中监听器。
     */
    public void setListener(OnItemSelectedListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        // Restores full opacity, undoing the 0.6 dim set in showAtLocation.
        WindowAlphaUtils.setWindowAlpha(context, 1.0f);
        super.dismiss();
    }

    public ListPopup(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_pop_bottom,null);
        RecyclerView rv = view.findViewById(R.id.address_list);
        LinearLayoutManager lm = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        // Starts with an empty list; rows are supplied through the package-visible adapter field.
        adapter = new ListPopAdapter(new ArrayList<>());

        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);
        //注册我们内部事件处理程序。
        adapter.setOnItemClickListener(new PopupItemClickListener(this));
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Example: a 1080px screen at density 3 gives 1080 - 60 = 1020px wide.
        setWidth(ScreenUtils.getScreenWidth(context)-dpToPx(context, 20));
        setFocusable(true);
        setOnDismissListener(this);
        // Focusable and outside-touchable with a background set, so a tap outside the popup closes
        // it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //从底部弹出的动画
        setAnimationStyle(R.style.anim_pop_from_bottom);
    }

    //dp 转 px
    public int dpToPx( Context context, float dp) {
        // Example: 20dp at density 2.0 gives 40.0px; the cast drops any fraction, so 20.5 becomes
        // 20.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * 显示弹窗并将背景变暗。
     */
    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        //如果已经显示，则无需重新绘画。
        if (isShowing()) {
            return;
        }
        // Dims the host window before showing; onDismiss brings it back to 1.0.
        WindowAlphaUtils.setWindowAlpha(context, 0.6f);
        super.showAtLocation(view, gravity, x, y);
    }
}
