/*
 * Holds a list of distinct items in insertion order and lets callers add, remove, clear and walk
 * them. Each mutating method returns the queue, so calls can be chained.
 */
package com.zenledex.base.thridlib.queue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataQueue<T> {
    @NotNull
    public ArrayList<T> items  = new ArrayList();

    @NotNull
    public final DataQueue<T> add(T item){
        // Items that are equal to one already held are skipped, so adding the same item twice
        // leaves one entry. The contains check scans the whole list on every add.
        if(!this.items.contains(item))this.items.add(item);
        return this;
    }

    @NotNull
    public final DataQueue<T> forEach(final @Nullable Each<T> each) {
        // A null callback is ignored and the queue comes back unchanged.
        if(null != each) {
            Iterator<T> iterator = this.items.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    break;
                }

                T element = iterator.next();
                each.each(element);
            }
        }
        return this;
    }

    public final int size(){
        return this.items.size();
    }
    @NotNull
    public final DataQueue<T> remove(T item) {
        if(items.contains(item)) this.items.remove(item);
        return this;
    }

    @NotNull
    public final DataQueue<T> release() {
        this.items.clear();
        return this;
    }

    @Nullable
    public final List<T> getDataList(){
        // Returns the backing list itself, so changes made through it change the queue.
        return items;
    }


    public interface Each<T> {
        void each(T t);
    }

}
