package app.bill.model;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.mivano.core.models.dtos.base.ResponseHandler;

public class CallLiveData extends LiveData {

    public final o.d_2 call;

    public CallLiveData(LiveDataCallAdapter adapter, o.d_2 call) {
        this.call = call;
    }

    /**
     * Runs the call when the first observer becomes active. Both outcomes use postValue, so
     * callbacks may arrive on any thread.
     */
    @Override
    public void onActive() {
        super.onActive();
        ResponseHandler handler = new ResponseHandler();
        this.call.v(new o.f_2() {
            @Override
            public void a(o.d_2 call, Throwable t) {
                Log.e("LiveDataCallAdapter", "onFailure:error ",t);
                postValue(handler.create(t));
            }

            @Override
            public void b(o.d_2 call, o.z response) {
                //noinspection unchecked
                postValue(handler.create(response));
            }
        });
    }
}
