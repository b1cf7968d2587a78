package com.telbero.android.lib.command;

/**
 * Marks a class that takes part in building or running commands.
 */
public interface Command {
}
