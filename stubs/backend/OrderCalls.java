/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: the order calls (list, totals, detail, preview, payment, pay results, confirm receipt) and
 * the BUSD balance that orders are paid from. Orders are the shared Store.orders records.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OrderCalls {
    /** How long a new order waits for its payment before it times out. */
    private static final long PAY_MILLIS = 30 * 60 * 1000;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String BUSD = "BUSD";

    /** The order statuses each list tab (queryType) shows; "" shows all. */
    private static final Map<String, List<String>> TABS = new HashMap<>();

    static {
        TABS.put("waitPay", Arrays.asList("0"));
        TABS.put("waitSend", Arrays.asList("1", "7"));
        TABS.put("waitRecv", Arrays.asList("8"));
    }

    /** One payment started by payOrder, redeemed by submitPayResult. */
    private static final class Flow {
        final String orderNumber;
        final String payType;

        Flow(String orderNumber, String payType) {
            this.orderNumber = orderNumber;
            this.payType = payType;
        }
    }

    private final Store store;
    /** All routes: the user's addresses come from the address calls' own list. */
    private final Map<String, StubBackend.Route> routes;
    /** data.json "orders": the pay ways and each seeded user's balance and orders. */
    private final JsonObject data;
    private final Map<String, BigDecimal> balances = new HashMap<>();
    private final Map<String, Flow> flows = new HashMap<>();
    private final Set<String> seeded = new HashSet<>();

    private OrderCalls(Map<String, StubBackend.Route> routes, Store store) {
        this.routes = routes;
        this.store = store;
        this.data = store.data.getAsJsonObject("orders");
    }

    static void register(Map<String, StubBackend.Route> routes, Store store) {
        OrderCalls calls = new OrderCalls(routes, store);
        routes.put("order/orderList", calls::orderList);
        routes.put("order/orderTotal", calls::orderTotal);
        routes.put("order/orderDetail", call -> withoutOwner(calls.order(call)));
        routes.put("order/confirmOrder", calls::confirmOrder);
        routes.put("order/payOrder", calls::payOrder);
        routes.put("order/submitPayResult", calls::submitPayResult);
        routes.put("order/cancelOrder", calls::receive);
        routes.put("asset/getBalance", calls::balance);
    }

    /** {page, rows, queryType}: a page of the user's orders in the tab, newest first; {rows, total}. */
    private Object orderList(Call call) throws StubBackend.Failure {
        List<JsonObject> orders = orders(user(call), TABS.get(call.str("queryType")));
        orders.sort((a, b) -> {
            int byTime = str(b, "createTime").compareTo(str(a, "createTime"));
            return byTime != 0 ? byTime : Integer.compare(num(b, "id"), num(a, "id"));
        });
        int rows = Math.max(0, call.json().get("rows").getAsInt());
        int from = Math.min(orders.size(), Math.max(0, call.json().get("page").getAsInt() - 1) * rows);
        JsonArray page = new JsonArray();
        for (JsonObject order : orders.subList(from, Math.min(orders.size(), from + rows))) {
            page.add(withoutOwner(order));
        }
        JsonObject list = new JsonObject();
        list.add("rows", page);
        list.addProperty("total", orders.size());
        return list;
    }

    /** {page:1, rows}: how many orders wait for payment, shipment and receipt (at most rows each). */
    private Object orderTotal(Call call) throws StubBackend.Failure {
        Store.User user = user(call);
        int rows = call.json().get("rows").getAsInt();
        JsonObject total = new JsonObject();
        total.addProperty("waitPay", Math.min(rows, orders(user, TABS.get("waitPay")).size()));
        total.addProperty("waitShipment", Math.min(rows, orders(user, TABS.get("waitSend")).size()));
        total.addProperty("waitReceive", Math.min(rows, orders(user, TABS.get("waitRecv")).size()));
        return total;
    }

    /**
     * {id} or {orderNumber}: the order before payment, as ConfirmOrderInfo: the product, the pay
     * ways (items) with the amount in each one's currency, the address, pick-up and freight.
     */
    private Object confirmOrder(Call call) throws StubBackend.Failure {
        JsonObject order = order(call);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "orderNumber", "productName", "cover", "size", "color", "nftUid",
                "skcCode", "styleCode", "serialNumber", "showSerialNumber", "shipmentFee", "userAddress"}) {
            if (order.has(key)) {
                info.add(key, order.get(key));
            }
        }
        if (!order.has("userAddress") || order.get("userAddress").isJsonNull()) {
            info.add("userAddress", address(call, null));
        }
        info.addProperty("redeemType", str(order, "redeemType"));
        info.add("snkrActivityRedeemInfo", order.get("shopRedeemInfo"));
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("payWays")) {
            JsonObject way = e.getAsJsonObject().deepCopy();
            way.addProperty("amount", amount(order, way.get("payType").getAsString()).toPlainString());
            way.remove("rate");
            // PayPal's checkout page is PayPal's service: named here, not served by this stand-in.
            if (way.has("paypalHtml")) {
                way.addProperty("paypalHtml", StubBackend.BASE_URL + way.get("paypalHtml").getAsString());
            }
            items.add(way);
        }
        info.add("items", items);
        return info;
    }

    /**
     * {orderNumber or id, payType, [tranPwd], [userAddressRecId]}: starts paying a pending order.
     * BUSD is paid here at once (payment password and balance checked); AliPay gets the order
     * string for the Alipay app, and its outcome comes back by submitPayResult.
     */
    private Object payOrder(Call call) throws StubBackend.Failure {
        Store.User user = user(call);
        JsonObject order = order(call);
        if (!"0".equals(str(order, "orderStatus"))) {
            throw new StubBackend.Failure("ORDER002", "订单状态已变更，无法支付");
        }
        // An address picked from the user's list replaces the order's; the order's own stays.
        JsonObject picked = address(call, call.str("userAddressRecId"));
        if (picked != null && call.str("userAddressRecId") != null) {
            order.add("userAddress", picked);
        }
        String payType = call.need("payType");
        BigDecimal amount = amount(order, payType);
        String flowNo = "PF" + store.newId();
        JsonObject result = new JsonObject();
        result.addProperty("orderNumberFlowNo", flowNo);
        if (BUSD.equals(payType)) {
            if (user.payPassword == null) {
                throw new StubBackend.Failure("PAY003", "请先设置支付密码");
            }
            if (!user.payPassword.equals(call.str("tranPwd"))) {
                throw new StubBackend.Failure("PAY001", "支付密码错误");
            }
            BigDecimal balance = balance(user);
            if (balance.compareTo(amount) < 0) {
                throw new StubBackend.Failure("PAY002", "余额不足");
            }
            balances.put(user.id, balance.subtract(amount));
            paid(order, payType, flowNo, amount);
        } else {
            flows.put(flowNo, new Flow(str(order, "orderNumber"), payType));
            result.addProperty("body", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + flowNo
                    + "&total_amount=" + amount.toPlainString() + "&subject=" + str(order, "productName"));
        }
        return result;
    }

    /**
     * {orderNumberFlowNo, payResult, [payResultDesc]} for a payment payOrder started; PayPal sends
     * the order number as orderNumberFlowNo, with payType and paypalOrderNumber. "success" marks
     * the order paid; anything else leaves it waiting for payment.
     */
    private Object submitPayResult(Call call) throws StubBackend.Failure {
        Store.User user = user(call);
        String flowNo = call.need("orderNumberFlowNo");
        Flow flow = flows.remove(flowNo);
        JsonObject order = find(user, null, flow == null ? flowNo : flow.orderNumber);
        String payType = flow == null ? call.need("payType") : flow.payType;
        if (!"success".equals(call.str("payResult"))) {
            StubBackend.log("payment of " + str(order, "orderNumber") + " by " + payType + " not made: " + call.str("payResultDesc"));
            return null;
        }
        if (!"0".equals(str(order, "orderStatus"))) {
            throw new StubBackend.Failure("ORDER002", "订单状态已变更，无法支付");
        }
        paid(order, payType, flow == null ? call.need("paypalOrderNumber") : flowNo, amount(order, payType));
        return null;
    }

    /** The user's address with that id, or the default one for a null id; null if none. */
    private JsonObject address(Call call, String id) throws StubBackend.Failure {
        StubBackend.Route addresses = routes.get("address/getAddressList");
        for (Object address : addresses == null ? new ArrayList<>() : (List<?>) addresses.handle(call)) {
            JsonObject entry = (JsonObject) address;
            if (id == null ? "1".equals(str(entry, "recLevel")) : id.equals(str(entry, "id"))) {
                return entry.deepCopy();
            }
        }
        return null;
    }

    /** {orderNumber}: the user confirms receipt of a shipped order (status "8"), which is then done. */
    private Object receive(Call call) throws StubBackend.Failure {
        JsonObject order = find(user(call), null, call.need("orderNumber"));
        if (!"8".equals(str(order, "orderStatus"))) {
            throw new StubBackend.Failure("ORDER002", "订单未发货，无法确认收货");
        }
        status(order, "2");
        order.addProperty("receiveTime", now());
        return null;
    }

    /** {assetType}: the user's balance of that asset (BUSD; others are 0). */
    private Object balance(Call call) throws StubBackend.Failure {
        Store.User user = user(call);
        JsonObject balance = new JsonObject();
        balance.addProperty("balance", (BUSD.equals(call.str("assetType")) ? balance(user) : BigDecimal.ZERO)
                .setScale(2, RoundingMode.HALF_UP).toPlainString());
        balance.addProperty("fee", "0");
        return balance;
    }

    /** The signed-in user; on first sight, a seeded user gets the balance and orders data.json gives. */
    private Store.User user(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        if (seeded.add(user.username)) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject seed = e.getAsJsonObject();
                if (user.username.equals(seed.get("username").getAsString())) {
                    balances.put(user.id, new BigDecimal(seed.get("balance").getAsString()));
                    for (JsonElement o : seed.getAsJsonArray("orders")) {
                        addSeedOrders(user, o.getAsJsonObject());
                    }
                }
            }
        }
        return user;
    }

    /**
     * A seed order, "count" times (default once), made "ageMinutes" ago (and paid then, when it has
     * a paymentNumber); the rest is OrderDetail's JSON.
     */
    private void addSeedOrders(Store.User user, JsonObject seed) {
        int count = seed.has("count") ? seed.get("count").getAsInt() : 1;
        long created = System.currentTimeMillis() - seed.get("ageMinutes").getAsLong() * 60 * 1000;
        for (int i = 0; i < count; i++) {
            JsonObject order = seed.deepCopy();
            order.remove("count");
            order.remove("ageMinutes");
            String id = String.valueOf(store.newId());
            order.addProperty("id", id);
            order.addProperty("orderNumber", "MO" + new SimpleDateFormat("yyyyMMdd").format(new Date(created)) + id);
            order.addProperty("createTime", new SimpleDateFormat(TIME).format(new Date(created)));
            if (order.has("paymentNumber")) {
                order.addProperty("paymentTime", str(order, "createTime"));
            }
            order.addProperty("userId", user.id);
            status(order, str(order, "orderStatus"));
            store.orders.add(order);
        }
    }

    private BigDecimal balance(Store.User user) {
        BigDecimal balance = balances.get(user.id);
        return balance == null ? BigDecimal.ZERO : balance;
    }

    /** The user's orders whose status is one of statuses (all when null), timed out ones closed first. */
    private List<JsonObject> orders(Store.User user, List<String> statuses) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : store.orders) {
            if (user.id.equals(str(order, "userId"))) {
                expire(order);
                if (statuses == null || statuses.contains(str(order, "orderStatus"))) {
                    mine.add(order);
                }
            }
        }
        return mine;
    }

    /** The order the body names by id or orderNumber. */
    private JsonObject order(Call call) throws StubBackend.Failure {
        return find(user(call), call.str("id"), call.str("orderNumber"));
    }

    private JsonObject find(Store.User user, String id, String orderNumber) throws StubBackend.Failure {
        for (JsonObject order : orders(user, null)) {
            if ((id != null && id.equals(str(order, "id")))
                    || (orderNumber != null && orderNumber.equals(str(order, "orderNumber")))) {
                return order;
            }
        }
        throw new StubBackend.Failure("ORDER001", "订单不存在");
    }

    /** A pending order counts down its payment time (seconds, remaindPayedTime); at 0 it times out. */
    private void expire(JsonObject order) {
        if (!"0".equals(str(order, "orderStatus"))) {
            return;
        }
        long left;
        try {
            left = new SimpleDateFormat(TIME).parse(str(order, "createTime")).getTime() + PAY_MILLIS - System.currentTimeMillis();
        } catch (ParseException e) {
            return;
        }
        order.addProperty("remaindPayedTime", Math.max(0, left / 1000));
        if (left <= 0) {
            status(order, "5");
            order.addProperty("closeTime", now());
        }
    }

    private void paid(JsonObject order, String payType, String paymentNumber, BigDecimal amount) {
        status(order, "1");
        order.addProperty("remaindPayedTime", 0);
        order.addProperty("payType", payType);
        order.addProperty("paymentNumber", paymentNumber);
        order.addProperty("paymentTime", now());
        order.addProperty("payCurrency", payWay(payType).get("currency").getAsString());
        order.addProperty("payPrice", amount.toPlainString());
    }

    /** Sets the status and its text. */
    private static void status(JsonObject order, String status) {
        String text;
        switch (status) {
            case "0": text = "待付款"; break;
            case "1": case "7": text = pickUp(order) ? "待提货" : "待发货"; break;
            case "8": text = "待收货"; break;
            case "2": case "4": text = "已完成"; break;
            case "5": text = "支付超时"; break;
            default: text = "已关闭"; break;
        }
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusStr", text);
    }

    /** Picked up at a shop rather than shipped: a redeemType without "ship", as the app reads it. */
    private static boolean pickUp(JsonObject order) {
        return !str(order, "redeemType").isEmpty() && !str(order, "redeemType").contains("ship");
    }

    /** What the order costs in the pay way's currency: price plus freight when shipped, at its rate. */
    private BigDecimal amount(JsonObject order, String payType) throws StubBackend.Failure {
        BigDecimal price = new BigDecimal(str(order, "sellerPrice"));
        if (str(order, "redeemType").contains("ship") && !str(order, "shipmentFee").isEmpty()) {
            price = price.add(new BigDecimal(str(order, "shipmentFee")));
        }
        JsonObject way = payWay(payType);
        if (way == null) {
            throw new StubBackend.Failure("PAY004", "不支持的支付方式");
        }
        return price.multiply(new BigDecimal(way.get("rate").getAsString())).setScale(2, RoundingMode.HALF_UP);
    }

    private JsonObject payWay(String payType) {
        for (JsonElement e : data.getAsJsonArray("payWays")) {
            if (e.getAsJsonObject().get("payType").getAsString().equals(payType)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withoutOwner(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("userId");
        return copy;
    }

    /** A field as text; "" when absent or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
