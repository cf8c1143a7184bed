/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: each user's delivery addresses (getAddressList, addAddress, updateAddress,
 * deleteAddress), with ids and at most one default (recLevel "1").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AddressCalls {
    /** The body keys of an address besides its id, as the entity Address reads them. */
    private static final String[] KEYS = {"receiverName", "area", "phone", "country", "countryCode",
            "province", "city", "region", "detailAddress", "recLevel"};

    private final Store store;
    /** Addresses by user id, in the order they were added. */
    private final Map<String, List<JsonObject>> byUser = new HashMap<>();

    private AddressCalls(Store store) {
        this.store = store;
    }

    static void register(Map<String, StubBackend.Route> routes, Store store) {
        AddressCalls calls = new AddressCalls(store);
        routes.put("address/getAddressList", calls::list);
        routes.put("address/addAddress", calls::add);
        routes.put("address/updateAddress", calls::update);
        routes.put("address/deleteAddress", calls::delete);
    }

    /** {userId}: the signed-in user's addresses (a JSON array). */
    private Object list(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        String userId = call.str("userId");
        if (userId != null && !userId.equals(user.id)) {
            throw new StubBackend.Failure("ADDR002", "Not your addresses");
        }
        return addresses(user);
    }

    /** The ten keys: stored with a new id; recLevel "1" makes it the only default. */
    private Object add(Call call) throws StubBackend.Failure {
        List<JsonObject> list = addresses(call.user());
        JsonObject address = new JsonObject();
        address.addProperty("id", String.valueOf(store.newId()));
        fill(address, call.json());
        list.add(address);
        keepOneDefault(list, address);
        return null;
    }

    /** {id, + the ten keys}: replaces the entry; recLevel "1" makes it the only default. */
    private Object update(Call call) throws StubBackend.Failure {
        List<JsonObject> list = addresses(call.user());
        JsonObject address = find(list, call.need("id"));
        fill(address, call.json());
        keepOneDefault(list, address);
        return null;
    }

    /** {id}: removes the entry. */
    private Object delete(Call call) throws StubBackend.Failure {
        List<JsonObject> list = addresses(call.user());
        list.remove(find(list, call.need("id")));
        return null;
    }

    /** The user's list; on first use it starts with data.json's "addresses" for the username. */
    private List<JsonObject> addresses(Store.User user) {
        List<JsonObject> list = byUser.get(user.id);
        if (list == null) {
            list = new ArrayList<>();
            JsonObject seed = store.data.getAsJsonObject("addresses");
            JsonArray given = seed == null ? null : seed.getAsJsonArray(user.username);
            if (given != null) {
                for (JsonElement e : given) {
                    JsonObject address = new JsonObject();
                    address.addProperty("id", String.valueOf(store.newId()));
                    fill(address, e.getAsJsonObject());
                    list.add(address);
                }
            }
            byUser.put(user.id, list);
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String id) throws StubBackend.Failure {
        for (JsonObject address : list) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        throw new StubBackend.Failure("ADDR001", "Address not found");
    }

    private static void fill(JsonObject address, JsonObject from) {
        for (String key : KEYS) {
            JsonElement value = from.get(key);
            address.add(key, value == null ? null : value.deepCopy());
        }
        if (!"1".equals(str(address, "recLevel"))) {
            address.addProperty("recLevel", "0");
        }
    }

    /** When the given entry is the default, every other entry stops being one. */
    private static void keepOneDefault(List<JsonObject> list, JsonObject address) {
        if ("1".equals(str(address, "recLevel"))) {
            for (JsonObject other : list) {
                if (other != address) {
                    other.addProperty("recLevel", "0");
                }
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
