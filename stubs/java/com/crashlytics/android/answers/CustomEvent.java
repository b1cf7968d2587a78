// Stand-in for the Answers custom event (Answers is not served): a name and its attributes.
package com.crashlytics.android.answers;

public class CustomEvent {
    public final String name;

    /**
     * The event's attributes.
     */
    public final AnswersAttributes customAttributes = new AnswersAttributes(new AnswersEventValidator());

    public CustomEvent(String name) {
        this.name = name;
    }

    /**
     * Adds the attribute when key and value pass validation.
     */
    public CustomEvent putCustomAttribute(String key, Number value) {
        if (!customAttributes.validator.isNull(key, "key") && !customAttributes.validator.isNull(value, "value")) {
            customAttributes.put(customAttributes.validator.limitStringLength(key), value);
        }
        return this;
    }

    @Override
    public String toString() {
        return name + " " + customAttributes.values;
    }
}
