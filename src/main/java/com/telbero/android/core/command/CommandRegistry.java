/*
 * Finds a command by reflection on the added handlers, checks the page's parameters against that
 * handler's spec, then invokes the command. execute drives these steps, findMethod does the
 * lookups, and checkValue and checkMap walk the spec recursively and stop at the first mismatch.
 * Every refusal or failure is logged with the server flag and returns false.
 */
package com.telbero.android.core.command;

import com.telbero.android.common.log.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Runs the commands a page sends ({"c": name, "p": params}) on the command handlers added here.
 *
 * A command is a public handler method name(String action, Map params, SGWebView webView). Its
 * parameters are described by the handler method name_spec(String action), which returns a map:
 * a key "+key" is optional, a plain key is required, a key "!key" is read as "key" (and is
 * required); a value is the Class the parameter must be, a map (the template of a nested map) or
 * a list whose one element is the template of every element of the list. Keys the spec does not
 * name are passed on unchecked. A command that no handler has, or whose parameters fail the
 * check, is refused and logged.
 */
public class CommandRegistry {

    private static final String TAG = CommandRegistry.class.getSimpleName();

    /**
     * Searched in the order they were added; duplicates are kept.
     */
    private final List<Object> handlers = new ArrayList<Object>();

    public void addHandler(Object handler) {
        handlers.add(handler);
    }

    /**
     * Checks and runs the command. Returns true when it ran, false when it was refused or failed.
     */
    public boolean execute(String name, Map<String, Object> params, SGWebView webView) {
        // A missing params map is checked as empty, so any spec with a required key refuses the
        // command.
        if (params == null) {
            params = Collections.emptyMap();
        }
        // The first handler with a matching public method wins; if it has no spec, the command is
        // refused without trying later handlers.
        for (Object handler : handlers) {
            Method command = findMethod(handler, name, String.class, Map.class, SGWebView.class);
            if (command == null) {
                continue;
            }
            // The spec method is later called with the command name as its action argument.
            Method specMethod = findMethod(handler, name + "_spec", String.class);
            if (specMethod == null) {
                Logger.error(TAG, "The command '" + name + "' has no spec and is refused.", true);
                return false;
            }
            try {
                Object spec = specMethod.invoke(handler, name);
                String error = checkValue(spec, params, "p");
                if (error != null) {
                    Logger.error(TAG, "The command '" + name + "' is not valid: " + error, true);
                    return false;
                }
                // The command receives the original params map, including keys the spec did not
                // name.
                command.invoke(handler, name, params, webView);
                return true;
            } catch (IllegalAccessException e) {
                Logger.error(TAG, "The command '" + name + "' cannot be called: " + e, true);
                return false;
            } catch (InvocationTargetException e) {
                Logger.error(TAG, "The command '" + name + "' failed: " + e.getCause(), true);
                return false;
            }
        }
        Logger.error(TAG, "Unknown command '" + name + "' is refused.", true);
        return false;
    }

    /**
     * getMethod matches only public methods, inherited ones included, with exactly these parameter
     * types; a null name gives null rather than an exception.
     */
    private static Method findMethod(Object handler, String name, Class<?>... parameterTypes) {
        if (name == null) {
            return null;
        }
        try {
            return handler.getClass().getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Returns null when the value fits the template, otherwise a message naming the path of the
     * value that does not.
     */
    static String checkValue(Object template, Object value, String path) {
        // Class.isInstance is false for null, so a null value at a Class template fails, for
        // example with "p.id must be a String".
        if (template instanceof Class) {
            if (!((Class<?>) template).isInstance(value)) {
                return path + " must be a " + ((Class<?>) template).getSimpleName();
            }
        } else if (template instanceof Map) {
            if (!(value instanceof Map)) {
                return path + " must be a map";
            }
            return checkMap((Map<?, ?>) template, (Map<?, ?>) value, path);
        } else if (template instanceof List) {
            if (!(value instanceof List)) {
                return path + " must be a list";
            }
            List<?> templateList = (List<?>) template;
            List<?> list = (List<?>) value;
            // Only the template's first element is used, and an empty template list accepts any
            // list.
            if (!templateList.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    // Example: spec {"items": [{"id": String.class}]} with items [{"id": "a"},
                    // {"id": 7}] returns "p.items[1].id must be a String".
                    String error = checkValue(templateList.get(0), list.get(i), path + "[" + i + "]");
                    if (error != null) {
                        return error;
                    }
                }
            }
        }
        return null;
    }

    private static String checkMap(Map<?, ?> spec, Map<?, ?> params, String path) {
        for (Map.Entry<?, ?> entry : spec.entrySet()) {
            // Only one prefix is stripped, so "+!a" is an optional key "!a"; non-string keys are
            // looked up by their string form.
            String key = String.valueOf(entry.getKey());
            boolean optional = false;
            if (key.startsWith("+")) {
                optional = true;
                key = key.substring(1);
            } else if (key.startsWith("!")) {
                key = key.substring(1);
            }
            Object value = params.get(key);
            // A key that is present but has a null value counts as missing.
            if (value == null) {
                if (!optional) {
                    // Example: spec {"user": String.class} with params {} gives "the required key
                    // p.user is missing".
                    return "the required key " + path + "." + key + " is missing";
                }
                continue;
            }
            // Example: "+limit" with template Integer.class and params {"limit": "ten"} gives
            // "p.limit must be a Integer"; when limit is absent, the key is skipped.
            String error = checkValue(entry.getValue(), value, path + "." + key);
            if (error != null) {
                return error;
            }
        }
        return null;
    }
}
