/*
 * Feeds BigPictureListDialog's pager. Each position creates a BigPictureFragment for that entry of
 * the owner's paths list, and the item count is the size of that list.
 */
package com.dranono.mars.ui.common;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

class PicturePagerAdapter extends FragmentStateAdapter {
    final BigPictureListDialog owner;

    public PicturePagerAdapter(BigPictureListDialog owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public Fragment createFragment(int position) {
        return BigPictureFragment.newInstance(this.owner.paths.get(position));
    }

    @Override
    public int getItemCount() {
        return this.owner.paths.size();
    }
}
