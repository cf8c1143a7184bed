/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: the NFT products with their NFC chips, brands, owners and provenance (data.json
 * "products"), and the calls that read them: getNfcKey, checkWhiteList, scanNfc, nfcReal,
 * nftProductDetail.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One instance per Store (of(store)). A product is a JsonObject in SkcNftProDtl's JSON shape
 * without the fields that depend on the caller, plus "owner" (the owner's username, null while
 * the brand keeps it) and "flowList" (its provenance, NfcRealEntity.FlowListDTO's shape).
 */
final class ProductCalls {
    private static final Map<Store, ProductCalls> BY_STORE = new WeakHashMap<>();

    private static final String NOT_CERTIFIED = "假冒或未经认证的商品 (not certified)";

    private final Store store;
    private final JsonObject nfcKey;
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();
    private final Map<String, JsonObject> chips = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();

    private ProductCalls(Store store) {
        this.store = store;
        JsonObject data = store.data.getAsJsonObject("products");
        nfcKey = data.getAsJsonObject("nfcKey").deepCopy();
        JsonArray urls = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject().deepCopy();
            serve(brand, "brandLogo");
            serve(brand, "brandOfficialPhoto");
            brands.put(brand.get("brand").getAsString(), brand);
            urls.add(brand.get("url").getAsString());
        }
        nfcKey.add("brandUrls", urls);
        for (JsonElement e : data.getAsJsonArray("chips")) {
            chips.put(e.getAsJsonObject().get("nfcUid").getAsString(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            serve(product, "cover");
            products.put(product.get("id").getAsString(), product);
        }
    }

    static void register(Map<String, StubBackend.Route> routes, Store store) {
        ProductCalls calls = new ProductCalls(store);
        synchronized (BY_STORE) {
            BY_STORE.put(store, calls);
        }
        routes.put("nfc/getNfcKey", call -> calls.nfcKey);
        routes.put("nfc/checkWhiteList", calls::checkWhiteList);
        routes.put("nfc/scanNfc", calls::scanNfc);
        routes.put("wallet/nfcReal", calls::nfcReal);
        routes.put("wallet/nftProductDetail", calls::detail);
    }

    /** The products of this store, for other call groups. */
    static ProductCalls of(Store store) {
        synchronized (BY_STORE) {
            return BY_STORE.get(store);
        }
    }

    /** The product record itself (changes show in every later reply), or null. */
    JsonObject find(String id) {
        return id == null ? null : products.get(id);
    }

    JsonObject findByNfcUid(String nfcUid) {
        JsonObject chip = nfcUid == null ? null : chips.get(nfcUid);
        return chip == null ? null : find(str(chip, "productId"));
    }

    /** The brand record (brand, brandLogo, brandOfficial, ...), or null. */
    JsonObject brand(String name) {
        return brands.get(name);
    }

    /** Every product record, in data order. */
    List<JsonObject> list() {
        return new ArrayList<>(products.values());
    }

    /** The user who owns the product, or null while the brand keeps it or its owner never signed up. */
    Store.User owner(JsonObject product) {
        String owner = str(product, "owner");
        return owner == null ? null : store.usersByName.get(owner);
    }

    /** Makes user the product's owner and adds the transfer to its provenance. */
    void changeOwner(JsonObject product, Store.User user) {
        product.addProperty("owner", user.username);
        JsonObject flow = new JsonObject();
        long now = System.currentTimeMillis();
        flow.addProperty("type", "Transfer");
        flow.addProperty("typeShow", "Transfer");
        flow.addProperty("execTime", String.valueOf(now));
        flow.addProperty("execTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
        flow.addProperty("nickname", user.nickname);
        flow.addProperty("photo", user.photo);
        flow.addProperty("userId", Integer.valueOf(user.id));
        product.getAsJsonArray("flowList").add(flow);
    }

    /** {tagUid} -> {result}: 1 for a chip on the whitelist, which opens its product directly. */
    private Object checkWhiteList(Call call) throws StubBackend.Failure {
        JsonObject chip = chips.get(call.need("tagUid"));
        JsonObject data = new JsonObject();
        data.addProperty("result", chip != null && chip.get("whiteList").getAsBoolean() ? 1 : 0);
        return data;
    }

    /**
     * {tagUid, payload}: the chip must be known, carry a product and hold exactly this link
     * (NFC002: not the brand's; NFC001: only the start of its link was read). A signed-in caller
     * becomes the owner of a product that the brand still keeps. NFC002's text holds "假" (fake),
     * which the scan screen takes as already told (the app's own toast for the code).
     */
    private Object scanNfc(Call call) throws StubBackend.Failure {
        JsonObject chip = chips.get(call.need("tagUid"));
        String payload = call.need("payload");
        if (chip == null || str(chip, "productId") == null) {
            throw new StubBackend.Failure("NFC002", NOT_CERTIFIED);
        }
        String link = str(chip, "payload");
        if (!link.equals(payload)) {
            if (link.startsWith(payload)) {
                throw new StubBackend.Failure("NFC001", "The chip was not read completely");
            }
            throw new StubBackend.Failure("NFC002", NOT_CERTIFIED);
        }
        JsonObject product = find(str(chip, "productId"));
        Store.User user = caller(call);
        if (user != null && str(product, "owner") == null) {
            changeOwner(product, user);
        }
        return new JsonObject();
    }

    /** {nfcUid} -> the chip's brand and provenance (NfcRealEntity). */
    private Object nfcReal(Call call) throws StubBackend.Failure {
        String nfcUid = call.need("nfcUid");
        JsonObject product = findByNfcUid(nfcUid);
        if (product == null) {
            throw new StubBackend.Failure("NFC002", NOT_CERTIFIED);
        }
        JsonObject brand = brands.get(str(product, "brand"));
        JsonObject real = new JsonObject();
        real.addProperty("nfcUid", nfcUid);
        real.addProperty("nftName", str(product, "nftName"));
        real.addProperty("physicalImage", str(product, "cover"));
        for (String key : new String[]{"brand", "brandLogo", "brandOfficial", "brandOfficialNickname", "brandOfficialPhoto"}) {
            real.addProperty(key, str(brand, key));
        }
        real.add("flowList", product.get("flowList").deepCopy());
        return real;
    }

    /** {id} or {nfcUid} -> SkcNftProDtl, its owner fields seen by the caller (signed in or not). */
    private Object detail(Call call) throws StubBackend.Failure {
        JsonObject product = call.str("id") != null ? find(call.str("id")) : findByNfcUid(call.str("nfcUid"));
        if (product == null) {
            throw new StubBackend.Failure("NFT001", "Product not found");
        }
        Store.User user = caller(call);
        Store.User owner = owner(product);
        boolean mine = user != null && user.username.equals(str(product, "owner"));
        JsonObject dtl = product.deepCopy();
        dtl.remove("owner");
        dtl.remove("flowList");
        JsonObject brand = brands.get(str(product, "brand"));
        dtl.addProperty("brandLogo", str(brand, "brandLogo"));
        dtl.addProperty("creatorPhoto", str(brand, "brandOfficialPhoto"));
        boolean kept = str(product, "owner") == null;
        dtl.addProperty("owend", owner != null ? owner.nickname : kept ? str(brand, "brandOfficial") : str(product, "owner"));
        dtl.addProperty("ownerPhoto", owner != null ? owner.photo : kept ? str(brand, "brandOfficialPhoto") : null);
        dtl.addProperty("myOwner", mine ? "1" : "0");
        dtl.addProperty("my", mine ? "1" : "0");
        if (mine) {
            dtl.addProperty("claimOwnershipStatus", "0");
        } else {
            dtl.addProperty("canSend", 0);
        }
        return dtl;
    }

    /** The signed-in caller, or null for a caller without a valid session. */
    private static Store.User caller(Call call) {
        try {
            return call.user();
        } catch (StubBackend.Failure e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A relative picture path in the data is drawn here and served by the store. */
    private void serve(JsonObject o, String key) {
        String path = str(o, key);
        if (path != null && !path.startsWith("http")) {
            // A plain square in a colour of its own for each name.
            Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
            o.addProperty(key, store.putFile(path.substring(path.lastIndexOf('/') + 1), Store.picture(color, 480, 480)));
        }
    }
}
