/*
 * An immutable name and value pair; both final fields are set once, and either may be null because
 * nothing checks them.
 */
package com.telbero.android.model;

/**
 * One row of the take-off screen: a label and its value.
 */
public class TakeOffConfigEntry {
    private final String name;
    private final String value;

    public TakeOffConfigEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
