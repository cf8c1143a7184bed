/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: the wallet (the products a user owns, by brand and by style), the owner ids and wallet
 * addresses of accounts (data.json "wallet"), and sending a product to another owner:
 * walletProducts, nftProductList, ownerIdByAddress, reviewInfo, submitAddressReview.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletCalls {
    private final Store store;
    /** Wallet address -> its account's username, one map per block chain. */
    private final Map<String, Map<String, String>> addresses = new LinkedHashMap<>();

    private WalletCalls(Store store) {
        this.store = store;
        JsonObject data = store.data.getAsJsonObject("wallet");
        // Accounts that exist before anyone signs up (named by their username, as a sign-up names
        // them), with an owner id, a payment password and wallet addresses.
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Store.User user = store.addUser(a.get("username").getAsString());
            user.registerType = "email";
            user.nickname = user.username;
            user.ownerId = a.get("ownerId").getAsString();
            user.payPassword = a.get("payPassword").getAsString();
            for (Map.Entry<String, JsonElement> address : a.getAsJsonObject("addresses").entrySet()) {
                addresses.computeIfAbsent(address.getKey(), k -> new LinkedHashMap<>())
                        .put(address.getValue().getAsString().toLowerCase(), user.username);
            }
        }
    }

    static void register(Map<String, StubBackend.Route> routes, Store store) {
        WalletCalls calls = new WalletCalls(store);
        routes.put("wallet/walletProducts", calls::walletProducts);
        routes.put("wallet/nftProductList", calls::nftProductList);
        routes.put("wallet/ownerIdByAddress", calls::ownerIdByAddress);
        routes.put("wallet/reviewInfo", calls::reviewInfo);
        routes.put("wallet/submitAddressReview", calls::submitAddressReview);
    }

    /**
     * {type: "Owned"} -> {rows, total}: one WalletProduct a brand the caller owns products of (the
     * wallet's grid shows brands; a brand opens its collection), in data order.
     */
    private Object walletProducts(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        Map<String, JsonObject> byBrand = new LinkedHashMap<>();
        for (JsonObject product : owned(user)) {
            String brand = product.get("brand").getAsString();
            if (!byBrand.containsKey(brand)) {
                JsonObject row = product.deepCopy();
                row.remove("owner");
                row.remove("flowList");
                row.addProperty("brandLogo", products().brand(brand).get("brandLogo").getAsString());
                row.addProperty("owend", user.nickname);
                byBrand.put(brand, row);
            }
        }
        return page(new ArrayList<>(byBrand.values()), 1, byBrand.size());
    }

    /**
     * {brand, type: "Owned", page, rows} -> {rows, total}: the caller's products of the brand, one
     * SkcNftProList a style (skcCode) with the serial numbers of the pieces owned.
     */
    private Object nftProductList(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        String brand = call.need("brand");
        Map<String, JsonObject> bySkc = new LinkedHashMap<>();
        for (JsonObject product : owned(user)) {
            if (!brand.equals(product.get("brand").getAsString())) {
                continue;
            }
            JsonObject row = bySkc.get(product.get("skcCode").getAsString());
            if (row == null) {
                row = new JsonObject();
                JsonObject b = products().brand(brand);
                row.addProperty("brand", brand);
                row.add("brandLogo", b.get("brandLogo"));
                row.add("brandOfficial", b.get("brandOfficial"));
                for (String key : new String[]{"category", "color", "cover", "productName", "skcCode", "totalSupply"}) {
                    row.add(key, product.get(key));
                }
                row.add("styleCode", product.get("physicalStyleCode"));
                row.addProperty("showSerialNumber", showsSerialNumber(product) ? "1" : "0");
                row.add("serialNumbers", new JsonArray());
                bySkc.put(product.get("skcCode").getAsString(), row);
            }
            JsonObject serial = new JsonObject();
            serial.add("id", product.get("id"));
            serial.add("nftUid", product.get("nftUid"));
            serial.add("serialNumber", product.get("serialNumber"));
            row.getAsJsonArray("serialNumbers").add(serial);
            row.addProperty("total", String.valueOf(row.getAsJsonArray("serialNumbers").size()));
        }
        return page(new ArrayList<>(bySkc.values()), number(call, "page"), number(call, "rows"));
    }

    /** {blockchain, address} -> {ownerId} of the account that holds the address on that chain. */
    private Object ownerIdByAddress(Call call) throws StubBackend.Failure {
        call.user();
        Map<String, String> chain = addresses.get(call.need("blockchain"));
        Store.User owner = chain == null ? null : store.usersByName.get(chain.get(call.need("address").toLowerCase()));
        if (owner == null || owner.ownerId == null) {
            throw new StubBackend.Failure("WALLET001", "No owner holds this address");
        }
        JsonObject data = new JsonObject();
        data.addProperty("ownerId", owner.ownerId);
        return data;
    }

    /** {ownerId, result} -> {rows, total}: the owner ids of the accounts with that id (any case). */
    private Object reviewInfo(Call call) throws StubBackend.Failure {
        call.user();
        Store.User owner = byOwnerId(call.need("ownerId"));
        JsonObject data = new JsonObject();
        JsonArray rows = new JsonArray();
        if (owner != null) {
            rows.add(owner.ownerId);
        }
        data.add("rows", rows);
        data.addProperty("total", String.valueOf(rows.size()));
        return data;
    }

    /**
     * {nftRecId, recvOwnerId, address, notes, username, token, verifyCode}: with the code sent to
     * the caller, moves the caller's product to the account with recvOwnerId.
     */
    private Object submitAddressReview(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        JsonObject product = products().find(call.need("nftRecId"));
        if (product == null || products().owner(product) != user) {
            throw new StubBackend.Failure("WALLET002", "This product is not in your wallet");
        }
        Store.User receiver = byOwnerId(call.need("recvOwnerId"));
        if (receiver == null) {
            throw new StubBackend.Failure("WALLET003", "No account has this owner ID");
        }
        SessionCalls.redeemCode(store, call, user.username);
        products().changeOwner(product, receiver);
        return null;
    }

    /** Whether the product's data asks for its serial number to be shown (any value but none or "0"). */
    static boolean showsSerialNumber(JsonObject product) {
        JsonElement e = product.get("showSerialNumber");
        return e != null && !e.isJsonNull() && !e.getAsString().isEmpty() && !"0".equals(e.getAsString());
    }

    private List<JsonObject> owned(Store.User user) {
        List<JsonObject> owned = new ArrayList<>();
        for (JsonObject product : products().list()) {
            if (products().owner(product) == user) {
                owned.add(product);
            }
        }
        return owned;
    }

    private Store.User byOwnerId(String ownerId) {
        for (Store.User user : store.usersById.values()) {
            if (user.ownerId != null && user.ownerId.equalsIgnoreCase(ownerId)) {
                return user;
            }
        }
        return null;
    }

    private ProductCalls products() {
        return ProductCalls.of(store);
    }

    /** Page (from 1) of rows rows each: {rows, total}. */
    static JsonObject page(List<JsonObject> all, int page, int rows) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(page - 1, 0) * rows; i < all.size() && i < page * rows; i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("rows", items);
        data.addProperty("total", all.size());
        return data;
    }

    static int number(Call call, String key) throws StubBackend.Failure {
        try {
            return Integer.parseInt(call.need(key));
        } catch (NumberFormatException e) {
            throw new StubBackend.Failure("PARAM001", "Not a number: " + key);
        }
    }
}
