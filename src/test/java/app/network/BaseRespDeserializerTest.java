/*
 * Checks how BaseRespDeserializer, registered for BaseResp in Gson, reads replies. A "000000" code
 * yields the code, the message and typed data. Any other code keeps the code and message but drops
 * the data. A JSON array yields null rather than an exception.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.LoginInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;

public class BaseRespDeserializerTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(BaseResp.class, new BaseRespDeserializer()).create();
    /**
     * The full generic type tells Gson that data is a LoginInfo; the class literal alone would
     * lose that type argument.
     */
    private final Type type = new TypeToken<BaseResp<LoginInfo>>() {}.getType();

    @Test
    public void successParsesData() {
        BaseResp<LoginInfo> resp = gson.fromJson(
                "{\"code\":\"000000\",\"msg\":\"ok\",\"data\":{\"jwtToken\":\"t1\"}}", type);
        assertEquals("000000", resp.getCode());
        assertEquals("ok", resp.getMessage());
        assertEquals("t1", resp.getData().getJwtToken());
    }

    @Test
    public void otherCodeKeepsCodeAndMessageOnly() {
        BaseResp<LoginInfo> resp = gson.fromJson(
                "{\"code\":\"USER001\",\"msg\":\"wrong password\",\"data\":{\"jwtToken\":\"t1\"}}", type);
        assertEquals("USER001", resp.getCode());
        assertEquals("wrong password", resp.getMessage());
        // The reply does contain data, yet data must stay null because the code is not the success
        // code.
        assertNull(resp.getData());
    }

    @Test
    public void nonObjectGivesNull() {
        BaseResp<LoginInfo> resp = gson.fromJson("[1,2]", type);
        assertNull(resp);
    }
}
