/*
 * Contract for listing available themes and versions as LiveData of wrapped lists, so an
 * implementation can report errors as well as data.
 */
package com.telbero.android.repository.theme;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Theme;
import com.telbero.android.model.Version;

import java.util.List;

public interface ThemeRepository {

    LiveData<DataWrapper<List<Theme>>> getThemes();

    LiveData<DataWrapper<List<Version>>> getVersions();

}
