/*
 * Walks through the user centre that opens from the main screen's avatar. It checks the signed-in
 * profile and the order badge counts, then the screen each menu entry starts, then log out and the
 * signed-out view. A table pairs each view id with the activity class it must start and the
 * orderType extra it must carry. One loop taps every entry and checks Robolectric's next started
 * intent. Logging out finishes the centre and removes the stored token, and a freshly launched
 * centre then offers the login dialog.
 */
package com.dranono.mars.ui.user;

import static com.dranono.mars.ui.order.OrderJobsTest.tap;
import static com.dranono.mars.ui.order.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.ui.address.AddressAty;
import com.dranono.mars.ui.ballot.BallotMainActivity;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.dranono.mars.ui.main.MainActivity;
import com.dranono.mars.ui.order.OrderListAty;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J28: the user centre from the main screen's avatar: profile, order badges, menu, log out. */
public class UserCenterJobTest extends AppTestBase {

    @Test
    public void showsProfileOrderBadgesAndMenuThenLogsOut() {
        signIn("buyer@mars.test");
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.accountImageView));
        UserCenterActivity centre = (UserCenterActivity) follow(main);
        // The pending badge appears only after the order counts have loaded, so every count below
        // is read after this wait.
        waitUntil(() -> centre.findViewById(R.id.pendingNoticeTV).isShown());
        assertEquals("buyer@mars.test", text(centre, R.id.nameTV));
        assertEquals("待设置", text(centre, R.id.ownerIDTV));
        // The buyer's seeded orders: two to pay, one to ship (or pick up), one to receive.
        assertEquals("2", text(centre, R.id.pendingNoticeTV));
        assertEquals("1", text(centre, R.id.deliveredNoticeTV));
        assertEquals("1", text(centre, R.id.receivedNoticeTV));

        // Each row holds a view id, the activity class expected, and the orderType expected. The
        // four order rows send an empty string for all orders and a status key for the others. The
        // other rows send no extra, so getStringExtra returns null and matches the null in the
        // table.
        Object[][] menu = {
                {R.id.viewAllOdrTV, OrderListAty.class, ""},
                {R.id.pendingPaymentTV, OrderListAty.class, "waitPay"},
                {R.id.toBeShippedTV, OrderListAty.class, "waitSend"},
                {R.id.toBeReceivedTV, OrderListAty.class, "waitRecv"},
                {R.id.avatarIV, UserProfileActivity.class, null},
                {R.id.addressTextView, AddressAty.class, null},
                {R.id.ballotTV, BallotMainActivity.class, null},
                {R.id.notificationTV, NotificationAty.class, null},
                {R.id.securityTV, SecurityActivity.class, null},
                {R.id.aboutTV, AboutActivity.class, null}};
        for (Object[] item : menu) {
            tap(centre.findViewById((Integer) item[0]));
            // getNextStartedActivity removes the intent it returns, so each tap is checked against
            // its own intent and not one left from an earlier tap.
            Intent next = shadowOf(centre).getNextStartedActivity();
            // Only the component's class name is compared, so the tap must resolve to the exact
            // activity class listed.
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            assertEquals(item[2], next.getStringExtra("orderType"));
        }

        tap(centre.findViewById(R.id.login_out_tv));
        assertTrue(centre.isFinishing());
        // The null default is what decodeString returns once log out has removed the token.
        assertNull(MMKV.defaultMMKV().decodeString("jwt_token", null));
        // A centre launched with no token shows the sign-in prompt and hides both the order area
        // and the log-out entry.
        UserCenterActivity loggedOut = launch(UserCenterActivity.class, new Intent());
        assertTrue(loggedOut.findViewById(R.id.noLoginTV).isShown());
        assertFalse(loggedOut.findViewById(R.id.user_center_order_layout).isShown());
        assertFalse(loggedOut.findViewById(R.id.login_out_tv).isShown());
        tap(loggedOut.findViewById(R.id.noLoginTV));
        // Tapping the sign-in prompt opens the verify-code login dialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyCodeLoginDialog);
    }
}
