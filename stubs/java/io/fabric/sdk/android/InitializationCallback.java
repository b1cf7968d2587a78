// Stand-in for the Fabric SDK's initialization callback (Fabric is not served).
package io.fabric.sdk.android;

/**
 * Told when a Fabric instance has been registered.
 */
public interface InitializationCallback {

    /**
     * Does nothing; used when no callback is given.
     */
    InitializationCallback EMPTY = new InitializationCallback() {
        @Override
        public void success(Fabric fabric) {
        }
    };

    void success(Fabric fabric);
}
