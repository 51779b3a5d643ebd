/*
 * Keeps one lazily created FavoriteManager that tells each registered listener to refresh its UI
 * whenever updateUI is called. Listeners are called in registration order and may appear more than
 * once.
 */
package com.brirovex.johnnyrockets.manager.data;

import java.util.ArrayList;
import java.util.List;

public class FavoriteManager {

    private static FavoriteManager sManager;
    private List<DataListener> mDataListeners = new ArrayList<>();

    /**
     * The first call creates the instance, and later calls return that same instance.
     */
    public static FavoriteManager getInstance(){
        if (sManager == null){
            sManager = new FavoriteManager();
        }
        return sManager;
    }

	private FavoriteManager(){}

    /**
     * Changing the listener list during this loop throws ConcurrentModificationException.
     */
    public void updateUI(){

        for (DataListener listener : mDataListeners){
            listener.updateUI();
        }
    }

    public void registerListener(DataListener dataListener){
        mDataListeners.add(dataListener);
    }

    /**
     * Removes the first matching entry; a listener that was never registered is ignored.
     */
    public void unregisterListener(DataListener dataListener){
        mDataListeners.remove(dataListener);
    }

    public interface DataListener {

        void updateUI();
    }
}
