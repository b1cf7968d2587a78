/*
 * LiveData that delivers each value set through setValue at most once. setValue raises a shared
 * pending flag, and every observer is wrapped so it forwards a value only when it can atomically
 * clear that flag. A re-attached observer therefore gets no stale value, and with several
 * observers only the first one notified receives it.
 */
package com.telbero.android;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(final LifecycleOwner owner, final Observer<T> observer) {
        if (this.hasActiveObservers()) {
            Log.w("SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes.");
        }

        // Only forward a value that has not been delivered yet
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(final T t) {
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }


    @Override
    public final void setValue(final T t) {
        // Raised before super.setValue so the wrapped observers, which LiveData notifies inside
        // that call, see the flag already set.
        this.pending.set(true);
        super.setValue(t);
    }
}
