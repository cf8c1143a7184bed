/*
 * Shows a paged list of "Ownership" notifications and opens a detail screen for a tapped item.
 * Views are built in onCreateView, then the list, click handling and view models in
 * onActivityCreated; onResume reloads the first page and the user info. A tap sends a claim-review
 * request, whose success ClaimReviewObserver turns into a list reload, and also navigates by
 * trigger type. pageNo, pageSize and scrollListener are shared with that observer.
 */
package com.dranono.mars.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranono.mars.R;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.Notification;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.ballot.BallotDetailsActivity;
import com.dranono.mars.ui.order.OrderDetailAty;
import com.dranono.mars.widget.AKSlideRecyclerView;
import com.tencent.mmkv.MMKV;

import app.adapter.NotificationAdapter;
import app.media.UserPagingListener;
import app.network.Resource;
import app.viewmodel2.ClaimReviewViewModel;
import app.viewmodel2.NotificationViewModel;
import app.viewmodel2.UserViewModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationListFragment extends Fragment {

  NotificationAdapter adapter;

  private AKSlideRecyclerView recyclerView;

  NotificationViewModel notificationViewModel;

  private UserViewModel userViewModel;
  private UserInfo userInfo;

  /**
   * pageNo is the 1-based page last requested; pageSize starts at 20, but a reload grows it to the
   * number of rows on screen, and later pages keep that size.
   */
  int pageNo = 1, pageSize = 20;

  private void initRecyclerView(View view) {
    recyclerView = view.findViewById(R.id.recyclerView);
  }

  private void bindAdapterClick() {
    adapter.setOnItemClickListener(position -> onItemClick(position));
  }

  UserPagingListener scrollListener;

  private void initList() {
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    scrollListener = new UserPagingListener(layoutManager);
    scrollListener.setUserPage(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(scrollListener);
    // The adapter starts empty; bindAdapterClick and the result handlers use it, so initList must
    // run before them.
    adapter = new NotificationAdapter(new ArrayList<>());
    recyclerView.setAdapter(adapter);
  }

  private void initViewModels() {
    MMKV mmkv = MMKV.defaultMMKV();
    notificationViewModel =
        new ViewModelProvider(this).get(NotificationViewModel.class);
    userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    notificationViewModel.getNotificationList()
        .observe(this, resource -> onNotificationListResult(resource));
    userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
    markReadViewModel = new ViewModelProvider(this).get(ClaimReviewViewModel.class);
    markReadViewModel.getClaimReview().observe(this, new ClaimReviewObserver(this));
    userViewModel.getUserInfo()
        .observe(this, resource -> onUserInfoResult(resource));
  }

  private void openBallotDetails(int position) {
    Intent intent = new Intent(getContext(), BallotDetailsActivity.class);
    intent.putExtra("ID", adapter.getData().get(position).getActivityNo());
    startActivity(intent);
  }


  private void dispatchNotification(int position) {
    // Types 1–4 open the claim-review screen with the record's id and avatar, 5–8 and 10 the
    // ballot details, and 9, 11, 14 and 15 the order detail; any other type, such as "12", opens
    // nothing.
    switch (adapter.getData().get(position).getTriggerType()) {
      case "1":
      case "2":
      case "3":
      case "4":
        Intent intent = new Intent(getActivity(), ClaimReviewAty.class);
        intent.putExtra("RECORD_ID", adapter.getItem(position).getId());
        intent.putExtra("RECORD_ICON", adapter.getItem(position).getAvatarUrl());
        startActivity(intent);
        break;
      case "5":
      case "6":
      case "7":
      case "8":
      case "10":
        openBallotDetails(position);
        break;
      case "9":
      case "11":
      case "14":
      case "15":
        openOrderDetail(position);
        break;
    }
  }

  private void openOrderDetail(int position) {
    startActivity(
        new Intent(getContext(), OrderDetailAty.class).putExtra("orderNumber",
            adapter.getData().get(position).getOrderNumber()));
  }

  private ClaimReviewViewModel markReadViewModel;

  private void onItemClick(int position) {
    // The review request goes out before navigating, and its result reaches ClaimReviewObserver,
    // which reloads the list.
    markReadViewModel.loadClaimReview(adapter.getData().get(position).getId());
    dispatchNotification(position);
  }

  private void onNotificationListResult(Resource<BaseRespList<Notification>> resource) {
    switch (resource.status) {
      case SUCCESS:
        BaseRespList<Notification> infoList = resource.data;
        List<Notification> list = infoList.getItems();
        // pageNo is set before each request goes out, so a result for page 1 replaces the rows and
        // any later page is appended after them.
        if (pageNo == 1) {
          adapter.setNewData(list);
        } else {
          adapter.addData(list);
        }
        break;
      case FAILED:
        Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }

  private void onUserInfoResult(Resource<UserInfo> resource) {
    switch (resource.status) {
      case SUCCESS:
        UserInfo info = resource.data;
        // Fresh user info is only written to MMKV; the userInfo field read in initViewModels keeps
        // its old value.
        MMKV.defaultMMKV().encode("user_info", info);
        break;
      case FAILED:
        Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }

  public static NotificationListFragment newInstance(String notificationType) {
    NotificationListFragment fragment = new NotificationListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("notificationType", notificationType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    // onActivityCreated runs before onResume, so userInfo has already been read; with no cached
    // user nothing is requested.
    if (userInfo == null) {
      return;
    }
    scrollListener.reset();
    pageNo = 1;
    // Example: after three 20-row pages the adapter holds 60 rows, so pageSize becomes 60 and one
    // page-1 request reloads everything shown; with an empty adapter pageSize keeps its previous
    // value.
    if (adapter.getData().size()
        != 0) {
      pageSize = adapter.getData().size();
    }
    notificationViewModel.loadNotifications("Ownership", pageNo, pageSize);
    userViewModel.loadUserInfo(userInfo.getUsername());
  }

  public void loadPage(int page) {
    // The caller's page maps to pageNo page + 1, and asking again for the page already requested
    // does nothing; e.g. loadPage(1) twice sends one request for pageNo 2.
    if (pageNo == page + 1) {
      return;
    }
    pageNo = page + 1;
    notificationViewModel.loadNotifications("Ownership",pageNo, pageSize);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initList needs recyclerView, which onCreateView has already found, and it creates the
    // adapter that the next two calls use.
    initList();
    bindAdapterClick();
    initViewModels();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.notification_list_fragment, container, false);
    initRecyclerView(view);
    return view;
  }

}
