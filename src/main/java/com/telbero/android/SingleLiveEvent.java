package com.telbero.android;

import android.arch.lifecycle.i;
import android.arch.lifecycle.o;
import android.arch.lifecycle.p;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each set value at most once. The first wrapped observer to claim the pending flag gets
 * it, and re-registering does not replay it.
 */
public final class SingleLiveEvent<T> extends o<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(final i owner, final p<T> observer) {
        if (this.hasActiveObservers()) {
            Log.w("SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes.");
        }

        // Only forward a value that has not been delivered yet
        super.observe(owner, new p<T>() {
            @Override
            public final void a(final T t) {
                // compareAndSet lets only one callback take the flag, so with several observers
                // only one is notified.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }


    @Override
    public final void setValue(final T t) {
        // The flag is raised before dispatch so the wrapper sees it during delivery.
        this.pending.set(true);
        super.setValue(t);
    }
}
