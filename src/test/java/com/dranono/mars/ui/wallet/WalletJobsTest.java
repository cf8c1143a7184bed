/*
 * Opens MainActivity's wallet tab and CollectionAty under Robolectric. It checks the signed-out
 * login offer, the signed-in profile line, the unread count and the grid of owned brands, then a
 * brand's collection down to a product's send button. walletTab builds the main screen and taps
 * the wallet item in the bottom navigation; grid waits until the recycler holds an expected count.
 * Changes made outside the screen, such as a claim through ClaimJobsTest.claimAsFriend or sends
 * through view models, are picked up by pausing and resuming it.
 */
package com.dranono.mars.ui.wallet;

import static com.dranono.mars.ui.wallet.ClaimJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.dranono.mars.ui.main.MainActivity;
import app.network.Resource;
import app.viewmodel2.AddressReviewViewModel;
import app.viewmodel2.VerifyCodeViewModel;
import backend.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** J12: the wallet tab. J13: a brand's collection from the wallet. */
public class WalletJobsTest extends AppTestBase {

    private static ActivityController<MainActivity> walletTab() {
        // Both steps settle, so the wallet tab's first load has run before any assertion.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        settle();
        screen.get().findViewById(R.id.navWallet).performClick();
        settle();
        return screen;
    }

    private static RecyclerView grid(MainActivity main, int count) {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Waits for an adapter holding exactly count items, then settles so view holders are laid
        // out before callers look them up by position.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        settle();
        return grid;
    }

    @Test
    public void loggedOutWalletOffersLogin() {
        MainActivity main = walletTab().get();
        // Signed out, the no-login layout shows and the unread badge stays hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noLoginLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.un_read_num_tv).getVisibility());
        tap(main.findViewById(R.id.loginBtn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyCodeLoginDialog);
    }

    @Test
    public void walletShowsProfileUnreadCountAndOwnedBrands() throws Exception {
        signIn("collector@example.com");
        ActivityController<MainActivity> screen = walletTab();
        MainActivity main = screen.get();
        RecyclerView grid = grid(main, 2);
        // The profile block shows the email and, on the next line, the user's id.
        assertTrue(texts(main.findViewById(R.id.title_bg)).contains("collector@example.com\nID : MARS-COLL"));
        assertEquals(View.GONE, main.findViewById(R.id.un_read_num_tv).getVisibility());
        // A claim comes after the stored profile; back on the wallet, userInfo's fresh count shows.
        ClaimJobsTest.claimAsFriend();
        // Pausing and resuming makes the wallet fetch the profile again, which carries the new
        // unread count.
        screen.pause().resume();
        waitUntil(() -> "1".equals(((TextView) main.findViewById(R.id.un_read_num_tv)).getText().toString())
                && main.findViewById(R.id.un_read_num_tv).getVisibility() == View.VISIBLE);
        assertTrue(texts(grid).equals("Northwind\nAurora Atelier\n"));

        // The pull-to-refresh installs a new adapter object, so the wait compares references; the
        // brand count must still be 2.
        RecyclerView.Adapter before = grid.getAdapter();
        pullDown(main.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> grid.getAdapter() != before);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void brandOpensItsCollectionAndAProduct() {
        signIn("collector@example.com");
        MainActivity main = walletTab().get();
        // Position 1 is Aurora Atelier, the second brand in the grid order asserted above.
        tap(grid(main, 2).findViewHolderForAdapterPosition(1).itemView);
        CollectionAty collection = (CollectionAty) follow(main);
        TextView count = collection.findViewById(R.id.titleContent);
        // The title's count loads after the screen opens, so the test waits for it.
        waitUntil(() -> "x2".equals(count.getText().toString()));
        RecyclerView list = collection.findViewById(R.id.recyclerView);
        assertEquals("Aurora Atelier\nx2\n", texts(collection.findViewById(R.id.titleContentLayout)));
        assertEquals("Aurora Meridian Watch\n0003\nAurora Digital Sketch\n0012\n", texts(list));
        // The next page (asked for once the list's end shows) is empty and changes nothing.
        settle();
        assertEquals("x2", count.getText().toString());

        tap(list.findViewHolderForAdapterPosition(1).itemView);
        ScanProductAty product = (ScanProductAty) follow(collection);
        // The second list item is the sketch, so the product screen is opened with id 1004.
        assertEquals("1004", product.getIntent().getStringExtra("id"));
        // The collector owns it, so the button ends up showing the send label.
        waitUntil(() -> "发送".equals(((TextView) product.findViewById(R.id.operateTV)).getText().toString()));
    }

    @Test
    public void collectionEmptiedElsewhereShowsNone() {
        signIn("collector@example.com");
        // Opened directly with brand and type extras, as the wallet grid would open it.
        ActivityController<CollectionAty> screen = Robolectric.buildActivity(CollectionAty.class,
                new Intent().putExtra("brand", "Aurora Atelier").putExtra("type", "Owned")).setup();
        TextView count = screen.get().findViewById(R.id.titleContent);
        waitUntil(() -> "x2".equals(count.getText().toString()));
        // Each product is sent to MARS-FRIEND through the view models: a code for the collector,
        // then the send using its token and the backend's last code, and each send must succeed.
        for (String id : new String[]{"1003", "1004"}) {
            VerifyCodeViewModel codes = new VerifyCodeViewModel();
            codes.requestVerifyCode("collector@example.com", "86");
            String token = await(codes.getVerifyCode()).data.getToken();
            AddressReviewViewModel send = new AddressReviewViewModel();
            send.submitReview(id, "MARS-FRIEND", "", "", token, StubBackend.lastCode());
            assertEquals(Resource.Status.SUCCESS, await(send.getReviewResult()).status);
        }
        // Resuming reloads the list, so the title reads x0 and the adapter is empty.
        screen.pause().resume();
        waitUntil(() -> "x0".equals(count.getText().toString()));
        assertEquals(0, ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
