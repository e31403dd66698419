package app.bill.model;

import java.lang.reflect.Type;

public class LiveDataCallAdapter<R> implements o.e_2 {

    public Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type a() {
        return responseType;
    }

    @Override
    public Object b(o.d_2 call) {
        return new CallLiveData(this, call);
    }
}
