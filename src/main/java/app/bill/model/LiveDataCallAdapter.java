/*
 * Retrofit call adapter that reports the body type it was given and turns each Call into a
 * CallLiveData.
 */
package app.bill.model;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class LiveDataCallAdapter<R> implements CallAdapter {

    public Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call call) {
        return new CallLiveData(this, call);
    }
}
