package com.telbero.android.core.app.module;

/** A part of the app that is registered with the ServiceRegistry and follows the app's life. */
public interface AppModule {

    /** Called when the host screen resumes. */
    void onResume();

    /** Ends the start-up buffering of the module. */
    void stopBuffering();
}
