/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: ownership claims and the notices they make: purchase (a claim), getNotifications,
 * getClaimReviewInfo (also marks a notice read), submitClaimResult.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ClaimCalls {
    /** The claim's decision as ClaimReviewAty reads it: 0 open, 1 rejected, 2 approved. */
    private static final int OPEN = 0, REJECTED = 1, APPROVED = 2;

    /** A claim on a product, reviewed by the owner through the notice it made. */
    private static final class Claim {
        String productId;
        Store.User claimant;
        String receipt;
        String note;
        int operator = OPEN;
    }

    private final Store store;
    /** Notice id -> the claim it tells the owner of. */
    private final Map<String, Claim> claims = new HashMap<>();

    private ClaimCalls(Store store) {
        this.store = store;
    }

    static void register(Map<String, StubBackend.Route> routes, Store store) {
        ClaimCalls calls = new ClaimCalls(store);
        routes.put("claim/purchase", calls::purchase);
        routes.put("notice/getNotifications", calls::notifications);
        routes.put("claim/getClaimReviewInfo", calls::reviewInfo);
        routes.put("claim/submitClaimResult", calls::decide);
    }

    /**
     * {id, tranPwd, purchaseReceipt, note}: the caller claims another owner's product with a
     * receipt, confirmed by the caller's payment password. The owner gets an unread notice (trigger
     * type 1) and the product shows as under review until the owner decides.
     */
    private Object purchase(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        ProductCalls products = ProductCalls.of(store);
        JsonObject product = products.find(call.need("id"));
        Store.User owner = product == null ? null : products.owner(product);
        if (owner == null || owner == user) {
            throw new StubBackend.Failure("CLAIM001", "This product cannot be claimed");
        }
        if (!"1".equals(str(product, "claimOwnershipStatus"))) {
            throw new StubBackend.Failure("CLAIM002", str(product, "claimNotifySubmitMsg"));
        }
        String receipt = call.need("purchaseReceipt");
        if (user.payPassword == null || !user.payPassword.equals(call.str("tranPwd"))) {
            throw new StubBackend.Failure("PAY001", "Wrong payment password");
        }
        Claim claim = new Claim();
        claim.productId = str(product, "id");
        claim.claimant = user;
        claim.receipt = receipt;
        claim.note = call.str("note");
        JsonObject notice = new JsonObject();
        notice.addProperty("id", String.valueOf(store.newId()));
        notice.addProperty("userId", owner.id);
        notice.add("activityNo", null);
        notice.addProperty("photo", user.photo);
        notice.addProperty("content", user.ownerId + " apply for the ownership of " + str(product, "productName"));
        notice.addProperty("notifyType", "Ownership");
        notice.add("orderNumber", null);
        notice.addProperty("detailShowEnable", "1");
        notice.addProperty("timeShow", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        notice.addProperty("triggerType", "1");
        notice.addProperty("triggerUserOwerId", user.ownerId);
        store.notices.add(notice);
        owner.unOptCount++;
        claims.put(str(notice, "id"), claim);
        product.addProperty("claimOwnershipStatus", "2");
        return null;
    }

    /** {page, rows} -> {rows, total}: the caller's notices, newest first. */
    private Object notifications(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject notice : store.notices) {
            if (user.id.equals(str(notice, "userId"))) {
                mine.add(0, notice);
            }
        }
        return WalletCalls.page(mine, WalletCalls.number(call, "page"), WalletCalls.number(call, "rows"));
    }

    /**
     * {id} of one of the caller's notices: marks it read (one unread less) and returns the claim
     * it tells of (ClaimReviewInfo); for a notice of another kind only its type and text.
     */
    private Object reviewInfo(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        JsonObject notice = notice(user, call.need("id"));
        if ("1".equals(str(notice, "detailShowEnable"))) {
            notice.addProperty("detailShowEnable", "0");
            user.unOptCount = Math.max(user.unOptCount - 1, 0);
        }
        JsonObject info = new JsonObject();
        info.addProperty("detailContent", str(notice, "content"));
        info.addProperty("triggerUserOwerId", str(notice, "triggerUserOwerId"));
        try {
            info.addProperty("triggerType", Integer.parseInt(str(notice, "triggerType")));
        } catch (NumberFormatException e) {
            // a type that is no number stays out, as the app reads it as 0
        }
        Claim claim = claims.get(str(notice, "id"));
        if (claim != null) {
            JsonObject product = ProductCalls.of(store).find(claim.productId);
            for (String key : new String[]{"brand", "color", "cover", "productName", "serialNumber", "size", "totalSupply"}) {
                info.add(key, product.get(key));
            }
            info.addProperty("ShowSerialNumber", WalletCalls.showsSerialNumber(product) ? 1 : 0);
            info.addProperty("purchaseReceipt", claim.receipt);
            info.addProperty("note", claim.note);
            info.addProperty("operator", claim.operator);
        }
        return info;
    }

    /**
     * {id, result: 1 approve / 2 reject} for an open claim the caller's notice tells of. Approving
     * moves the product to the claimant; either way the product can be claimed again.
     */
    private Object decide(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        Claim claim = claims.get(str(notice(user, call.need("id")), "id"));
        if (claim == null || claim.operator != OPEN) {
            throw new StubBackend.Failure("CLAIM003", "This claim has no open decision");
        }
        String result = call.need("result");
        ProductCalls products = ProductCalls.of(store);
        JsonObject product = products.find(claim.productId);
        if ("1".equals(result)) {
            if (products.owner(product) != user) {
                throw new StubBackend.Failure("CLAIM004", "This product is no longer yours");
            }
            products.changeOwner(product, claim.claimant);
            claim.operator = APPROVED;
        } else if ("2".equals(result)) {
            claim.operator = REJECTED;
        } else {
            throw new StubBackend.Failure("PARAM001", "Unknown result: " + result);
        }
        product.addProperty("claimOwnershipStatus", "1");
        return null;
    }

    private JsonObject notice(Store.User user, String id) throws StubBackend.Failure {
        for (JsonObject notice : store.notices) {
            if (id.equals(str(notice, "id")) && user.id.equals(str(notice, "userId"))) {
                return notice;
            }
        }
        throw new StubBackend.Failure("NOTICE001", "No such notification");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
