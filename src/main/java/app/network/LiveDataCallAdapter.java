/*
 * Lets Retrofit service methods return LiveData. adapt wraps each Call in a LiveData that enqueues
 * the request the first time it gains an active observer, and LiveDataCallback posts the body, or
 * null on failure, back into it.
 */
package app.network;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {
    private final Type responseType;

    LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<R> adapt(Call<R> call) {
        return new LiveDataCall<>(call);
    }

    class LiveDataCall<T> extends LiveData<T> {
        private final AtomicBoolean started = new AtomicBoolean(false);
        private final Call<T> call;

        LiveDataCall(Call<T> call) {
            this.call = call;
        }

        @Override
        protected void onActive() {
            super.onActive();
            // The flag makes only the first activation send the request; later reactivations keep
            // the last posted value, since a Retrofit Call cannot be enqueued twice.
            if (this.started.compareAndSet(false, true)) {
                this.call.enqueue(new LiveDataCallback<>(this));
            }
        }

        @Override
        protected void onInactive() {
            super.onInactive();
        }

        // Re-declared here so that the callback in this package may post results
        @Override
        protected void postValue(T value) {
            super.postValue(value);
        }
    }
}
