/*
 * Handles each ballot list result for a BallotMainFragment, reading and updating its refresh
 * layout, page index, adapter, MMKV store and empty view. Page 1 replaces the list and later pages
 * append to it. Failures empty the view and may prompt a login.
 */
package com.dranono.mars.ui.ballot;

import androidx.lifecycle.Observer;

import com.dranono.mars.entity.BallotListEntity;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;

import app.network.Resource;

import java.util.ArrayList;

class BallotListObserver implements Observer<Resource<BaseRespList<BallotListEntity>>> {

    /**
     * The fragment whose fields this observer reads and updates.
     */
    final BallotMainFragment owner;

    /**
     * Created only once, so repeated failures do not stack login dialogs.
     */
    private VerifyCodeLoginDialog loginDialog;

    BallotListObserver(BallotMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Resource<BaseRespList<BallotListEntity>> resource) {
        // The spinner is stopped on every result, including failures.
        if (owner.refreshLayout.isRefreshing()) {
            owner.refreshLayout.setRefreshing(false);
        }
        switch (resource.status) {
            case SUCCESS:
                if (resource.data == null) {
                    return;
                }
                if (resource.data.getItems() == null) {
                    return;
                }
                if (owner.pageIndex == 1) {
                    owner.adapter.setNewData(resource.data.getItems());
                } else {
                    owner.adapter.addData(resource.data.getItems());
                }
                // Judged on the rows now held, so an empty refresh shows the empty view.
                owner.updateEmptyView(resource.data.getItems());
                break;

            case FAILED:
                owner.updateEmptyView(new ArrayList<>());
                // A failure with this message prompts a login, unless the IS_FIRST_OPEN flag is
                // true or not yet stored.
                if (resource.message.contains("系统开小差啦")) {
                    if (owner.kv.decodeBool("IS_FIRST_OPEN", true)) {
                        //do nothing
                    } else {
                        if (loginDialog == null) {
                            loginDialog = new VerifyCodeLoginDialog(owner.getActivity());
                            loginDialog.show();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
