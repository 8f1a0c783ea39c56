/*
 * Broadcasts a boolean change to two observers, a Logger and an MTConst, that it registers itself
 * on first use.
 */
package com.ralralia.www.stocklearning.utils.jpush;

import com.ralralia.www.stocklearning.utils.MTConst;

import java.util.Observable;

public class MTConstObservable extends Observable {

    private boolean isTag;

    public void setData(boolean s) {
        // Observers are added only while none are registered, so repeated calls do not duplicate
        // them.
        if (countObservers() < 1) {
            addObserver(new Logger());
            addObserver(new MTConst());
        }
        this.isTag = s;
        // setChanged is required because notifyObservers does nothing unless the changed flag is
        // set. The no-argument call passes null to the observers.
        setChanged();
        notifyObservers();
    }
}
