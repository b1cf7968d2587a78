// Stand-in for the Answers kit (not served): records the custom events it is given and writes each
// to Android's log.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Answers extends Kit {
    private static final String TAG = "Answers";

    /**
     * Every event logged, in order.
     */
    public final List<CustomEvent> events = new CopyOnWriteArrayList<>();

    /**
     * The Answers kit of the registered Fabric instance, or null before Fabric is set up.
     */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    /**
     * Only records and logs; unlike Answers, the event is never sent anywhere.
     */
    public void logCustom(CustomEvent event) {
        events.add(event);
        Log.i(TAG, "logCustom " + event);
    }
}
