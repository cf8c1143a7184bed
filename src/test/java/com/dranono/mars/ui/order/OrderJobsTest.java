/*
 * Robolectric tests of the order screens, run against StubBackend's seeded data. They cover the
 * order list with its tabs, paging and pull-to-refresh, as well as order details and confirming
 * receipt. They also cover paying by BUSD, by a second payment way and by PayPal, and the pick-up
 * code. Screens are chained by taking each started activity with follow and handing results back
 * with returnTo, in reverse order of starting. order queries OrderViewModel directly, so the
 * backend's state can be checked apart from any screen. Native graphics mode gives real bitmap
 * pixels, which the pick-up test needs to decode its QR code.
 */
package com.dranono.mars.ui.order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.entity.OrderDetail;
import com.dranono.mars.ui.common.PayResultAty;
import com.dranono.mars.ui.common.PaypalWebActivity;
import com.dranono.mars.ui.user.SetPasswordAty;
import com.dranono.mars.ui.user.UserCenterActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.network.Resource;
import app.viewmodel.BallotDetailViewModel;
import app.viewmodel2.OrderViewModel;
import backend.StubBackend;

/** J17 to J20: the order list, an order's details and receipt, paying, the pick-up code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest extends AppTestBase {
    /** The buyer whose orders and BUSD balance data.json seeds. */
    static final String BUYER = "buyer@mars.test";

    /** A user's tap, a moment after the last one (the app drops taps closer than 500 ms). */
    public static void tap(View view) {
        // 600 ms is above the 500 ms the app requires between taps, so consecutive taps are never
        // dropped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails here.
        assertTrue(view.performClick());
        settle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity activity, int id) {
        // isShown is true only when the view and every ancestor are visible and the view is
        // attached to a window.
        return activity.findViewById(id).isShown();
    }

    /** Hands the finished activity's result back to the one that started it, as the system would. */
    static void returnTo(Activity caller, Activity finished) {
        // The finished activity must already be finishing. Robolectric matches its intent to the
        // request code it was started with, then calls the caller's onActivityResult.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    /** The buyer's order of that product, as the order list gives it. */
    static OrderDetail order(String productName) {
        // A fresh view model, so the result reflects the backend now, not any screen's cached
        // list.
        OrderViewModel orders = new OrderViewModel();
        // An empty type with page 1 and size 100 fetches one page, large enough for the seeded
        // orders; the first name match wins.
        orders.loadOrderList("", 1, 100);
        for (OrderDetail order : await(orders.getOrderListResult()).data.getItems()) {
            if (productName.equals(order.getProductName())) {
                return order;
            }
        }
        throw new AssertionError("no order of " + productName);
    }

    static OrderDetailAty openDetail(String productName) {
        OrderDetailAty detail = launch(OrderDetailAty.class,
                new Intent().putExtra("id", order(productName).getId()));
        // An empty status text means the detail has not loaded yet.
        waitUntil(() -> !text(detail, R.id.orderStatusTV).isEmpty());
        return detail;
    }

    static RecyclerView shownList(OrderListAty list) {
        // Several OrderListFragment instances may be attached at once; only the resumed one is
        // taken as the list on screen.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.isResumed()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no list shown");
    }

    static int rows(OrderListAty list) {
        RecyclerView.Adapter<?> adapter = shownList(list).getAdapter();
        // Gives -1 while no adapter is set, so waiting for 0 rows means a loaded, empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static View row(RecyclerView recycler, int position) {
        // Scrolling first lays the row out; otherwise findViewHolderForAdapterPosition can return
        // null for an off-screen position.
        recycler.scrollToPosition(position);
        settle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTabsRefreshesLoadsMoreAndOpensAnOrder() throws Exception {
        signIn(BUYER);
        UserCenterActivity centre = launch(UserCenterActivity.class, new Intent());
        tap(centre.findViewById(R.id.viewAllOdrTV));
        OrderListAty list = (OrderListAty) follow(centre);
        // The first page holds 20 orders.
        waitUntil(() -> rows(list) == 20);
        RecyclerView recycler = shownList(list);
        // Newest first; scrolling to the end of the first page loads the rest.
        assertTrue(texts(row(recycler, 0)).contains("Mars Runner"));
        // Reaching row 19, the last of the first page, loads the next one; 26 rows in all means 6
        // more, and row 25 is the last.
        row(recycler, 19);
        waitUntil(() -> rows(list) == 26);
        assertTrue(texts(row(recycler, 25)).contains("Mars Scarf"));
        // Back at the top, a pull-down reloads from the first page, so the count drops back to 20.
        row(recycler, 0);
        pullDown((SwipeRefreshLayout) recycler.getParent());
        waitUntil(() -> rows(list) == 20);

        // Expected rows for tabs 1 to 3; tabRows[tab - 1] maps, for example, tab 2 to index 1,
        // which is 1 row.
        int[] tabRows = {2, 1, 1};
        for (int tab = 1; tab <= 3; tab++) {
            ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            settle();
            // Copied into a local so the lambda can capture a fixed value for this pass.
            int expected = tabRows[tab - 1];
            waitUntil(() -> rows(list) == expected);
        }
        // After the loop, tab 3 is selected, and its only row is the Mars Boots order.
        tap(row(shownList(list), 0));
        Activity detail = follow(list);
        assertTrue(detail instanceof OrderDetailAty);
        waitUntil(() -> text(detail, R.id.productNameTV).equals("Mars Boots"));
    }

    @Test
    public void orderArrivingInAnEmptyListOpens() throws Exception {
        signIn("newcomer@mars.test");
        OrderListAty list = launch(OrderListAty.class, new Intent().putExtra("orderType", ""));
        // The newcomer starts with no orders, so the adapter is set but empty.
        waitUntil(() -> rows(list) == 0);
        BallotDetailViewModel sale = new BallotDetailViewModel();
        // Submitting through the sale's view model creates an order for this user on the backend,
        // outside the list screen.
        sale.submitKyc("B2404", "S40", new ArrayList<>(Arrays.asList("张三", "310101199001011234", "13900000000")));
        assertEquals(Resource.Status.SUCCESS, await(sale.getSubmitResult()).status);
        // A pull-down must pick up the new order, giving one row to open.
        pullDown((SwipeRefreshLayout) shownList(list).getParent());
        waitUntil(() -> rows(list) == 1);
        tap(row(shownList(list), 0));
        assertTrue(follow(list) instanceof OrderDetailAty);
    }

    @Test
    public void orderNumberIsCopiedOnlyOnceTheOrderLoaded() {
        signIn(BUYER);
        // The test expects this id to load no order, so nothing may reach the clipboard.
        OrderDetailAty detail = launch(OrderDetailAty.class, new Intent().putExtra("id", "404"));
        tap(detail.findViewById(R.id.orderCopyTV));
        assertFalse(((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    @Test
    public void shippedOrderIsReceivedAndTheListShowsItOnce() {
        signIn(BUYER);
        // The list is driven through its whole life cycle, as the system does around the detail.
        ActivityController<OrderListAty> lists = Robolectric.buildActivity(OrderListAty.class,
                new Intent().putExtra("orderType", "")).setup();
        OrderListAty list = lists.get();
        waitUntil(() -> rows(list) == 20);
        // Row 3 of the first page is the shipped Mars Boots order.
        tap(row(shownList(list), 3));
        OrderDetailAty detail = (OrderDetailAty) follow(list);
        // Stopped while the detail is on top, as when one activity covers another.
        lists.pause().stop();
        waitUntil(() -> text(detail, R.id.orderStatusTV).equals("待收货"));
        assertEquals("Mars Boots", text(detail, R.id.productNameTV));
        assertEquals("SF Express：", text(detail, R.id.courierCompanyTV));
        assertEquals("Li Lei", text(detail, R.id.receiverTV));
        assertEquals("确认收货", text(detail, R.id.operateTV));

        // Confirming receipt must turn the status to completed and hide the button.
        tap(detail.findViewById(R.id.operateTV));
        waitUntil(() -> text(detail, R.id.orderStatusTV).equals("已完成"));
        assertFalse(shows(detail, R.id.operateTV));
        // Back finishes the detail; the result arrives between restart and resume, the order the
        // system uses on return.
        tap(detail.findViewById(R.id.backIV));
        lists.restart();
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        lists.resume();
        // Row 3 must show the new status, and the row count must stay 20, so the order is not
        // listed twice.
        waitUntil(() -> texts(row(shownList(list), 3)).contains("已完成"));
        settle();
        assertEquals(20, rows(list));
    }

    @Test
    public void busdPaysAfterSettingThePaymentPasswordAndAWrongOne() {
        signIn(BUYER);
        OrderDetailAty detail = openDetail("Mars Runner");
        assertEquals("待付款", text(detail, R.id.orderStatusTV));
        // The remaining-time prompt must change after one second, which shows it counts down.
        String timeLeft = text(detail, R.id.promptStatusTV);
        assertTrue(timeLeft.endsWith("后关闭订单"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(timeLeft, text(detail, R.id.promptStatusTV));
        assertTrue(shows(detail, R.id.order_pick_up_layout));
        assertEquals("USD  199.00", text(detail, R.id.amountTV));
        tap(detail.findViewById(R.id.payTV));
        OrderConfirmAty confirm = (OrderConfirmAty) follow(detail);
        // A pick-up order shows the shop address and no freight line.
        waitUntil(() -> text(confirm, R.id.amountTV).equals("BUSD 199.00"));
        assertTrue(shows(confirm, R.id.order_confirm_shop_address_layout));
        assertFalse(shows(confirm, R.id.order_confirm_freight_layout));
        settle();

        // No payment password yet: the app asks to set one first.
        tap(confirm.findViewById(R.id.payTV));
        SetPasswordAty setPassword = (SetPasswordAty) follow(confirm);
        tap(setPassword.findViewById(R.id.getCodeTV));
        waitUntil(() -> StubBackend.lastCode() != null);
        ((TextView) setPassword.findViewById(R.id.verifyCodeET)).setText(StubBackend.lastCode());
        ((TextView) setPassword.findViewById(R.id.paymentPwdView)).setText("135790");
        tap(setPassword.findViewById(R.id.saveBtn));
        waitUntil(setPassword::isFinishing);
        // The confirm screen gets the result before the password dialog is used.
        returnTo(confirm, setPassword);

        // The password dialog follows; the user closes it, then pays with a mistyped password.
        tap(passwordDialog(confirm).findViewById(R.id.cancelBtn));
        tap(confirm.findViewById(R.id.payTV));
        // A wrong password must toast, and the backend must still report the order unpaid.
        enterPaymentPassword(confirm, "111111");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待付款", order("Mars Runner").getOrderStatusStr());
        // A password dialog closed unused leaves pay usable.
        tap(confirm.findViewById(R.id.payTV));
        tap(passwordDialog(confirm).findViewById(R.id.cancelBtn));
        tap(confirm.findViewById(R.id.payTV));
        enterPaymentPassword(confirm, "135790");
        // peek leaves the started intent in place, so follow can then take it.
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayResultAty result = (PayResultAty) follow(confirm);
        assertEquals("支付成功", text(result, R.id.payStatusTV));
        tap(result.findViewById(R.id.okBtn));
        // Results go back in reverse order of starting: the result page to confirm, then confirm
        // to detail.
        returnTo(confirm, result);
        returnTo(detail, confirm);
        // The paid order moves to awaiting pick-up, and its detail shows the BUSD payment.
        waitUntil(() -> text(detail, R.id.orderStatusTV).equals("待提货"));
        assertEquals("BUSD支付", text(detail, R.id.nftPayTypeTV));
        assertEquals("BUSD199.00", text(detail, R.id.payAmountTV));
    }

    static View passwordDialog(FragmentActivity host) {
        // Looked up by its fragment tag; the dialog must be showing, or getView fails on null.
        return host.getSupportFragmentManager().findFragmentByTag("busdPayPwdFrm").getView();
    }

    static void enterPaymentPassword(FragmentActivity host, String password) {
        View view = passwordDialog(host);
        ((TextView) view.findViewById(R.id.paymentPwdEditView)).setText(password);
        // The test requires the ok button to be enabled once the password is typed, before it taps
        // it.
        assertTrue(view.findViewById(R.id.okBtn).isEnabled());
        tap(view.findViewById(R.id.okBtn));
    }

    @Test
    public void tooLittleBalancePromptsThenAlipayAnswersUnpaid() {
        signIn(BUYER);
        OrderDetailAty detail = openDetail("Mars Jacket");
        tap(detail.findViewById(R.id.payTV));
        OrderConfirmAty confirm = (OrderConfirmAty) follow(detail);
        // The amount is shown in BUSD, with a freight line, since this order ships to an address.
        waitUntil(() -> text(confirm, R.id.amountTV).equals("BUSD 1019.00"));
        assertEquals("Li Lei 13800000000", text(confirm, R.id.order_confirm_address_name_tv));
        assertEquals("BUSD 20.00", text(confirm, R.id.order_confirm_freight_tv));

        // A balance below the amount opens the centred prompt instead of the password dialog.
        tap(confirm.findViewById(R.id.payTV));
        DialogFragment prompt = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("promptCenterFrm");
        assertEquals("余额不足，请充值后再支付", ((TextView) prompt.getView().findViewById(R.id.promptTV)).getText().toString());
        tap(prompt.getView().findViewById(R.id.okTV));

        RecyclerView ways = confirm.findViewById(R.id.recyclerView);
        // Row 1 of the payment ways switches the amount to CNY.
        tap(row(ways, 1));
        assertEquals("CNY 7234.90", text(confirm, R.id.amountTV));
        tap(confirm.findViewById(R.id.payTV));
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayResultAty result = (PayResultAty) follow(confirm);
        assertEquals("支付失败", text(result, R.id.payStatusTV));
        // No button is tapped here, so three seconds must pass for the result page to be
        // finishing, as returnTo asserts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        returnTo(confirm, result);
        returnTo(detail, confirm);
        // The failed payment must leave the order unpaid on the backend.
        assertEquals("待付款", order("Mars Jacket").getOrderStatusStr());
    }

    @Test
    public void paypalApprovalFromThePageIsRecorded() throws Exception {
        signIn(BUYER);
        OrderDetailAty detail = openDetail("Mars Runner");
        tap(detail.findViewById(R.id.payTV));
        OrderConfirmAty confirm = (OrderConfirmAty) follow(detail);
        waitUntil(() -> text(confirm, R.id.amountTV).equals("BUSD 199.00"));
        // Row 2 of the payment ways is PayPal, which pays through a web page.
        tap(row(confirm.findViewById(R.id.recyclerView), 2));
        tap(confirm.findViewById(R.id.payTV));
        PaypalWebActivity paypal = (PaypalWebActivity) follow(confirm);
        org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) paypal.findViewById(R.id.webView));
        // The checkout page must load from the stub backend's base URL.
        assertEquals(StubBackend.BASE_URL + "paypal/checkout", web.getLastLoadedUrl());
        ((PaypalWebActivity.JsBridge) web.getJavascriptInterface("obj")).onApproveSuccess("PAYID-TEST-1");
        // Once the web page's result reaches it, the confirm screen must open the success page and
        // record the payment id.
        returnTo(confirm, paypal);
        PayResultAty result = (PayResultAty) follow(confirm);
        assertEquals("支付成功", text(result, R.id.payStatusTV));
        OrderDetail paid = order("Mars Runner");
        assertEquals("PayPal", paid.getPayType());
        assertEquals("PAYID-TEST-1", paid.getPaymentNumber());
    }

    /**
     * The id number and phone are masked on screen, and the WeChat line is hidden.
     */
    @Test
    @Config(qualifiers = "xxhdpi") // a phone's density: the code's logo has a fixed size in pixels
    public void pickUpOrderShowsItsCodeAndMaskedDetails() throws Exception {
        signIn(BUYER);
        OrderDetailAty detail = openDetail("Mars Cap");
        assertEquals("待提货", text(detail, R.id.orderStatusTV));
        assertTrue(shows(detail, R.id.order_pick_intent_layout));
        tap(detail.findViewById(R.id.order_pick_intent_layout));
        OrderPickUpAty pickUp = (OrderPickUpAty) follow(detail);
        assertEquals("身份证号：110***********1234", text(pickUp, R.id.order_pick_up_id_tv));
        assertEquals("手机号：138****5678", text(pickUp, R.id.order_pick_up_phone_tv));
        assertFalse(shows(pickUp, R.id.order_pick_up_we_tv));

        // The QR bitmap is read back with ZXing; the text it holds must be the order's number.
        Bitmap qr = ((BitmapDrawable) ((ImageView) pickUp.findViewById(R.id.order_pick_up_qr_img)).getDrawable()).getBitmap();
        // Holds one int per pixel, width times height, in the row-major ARGB layout getPixels
        // writes and RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(order("Mars Cap").getOrderNumber(), read);
    }
}
