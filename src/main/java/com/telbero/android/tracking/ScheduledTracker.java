package com.telbero.android.tracking;

import java.util.Map;

/**
 * The abstract tracker extension whose events need to be flushed.
 *
 * Like the parent, this extension has all common tracking methods; in addition it can be
 * flushed.
 */
public abstract class ScheduledTracker extends AbstractTracker {

  /**
   * Passes config to AbstractTracker, which applies it before this subclass's own field
   * initializers run.
   */
  protected ScheduledTracker(String name, Map<String, Object> config) {
    super(name, config);
  }

  /**
   * Flush the pending events.
   */
  public abstract void flush();
}
