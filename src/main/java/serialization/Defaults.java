/*
 * Holds one DatabaseSession built when the class initializes, passing DispatcherSet.INSTANCE as
 * each of the first five arguments and false last; requireNonNull fails at that point if INSTANCE
 * is null.
 */
package serialization;

import app.dispatch.DispatcherSet;

import java.util.Objects;

public abstract class Defaults {

  public static final DatabaseSession defaultConfig =
      new DatabaseSession(
          Objects.requireNonNull(DispatcherSet.INSTANCE),
          Objects.requireNonNull(DispatcherSet.INSTANCE),
          Objects.requireNonNull(DispatcherSet.INSTANCE),
          Objects.requireNonNull(DispatcherSet.INSTANCE),
          Objects.requireNonNull(DispatcherSet.INSTANCE),
          false);
}
