/*
 * Turns a JSON response envelope into a BaseResp. Code and msg are always read, and only the
 * success code "000000" has the whole object, payload included, mapped into the requested type.
 * JSON that is not an object yields null.
 */
package app.network;

import com.dranono.mars.entity.BaseResp;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BaseRespDeserializer implements JsonDeserializer<BaseResp<?>> {

    @Override
    public BaseResp<?> deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            BaseResp<?> result = new BaseResp<>();
            JsonObject body = json.getAsJsonObject();
            String code = body.get("code").getAsString();
            result.setCode(code);
            if (body.has("msg") && !body.get("msg").isJsonNull()) {
                result.setMessage(body.get("msg").getAsString());
            }
            if ("000000".equals(code)) {
                // A fresh Gson has no custom adapters, so it maps matching fields by reflection
                // into the requested type, data included.
                Gson gson = new Gson();
                return gson.fromJson(json, type);
            }
            return result;
        }
        return null;
    }
}
