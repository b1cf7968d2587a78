/*
 * Declares saving one Developer and observing all stored developers as LiveData.
 */
package com.telbero.android.database;

import android.arch.lifecycle.LiveData;

import com.telbero.android.model.Developer;

import java.util.List;

public interface DeveloperDao {
    void saveDeveloper(Developer developer);

    LiveData<List<Developer>> observeDevelopers();
}
