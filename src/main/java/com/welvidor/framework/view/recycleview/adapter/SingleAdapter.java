/*
 * Abstract subclass of MultiRecycleTypesAdapter that declares a type parameter T but adds no
 * members.
 */
package com.welvidor.framework.view.recycleview.adapter;

public abstract class SingleAdapter<T> extends MultiRecycleTypesAdapter {
}
