/*
 * Retrofit factory that supplies a LiveDataCallAdapter for service methods declared to return a
 * parameterized LiveData.
 */
package app.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {

        // Returning null lets Retrofit try its other factories; a raw LiveData without a type
        // argument is refused as well.
        if (CallAdapter.Factory.getRawType(type) != LiveData.class || !(type instanceof ParameterizedType)) {
            return null;
        }

        // For example, LiveData<BaseResp<LoginInfo>> gives BaseResp<LoginInfo> as the type to
        // convert the body into.
        Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) type);
        return new LiveDataCallAdapter<>(responseType);
    }
}
