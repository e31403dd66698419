package app.bill.model;

import androidx.lifecycle.LiveData;

import com.mivano.core.models.dtos.base.ResponseHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class LiveDataCallAdapterFactory extends o.e_2.a {

    @Override
    public o.e_2<?, ?> a(Type returnType, Annotation[] annotations, o.a0 retrofit) {
        // Null declines return types that are not LiveData.
        if (o.e0.f(returnType) != LiveData.class) {
            return null;
        }
        // A raw LiveData fails this cast with ClassCastException.
        Type observableType = o.e0.e(0, (ParameterizedType) returnType);
        Class rawObservableType = o.e0.f(observableType);
        // Only LiveData of a parameterized ResponseHandler is accepted. Any other LiveData type
        // throws IllegalArgumentException.
        if (rawObservableType != ResponseHandler.class) {
            throw new IllegalArgumentException("type must be a defined resource");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        Type bodyType = o.e0.e(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter(bodyType);


    }
}
