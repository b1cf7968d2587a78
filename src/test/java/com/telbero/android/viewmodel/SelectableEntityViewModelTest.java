/*
 * Drives SelectThemeViewModel through a ThemeRepository whose getThemes makes a new
 * MutableLiveData on every call and keeps it in source, so each refresh gets its own answer to set
 * by hand. At first the items are LOADING with empty data. A 400 gives ERROR with null data and
 * the authentication message. A later successful refresh gives SUCCESS with the same list and
 * clears the message, and a late value on the first source changes nothing.
 */
package com.telbero.android.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.model.ApiException;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Resource;
import com.telbero.android.model.Theme;
import com.telbero.android.model.Version;
import com.telbero.android.repository.config.TakeOffConfigStore;
import com.telbero.android.repository.theme.ThemeRepository;
import com.telbero.uta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/** A load's result as LOADING / SUCCESS / ERROR with its message; a newer load wins. */
@RunWith(RobolectricTestRunner.class)
public class SelectableEntityViewModelTest {

    private MutableLiveData<DataWrapper<List<Theme>>> source;

    @Test
    public void mapsLoadResultsToResourcesAndErrorMessages() {
        final SelectThemeViewModel model = new SelectThemeViewModel(new ThemeRepository() {
            @Override
            public LiveData<DataWrapper<List<Theme>>> getThemes() {
                return source = new MutableLiveData<>();
            }

            @Override
            public LiveData<DataWrapper<List<Version>>> getVersions() {
                return null;
            }
        }, new TakeOffConfigStore(), new ErrorMessageResolver(RuntimeEnvironment.getApplication()));
        // Both LiveData objects are observed so their values stay up to date while the test reads
        // them.
        model.getItems().observeForever(resource -> { });
        model.getErrorMessage().observeForever(message -> { });
        assertEquals(Resource.Status.LOADING, model.getItems().getValue().status);
        assertTrue(model.getItems().getValue().data.isEmpty());

        model.refresh();
        // The first load's LiveData is kept so it can be answered again after refresh has replaced
        // source.
        final MutableLiveData<DataWrapper<List<Theme>>> first = source;
        first.setValue(new DataWrapper<>(new ApiException(400, "Bad Request")));
        assertEquals(Resource.Status.ERROR, model.getItems().getValue().status);
        assertNull(model.getItems().getValue().data);
        // A 400 maps to the could-not-authenticate message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_could_not_authenticate_user),
            model.getErrorMessage().getValue());

        model.refresh();
        final List<Theme> themes = Collections.singletonList(new Theme("Default", "Default", null));
        source.setValue(new DataWrapper<>(themes));
        assertEquals(Resource.Status.SUCCESS, model.getItems().getValue().status);
        assertSame(themes, model.getItems().getValue().data);
        assertNull(model.getErrorMessage().getValue());
        first.setValue(new DataWrapper<>(new ApiException(500, "late"))); // detached by refresh()
        assertEquals(Resource.Status.SUCCESS, model.getItems().getValue().status);
    }
}
