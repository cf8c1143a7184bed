/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: the ballot activities (getBallotList, getBallotDetails), reminders (submitBallot),
 * entries and purchases (submitOrder), the draw, and the draw-result notices (getIsBallotList,
 * cancelBallot).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Activities come from data.json's "ballots": each one is "defaults" overlaid with its own keys.
 * Its times are minutes from the backend's start ("start": registration or sale opens, "end": it
 * closes, "draw": the draw), so the data stays current. Mode "draw" (the default) enters the user
 * in the ballot, and at the draw the first "winningAmount" entries win an order to pay within
 * "payMinutes"; mode "sale" gives the order at once. Seeded "entries" name their users.
 */
final class BallotCalls {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Keys of an activity in data.json that stay here rather than going out to the app. */
    private static final String[] OWN = {"start", "end", "draw", "mode", "skus", "payMinutes", "entries", "statusDesc"};

    /** One user's entry (or purchase) in one activity; order is set when it wins or buys. */
    private static final class Entry {
        final String userId;
        final JsonObject sku;
        final JsonArray kyc;
        final JsonObject address;
        JsonObject order;
        long payBy;

        Entry(String userId, JsonObject sku, JsonArray kyc, JsonObject address) {
            this.userId = userId;
            this.sku = sku;
            this.kyc = kyc;
            this.address = address;
        }
    }

    private final Store store;
    private final Map<String, StubBackend.Route> routes;
    private final long t0 = System.currentTimeMillis();
    private final Map<String, JsonObject> activities = new LinkedHashMap<>();
    /** Entries by activityNo, in the order they came. */
    private final Map<String, List<Entry>> entries = new LinkedHashMap<>();
    /** User ids that asked for a reminder, by activityNo. */
    private final Map<String, Set<String>> reminders = new LinkedHashMap<>();
    private final Set<String> drawn = new HashSet<>();
    /** Draw-result notices in IsBallotEntity's shape plus "userId"; acknowledged ones leave. */
    private final List<JsonObject> notices = new ArrayList<>();
    /** The won entry of a drawFlag 2 notice, by the notice's id. */
    private final Map<Integer, Entry> wins = new HashMap<>();

    private BallotCalls(Map<String, StubBackend.Route> routes, Store store) {
        this.routes = routes;
        this.store = store;
        JsonObject data = store.data.getAsJsonObject("ballots");
        for (JsonElement e : data.getAsJsonArray("activities")) {
            JsonObject activity = data.getAsJsonObject("defaults").deepCopy();
            for (Map.Entry<String, JsonElement> key : e.getAsJsonObject().entrySet()) {
                activity.add(key.getKey(), key.getValue().deepCopy());
            }
            String no = activity.get("activityNo").getAsString();
            activities.put(no, activity);
            entries.put(no, new ArrayList<>());
            reminders.put(no, new HashSet<>());
            if (activity.has("entries")) {
                for (JsonElement seeded : activity.getAsJsonArray("entries")) {
                    String username = seeded.getAsJsonObject().get("username").getAsString();
                    Store.User user = store.usersByName.get(username);
                    if (user == null) {
                        user = store.addUser(username);
                        user.registerType = "email";
                        user.nickname = username;
                    }
                    entries.get(no).add(new Entry(user.id, sku(activity, seeded.getAsJsonObject().get("skuCode").getAsString()), new JsonArray(), null));
                }
            }
        }
    }

    static void register(Map<String, StubBackend.Route> routes, Store store) {
        BallotCalls calls = new BallotCalls(routes, store);
        routes.put("ballot/getBallotList", calls::list);
        routes.put("ballot/getBallotDetails", calls::details);
        routes.put("ballot/submitBallot", calls::remind);
        routes.put("ballot/submitOrder", calls::submitOrder);
        routes.put("ballot/getIsBallotList", calls::noticeList);
        routes.put("ballot/cancelBallot", calls::acknowledge);
    }

    /** {page, rows}: a page of the activities as the signed-in user (or anyone) sees them. */
    private Object list(Call call) {
        drawDue();
        Store.User user = signedIn(call);
        int rows = call.json().get("rows").getAsInt();
        int from = (call.json().get("page").getAsInt() - 1) * rows;
        JsonArray page = new JsonArray();
        List<JsonObject> all = new ArrayList<>(activities.values());
        for (int i = Math.max(from, 0); i < Math.min(from + rows, all.size()); i++) {
            page.add(view(all.get(i), user));
        }
        JsonObject data = new JsonObject();
        data.add("rows", page);
        data.addProperty("total", all.size());
        return data;
    }

    /** {activityNo}: one activity with the user's own state in it. */
    private Object details(Call call) throws StubBackend.Failure {
        drawDue();
        return view(activity(call), signedIn(call));
    }

    /** {activityNo}: reminds the user when a not yet begun activity opens. */
    private Object remind(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        JsonObject activity = activity(call);
        if (!"0".equals(recStatus(activity))) {
            throw new StubBackend.Failure("BALLOT002", "活动已开始");
        }
        reminders.get(activity.get("activityNo").getAsString()).add(user.id);
        return null;
    }

    /**
     * {activityNo, skuCode, kycList} for pick-up activities or {activityNo, skuCode, userAddressId}
     * for shipped ones: enters the ballot, or in a sale buys at once (an order to pay).
     */
    private Object submitOrder(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        JsonObject activity = activity(call);
        if (!"1".equals(recStatus(activity))) {
            throw new StubBackend.Failure("BALLOT002", "不在登记时间内");
        }
        if (entry(activity, user) != null) {
            throw new StubBackend.Failure("BALLOT003", "您已登记过本场活动");
        }
        JsonObject sku = sku(activity, call.need("skuCode"));
        if (sku == null) {
            throw new StubBackend.Failure("PARAM001", "Unknown skuCode");
        }
        JsonArray kyc = new JsonArray();
        JsonObject address = null;
        if (activity.get("activityType").getAsString().contains("Ship")) {
            address = address(call, call.need("userAddressId"));
        } else {
            JsonArray keys = activity.getAsJsonObject("shopRedeemInfo").getAsJsonArray("kyc");
            JsonArray given = call.json().getAsJsonArray("kycList");
            if (given == null || given.size() != keys.size()) {
                throw new StubBackend.Failure("BALLOT005", "请填写提货信息");
            }
            for (JsonElement value : given) {
                if (value.isJsonNull() || value.getAsString().trim().isEmpty()) {
                    throw new StubBackend.Failure("BALLOT005", "请填写提货信息");
                }
            }
            kyc = given;
        }
        Entry entry = new Entry(user.id, sku, kyc, address);
        entries.get(activity.get("activityNo").getAsString()).add(entry);
        if ("sale".equals(str(activity, "mode"))) {
            order(activity, entry, System.currentTimeMillis());
        }
        return null;
    }

    /**
     * {}: the signed-in user's draw results not yet acknowledged, none when signed out; a win
     * whose order is no longer to pay (time ran out, or paid) reads drawFlag 4.
     */
    private Object noticeList(Call call) {
        drawDue();
        Store.User user = signedIn(call);
        JsonArray rows = new JsonArray();
        for (JsonObject notice : notices) {
            if (user != null && user.id.equals(notice.get("userId").getAsString())) {
                Entry win = wins.get(notice.get("id").getAsInt());
                if (win != null) {
                    long left = Math.max(0, win.payBy - System.currentTimeMillis()) / 1000;
                    notice.addProperty("payReminderTime", left);
                    notice.addProperty("drawFlag", left > 0 && "0".equals(win.order.get("orderStatus").getAsString()) ? 2 : 4);
                }
                rows.add(notice);
            }
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        data.addProperty("total", rows.size());
        return data;
    }

    /** {id}: acknowledges one of the user's notices, which is then not returned again. */
    private Object acknowledge(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        String id = call.need("id");
        for (JsonObject notice : notices) {
            if (notice.get("id").getAsString().equals(id) && user.id.equals(notice.get("userId").getAsString())) {
                notices.remove(notice);
                return null;
            }
        }
        throw new StubBackend.Failure("BALLOT004", "Notice not found");
    }

    /**
     * Draws every activity whose draw time has come: the first winningAmount entries win an order,
     * the others lose; each entrant gets a notice, and so does each reminded user who did not
     * enter. Pay times are counted from the draw time.
     */
    private void drawDue() {
        for (JsonObject activity : activities.values()) {
            String no = activity.get("activityNo").getAsString();
            if ("sale".equals(str(activity, "mode")) || drawn.contains(no) || System.currentTimeMillis() < at(activity, "draw")) {
                continue;
            }
            drawn.add(no);
            int winners = Integer.parseInt(activity.get("winningAmount").getAsString());
            Set<String> entered = new HashSet<>();
            for (Entry entry : entries.get(no)) {
                entered.add(entry.userId);
                if (winners-- > 0) {
                    order(activity, entry, at(activity, "draw"));
                    wins.put(notice(activity, entry.userId, 2, entry), entry);
                } else {
                    notice(activity, entry.userId, 1, null);
                }
            }
            for (String userId : reminders.get(no)) {
                if (!entered.contains(userId)) {
                    notice(activity, userId, 0, null);
                }
            }
        }
    }

    /** The activity as the app reads it (BallotListEntity, BallotDetailsEntity). */
    private JsonObject view(JsonObject activity, Store.User user) {
        JsonObject view = activity.deepCopy();
        for (String key : OWN) {
            view.remove(key);
        }
        long now = System.currentTimeMillis();
        String status = recStatus(activity);
        boolean sale = "sale".equals(str(activity, "mode"));
        view.addProperty("planStartTime", time(at(activity, "start")));
        view.addProperty("planEndTime", time(at(activity, sale ? "end" : "draw")));
        view.addProperty("subscribeEndTime", time(at(activity, "end")));
        view.addProperty("subscribeEndTimeShow", new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(at(activity, "end"))));
        if (!sale) {
            view.addProperty("drawTime", time(at(activity, "draw")));
        }
        view.addProperty("remainderSubsTime", Math.max(0, (at(activity, "end") - now) / 1000));
        view.addProperty("recStatus", status);
        view.addProperty("recStatusDesc", activity.getAsJsonArray("statusDesc").get(Integer.parseInt(status)).getAsString());
        view.addProperty("skuCodeList", StubBackend.GSON.toJson(activity.get("skus")));
        for (String key : new String[]{"bgImage", "skuCodeLogo"}) {
            view.addProperty(key, url(str(activity, key)));
        }
        JsonArray images = new JsonArray();
        for (JsonElement image : activity.getAsJsonArray("skcImages")) {
            images.add(url(image.getAsString()));
        }
        view.add("skcImages", images);
        JsonObject redeem = view.getAsJsonObject("shopRedeemInfo");
        for (String key : new String[]{"beginTime", "endTime"}) {
            redeem.addProperty(key, time(t0 + redeem.get(key).getAsLong() * 60000));
        }
        boolean reminded = user != null && reminders.get(activity.get("activityNo").getAsString()).contains(user.id);
        view.addProperty("noticeShow", reminded ? 0 : 1);
        Entry entry = user == null ? null : entry(activity, user);
        view.addProperty("userSubscribeStatus", userStatus(status, reminded, entry));
        if (entry != null && entry.order != null) {
            view.addProperty("purchantOrderNumber", entry.order.get("orderNumber").getAsString());
            view.addProperty("remaindPayedTime", Math.max(0, (entry.payBy - now) / 1000));
        }
        return view;
    }

    /**
     * 0 may enter (or is reminded-to-be with 1 before it begins), 1 entered while registration is
     * open, 2 entered and waiting for the draw, 3 an order to pay, 4 paid, 5 nothing to buy (lost,
     * or did not enter), 6 the order's pay time ran out.
     */
    private static int userStatus(String recStatus, boolean reminded, Entry entry) {
        if (entry == null) {
            return "0".equals(recStatus) ? (reminded ? 1 : 0) : "1".equals(recStatus) ? 0 : 5;
        }
        if (entry.order == null) {
            return "1".equals(recStatus) ? 1 : "2".equals(recStatus) ? 2 : 5;
        }
        if (!"0".equals(entry.order.get("orderStatus").getAsString())) {
            return 4;
        }
        return System.currentTimeMillis() < entry.payBy ? 3 : 6;
    }

    /** "0" not begun, "1" open, "2" closed and waiting for the draw, "3" drawn or sale over. */
    private String recStatus(JsonObject activity) {
        long now = System.currentTimeMillis();
        if (now < at(activity, "start")) {
            return "0";
        }
        if (now < at(activity, "end")) {
            return "1";
        }
        return !"sale".equals(str(activity, "mode")) && now < at(activity, "draw") ? "2" : "3";
    }

    /** The won or bought order, in Store.orders in OrderDetail's shape plus "userId". */
    private void order(JsonObject activity, Entry entry, long from) {
        boolean ship = entry.address != null;
        entry.payBy = from + activity.get("payMinutes").getAsLong() * 60000;
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(store.newId()));
        order.addProperty("orderNumber", "BT" + store.newId());
        order.addProperty("orderType", "4");
        order.addProperty("orderStatus", "0");
        order.addProperty("orderStatusStr", "待付款");
        order.addProperty("brand", str(activity, "brand"));
        order.addProperty("productName", str(activity, "productName"));
        order.addProperty("cover", url(str(activity, "skuCodeLogo")));
        order.addProperty("skcCode", str(activity, "skcCode"));
        order.addProperty("styleCode", str(activity, "styleCode"));
        order.addProperty("color", str(activity, "skcColor"));
        order.addProperty("size", entry.sku.get("size").getAsString());
        order.addProperty("skuCode", entry.sku.get("skuCode").getAsString());
        order.addProperty("currency", entry.sku.get("activityCurrencyShow").getAsString());
        order.addProperty("sellerPrice", entry.sku.get("sellPriceShow").getAsString());
        order.addProperty("payPrice", entry.sku.get("sellPriceShow").getAsString());
        order.addProperty("shipmentFee", "0");
        order.addProperty("redeemType", ship ? "ship" : "shop");
        if (ship) {
            order.add("userAddress", entry.address);
        } else {
            JsonObject redeem = view(activity, null).getAsJsonObject("shopRedeemInfo");
            JsonObject kyc = new JsonObject();
            JsonArray keys = redeem.getAsJsonArray("kyc");
            for (int i = 0; i < keys.size() && i < entry.kyc.size(); i++) {
                kyc.add(keys.get(i).getAsString(), entry.kyc.get(i));
            }
            JsonArray kycInfoList = new JsonArray();
            kycInfoList.add(kyc);
            redeem.add("kycInfoList", kycInfoList);
            order.add("shopRedeemInfo", redeem);
        }
        order.addProperty("createTime", time(from));
        order.addProperty("closeTime", time(entry.payBy));
        order.addProperty("remaindPayedTime", Math.max(0, entry.payBy - System.currentTimeMillis()));
        order.addProperty("userId", entry.userId);
        store.orders.add(order);
        entry.order = order;
    }

    /** A notice in IsBallotEntity's shape: drawFlag 0 not entered, 1 not won, 2 won; its id. */
    private int notice(JsonObject activity, String userId, int drawFlag, Entry win) {
        JsonObject notice = new JsonObject();
        int id = store.newId();
        notice.addProperty("id", id);
        notice.addProperty("activityType", str(activity, "activityType"));
        notice.addProperty("brand", str(activity, "brand"));
        notice.addProperty("productName", str(activity, "productName"));
        notice.addProperty("skuCodeLogo", url(str(activity, "skuCodeLogo")));
        notice.addProperty("drawFlag", drawFlag);
        notice.addProperty("notificationFlag", 1);
        if (win != null) {
            notice.addProperty("purchantOrderNumber", win.order.get("orderNumber").getAsString());
            notice.addProperty("purchaseTime", time(win.payBy));
        }
        notice.addProperty("userId", userId);
        notices.add(notice);
        return id;
    }

    /** The user's address with that id, from the address calls' own list. */
    private JsonObject address(Call call, String id) throws StubBackend.Failure {
        StubBackend.Route addresses = routes.get("address/getAddressList");
        if (addresses != null) {
            for (Object address : (List<?>) addresses.handle(call)) {
                if (id.equals(((JsonObject) address).get("id").getAsString())) {
                    return ((JsonObject) address).deepCopy();
                }
            }
        }
        throw new StubBackend.Failure("ADDR001", "Address not found");
    }

    private JsonObject activity(Call call) throws StubBackend.Failure {
        JsonObject activity = activities.get(call.need("activityNo"));
        if (activity == null) {
            throw new StubBackend.Failure("BALLOT001", "活动不存在");
        }
        return activity;
    }

    private Entry entry(JsonObject activity, Store.User user) {
        for (Entry entry : entries.get(activity.get("activityNo").getAsString())) {
            if (entry.userId.equals(user.id)) {
                return entry;
            }
        }
        return null;
    }

    private static JsonObject sku(JsonObject activity, String skuCode) {
        for (JsonElement sku : activity.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("skuCode").getAsString().equals(skuCode)) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    /** The signed-in user, or null for a caller without a valid session (lists are public). */
    private static Store.User signedIn(Call call) {
        try {
            return call.user();
        } catch (StubBackend.Failure f) {
            return null;
        }
    }

    private long at(JsonObject activity, String key) {
        return t0 + activity.get(key).getAsLong() * 60000;
    }

    private static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    /** A path under the backend's files is served here. */
    private static String url(String path) {
        return path == null || path.startsWith("http") ? path : StubBackend.BASE_URL + path;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
