package app.callbacks;

/** Value provider with no parameters. */
public interface ValueProvider<T> {

  /** Returns the requested value. */
  T get();
}
