/*
 * Checks that the provider is registered under the package name as its authority, and that a query
 * on it returns null.
 */
package com.telbero.android.provider;

import android.content.ContentProviderClient;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** J28: the provider is reached under the authority the manifest declares, its package name. */
@RunWith(RobolectricTestRunner.class)
public class UtaContentProviderTest {

    @Test
    public void authorityIsThePackageNameAsDeclared() throws Exception {
        // The client is looked up by the authority string alone, so this fails if the declared
        // authority is different.
        final ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
            .acquireContentProviderClient("com.telbero.uta");
        // The provider runs in the same process, so the local instance can be cast and asked for
        // its authority.
        final UtaContentProvider provider = (UtaContentProvider) client.getLocalContentProvider();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), provider.getAuthority());
        // A query on any path returns null.
        assertNull(client.query(Uri.parse("content://com.telbero.uta/any"), null, null, null, null));
        client.close();
    }
}
