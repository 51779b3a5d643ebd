// Stand-in for Google Play services' com.google.android.gms.tasks.Task (play-services-tasks).
// A result that arrives once, by setResult or setException; listeners are called on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Completed through its own setResult and setException, which the library's abstract Task lacks;
 * there this is done by a TaskCompletionSource.
 */
public class Task<TResult> {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener<TResult>> mListeners = new ArrayList<>();
    private boolean mComplete;
    private TResult mResult;
    private Exception mException;

    public synchronized boolean isComplete() {
        return mComplete;
    }

    public synchronized boolean isSuccessful() {
        return mComplete && mException == null;
    }

    /**
     * Throws IllegalStateException before completion, and wraps the failure of a failed task.
     */
    public synchronized TResult getResult() {
        if (!mComplete)
            throw new IllegalStateException("Task is not yet complete");
        if (mException != null)
            throw new RuntimeException(mException);
        return mResult;
    }

    public synchronized Exception getException() {
        return mException;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!mComplete) {
                mListeners.add(listener);
                return this;
            }
        }
        notifyListener(listener);
        return this;
    }

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(TResult result, Exception exception) {
        List<OnCompleteListener<TResult>> listeners;
        synchronized (this) {
            if (mComplete)
                throw new IllegalStateException("Task is already complete");
            mComplete = true;
            mResult = result;
            mException = exception;
            listeners = new ArrayList<>(mListeners);
            mListeners.clear();
        }
        for (OnCompleteListener<TResult> listener : listeners) {
            notifyListener(listener);
        }
    }

    private void notifyListener(final OnCompleteListener<TResult> listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }
}
