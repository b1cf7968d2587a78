package com.telbero.android.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.model.DataWrapper;
import com.telbero.android.model.Resource;
import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.repository.config.TakeOffConfigRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * A base ViewModel that helps load options lists and hold on to selections.
 *
 * Provides basic abstracted tools to facilitate that.
 */
public abstract class SelectableEntityViewModel<TSelect, TEntity> extends ViewModel {

    /**
     * Package-visible so subclasses can publish errors directly, as AccountListViewModel does.
     */
    final MediatorLiveData<DataWrapper<?>> errors;
    private final MediatorLiveData<DataWrapper<List<TEntity>>> sourceWrapper;
    private final MutableLiveData<TSelect> selected;
    private final TakeOffConfigRepository takeOffConfigRepository;
    private final LiveData<Resource<List<TEntity>>> resources;
    private final LiveData<String> errorMessage;
    private final ErrorMessageResolver errorMessageFormatter;
    private LiveData<DataWrapper<List<TEntity>>> currentSource;

    SelectableEntityViewModel(TakeOffConfigRepository takeOffConfigRepository, ErrorMessageResolver errorMessageFormatter) {
        this.errorMessageFormatter = errorMessageFormatter;
        sourceWrapper = new MediatorLiveData<>();
        errors = new MediatorLiveData<>();
        // errors carries the failed wrapper on failure, and null on success or while loading.
        errors.addSource(sourceWrapper, new Observer<DataWrapper<List<TEntity>>>() {
            @Override
            public void onChanged(DataWrapper<List<TEntity>> listDataWrapper) {
                //If failure flows through to our errors object
                if (listDataWrapper != null && !listDataWrapper.isSuccessful()) {
                    errors.setValue(listDataWrapper);
                } else {
                    //Null signifies no errors
                    errors.setValue(null);
                }
            }
        });
        // Null input maps to LOADING with an empty list, and the constructor sets null initially
        // so observers start in that state. Failure maps to ERROR with null data, which consumers
        // must handle.
        resources = Transformations.switchMap(sourceWrapper, input -> {
            final MutableLiveData<Resource<List<TEntity>>> result = new MutableLiveData<>();
            final Resource<List<TEntity>> resource;
            if (input == null) {
                resource = new Resource<>(Resource.Status.LOADING, new ArrayList<>());
            } else {
                if (input.isSuccessful()) {
                    resource = new Resource<>(Resource.Status.SUCCESS, input.getData());
                } else {
                    resource = new Resource<>(Resource.Status.ERROR, null);
                }
            }
            result.setValue(resource);
            return result;
        });
        // The message is recomputed for every value of errors, including null.
        errorMessage = Transformations.switchMap(errors, input -> {
            MutableLiveData<String> error = new MutableLiveData<>();
            error.setValue(errorMessageFormatter.getErrorMessage(input));
            return error;
        });
        //Set null initially
        sourceWrapper.setValue(null);
        this.takeOffConfigRepository = takeOffConfigRepository;
        selected = new MutableLiveData<>();
    }


    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }


    /**
     * Detaching the previous source stops an older load from overwriting newer results. Nothing
     * loads until refresh is called.
     */
    public void refresh() {
        if (currentSource != null) {
            sourceWrapper.removeSource(currentSource);
        }

        // The config is read at call time, so selections made on earlier screens decide what
        // loads.
        currentSource = loadItems(takeOffConfigRepository.getTakeOffConfig());

        sourceWrapper.addSource(currentSource, new Observer<DataWrapper<List<TEntity>>>() {
            @Override
            public void onChanged(DataWrapper<List<TEntity>> listDataWrapper) {
                sourceWrapper.setValue(listDataWrapper);
            }
        });
    }

    public LiveData<Resource<List<TEntity>>> getItems() {
        return resources;
    }

    /**
     * Order: apply the selection, persist it, then publish it. Observers of selected then see the
     * saved config.
     */
    public void select(TSelect select) {
        //Persist the selection
        final TakeOffConfig takeOffConfig = takeOffConfigRepository.getTakeOffConfig();
        applySelection(select, takeOffConfig);
        takeOffConfigRepository.setTakeOffConfig(takeOffConfig);
        selected.setValue(select);
    }

    public LiveData<TSelect> getSelected() {
        return selected;
    }

    abstract LiveData<DataWrapper<List<TEntity>>> loadItems(TakeOffConfig takeOffConfig);

    abstract void applySelection(TSelect selected, TakeOffConfig takeOffConfig);
}
