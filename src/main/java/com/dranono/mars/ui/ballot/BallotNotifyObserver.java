/*
 * Opens an IsBallotDialog for each status item whose notification flag is 1 when a ballot status
 * load succeeds. The fragment, which implements OnBallotNoticeListener, is set as each dialog's
 * listener. Other statuses are ignored.
 */
package com.dranono.mars.ui.ballot;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.IsBallotEntity;

import app.network.Resource;

import java.util.Objects;

class BallotNotifyObserver implements Observer<Resource<BaseRespList<IsBallotEntity>>> {

    final BallotMainFragment fragment;

    BallotNotifyObserver(BallotMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<BaseRespList<IsBallotEntity>> res) {
        switch (res.status) {
            case SUCCESS:
                for (IsBallotEntity item : res.data.getItems()) {
                    if (item.getNotificationFlag() == 1) {
                        Context c = fragment.getContext();
                        // Throws a NullPointerException if the fragment is detached when the
                        // result arrives.
                        Objects.requireNonNull(c);
                        IsBallotDialog dialog = new IsBallotDialog(c, item);
                        dialog.setListener(fragment);
                        dialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
