/*
 * Contract for reading and replacing the current take-off configuration synchronously, with no
 * observable data.
 */
package com.telbero.android.repository.config;

import com.telbero.android.model.TakeOffConfig;

public interface TakeOffConfigRepository {

    TakeOffConfig getTakeOffConfig();

    void setTakeOffConfig(TakeOffConfig takeOffConfig);

}
