// Stand-in for the attributes of an Answers event (Answers is not served).
package com.crashlytics.android.answers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnswersAttributes {

    /**
     * Checks and shortens keys and values before they are added.
     */
    public final AnswersEventValidator validator;

    /**
     * The attributes added, in order.
     */
    public final Map<String, Object> values =
            Collections.synchronizedMap(new LinkedHashMap<String, Object>());

    public AnswersAttributes(AnswersEventValidator validator) {
        this.validator = validator;
    }

    /**
     * Adds one attribute.
     */
    public void put(String key, Object value) {
        // Skips the validator, unlike Answers, where put checks and shortens both first.
        values.put(key, value);
    }
}
