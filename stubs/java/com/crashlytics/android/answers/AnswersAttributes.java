// Stand-in for the attributes of an Answers event (Answers is not served). The field a and the
// method a(String, Object) keep the names their callers use.
package com.crashlytics.android.answers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnswersAttributes {

    /**
     * Checks and shortens keys and values before they are added.
     */
    public final AnswersEventValidator a;

    /**
     * The attributes added, in order.
     */
    public final Map<String, Object> values =
            Collections.synchronizedMap(new LinkedHashMap<String, Object>());

    public AnswersAttributes(AnswersEventValidator validator) {
        this.a = validator;
    }

    /**
     * Adds one attribute.
     */
    public void a(String key, Object value) {
        values.put(key, value);
    }
}
