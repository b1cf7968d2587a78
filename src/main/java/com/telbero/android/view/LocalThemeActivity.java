/*
 * Screen where the user types an API url. Pressing save writes that url into the stored take-off
 * config, clears the config's theme and version, publishes the url on the view model and fires its
 * dismiss event, whose observer then opens TakeOffActivity. The view model is obtained through the
 * injected factory, so injection must run before onCreate looks it up. The soft keyboard is forced
 * open when the activity resumes and the input takes focus, and it is hidden again on pause.
 */
package com.telbero.android.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telbero.android.model.TakeOffConfig;
import com.telbero.android.view.takeoff.TakeOffActivity;
import com.telbero.android.viewmodel.LocalThemeViewModel;
import com.telbero.uta.R;

import dagger.android.AndroidInjection;

/**
 * Shows a text input and button, inputs an url and load the theme from the entered url
 */
public class LocalThemeActivity extends AppCompatActivity {

    /**
     * Assigned by LocalThemeActivity_MembersInjector, which sits in the same package, when
     * AndroidInjection.inject runs; it is null before that.
     */
    ViewModelProvider.Factory viewModelFactory;

    private LocalThemeViewModel viewModel;

    private EditText urlInput;

    private InputMethodManager inputMethodManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection must come first, because viewModelFactory is read below to build the view
        // model.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.local_theme_layout);

        urlInput = findViewById(R.id.input_url);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LocalThemeViewModel.class);

        // restore saved url
        urlInput.setText(viewModel.apiUrl.getValue());

        // exit view when application selected/saved theme
        viewModel.dismissEvent.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean shouldExit) {
                if (shouldExit) {
                    startActivity(new Intent(LocalThemeActivity.this, TakeOffActivity.class));
                }
            }
        });

        // capture input and start content activity
        final AppCompatButton saveButton = findViewById(R.id.button_save_local_theme);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String apiUrl = urlInput.getText().toString();
                final LocalThemeViewModel model = viewModel;
                // store the entered url and reset the cached theme
                final TakeOffConfig config = model.takeOffConfigRepository.getTakeOffConfig();
                config.setApiUrl(apiUrl);
                config.setTheme(null);
                config.setVersion(null);
                model.takeOffConfigRepository.setTakeOffConfig(config);
                model.apiUrl.setValue(apiUrl);
                // The dismiss event is set last, so the observer registered above starts
                // TakeOffActivity only after the config has been saved and the url published.
                model.dismissEvent.setValue(Boolean.TRUE);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is only toggled when the field actually gained focus.
        if (urlInput.requestFocus()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        inputMethodManager.hideSoftInputFromWindow(urlInput.getWindowToken(), 0);
    }

}
