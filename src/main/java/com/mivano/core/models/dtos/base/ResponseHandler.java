/*
 * Turns a Retrofit response or a thrown failure into one of three subclasses: a success holding
 * the body, an empty result, or an error holding a message. A caller calls create on any instance
 * and checks the returned type to choose a branch. The subclasses are inner classes, so each
 * result keeps a reference to the instance that created it.
 */
package com.mivano.core.models.dtos.base;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

public class ResponseHandler<T> {
    private static final String TAG = "ResponseHandler";
    public ResponseHandler<T> create(Response<T> response){
        if (response.isSuccessful()){
            T body = response.body();
            // A 2xx reply with no parsed body or with status 204 counts as empty, so a 204 is
            // treated as empty even if a body object was produced.
            if (body == null || response.raw().code() == HttpURLConnection.HTTP_NO_CONTENT){
                return new EmptyResponseHandler<>();
            } else {
                return new SuccessResponseHandler<>(body);
            }
        } else {
            String error;
            try {
                // If reading the error body throws, the status message from the raw response is
                // used instead.
                error = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                error = response.raw().message();
            }
            return new ErrorResponseHandler<>(error);
        }
    }
    public ResponseHandler<T> create(Throwable t){
        Log.e(TAG,"create:error " + t.toString());
        // A null or empty throwable message is replaced by a fixed text that points to the network
        // connection.
        return new ErrorResponseHandler<>(t.getMessage() != null && !t.getMessage().equals("") ? t.getMessage() : "Unknown error\nCheck network connection");
    }

    public class SuccessResponseHandler<T> extends ResponseHandler<T>{
        private T body;
        public SuccessResponseHandler(T body){
            this.body = body;
        }
        public T getBody(){
            return body;
        }
    }
    public class EmptyResponseHandler<T> extends ResponseHandler<T>{

    }
    public class ErrorResponseHandler<T> extends ResponseHandler<T>{
        private String errorMessage;
        public ErrorResponseHandler(String errorMessage){
            this.errorMessage = errorMessage;
        }
        public String getErrorMessage(){ return errorMessage;}
    }

}
