package com.dranono.mars.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Subclasses supply only the layout id and three init steps. onCreateView and onActivityCreated are final, so
 * this order cannot be changed.
 */
public abstract class BaseLayoutFragment extends Fragment {
    public BaseLayoutFragment() {

    }

    private View rootView;

    /**
     * 取得rootView
     */
    public View getRootView() {
        // Null until onCreateView has run.
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(this.getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views first, then listeners, then data, so initData can rely on both earlier steps.
        this.initViews(this.getRootView());
        // 设置listener
        this.initListeners();

        // 初始化数据
        this.initData();
    }

    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initViews(View rootView);

    /**
     * 初始化listener
     */
    protected abstract void initListeners();

    /**
     * 初始化data
     */
    protected abstract void initData();
}
