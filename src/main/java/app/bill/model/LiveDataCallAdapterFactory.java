/*
 * Picks the LiveData adapter for Retrofit service methods. It returns null when the return type is
 * not LiveData, so Retrofit tries its other factories. Otherwise it requires
 * LiveData<ResponseHandler<T>> and passes T on as the response type.
 */
package app.bill.model;

import androidx.lifecycle.LiveData;

import com.mivano.core.models.dtos.base.ResponseHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class rawObservableType = getRawType(observableType);
        // The raw type is checked before parameterization, so a raw ResponseHandler fails with the
        // second message rather than the first.
        if (rawObservableType != ResponseHandler.class) {
            throw new IllegalArgumentException("type must be a defined resource");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        // For LiveData<ResponseHandler<User>>, bodyType is User, which Retrofit's converter then
        // parses the response into.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter(bodyType);


    }
}
