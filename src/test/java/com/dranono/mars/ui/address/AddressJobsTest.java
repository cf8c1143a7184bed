/*
 * Drives the address list, the address editor and the region and calling-code sheets under
 * Robolectric against the stub backend, one signed-in stub account per test. Each test moves on
 * only by tapping real views, and the base class's settle and waitUntil let queued UI work and
 * backend replies run before the next check. The helpers find views by exact text or by id in the
 * shown hierarchy, and read the list's data straight from its ProfileViewModel. backToList carries
 * an editor's result back to the list, because the list reloads only when it receives that result.
 */
package com.dranono.mars.ui.address;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.Address;
import com.dranono.mars.ui.user.UserCenterActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import app.viewmodel2.ProfileViewModel;

/** J21: the address list. J22: the address editor. J23: the region picker. */
public class AddressJobsTest extends AppTestBase {

    /**
     * Runs before every test in this class, so each bottom sheet opened later sizes itself for a
     * 1080 by 1920 screen, whatever earlier tests stored.
     */
    @Before
    public void screenSize() {
        // As MainActivity stores them on the first start; the bottom sheets size themselves by them.
        MMKV.defaultMMKV().encode("screen_width", 1080);
        MMKV.defaultMMKV().encode("screen_height", 1920);
    }

    /** A user's tap, after the app's click throttle (500 ms) has let time pass. */
    private static void tap(View view) {
        // Moving the main looper's clock 600 ms forward puts more than the 500 ms throttle between
        // two taps, so taps made back to back in a test are not dropped as double clicks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        settle();
    }

    /** Taps the shown text's nearest clickable view (a list row or its name). */
    private static void tapText(View root, String text) {
        View view = find(root, text);
        // On failure the message holds the whole screen's text, which shows what was there
        // instead.
        assertTrue("no " + text + " in\n" + texts(root), view != null);
        // Climbs from the matched TextView to its first clickable ancestor, which for a list row
        // is the row itself, so the row's own listener runs.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the wanted string
     * exactly.
     */
    private static View find(View view, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so text on a hidden page of a
        // sheet is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so a styled CharSequence still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger on the letter bar of a country list, at the given letter. */
    private static void touchLetter(View root, char letter) {
        View bar = shownById(root, R.id.charIndexView);
        // Treats the bar as 26 equal rows, A at the top, and aims at the middle of the letter's
        // row: for 'U' (20) on a 520 px bar, y = 20.5 × 520 / 26 = 410.
        float y = (letter - 'A' + 0.5f) * bar.getHeight() / 26;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time act as one tap; x stays 5 px from the bar's
        // left edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        settle();
    }

    private static View shownById(View view, int id) {
        // isShown also requires every ancestor to be visible, so only the letter bar on the sheet
        // page now displayed is found.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownById(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View sheet(FragmentActivity host, String tag) {
        // Throws a NullPointerException if no fragment with this tag has been added yet, so the
        // tap that opens the sheet must come first.
        DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().getWindow().getDecorView();
    }

    private static List<Address> shown(AddressAty list) {
        // ViewModelProvider returns the instance the activity already holds, so this reads the
        // data the list last received, not the drawn rows.
        return new ViewModelProvider(list).get(ProfileViewModel.class).getAddressList().getValue().data;
    }

    private static View row(AddressAty list, int index, int id) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Only rows already laid out have a view holder; a position off screen gives null and then
        // a NullPointerException.
        return rv.findViewHolderForAdapterPosition(index).itemView.findViewById(id);
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void type(Activity form, int id, String text) {
        // setText runs the field's text watchers as typing would, which is what turns Save on or
        // off.
        form.<TextView>findViewById(id).setText(text);
    }

    /** The editor closes; its result goes back to the list, as the system would hand it on. */
    private static void backToList(AddressAty list, AddressManagementAty form) {
        assertTrue(form.isFinishing());
        // Takes the list's pending start-for-result and answers it with the code and intent the
        // editor set, as the system would after the editor finishes.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
    }

    @Test
    public void listMakeDefaultDeleteAndPick() {
        signIn("addr@example.com");
        UserCenterActivity centre = launch(UserCenterActivity.class, new Intent());
        tap(centre.findViewById(R.id.addressTextView));
        AddressAty list = (AddressAty) follow(centre);
        // The stub account holds two addresses; waiting for two rows ensures both are bound before
        // the texts are read.
        waitUntil(() -> list.<RecyclerView>findViewById(R.id.recyclerView).getChildCount() == 2);
        // Only a +86 address shows province, city and county.
        assertTrue(screen(list), screen(list).contains("(+86) 13800138000\n中国 浙江省 杭州市 西湖区 文三路 90 号"));
        assertTrue(screen(list), screen(list).contains("(+44) 7700900123\nUnited Kingdom 10 Baker Street, London"));

        // "默认地址" on the second makes it the one default.
        tap(row(list, 1, R.id.editTV));
        // recLevel "1" marks the default address and "0" any other, so this wait ends once the
        // second row has become the default.
        waitUntil(() -> "1".equals(shown(list).get(1).getRecLevel()));
        assertEquals("0", shown(list).get(0).getRecLevel());
        // The list sets RESULT_OK once something has changed, so a screen that opened it for a
        // result knows to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        tap(row(list, 0, R.id.deleteIV));
        waitUntil(() -> shown(list).size() == 1);
        assertEquals("Han Meimei", shown(list).get(0).getReceiverName());

        // Pick mode, as the order and ballot screens start it: a tap returns the address.
        AddressAty pick = launch(AddressAty.class, new Intent().putExtra("type", "edit"));
        waitUntil(() -> pick.<RecyclerView>findViewById(R.id.recyclerView).getChildCount() == 1);
        tap(pick.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(0));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The picked Address travels back as the parcelable extra "address".
        Address picked = shadowOf(pick).getResultIntent().getParcelableExtra("address");
        assertEquals("10 Baker Street, London", picked.getDetailAddress());
    }

    @Test
    public void addNeedsEveryFieldThenSaves() {
        signIn("new@example.com");
        AddressAty list = launch(AddressAty.class, new Intent());
        tap(list.findViewById(R.id.addAddressTV));
        // follow returns the activity that the last tap started, here the empty editor.
        AddressManagementAty form = (AddressManagementAty) follow(list);
        assertTrue(screen(form), screen(form).startsWith("新增收货地址\n"));

        type(form, R.id.receiverEdit, "Wang Fang");
        tap(form.findViewById(R.id.phoneCodeTV));
        View codes = sheet(form, "areaCodeFrm");
        // The sheet opens at the top of the list; jumping to U lays out the United Kingdom row so
        // tapText can find it.
        touchLetter(codes, 'U');
        tapText(codes, "United Kingdom");
        // The calling-code field shows the picked code with a plus sign and an arrow.
        assertEquals("+44 ▼", form.<TextView>findViewById(R.id.phoneCodeTV).getText().toString());
        type(form, R.id.phoneEdit, "7700900456");
        tap(form.findViewById(R.id.chooseRegionTV));
        View region = sheet(form, "regionFrm");
        // Each tap moves the sheet down one level, from province to city to county, and the last
        // tap closes it.
        tapText(region, "广东省");
        tapText(region, "深圳市");
        tapText(region, "南山区");
        // The field joins the country and the three names, separated by spaces.
        assertEquals("中国 广东省 深圳市 南山区", form.<TextView>findViewById(R.id.regionEdit).getText().toString());

        // The detail is left empty: Save stays off and nothing is sent.
        assertFalse(form.findViewById(R.id.saveTV).isEnabled());
        type(form, R.id.detailEdit, "科技园 1 号");
        assertTrue(form.findViewById(R.id.saveTV).isEnabled());
        tap(form.findViewById(R.id.saveTV));
        waitUntil(form::isFinishing);
        // Without this step the list never receives the editor's result and would not reload.
        backToList(list, form);
        waitUntil(() -> shown(list).size() == 1);
        assertTrue(screen(list), screen(list).contains("Wang Fang\n(+44) 7700900456\n中国 广东省 深圳市 南山区 科技园 1 号"));
        // The first address of an account with none is saved as its default.
        assertEquals("1", shown(list).get(0).getRecLevel());
    }

    @Test
    public void editThenDelete() {
        signIn("addr@example.com");
        AddressAty list = launch(AddressAty.class, new Intent());
        waitUntil(() -> list.<RecyclerView>findViewById(R.id.recyclerView).getChildCount() == 2);
        tap(row(list, 0, R.id.editAddressTv));
        AddressManagementAty form = (AddressManagementAty) follow(list);
        // The editor opens filled with the row's receiver, code, phone and region.
        assertTrue(screen(form), screen(form).contains("编辑收货地址\n收货人\nLi Lei\n手机号码\n+86 ▼\n13800138000\n所在地区\n中国 浙江省 杭州市 西湖区"));
        type(form, R.id.detailEdit, "文一路 1 号");
        // Toggles the default box, so after saving the first address reads "0", no longer the
        // default.
        tap(form.findViewById(R.id.defaultAddressCB));
        tap(form.findViewById(R.id.saveTV));
        waitUntil(form::isFinishing);
        backToList(list, form);
        waitUntil(() -> "文一路 1 号".equals(shown(list).get(0).getDetailAddress()));
        assertEquals("0", shown(list).get(0).getRecLevel());

        tap(row(list, 1, R.id.editAddressTv));
        AddressManagementAty second = (AddressManagementAty) follow(list);
        // The editor's own delete icon removes the address and closes the editor, giving the list
        // a result just as Save does.
        tap(second.findViewById(R.id.deleteIV));
        waitUntil(second::isFinishing);
        backToList(list, second);
        waitUntil(() -> shown(list).size() == 1);
        assertEquals("Li Lei", shown(list).get(0).getReceiverName());
    }

    @Test
    public void regionRepickAndOtherCountry() {
        signIn("new@example.com");
        AddressManagementAty form = launch(AddressManagementAty.class, new Intent().putExtra("type", "add"));
        tap(form.findViewById(R.id.chooseRegionTV));
        View region = sheet(form, "regionFrm");
        tapText(region, "浙江省");
        tapText(region, "杭州市");
        // Back on the province tab, another province lists its own cities and drops the county step.
        tapText(region, "浙江省");
        tapText(region, "江苏省");
        // The new province's cities replace the old ones, and no county tab follows them until a
        // city is picked.
        assertTrue(texts(region), texts(region).contains("江苏省\n请选择\n南京市\n无锡市\n苏州市\n"));
        tapText(region, "苏州市");
        tapText(region, "姑苏区");
        assertEquals("中国 江苏省 苏州市 姑苏区", form.<TextView>findViewById(R.id.regionEdit).getText().toString());
        // Picking the county closes the sheet and removes its fragment.
        assertNull(form.getSupportFragmentManager().findFragmentByTag("regionFrm"));

        tap(form.findViewById(R.id.chooseRegionTV));
        View other = sheet(form, "regionFrm");
        // The other-country entry turns the sheet into a country list with its own letter bar.
        tapText(other, "其他国家或地区");
        touchLetter(other, 'U');
        tapText(other, "United States");
        assertEquals("United States", form.<TextView>findViewById(R.id.regionEdit).getText().toString());

        // Saved with the country alone: the province picked before is not kept.
        type(form, R.id.receiverEdit, "Ann Lee");
        type(form, R.id.phoneEdit, "13800138001");
        type(form, R.id.detailEdit, "1 Main Street");
        tap(form.findViewById(R.id.saveTV));
        waitUntil(form::isFinishing);
        // A fresh ProfileViewModel loads the stored user's addresses, so the check reads what the
        // backend kept, not what the form last showed.
        ProfileViewModel saved = new ProfileViewModel();
        saved.loadAddresses(MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class).getUserId());
        Address address = await(saved.getAddressList()).data.get(0);
        assertEquals("United States", address.getCountry());
        // The sum is empty only if all three parts are empty strings; a null part would add the
        // text "null".
        assertEquals("", address.getProvince() + address.getCity() + address.getCounty());
    }
}
