/*
 * Reloads the fragment's list from page 1 through onTimerEnd on every resource value, whatever its
 * status. A FAILED value also shows its message in a short toast.
 */
package com.dranono.mars.ui.ballot;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.network.Resource;

class RefreshErrorObserver implements Observer<Resource<Object>> {
    final BallotMainFragment fragment;

    RefreshErrorObserver(BallotMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Object> res) {
        // Runs before the status check, so a value of any status triggers the reload.
        fragment.onTimerEnd();
        switch (res.status) {
            case FAILED:
                Toast.makeText(fragment.getContext(), res.message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
