/*
 * Shows a swipe-refreshable, paged list of ballot activities together with the signed-in user's
 * avatar and unread count, and sends taps to the details screen, the user center, the login dialog
 * or a ballot submission. initViews and initListeners wire the views and callbacks, and initData
 * creates three view models whose observers in this package call back into the fragment. onResume
 * reloads the cached user from MMKV and fetches a first page of 20 only when the adapter is empty.
 * Pull-to-refresh, timer end and EventBus events restart from page 1 after resetting the paging
 * helper. The cached "user_info" entry is shared with UserInfoObserver, which rewrites it after
 * each successful fetch.
 */
package com.dranono.mars.ui.ballot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranono.mars.R;
import com.dranono.mars.entity.BallotListEntity;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.BaseLayoutFragment;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.dranono.mars.ui.user.UserCenterActivity;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import app.adapter.BallotListAdapter;
import app.adapter.RemindCallback;
import app.common.base.ui.recycler.listener.OnItemClickListener;
import app.media.BallotPagingListener;
import app.media.ClickThrottle;
import app.viewmodel2.BallotListViewModel;
import app.viewmodel2.TestViewModel;
import app.viewmodel2.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BallotMainFragment extends BaseLayoutFragment
        implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener,
        OnBallotNoticeListener, RemindCallback {

    /**
     * Last page requested; refresh and timer end set it to 1, and loadPage sets it to the
     * requested page.
     */
    int pageIndex = 1;
    MMKV kv;
    BallotListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private UserViewModel userViewModel;
    private BallotListViewModel listViewModel;
    private TestViewModel ballotViewModel;
    private CircleImageView avatarView;
    private AppCompatTextView titleView, emptyView;
    private BallotPagingListener pageHelper;
    private UserInfo userInfo;
    private TextView unreadNumView;

    /**
     * Reads the cached user from MMKV on every call, so a login or logout made elsewhere shows up
     * here. With no user it shows the default avatar and hides the badge; otherwise it shows the
     * cached badge at once and asks the server for fresh info.
     */
    private void refreshUserInfo() {
        kv = MMKV.defaultMMKV();
        userInfo = kv.decodeParcelable("user_info", UserInfo.class);
        if (userInfo == null) {
            Glide.with(this).load(R.mipmap.ic_account).into(avatarView);
            unreadNumView.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(userInfo.getAvatarUrl()).error(R.mipmap.ic_account).into(avatarView);
            requestUserInfo();
            updateUnreadBadge();
        }
    }

    /**
     * Precondition: userInfo is non-null. The result arrives through UserInfoObserver, which
     * stores it under "user_info".
     */
    private void requestUserInfo() {
        userViewModel.loadUserInfo(userInfo.getUsername());
    }

    /**
     * Shows the empty label only when both the adapter and the newly delivered list are empty,
     * e.g. 0 rows shown and 0 received; a null list leaves the label as it is.
     */
    final void updateEmptyView(List<BallotListEntity> list) {
        if(list == null) return;
        if(adapter.getData().size() == 0 && list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the userInfo field set by refreshUserInfo, not the MMKV store. The count shows only
     * when above zero, e.g. 3 shows "3" and 0 hides the badge.
     */
    @SuppressLint("SetTextI18n")
    final void updateUnreadBadge() {
        if(userInfo == null) {
            unreadNumView.setVisibility(View.GONE);
        } else {
            if(userInfo.getUnOptCount() > 0) {
                unreadNumView.setText(userInfo.getUnOptCount() + "");
                unreadNumView.setVisibility(View.VISIBLE);
            } else {
                unreadNumView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        // Loads only when nothing is shown, so coming back to the fragment keeps the rows already
        // loaded.
        if (adapter.getData().size() == 0) {
            listViewModel.loadBallotListPaged(pageIndex, 20);

        }

    }

    @Override
    protected void initData() {
        kv = MMKV.defaultMMKV();
        // Each observer below uses this fragment as its lifecycle owner, so LiveData delivers to
        // it only while the fragment is at least started.
        listViewModel = new ViewModelProvider(this).get(BallotListViewModel.class);
        listViewModel.getBallotList().observe(this, new BallotListObserver(this));

        ballotViewModel = new ViewModelProvider(this).get(TestViewModel.class);
        // The status request starts before the observer is attached; LiveData still hands the
        // latest value to a newly attached observer.
        ballotViewModel.loadBallotStatus();
        ballotViewModel.getBallotStatus().observe(this, new BallotNotifyObserver(this));

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getUserInfo().observe(this, new UserInfoObserver(this));

        // Cancel results are observed but not acted on. Submit results go to RefreshErrorObserver,
        // which reloads the list and toasts failures.
        ballotViewModel.getCancelResult().observe(this, new NoOpObserver(this));
        ballotViewModel.getBallotResult().observe(this, new RefreshErrorObserver(this));
    }

    @Override
    protected void initViews(View view) {
        RecyclerView listView = (RecyclerView)view.findViewById(R.id.ballot_main_list);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.ballot_main_refresh);
        avatarView = (CircleImageView)view.findViewById(R.id.ballot_main_icon);
        titleView = (AppCompatTextView)view.findViewById(R.id.ballot_main_title_tv);
        emptyView = (AppCompatTextView)view.findViewById(R.id.ballot_main_no_tv);
        unreadNumView = (TextView)view.findViewById(R.id.ballot_un_read_num_tv);

        LinearLayoutManager layman = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layman);
        // The adapter starts empty, and the size check in onResume relies on that to trigger the
        // first load.
        adapter = new BallotListAdapter(new ArrayList<>());
        pageHelper = new BallotPagingListener(layman);
        pageHelper.setBallotPage(this);
        listView.addOnScrollListener(pageHelper);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        avatarView.setOnClickListener(this);
        adapter.setRemindCallback(this);
        titleView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ballot_main_fragment;
    }

    /**
     * Records the page and requests it through loadBallotList, which takes no page size, unlike
     * the loadBallotListPaged calls used by refreshes.
     */
    public void loadPage(int page) {
        pageIndex = page;
        listViewModel.loadBallotList(page);
    }

    @Override
    public void onTimerEnd() {
        // Refetches from page 1 using the current row count as page size, e.g. 45 loaded rows come
        // back as one page of 45; an empty adapter asks for the default 20.
        pageIndex = 1;
        pageHelper.reset();
        listViewModel.loadBallotListPaged(pageIndex, Math.max(adapter.getData().size(), 20));
    }

    @Override
    public void onNoticeClick(String ballotId) {
        // Integer.parseInt throws NumberFormatException if the id is not a decimal integer.
        ballotViewModel.cancelBallot(Integer.parseInt(ballotId));
    }

    /**
     * Without a cached user the login dialog opens instead of submitting. The submit result
     * reaches RefreshErrorObserver.
     */
    @Override
    public void onRemindClick(String id) {
        if(userInfo == null) {
            new VerifyCodeLoginDialog(getActivity()).show();
        } else {
            ballotViewModel.submitBallot(id);
        }
    }

    /**
     * Resets to page 1 and resets the paging helper before fetching; a manual refresh always asks
     * for 20 rows.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageHelper.reset();
        listViewModel.loadBallotListPaged(pageIndex, 20);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; resetUI only receives events while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * Only items whose rec status is not "0" open details, passing the activity number as "ID";
     * status "0" shows a not-begun toast instead. A null rec status throws on equals.
     */
    @Override
    public void onItemClick(int pos) {
        // Returns early when the shared throttle refuses the click.
        if(!ClickThrottle.isClickAllowed()) {
            return;
        }
        if(!adapter.getItem(pos).getRecStatus().equals("0")) {
            Intent intent = new Intent(getContext(), BallotDetailsActivity.class);
            intent.putExtra("ID", adapter.getItem(pos).getActivityNo());
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), R.string.activity_not_begun_tv, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if(!ClickThrottle.isClickAllowed()) {
            return;
        }
        // Only the avatar id is matched; it opens the user center for a result.
        if(v.getId() == R.id.ballot_main_icon) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            startActivityForResult(intent, 0x102);
        }
    }

    /**
     * EventBus matches on the String type, so any posted String reaches this method on the main
     * thread, whatever its value. It reloads the user, then the list as onTimerEnd does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String tag) {
        refreshUserInfo();
        onTimerEnd();
    }

    /**
     * Hide/show toggles do not go through onResume, so the user info is refreshed here, both when
     * the fragment is hidden and when it is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshUserInfo();
    }


}
