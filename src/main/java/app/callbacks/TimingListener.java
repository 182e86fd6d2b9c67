package app.callbacks;

/** Callback interface that receives a value provider. */
public interface TimingListener {
  /**
   * Triggered with a provider of the value.
   * @param valueProvider Provider of the value.
   */
  void onTimingReady(ValueProvider<?> valueProvider);
}
