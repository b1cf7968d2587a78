// Stand-in for the Answers custom event (Answers is not served): a name and its attributes. The
// field b keeps the name its caller uses.
package com.crashlytics.android.answers;

public class CustomEvent {
    public final String name;

    /**
     * The event's attributes.
     */
    public final AnswersAttributes b = new AnswersAttributes(new AnswersEventValidator());

    public CustomEvent(String name) {
        this.name = name;
    }

    /**
     * Adds the attribute when key and value pass validation.
     */
    public CustomEvent putCustomAttribute(String key, Number value) {
        if (!b.a.a(key, "key") && !b.a.a(value, "value")) {
            b.a(b.a.a(key), value);
        }
        return this;
    }

    @Override
    public String toString() {
        return name + " " + b.values;
    }
}
