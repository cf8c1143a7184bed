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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** J12: the wallet tab. J13: a brand's collection from the wallet. */
public class WalletJobsTest extends AppTestBase {

    private static MainActivity walletTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.navWallet).performClick();
        settle();
        return main;
    }

    private static RecyclerView grid(MainActivity main, int count) {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        settle();
        return grid;
    }

    @Test
    public void loggedOutWalletOffersLogin() {
        MainActivity main = walletTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.noLoginLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.un_read_num_tv).getVisibility());
        tap(main.findViewById(R.id.loginBtn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyCodeLoginDialog);
    }

    @Test
    public void walletShowsProfileUnreadCountAndOwnedBrands() throws Exception {
        signIn("collector@example.com");
        ClaimJobsTest.claimAsFriend();
        MainActivity main = walletTab();
        RecyclerView grid = grid(main, 2);
        assertTrue(texts(main.findViewById(R.id.title_bg)).contains("collector@example.com\nID : MARS-COLL"));
        // The claim came after the stored profile; userInfo's fresh count shows.
        waitUntil(() -> "1".equals(((TextView) main.findViewById(R.id.un_read_num_tv)).getText().toString())
                && main.findViewById(R.id.un_read_num_tv).getVisibility() == View.VISIBLE);
        assertTrue(texts(grid).equals("Northwind\nAurora Atelier\n"));

        RecyclerView.Adapter before = grid.getAdapter();
        pullDown(main.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> grid.getAdapter() != before);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void brandOpensItsCollectionAndAProduct() {
        signIn("collector@example.com");
        MainActivity main = walletTab();
        tap(grid(main, 2).findViewHolderForAdapterPosition(1).itemView);
        CollectionAty collection = (CollectionAty) follow(main);
        TextView count = collection.findViewById(R.id.titleContent);
        waitUntil(() -> "x2".equals(count.getText().toString()));
        RecyclerView list = collection.findViewById(R.id.recyclerView);
        assertEquals("Aurora Atelier\nx2\n", texts(collection.findViewById(R.id.titleContentLayout)));
        assertEquals("Aurora Meridian Watch\n0003\nAurora Digital Sketch\n0012\n", texts(list));
        // The next page (asked for once the list's end shows) is empty and changes nothing.
        settle();
        assertEquals("x2", count.getText().toString());

        tap(list.findViewHolderForAdapterPosition(1).itemView);
        ScanProductAty product = (ScanProductAty) follow(collection);
        assertEquals("1004", product.getIntent().getStringExtra("id"));
        waitUntil(() -> "发送".equals(((TextView) product.findViewById(R.id.operateTV)).getText().toString()));
    }
}
