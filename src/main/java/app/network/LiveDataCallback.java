/*
 * Retrofit callback that feeds a call's outcome into the LiveData that started it, using postValue
 * so it may run off the main thread.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LiveDataCallback<T> implements Callback<T> {
    final LiveDataCallAdapter<?>.LiveDataCall<T> liveData;

    LiveDataCallback(LiveDataCallAdapter<?>.LiveDataCall<T> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        this.liveData.postValue(null);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // body() is null for non-2xx HTTP responses, so those reach observers as null too, the
        // same as a failed call.
        this.liveData.postValue(response.body());
    }
}
