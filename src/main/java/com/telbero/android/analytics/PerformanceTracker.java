/*
 * Turns app-start and API-request timings into Answers custom events. When enabled, construction
 * logs one appVersion event. After that, each logAppStart or logApiRequest call builds one event
 * with a single numeric attribute and sends it through the injected Answers instance. No timings
 * are kept between calls.
 */
package com.telbero.android.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.telbero.android.appstate.AppConfig2;
import com.telbero.android.common.log.Logger;
import com.telbero.android.core.monitoring.performance.PerformanceListener;

/**
 * Sends timing events to Answers. enabled is fixed from AppConfig2.debug at construction, so debug
 * builds send nothing.
 */
final class PerformanceTracker implements PerformanceListener {
    private final boolean enabled = (!AppConfig2.debug);
    /**
     * Used only as the log tag for the Logger calls below.
     */
    private String tag = getClass().getSimpleName();
    private final Answers answers;

    public PerformanceTracker(Answers answers) {
        this.answers = answers;
        if (this.enabled) {
            // The attribute goes through the validator by hand, so a null appVersion leaves the
            // event without a version attribute instead of failing. The event is logged either
            // way.
            CustomEvent event = new CustomEvent("appVersion");
            String appVersion = AppConfig2.appVersion;
            com.crashlytics.android.answers.AnswersAttributes attributes = event.customAttributes;
            // The attribute is only added when key and value pass validation
            if (!attributes.validator.isNull("version", "key") && !attributes.validator.isNull(appVersion, "value")) {
                attributes.put(attributes.validator.limitStringLength("version"), attributes.validator.limitStringLength(appVersion));
            }
            answers.logCustom(event);
        }
    }

    @Override
    public final void logAppStart(long duration, long startMillis, long endMillis) {
        if (this.enabled) {
            CustomEvent event = new CustomEvent("appStart");
            event.putCustomAttribute("duration", duration);
            Logger.debug(this.tag, "log app start time", true);
            this.answers.logCustom(event);
        }
    }

    @Override
    public final void logApiRequest(String name, long requestTime) {
        if (this.enabled) {
            // The request name itself becomes the event name, so each distinct name shows up as
            // its own custom event.
            CustomEvent event = new CustomEvent(name);
            event.putCustomAttribute("requestTime", requestTime);
            Logger.verbose(this.tag, "log api request for '" + name + "' time: " + requestTime);
            this.answers.logCustom(event);
        }
    }
}
