/*
 * Drives the notice list and the claim review screen as the owner, after claimAsFriend has filed a
 * claim under another account and put the owner's token and profile back. list waits until the
 * adapter holds exactly the expected row count before it reads any view holder. review taps the
 * top row, follows to the review screen and waits for the decision buttons. decide taps one button
 * and checks that a single label replaces both. brands signs in as the given user before it loads
 * that user's owned products, so it leaves that user's session stored.
 */
package com.dranono.mars.ui.user;

import static com.dranono.mars.ui.wallet.ClaimJobsTest.claimAsFriend;
import static com.dranono.mars.ui.wallet.ClaimJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.Test;

import java.io.IOException;
import java.util.List;

import app.viewmodel2.NftVerifyViewModel;
import app.viewmodel2.UserViewModel;

/** J30: the notice list. J31: the owner decides on a claim. */
public class NoticeJobsTest extends AppTestBase {

    private static RecyclerView list(Activity notices, int count) {
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // The wait is for the exact count and not just for any rows, so a call that expects 2
        // after a second claim does not read the list before it has reloaded.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // settle lets layout run so that findViewHolderForAdapterPosition has a view holder for
        // the rows.
        settle();
        return list;
    }

    /** The newest of count notices tapped: the review screen of its claim. */
    private static ClaimReviewAty review(Activity notices, int count) {
        // Position 0 is treated as the newest notice, so with two claims filed (count 2) the
        // second claim's review opens.
        tap(list(notices, count).findViewHolderForAdapterPosition(0).itemView);
        ClaimReviewAty review = (ClaimReviewAty) follow(notices);
        // The decision layout becomes visible only when the screen is ready, so decide never taps
        // a button that is still hidden.
        waitUntil(() -> review.findViewById(R.id.approved_select_layout).getVisibility() == View.VISIBLE);
        return review;
    }

    /** Taps agree or reject; the decision's label shows in place of both. */
    private static String decide(ClaimReviewAty review, int button) {
        tap(review.findViewById(button));
        TextView decided = review.findViewById(R.id.approvedBtn);
        waitUntil(() -> decided.getVisibility() == View.VISIBLE);
        // Both buttons sit in the layout that is now gone, so once a choice is made the other
        // button can no longer be tapped.
        assertEquals(View.GONE, review.findViewById(R.id.approved_select_layout).getVisibility());
        return decided.getText().toString();
    }

    private static List<WalletProduct> brands(String user) {
        // signIn replaces the stored session, so the owned list that comes back belongs to this
        // user and this user stays signed in afterwards.
        signIn(user);
        NftVerifyViewModel wallet = new NftVerifyViewModel();
        wallet.loadProducts("Owned");
        return await(wallet.getProductsResult()).data.getItems();
    }

    @Test
    public void noticeFromUserCentreOpensClaimAndIsRead() throws IOException {
        signIn("collector@example.com");
        // The claim goes in under the other account, and the owner's session is then restored, so
        // every screen below runs as the owner.
        claimAsFriend();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.navWallet).performClick();
        settle();
        // On the wallet tab the title background opens the user centre, and its notification entry
        // then leads to the notice list.
        tap(main.findViewById(R.id.title_bg));
        Activity center = follow(main);
        tap(center.findViewById(R.id.notificationTV));
        NotificationAty notices = (NotificationAty) follow(center);

        RecyclerView list = list(notices, 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).startsWith("MARS-FRIEND\n"));
        // The row's text, read in view order, starts with the applicant's name and ends with the
        // claim sentence.
        assertTrue(texts(row).endsWith("MARS-FRIEND apply for the ownership of Northwind Runner One\n"));
        // The clear icon is visible while the notice is still unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.clearIV).getVisibility());

        // Opening the claim's review is the step that marks the notice as read.
        review(notices, 1);
        // Read now: the list reloads without the dot, and the unread count is down.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clearIV).getVisibility() == View.GONE);
        // A fresh view model asks the backend, so the unread count is checked on the server side,
        // not in the cached profile.
        UserViewModel user = new UserViewModel();
        user.loadUserInfo("collector@example.com");
        assertEquals(0, await(user.getUserInfo()).data.getUnOptCount());
    }

    @Test
    public void ownerRejectsThenAgreesAndTheProductMoves() throws IOException {
        signIn("collector@example.com");
        claimAsFriend();
        ClaimReviewAty review = review(launch(NotificationAty.class, new Intent()), 1);
        String shown = texts(review.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("确权审核\n“MARS-FRIEND”\nMARS-FRIEND apply for the ownership of Northwind Runner One\n"
                + "Northwind  Northwind Runner One\nEU 42码   Black   编号0007/500\n备注\nBought in the Northwind store\n购买凭证\n"));
        // A rejected claim returns the product to a state in which it can be claimed again.
        assertEquals("已拒绝", decide(review, R.id.approved_reject_bt));

        // Rejected, the runner can be claimed again; this time the owner agrees.
        claimAsFriend();
        // The rejected notice stays in the list, so the second claim brings the count to 2 and the
        // top row is the new claim.
        review = review(launch(NotificationAty.class, new Intent()), 2);
        assertEquals("已同意", decide(review, R.id.approved_agree_bt));
        // After agreeing, the confirmation appears in the bottom dialog fragment that carries the
        // tag msgBottomFrm.
        DialogFragment done = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("msgBottomFrm");
        assertTrue(texts(done.getDialog().getWindow().getDecorView()).startsWith("您已同意【MARS-FRIEND】的确权申请"));
        // After the transfer the owner has one owned product left, and the applicant's first owned
        // product has the Northwind brand.
        assertEquals(1, brands("collector@example.com").size());
        assertEquals("Northwind", brands("friend@example.com").get(0).getBrand());
    }
}
