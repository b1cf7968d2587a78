/*
 * Storage contract for developers: observe the full stored list and save one developer at a time.
 */
package com.telbero.android.repository.developer;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.Developer;

import java.util.List;

public interface DeveloperSource {
    LiveData<List<Developer>> getDevelopers();
    void saveDeveloper(Developer developer);
}
