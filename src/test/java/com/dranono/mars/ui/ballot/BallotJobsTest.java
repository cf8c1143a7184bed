/*
 * Tests the ballot screens against the stub backend's ballot data: the paged list with countdowns
 * and reminder buttons, the draw-result dialogs that open with the list, the details page and its
 * rules, and taking part through the size dialog by identity fields, a shipping address or a
 * direct sale. Each test signs in a stub account, launches an activity or follows one started by a
 * tap, then waits for the view state that backend replies produce. Dialogs come from ShadowDialog,
 * and started activities come from the activity shadow's queue. Each getNextStartedActivity call
 * removes the intent it returns, so the checks read intents in the order the taps started them.
 */
package com.dranono.mars.ui.ballot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.ui.address.AddressAty;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.dranono.mars.ui.order.OrderDetailAty;
import com.dranono.mars.ui.order.OrderListAty;
import com.dranono.mars.ui.user.UserCenterActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J24 ballot list, J25 draw notices, J26 details and rules, J27 entering (KYC, address, sale),
 * against the stub backend's ballots (data.json "ballots").
 */
public class BallotJobsTest extends AppTestBase {

    /** A tap as a user makes it: after the app's click throttle interval. */
    private static void tap(View view) {
        // Moving 600 ms past the app's 500 ms click throttle keeps taps made one after another
        // from being dropped; settle then runs whatever the click queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        settle();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first lays out the row at that position, so it has a view holder; in the list
        // this also binds the last row of a page, which loads the next page.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The activity number travels as the "ID" extra, and the action button's tag is taken as the
     * sign that the details have loaded.
     */
    private static BallotDetailsActivity details(String activityNo) {
        BallotDetailsActivity details = launch(BallotDetailsActivity.class,
                new Intent().putExtra("ID", activityNo));
        waitUntil(() -> details.findViewById(R.id.ballot_details_touch_tv).getTag() != null);
        return details;
    }

    /** Taps the details' button and returns the size dialog it opens. */
    private static BallotSelectNumDialog enter(BallotDetailsActivity details) {
        tap(details.findViewById(R.id.ballot_details_touch_tv));
        // The cast assumes that the newest dialog is the size dialog; any other dialog makes it
        // fail.
        return (BallotSelectNumDialog) ShadowDialog.getLatestDialog();
    }

    private static String touchText(BallotDetailsActivity details) {
        TextView touch = details.findViewById(R.id.ballot_details_touch_tv);
        // A hidden button reads as "", so a test can show that the button is gone by comparing
        // with an empty string.
        return touch.getVisibility() == View.VISIBLE ? touch.getText().toString() : "";
    }

    private static void type(Dialog dialog, int id, String text) {
        dialog.<EditText>findViewById(id).setText(text);
    }

    @Test
    public void listPagesRefreshesCountsDownRemindsAndOpensDetails() {
        signIn("fan@ballot.test");
        UserCenterActivity centre = launch(UserCenterActivity.class, new Intent());
        tap(centre.findViewById(R.id.ballotTV));
        BallotMainActivity main = (BallotMainActivity) follow(centre);
        RecyclerView list = main.findViewById(R.id.ballot_main_list);
        // The first page holds 20 ballots.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        String first = texts(row(list, 0));
        // (?s) lets the pattern match across line breaks; the minutes and seconds of the countdown
        // may change while the test runs, so only the day and hour digits are fixed.
        assertTrue(first, first.matches("(?s)Mars Runner「星尘」门店自提抽签\nCNY 1299\n发售数量：100\n登记中 \n00天 01:[0-5]\\d:\\d\\d\n"));

        // The last row of a page asks for the next one; the second page holds the last three.
        row(list, 19);
        // The second page adds three ballots, making 23 rows in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        assertTrue(texts(row(list, 22)).contains("Mars Runner「初代」 抽签发售\nCNY 1299\n发售数量：100\n已结束"));
        // Pulling down starts again from page 1.
        ((BallotMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.ballot_main_fragment)).onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // A card not yet begun offers a reminder, and only a toast on a tap.
        TextView remind = row(list, 2).findViewById(R.id.ballot_item_bt);
        assertEquals("开启提醒", remind.getText().toString());
        tap(remind);
        assertEquals("活动开始时，将提醒你！", ShadowToast.getTextOfLatestToast());
        // The row is fetched again on every check, because the label changes only after the
        // backend confirms and the row is bound again.
        waitUntil(() -> "已开启提醒".equals(((TextView) row(list, 2).findViewById(R.id.ballot_item_bt)).getText().toString()));
        tap(row(list, 2));
        assertEquals("活动尚未开始", ShadowToast.getTextOfLatestToast());

        tap(row(list, 0));
        // A card that has begun opens its details, with the ballot's activity number as the "ID"
        // extra.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BallotDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("B2401", opened.getStringExtra("ID"));
    }

    @Test
    public void signedOutReminderAsksToLogIn() {
        // No signIn here, so the list is seen by a signed-out user.
        BallotMainActivity main = launch(BallotMainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.ballot_main_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        tap(row(list, 2).findViewById(R.id.ballot_item_bt));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyCodeLoginDialog);
    }

    @Test
    public void drawNoticesShowOneDialogEachAndAnyAnswerAcknowledgesIt() {
        signIn("lucky@ballot.test");
        BallotMainActivity main = launch(BallotMainActivity.class, new Intent());
        // This account has three draw results to acknowledge, and each one gets its own dialog.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() == 3);
        IsBallotDialog won = null;
        IsBallotDialog expired = null;
        IsBallotDialog lost = null;
        // Dialogs are told apart by their text: a pay button marks the live win, an expired label
        // marks the lapsed win, and the rest is the loss.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            String text = texts(dialog.getWindow().getDecorView());
            if (text.contains("立即支付")) {
                won = (IsBallotDialog) dialog;
                // The won dialog names the order's product and shows a pay countdown of twenty-odd
                // minutes.
                assertTrue(text, text.matches("(?s)恭喜您，中签了！\nMARS\n已为您生成「Mars Runner「流星」」的订单.*立即支付 \n2\\d:\\d\\d\n"));
            } else if (text.contains("已失效")) {
                expired = (IsBallotDialog) dialog;
                assertTrue(text, text.contains("恭喜您，中签了！") && text.contains("Mars Slide「流星」"));
            } else {
                lost = (IsBallotDialog) dialog;
                assertTrue(text, text.contains("很遗憾，未中签") && text.contains("Mars Court「流星」"));
            }
        }
        tap(lost.findViewById(R.id.is_ballot_back_img));
        // A win whose pay time ran out has no order to open.
        tap(expired.findViewById(R.id.is_ballot_submit));
        // getNextStartedActivity gives null when nothing was started, so the expired win's button
        // opened no order.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        tap(won.findViewById(R.id.is_ballot_submit));
        // All three dialogs are closed, whichever button was used on each.
        assertFalse(won.isShowing() || expired.isShowing() || lost.isShowing());
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailAty.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("orderNumber").startsWith("BT"));

        // All were acknowledged: the next visit shows none.
        settle();
        // Clears the record of shown dialogs, so the count after the relaunch counts only dialogs
        // that open anew.
        ShadowDialog.reset();
        launch(BallotMainActivity.class, new Intent());
        settle();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // The won entry's details offer to pay it, and the button opens the same order.
        BallotDetailsActivity details = details("B2405");
        // The escaped pipe matches a literal separator between the pay prompt and the minutes
        // left.
        assertTrue(touchText(details), touchText(details).matches("立即支付 \\| 2\\d:\\d\\d"));
        tap(details.findViewById(R.id.ballot_details_touch_tv));
        // The details button opens the same order the won dialog opened.
        assertEquals(order.getStringExtra("orderNumber"),
                shadowOf(details).getNextStartedActivity().getStringExtra("orderNumber"));
    }

    @Test
    public void detailsShowPicturesCountdownPickUpAndRules() {
        signIn("fan@ballot.test");
        BallotDetailsActivity details = details("B2401");
        String text = screen(details);
        // The text is checked in screen order: brand, name, price, title, rules card, registration
        // deadline.
        assertTrue(text, text.contains("MARS\nMars Runner「星尘」\nCNY  1299\nMars Runner「星尘」门店自提抽签\n抽签规则\nCNY 1299\n登记截止："));
        assertTrue(text, text.contains("提货时间：") && text.contains("提货地址：上海市 上海市 黄浦区 南京东路 100 号 MARS 门店"));
        assertTrue(text, text.contains("货号\nMR2401\n颜色\n星尘灰\n材质\n网布 / 橡胶\n发售日期\n2024-01-20\n登记中\n"));
        assertEquals("立即登记", touchText(details));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ballot_details_time_countdown).getVisibility());
        // Three pictures in the pager and three children in the detail block are taken from the
        // stub's data for this ballot.
        assertEquals(3, details.<ViewPager2>findViewById(R.id.ballot_details_pager).getAdapter().getItemCount());
        assertEquals(3, details.<ViewGroup>findViewById(R.id.ballot_details_do).getChildCount());

        tap(details.findViewById(R.id.ballot_details_card_rule));
        // The rules card starts the rules page, which follow returns.
        Activity rules = follow(details);
        assertTrue(rules instanceof BallotRuleActivity);
        assertTrue(screen(rules).startsWith("抽签发售规则\n1. 活动开始后"));
    }

    @Test
    public void redeemEntryNeedsEveryKycFieldThenShowsAsEntered() {
        signIn("fan@ballot.test");
        BallotDetailsActivity details = details("B2401");
        BallotSelectNumDialog dialog = enter(details);
        assertTrue(dialog.isShowing());
        RecyclerView sizes = dialog.findViewById(R.id.ballot_reset_num_list);
        // Picks the size at position 1, and the dialog echoes it as the chosen size.
        tap(sizes.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("已选：41", dialog.<TextView>findViewById(R.id.ballot_select_num_tv).getText().toString());

        type(dialog, R.id.ballot_select_name_ed, "张三");
        type(dialog, R.id.ballot_select_id_ed, "310101199001011234");
        tap(dialog.findViewById(R.id.ballot_reset_submit));
        // Name and ID are not enough: a missing phone number only raises a toast and keeps the
        // dialog open.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        type(dialog, R.id.ballot_select_phone_ed, "13900000000");
        tap(dialog.findViewById(R.id.ballot_reset_submit));
        waitUntil(() -> !dialog.isShowing());
        // After a successful entry the card image appears and the action button is hidden, which
        // touchText reads as "".
        waitUntil(() -> details.findViewById(R.id.ballot_details_card_img).getVisibility() == View.VISIBLE);
        assertEquals("", touchText(details));
        assertTrue(screen(details).contains("登记中\n"));
    }

    @Test
    public void shipEntryTakesTheDefaultAddressOrAnotherPicked() {
        signIn("addr@example.com");
        BallotDetailsActivity details = details("B2402");
        BallotSelectNumDialog dialog = enter(details);
        TextView address = dialog.findViewById(R.id.ballot_select_address_tv);
        // This ballot ships its goods, so the dialog fills in the account's default address once
        // it has loaded.
        waitUntil(() -> address.getText().toString().startsWith("Li Lei 13800138000\n中国 浙江省 杭州市 西湖区 文三路 90 号"));

        tap(dialog.findViewById(R.id.ballot_reset_address_layout));
        // The details page started the address list for a result; the test launches that list
        // itself from the same intent and later hands its result back.
        ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        AddressAty pick = launch(AddressAty.class, started.intent);
        RecyclerView addresses = pick.findViewById(R.id.recyclerView);
        waitUntil(() -> addresses.getChildCount() == 2);
        // Picks the second, non-default address.
        tap(addresses.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(details).receiveResult(started.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(address.getText().toString().startsWith("Han Meimei 7700900123"));

        tap(dialog.findViewById(R.id.ballot_reset_submit));
        waitUntil(() -> !dialog.isShowing());
        waitUntil(() -> details.findViewById(R.id.ballot_details_card_img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void shipEntryWithoutAnAddressAsksForOne() {
        signIn("fan@ballot.test");
        BallotSelectNumDialog dialog = enter(details("B2402"));
        // An account with no addresses sees the add-address prompt instead.
        waitUntil(() -> "添加地址".contentEquals(dialog.<TextView>findViewById(R.id.ballot_reset_address_tv).getText()));
        tap(dialog.findViewById(R.id.ballot_reset_submit));
        // Submitting without an address only raises a toast; the dialog stays open.
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void saleBuysAnOrderToPayAtOnce() {
        signIn("fan@ballot.test");
        BallotDetailsActivity details = details("B2404");
        BallotSelectNumDialog dialog = enter(details);
        type(dialog, R.id.ballot_select_name_ed, "张三");
        type(dialog, R.id.ballot_select_id_ed, "310101199001011234");
        type(dialog, R.id.ballot_select_phone_ed, "13900000000");
        tap(dialog.findViewById(R.id.ballot_reset_submit));
        // A sale creates an order to pay at once, and the button counts down from about 15
        // minutes.
        waitUntil(() -> touchText(details).matches("立即支付 \\| 1[45]:\\d\\d"));
        tap(details.findViewById(R.id.ballot_details_touch_tv));
        // The order numbers that the stub creates begin with "BT".
        assertTrue(shadowOf(details).getNextStartedActivity().getStringExtra("orderNumber").startsWith("BT"));
        // The button around it lists the orders waiting for payment.
        View button = details.findViewById(R.id.ballot_details_bt_layout);
        // The layout around the button stays enabled after the purchase.
        assertTrue(button.isEnabled());
        tap(button);
        // The layout's tap opens the order list, not one order.
        assertEquals(OrderListAty.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
