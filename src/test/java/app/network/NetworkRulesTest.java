/*
 * Tests TokenInterceptor and LiveDataCallAdapter under Robolectric against an in-process
 * interceptor. That interceptor records each request, answers with the next queued JSON reply, or
 * throws IOException while offline is set. The interceptor tests send a bare POST and then inspect
 * the recorded headers, the MMKV store and the EventBus notices. The adapter tests build a
 * Retrofit ApiService over the same fake server and observe its LiveData while pumping the main
 * looper.
 */
package app.network;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.LauncherEntity;
import com.dranono.mars.entity.UpApkEntity;
import com.dranono.mars.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** TokenInterceptor and LiveDataCallAdapter, with a scripted server behind them (no socket). */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final List<Request> sent = new ArrayList<>();
    /**
     * Replies are used in first-in, first-out order, one for each request that reaches the server
     * interceptor.
     */
    private final Deque<String> replies = new ArrayDeque<>();
    private final List<UpApkEntity> notices = new ArrayList<>();
    /**
     * When this is set, the server throws instead of answering, and callers see that as a failed
     * call.
     */
    private boolean offline;

    private final Interceptor server = chain -> {
        sent.add(chain.request());
        if (offline) {
            throw new IOException("offline");
        }
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create(replies.poll(), JSON)).build();
    };
    /**
     * Interceptors run in the order they are added. The server therefore records each request
     * after TokenInterceptor has set its headers, and any resend by TokenInterceptor shows up as a
     * second recorded request.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new TokenInterceptor()).addInterceptor(server).build();
    /**
     * This is the same default store that TokenInterceptor reads the token from and writes the
     * token to.
     */
    private final MMKV kv = MMKV.defaultMMKV();

    /**
     * Sends one blocking POST and returns the body text; try-with-resources closes the response.
     */
    private String call() throws IOException {
        Request request = new Request.Builder().url("http://localhost/call").post(RequestBody.create("{}", JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Collects UpApkEntity events while this instance is registered on the default EventBus.
     */
    @Subscribe
    public void onUpdate(UpApkEntity notice) {
        notices.add(notice);
    }

    @Test
    public void headersGoOnEveryCall() throws IOException {
        replies.add("{\"code\":\"000000\"}");
        call();
        kv.encode("jwt_token", "t1");
        replies.add("{\"code\":\"000000\"}");
        call();
        // With no stored token, the Authorization header falls back to a fixed value. Once t1 is
        // stored under jwt_token, that token is sent instead.
        assertEquals("99000002", sent.get(0).header("Authorization"));
        assertEquals("t1", sent.get(1).header("Authorization"));
        // The X-Exchange-Info header must equal whatever is stored under x_exchange_info.
        assertEquals(kv.decodeString("x_exchange_info"), sent.get(1).header("X-Exchange-Info"));
    }

    @Test
    public void jwt000StoresTheNewTokenAndRetriesOnce() throws IOException {
        kv.encode("jwt_token", "old");
        replies.add("{\"code\":\"JWT000\",\"data\":{\"jwtToken\":\"new\"}}");
        replies.add("{\"code\":\"JWT000\",\"data\":{\"jwtToken\":\"newer\"}}");
        // The first JWT000 reply makes the interceptor store "new" and resend once with it. The
        // second JWT000 reply is returned as it is, so there are exactly two requests and the
        // store keeps "new", not "newer".
        assertTrue(call().contains("newer"));
        assertEquals(2, sent.size());
        assertEquals("new", sent.get(1).header("Authorization"));
        assertEquals("new", kv.decodeString("jwt_token"));
    }

    @Test
    public void jwt001ClearsTheStoredSession() throws IOException {
        kv.encode("jwt_token", "t1");
        kv.encode("user_info", new Gson().fromJson("{\"username\":\"u1\"}", UserInfo.class));
        replies.add("{\"code\":\"JWT001\",\"msg\":\"expired\"}");
        assertTrue(call().contains("JWT001"));
        // The session is cleared through the main looper, so the looper is idled before the store
        // is checked.
        shadowOf(getMainLooper()).idle();
        assertNull(kv.decodeString("jwt_token"));
        assertNull(kv.decodeParcelable("user_info", UserInfo.class));
    }

    @Test
    public void appver002PostsTheUpdateNotice() throws IOException {
        // Unregistering right after call() still catches the notice, because the notice is
        // delivered during the call.
        EventBus.getDefault().register(this);
        replies.add("{\"code\":\"APPVER002\",\"data\":{\"updateUrl\":\"u.apk\",\"updateContent\":\"v2\"}}");
        call();
        EventBus.getDefault().unregister(this);
        // updateUrl becomes url and updateContent becomes name.
        assertEquals("u.apk", notices.get(0).getUrl());
        assertEquals("v2", notices.get(0).getName());
    }

    /**
     * Builds an ApiService with BaseRespDeserializer and LiveDataCallAdapterFactory over a client
     * that holds only the fake server, so no token headers are added. It returns getLauncher's
     * LiveData.
     */
    private LiveData<BaseResp<LauncherEntity>> launcherCall() {
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseResp.class, new BaseRespDeserializer()).create();
        return new Retrofit.Builder().baseUrl("http://localhost/").client(new OkHttpClient.Builder().addInterceptor(server).build())
                .addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build().create(ApiService.class).getLauncher(RequestBody.create("{}", JSON));
    }

    /**
     * Observes forever and idles the main looper in 10 ms steps until a first value arrives, for
     * at most 300 rounds (about 3 s). It then detaches and returns every value received.
     */
    private static <T> List<T> observe(LiveData<T> live) throws InterruptedException {
        List<T> got = new ArrayList<>();
        Observer<T> observer = got::add;
        live.observeForever(observer);
        for (int i = 0; i < 300 && got.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        live.removeObserver(observer);
        return got;
    }

    @Test
    public void liveDataCallEnqueuesOnce() throws InterruptedException {
        replies.add("{\"code\":\"000000\",\"data\":{\"keepTime\":3}}");
        LiveData<BaseResp<LauncherEntity>> live = launcherCall();
        assertEquals(3, observe(live).get(0).getData().getKeepTime());
        // A second observation of the same LiveData gets the value again, and a sent size of 1
        // shows the HTTP call went out only once.
        assertEquals(3, observe(live).get(0).getData().getKeepTime());
        assertEquals(1, sent.size());
    }

    @Test
    public void liveDataCallPostsNullOnFailure() throws InterruptedException {
        // The server throws IOException, and the adapter must turn that into exactly one null
        // value.
        offline = true;
        List<BaseResp<LauncherEntity>> got = observe(launcherCall());
        assertEquals(1, got.size());
        assertNull(got.get(0));
    }
}
