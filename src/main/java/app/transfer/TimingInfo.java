/*
 * Immutable holder of three long timing values set once by the constructor. Nothing checks that
 * elapsedMillis equals endMillis minus startMillis.
 */
package app.transfer;

import coroutines2.StringDecoder;

/** Holds three timing values. */
public final class TimingInfo {

  public final long startMillis;
  public final long endMillis;
  public final long elapsedMillis;

  static {
    StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  public TimingInfo(long startMillis, long endMillis, long elapsedMillis) {
    this.startMillis = startMillis;
    this.endMillis = endMillis;
    this.elapsedMillis = elapsedMillis;
  }
}
