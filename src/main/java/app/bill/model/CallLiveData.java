/*
 * Wraps one Retrofit call as LiveData that sends the request when it first gets an active observer
 * and posts the result as a ResponseHandler value. Success and failure both arrive as values;
 * neither is thrown.
 */
package app.bill.model;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.mivano.core.models.dtos.base.ResponseHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLiveData extends LiveData {

    public final Call call;

    public CallLiveData(LiveDataCallAdapter adapter, Call call) {
        this.call = call;
    }

    @Override
    public void onActive() {
        super.onActive();
        // A Retrofit Call can run only once, so when the LiveData becomes active again the request
        // is not repeated and observers get the value already posted.
        if (this.call.isExecuted()) {
            return;
        }
        ResponseHandler handler = new ResponseHandler();
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                Log.e("LiveDataCallAdapter", "onFailure:error ",t);
                // postValue is used because Retrofit callbacks may run off the main thread. The
                // Throwable is turned into a ResponseHandler value so observers handle errors the
                // same way as responses.
                postValue(handler.create(t));
            }

            @Override
            public void onResponse(Call call, Response response) {
                //noinspection unchecked
                postValue(handler.create(response));
            }
        });
    }
}
