/*
 * Receives each resource value for the fragment without acting on it.
 */
package com.dranono.mars.ui.ballot;

import androidx.lifecycle.Observer;

import app.network.Resource;

class NoOpObserver implements Observer<Resource<Object>> {

    NoOpObserver(BallotMainFragment fragment) {
    }

    @Override
    public void onChanged(Resource<Object> res) {
    }
}
