/*
 * Forwards a row tap to the popup's listener with the row's text, then closes the popup.
 */
package com.dranono.mars.widget.popup;

import app.common.base.ui.recycler.listener.OnItemClickListener;

/**
 * RecyclerView 的Item被点击后通知，
 * 回调选中条目的接口。
 */
class PopupItemClickListener implements OnItemClickListener {

    final ListPopup popup;

    PopupItemClickListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(int index) {
        // With no listener set, a tap neither reports anything nor closes the popup.
        if (popup.listener != null){
            popup.listener.onItemSelected(popup.adapter.getItem(index));
            popup.dismiss();
        }
    }
}
