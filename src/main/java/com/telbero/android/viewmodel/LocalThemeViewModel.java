package com.telbero.android.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.telbero.android.SingleLiveEvent;
import com.telbero.android.repository.config.TakeOffConfigRepository;

public class LocalThemeViewModel extends ViewModel {

    public final TakeOffConfigRepository takeOffConfigRepository;
    public final SingleLiveEvent<Boolean> dismissEvent;
    public final MutableLiveData<String> apiUrl;

    public LocalThemeViewModel(TakeOffConfigRepository takeOffConfigRepository) {
        this.takeOffConfigRepository = takeOffConfigRepository;
        dismissEvent = new SingleLiveEvent<>();
        apiUrl = new MutableLiveData<>();
        // Reads the stored config's API URL once, at construction. Later changes in the repository
        // are not reflected here.
        apiUrl.setValue(takeOffConfigRepository.getTakeOffConfig().getApiUrl());
    }

}
