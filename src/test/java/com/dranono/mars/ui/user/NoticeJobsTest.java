package com.dranono.mars.ui.user;

import static com.dranono.mars.ui.wallet.ClaimJobsTest.claimAsFriend;
import static com.dranono.mars.ui.wallet.ClaimJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.entity.WalletProduct;
import com.dranono.mars.ui.main.MainActivity;
import com.dranono.mars.ui.wallet.ClaimJobsTest;
import com.dranono.mars.ui.wallet.ScanProductAty;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.List;

import app.viewmodel2.NftVerifyViewModel;
import app.viewmodel2.UserViewModel;

/** J30: the notice list. J31: the owner decides on a claim. */
public class NoticeJobsTest extends AppTestBase {

    @Before
    public void fresh() throws ReflectiveOperationException {
        ClaimJobsTest.freshThrottle();
    }

    private static RecyclerView list(Activity notices) {
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        settle();
        return list;
    }

    /** The notices screen, its claim notice tapped: the review screen of the claim. */
    private static ClaimReviewAty review(Activity notices) {
        tap(list(notices).findViewHolderForAdapterPosition(0).itemView);
        ClaimReviewAty review = (ClaimReviewAty) follow(notices);
        waitUntil(() -> review.findViewById(R.id.approved_select_layout).getVisibility() == View.VISIBLE);
        return review;
    }

    private static List<WalletProduct> brands(String user) {
        signIn(user);
        NftVerifyViewModel wallet = new NftVerifyViewModel();
        wallet.loadProducts("Owned");
        return await(wallet.getProductsResult()).data.getItems();
    }

    @Test
    public void noticeFromUserCentreOpensClaimAndIsRead() throws IOException {
        signIn("collector@example.com");
        claimAsFriend();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.navWallet).performClick();
        settle();
        tap(main.findViewById(R.id.title_bg));
        Activity center = follow(main);
        tap(center.findViewById(R.id.notificationTV));
        NotificationAty notices = (NotificationAty) follow(center);

        RecyclerView list = list(notices);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).startsWith("MARS-FRIEND\n"));
        assertTrue(texts(row).endsWith("MARS-FRIEND apply for the ownership of Northwind Runner One\n"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.clearIV).getVisibility());

        ClaimReviewAty review = review(notices);
        // Read now: the list reloads without the dot, and the unread count is down.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clearIV).getVisibility() == View.GONE);
        UserViewModel user = new UserViewModel();
        user.updateUser("collector@example.com");
        assertEquals(0, await(user.getUserInfo()).data.getUnOptCount());
    }

    @Test
    public void ownerAgreesAndTheProductMoves() throws IOException {
        signIn("collector@example.com");
        claimAsFriend();
        ClaimReviewAty review = review(launch(NotificationAty.class, new Intent()));
        String shown = texts(review.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("确权审核\n“MARS-FRIEND”\nMARS-FRIEND apply for the ownership of Northwind Runner One\n"
                + "Northwind  Northwind Runner One\nEU 42码   Black   编号0007/500\n备注\nBought in the Northwind store\n购买凭证\n"));

        tap(review.findViewById(R.id.approved_agree_bt));
        TextView decided = review.findViewById(R.id.approvedBtn);
        waitUntil(() -> decided.getVisibility() == View.VISIBLE);
        assertEquals("已同意", decided.getText().toString());
        assertEquals(View.GONE, review.findViewById(R.id.approved_select_layout).getVisibility());
        DialogFragment done = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("msgBottomFrm");
        assertTrue(texts(done.getDialog().getWindow().getDecorView()).startsWith("您已同意【MARS-FRIEND】的确权申请"));

        assertEquals(1, brands("collector@example.com").size());
        assertEquals("Northwind", brands("friend@example.com").get(0).getBrand());
    }

    @Test
    public void ownerRejectsAndKeepsTheProduct() throws IOException {
        signIn("collector@example.com");
        claimAsFriend();
        ClaimReviewAty review = review(launch(NotificationAty.class, new Intent()));
        tap(review.findViewById(R.id.approved_reject_bt));
        TextView decided = review.findViewById(R.id.approvedBtn);
        waitUntil(() -> decided.getVisibility() == View.VISIBLE);
        assertEquals("已拒绝", decided.getText().toString());
        assertEquals(2, brands("collector@example.com").size());

        // The runner can be claimed again: the product screen offers it to friend.
        signIn("friend@example.com");
        ScanProductAty product = launch(ScanProductAty.class, new Intent().putExtra("id", "1001"));
        TextView operate = product.findViewById(R.id.operateTV);
        waitUntil(() -> operate.getVisibility() == View.VISIBLE);
        tap(operate);
        assertEquals("com.dranono.mars.ui.wallet.ClaimOwnershipAty", shadowOf(product)
                .getNextStartedActivity().getComponent().getClassName());
    }
}
