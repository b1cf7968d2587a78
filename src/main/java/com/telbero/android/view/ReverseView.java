/*
 * Base layout that inflates a two-button layout into itself on construction and turns the inflated
 * content upside down. Every constructor routes to initViews, which wires the end-flight-mode and
 * clear-cache buttons to the abstract hooks that subclasses implement.
 */
package com.telbero.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telbero.uta.R;

/**
 * A view group with two buttons, one for ending the flight mode and one for clearing the cache.
 * The inflated content is rotated by 180 degrees.
 */
public abstract class ReverseView extends LinearLayout {

    private Button endFlightModeButton;
    private Button clearCacheButton;


    public ReverseView(Context context) {
        super(context);
        initViews(context);
    }

    public ReverseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ReverseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout and returns the root itself, so the
        // lookups below and the rotation apply to this view.
        final View inflated = inflater.inflate(R.layout.reverse_layout, this);

        endFlightModeButton = inflated.findViewById(R.id.button_end_flight_mode);
        endFlightModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEndFlightModeClicked();
            }
        });

        clearCacheButton = inflated.findViewById(R.id.button_clearCache);
        clearCacheButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearCacheClicked();
            }
        });

        // rotate the content by 180 degrees
        inflated.setRotation(180);

    }


    /**
     * Called from the end-flight-mode button's click listener; subclasses supply the action.
     */
    protected abstract void onEndFlightModeClicked();


    /**
     * Called from the clear-cache button's click listener.
     */
    protected abstract void onClearCacheClicked();

}
