package app.network;

import com.dranono.mars.R;
import com.dranono.mars.application.MGApplication;
import com.dranono.mars.entity.BaseResp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the network stack once: OkHttp with TokenInterceptor, Retrofit with Gson (BaseResp read by
 * BaseRespDeserializer) and LiveData calls. The base URL is the string resource base_url.
 */
public class AppBootstrap {

    private AppBootstrap() {
    }

    /**
     * Later calls find the ApiService already in ServiceLocator and do nothing.
     */
    public static synchronized void init() {
        if (ServiceLocator.getInstance().getApiService() != null) {
            return;
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(BaseResp.class, new BaseRespDeserializer())
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MGApplication.getContext().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
        ServiceLocator.getInstance().setApiService(retrofit.create(ApiService.class));
    }
}
