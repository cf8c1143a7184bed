/*
 * Reacts to the claim-review request that NotificationListFragment sends on each item tap, reading
 * and writing that fragment's package-private paging fields directly.
 */
package com.dranono.mars.ui.user;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.dranono.mars.entity.ClaimReviewInfo;

import app.network.Resource;

class ClaimReviewObserver implements Observer<Resource<ClaimReviewInfo>> {
  final NotificationListFragment fragment;

  ClaimReviewObserver(NotificationListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Resource<ClaimReviewInfo> resource) {
    switch (resource.status) {
      case SUCCESS:
        // On success the list restarts at page 1, sized to the rows already shown, so one request
        // replaces them all; a failure only shows a toast.
        fragment.scrollListener.reset();
        fragment.pageNo = 1;
        if (fragment.adapter.getData().size()
            != 0) {
          fragment.pageSize = fragment.adapter.getData().size();
        }
        fragment.notificationViewModel.loadNotifications("Ownership", fragment.pageNo,
                fragment.pageSize);
        break;
      case FAILED:
        Toast.makeText(fragment.getActivity(), resource.message, Toast.LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }
}
