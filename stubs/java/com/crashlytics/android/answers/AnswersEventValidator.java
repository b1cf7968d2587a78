// Stand-in for the check of Answers event attributes (Answers is not served).
package com.crashlytics.android.answers;

import android.util.Log;

public class AnswersEventValidator {
    private static final String TAG = "Answers";
    private static final int MAX_LENGTH = 100;

    /**
     * True when value is null, which rejects the attribute; the rejection is logged.
     */
    public boolean isNull(Object value, String paramName) {
        if (value == null) {
            Log.w(TAG, paramName + " must not be null");
            return true;
        }
        return false;
    }

    /**
     * value cut to at most 100 characters.
     */
    public String limitStringLength(String value) {
        if (value.length() > MAX_LENGTH) {
            return value.substring(0, MAX_LENGTH);
        }
        return value;
    }
}
