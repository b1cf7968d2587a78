// Stand-in for the Fabric SDK's identifier holder (Fabric is not served): keeps the identifiers it
// is given.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The identifiers a Fabric instance reports under: the app identifier, an optional second
 * identifier (null when the builder's extraIdentifier is unset) and the kits.
 */
public class IdManager {
    public final Context context;
    public final String appIdentifier;
    public final String extraIdentifier;
    public final List<Kit> kits;

    public IdManager(Context context, String appIdentifier, String extraIdentifier,
            Collection<Kit> kits) {
        this.context = context;
        this.appIdentifier = appIdentifier;
        this.extraIdentifier = extraIdentifier;
        this.kits = new ArrayList<>(kits);
    }
}
