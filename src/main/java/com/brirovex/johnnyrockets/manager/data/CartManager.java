/*
 * Holds one lazily created CartManager and relays cart events to registered listeners. An event is
 * either a text message sent through onDataChanged or a plain refresh sent through updateUI.
 * Listeners are called in the order they registered.
 */
package com.brirovex.johnnyrockets.manager.data;

import java.util.ArrayList;
import java.util.List;

public class CartManager {

    private static CartManager sManager;
    /**
     * Duplicates are allowed, so a listener registered twice is called twice per event.
     */
    private List<DataListener> mDataListeners = new ArrayList<>();

    public static CartManager getInstance(){
        if (sManager == null){
            sManager = new CartManager();
        }
        return sManager;
    }

	private CartManager(){}

    /**
     * Listeners must not register or unregister from inside a callback, because the for-each loop
     * over the ArrayList would throw ConcurrentModificationException.
     */
    public void sendDataChangedMessage(String message){
        for (DataListener listener : mDataListeners){
            listener.onDataChanged(message);
        }
    }

    public void updateUI(){
        for (DataListener listener : mDataListeners){
            listener.updateUI();
        }
    }

    public void registerListener(DataListener dataListener){
        mDataListeners.add(dataListener);
    }

    /**
     * Removes only the first matching entry.
     */
    public void unregisterListener(DataListener dataListener){
        mDataListeners.remove(dataListener);
    }

    public interface DataListener {

        void onDataChanged(String message);

        void updateUI();
    }
}
