/*
 * Sends JSON commands written with single quotes through a HostPage's page interface and checks
 * that the analytics commands reach Firebase, using FirebaseTrackerTest's helpers to read them
 * back. Before each test it grants the install permissions and starts a host on a local
 * StubServer. The last test checks the command spec: missing, mistyped or unknown parameters and
 * unknown command names are refused with false and logged under CommandRegistry.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.view.HostPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static com.telbero.android.lib.controller.analytics.firebase.FirebaseTrackerTest.firebaseLogged;
import static com.telbero.android.lib.controller.analytics.firebase.FirebaseTrackerTest.installed;
import static com.telbero.android.lib.controller.analytics.firebase.FirebaseTrackerTest.log;
import static org.junit.Assert.*;

/** J17: a page's commands reach SGCommandHandler_23_0 through the host's page interface. */
@RunWith(RobolectricTestRunner.class)
public class SGCommandHandler_23_0Test {

    /**
     * One item with both prices. The list test sends it twice, which is where sg_items_count=2
     * comes from.
     */
    private static final String ITEM = "{'type':'t','name':'Shoe','id':'p1','priceNet':1.0,'priceGross':1.2}";

    private HostPage host;

    @Before
    public void startHost() throws Exception {
        installed();
        host = new HostPage(StubServer.start(0).shopUrl());
    }

    private boolean send(String name, String params) {
        // Builds {'c':name,'p':params}. params is spliced in as raw JSON, so it must already be a
        // complete JSON value.
        return host.page.sendCommand("{'c':'" + name + "','p':" + params + "}");
    }

    @Test
    public void analyticsAddFirebaseAddsEcommerceTracker() {
        // enhancedEcommerceEnabled set to true is why the item view is also logged as
        // sg_ecom_view_item.
        assertTrue(send("analyticsAddFirebase", "{'trackerName':'fb','enhancedEcommerceEnabled':true}"));
        send("analyticsLogItemView", ITEM);
        firebaseLogged("sg_ecom_view_item");
    }

    @Test
    public void analyticsLogEventReachesFirebase() {
        send("analyticsAddFirebase", "{'trackerName':'fb'}");
        assertTrue(send("analyticsLogEvent", "{'category':'cat','action':'act'}"));
        firebaseLogged("cat", "sg_action=act");
    }

    @Test
    public void analyticsLogItemViewReachesFirebase() {
        send("analyticsAddFirebase", "{'trackerName':'fb'}");
        assertTrue(send("analyticsLogItemView", ITEM));
        firebaseLogged("view_item", "item_id=p1");
    }

    @Test
    public void analyticsLogItemListViewReachesFirebase() {
        send("analyticsAddFirebase", "{'trackerName':'fb'}");
        assertTrue(send("analyticsLogItemListView", "{'listName':'l','items':[" + ITEM + "," + ITEM + "]}"));
        firebaseLogged("view_item_list", "sg_items_count=2");
    }

    @Test
    public void specCheckRefusesAndLogsInvalidCommands() {
        assertFalse(send("analyticsAddFirebase", "{}"));
        assertTrue(log("CommandRegistry").contains("p.trackerName is missing"));
        // trackerName given as a number, and configureEvents.pageView given as the string 'yes',
        // are both refused for their type.
        assertFalse(send("analyticsAddFirebase", "{'trackerName':5}"));
        assertFalse(send("analyticsAddFirebase", "{'trackerName':'fb','configureEvents':{'pageView':'yes'}}"));
        assertTrue(send("analyticsAddFirebase", "{'trackerName':'fb'}"));
        // "!items" is required and read as items; the list template checks every element.
        assertFalse(send("analyticsLogItemListView", "{'listName':'l'}"));
        assertFalse(send("analyticsLogItemListView", "{'items':[" + ITEM + ",{'name':'n'}]}"));
        assertTrue(log("CommandRegistry").contains("p.items[1]."));
        // items given as a single object instead of a list is refused too.
        assertFalse(send("analyticsLogItemListView", "{'items':" + ITEM + "}"));
        assertFalse(send("noSuchCommand", "{}"));
        assertTrue(log("CommandRegistry").contains("Unknown command 'noSuchCommand'"));
    }
}
