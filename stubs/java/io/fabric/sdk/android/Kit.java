// Stand-in for the Fabric SDK's kit base class (Fabric is not served). Crashlytics and Answers
// extend it so that they can be handed to Fabric.Builder.
package io.fabric.sdk.android;

/**
 * One part of Fabric (Crashlytics, Answers) registered with the Fabric instance.
 */
public abstract class Kit {
}
