/*
 * Wraps each Retrofit Call so that, on enqueue, a reply whose body is null goes to onFailure and
 * only replies with a body reach onResponse. get() asks Retrofit for the adapter that comes after
 * this one and wraps what that adapter produces, so the underlying adapter still does the real
 * work. Every other Call method passes straight through to the wrapped call.
 */
package com.brirovex.johnnyrockets.manager.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Hands a reply without a body, which is what an HTTP error gives, to the callback's onFailure as
 * an HttpException, so every onResponse has a body to read and an HTTP error takes each call's own
 * failure path, as a transport failure does.
 */
public class HttpErrorCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // moves on to the next factory.
        if (getRawType(returnType) != Call.class) return null;
        // nextCallAdapter starts the search after this factory, so the lookup cannot come back
        // here and loop.
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Call<Object>> next =
                (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return next.responseType();
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new HttpErrorCall<>(next.adapt(call));
            }
        };
    }

    private static class HttpErrorCall<T> implements Call<T> {
        private final Call<T> mDelegate;

        HttpErrorCall(Call<T> delegate) {
            mDelegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            mDelegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Retrofit leaves body null for non-2xx replies, and also for an empty 204 or
                    // 205 reply, so those succeed at the HTTP level yet still reach onFailure.
                    if (response.body() == null) {
                        callback.onFailure(HttpErrorCall.this, new HttpException(response));
                    } else {
                        callback.onResponse(HttpErrorCall.this, response);
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(HttpErrorCall.this, t);
                }
            });
        }

        /**
         * A synchronous call returns the delegate's Response unchanged, with no body check.
         */
        @Override
        public Response<T> execute() throws IOException {
            return mDelegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return mDelegate.isExecuted();
        }

        @Override
        public void cancel() {
            mDelegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return mDelegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // A clone stays wrapped, so a retried call keeps the same failure routing.
            return new HttpErrorCall<>(mDelegate.clone());
        }

        @Override
        public Request request() {
            return mDelegate.request();
        }

        @Override
        public Timeout timeout() {
            return mDelegate.timeout();
        }
    }
}
