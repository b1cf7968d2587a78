/*
 * Checks that the user repository joins the developer and merchant lists from two repositories
 * into one live list of users. Each repository reads from an in-memory source whose LiveData the
 * test sets by hand. Every other constructor argument is null, so only the list-reading path runs.
 * The joined list gets an observer that stays for the whole test, so it is recomputed on each
 * change, and the assertions read its current value after each pair of updates.
 */
package com.telbero.android.repository.user;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.model.Developer;
import com.telbero.android.model.Merchant;
import com.telbero.android.model.User;
import com.telbero.android.repository.developer.DeveloperRepositoryImpl;
import com.telbero.android.repository.developer.DeveloperSource;
import com.telbero.android.repository.merchant.MerchantLocalSource;
import com.telbero.android.repository.merchant.MerchantRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryImplTest {

    @Test
    public void mergesDevelopersAndMerchantsReplacingKnownAccountsInPlace() {
        final MutableLiveData<List<Developer>> developers = new MutableLiveData<>();
        final MutableLiveData<List<Merchant>> merchants = new MutableLiveData<>();
        final UserRepositoryImpl repository = new UserRepositoryImpl(
            new DeveloperRepositoryImpl(null, new DeveloperSource() {
                @Override public LiveData<List<Developer>> getDevelopers() { return developers; }
                @Override public void saveDeveloper(Developer developer) { }
            }, null),
            new MerchantRepositoryImpl(null, new MerchantLocalSource() {
                @Override public void saveMerchant(Merchant merchant) { }
                @Override public LiveData<List<Merchant>> getMerchants() { return merchants; }
            }, null));
        final LiveData<List<User>> users = repository.getUsers();
        // A derived LiveData with no active observer is not recomputed, so without this empty
        // observer getValue would stay null.
        users.observeForever(list -> { });

        developers.setValue(asList(developer("d1", "Anna")));
        merchants.setValue(asList(merchant(7, "Dora")));
        // With one account of each kind, developers come first and merchants after them.
        assertEquals(asList("Anna", "Dora"), firstNames(users.getValue()));

        developers.setValue(asList(developer("d1", "Annika"), developer("d2", "Ben")));
        merchants.setValue(asList(merchant(7, "Doris"), merchant(8, "Emil")));
        // Trace: d1 and merchant 7 were already known, so they keep the first two places and show
        // their new names. The new d2 and 8 are added after them, the developer first because
        // developers were set first.
        assertEquals(asList("Annika", "Doris", "Ben", "Emil"), firstNames(users.getValue()));
    }

    /**
     * Only the id and the names change between calls, so d1 given twice with different names tests
     * replacement of one account rather than the adding of a second one.
     */
    private static Developer developer(String id, String name) {
        return new Developer(id, name + "@example.com", name, "X", new ArrayList<>(), true, null, "r");
    }

    private static Merchant merchant(long number, String name) {
        return new Merchant(name + "@example.com", name, "Y", number, "de", null, "r");
    }

    /**
     * Turns users into first names, so that both order and replacement can be compared as plain
     * string lists.
     */
    private static List<String> firstNames(List<User> users) {
        final List<String> names = new ArrayList<>();
        for (User user : users) {
            names.add(user.getFirstname());
        }
        return names;
    }
}
