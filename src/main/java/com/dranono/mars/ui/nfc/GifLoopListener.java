/*
 * Plays a loaded GIF a single time instead of looping. It also hides load failures from the target
 * by reporting them as already handled.
 */
package com.dranono.mars.ui.nfc;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Makes the loaded GIF play only once.
 */
class GifLoopListener implements RequestListener<GifDrawable> {

    GifLoopListener(NfcFragment fragment) {
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is skipped.
        return true;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model,
                     Target<GifDrawable> target,
                     DataSource dataSource, boolean isFirstResource) {
        // A loop count of 1 makes the animation stop after one pass; returning false still lets
        // Glide deliver the drawable to the target.
        resource.setLoopCount(1);
        return false;
    }

}
