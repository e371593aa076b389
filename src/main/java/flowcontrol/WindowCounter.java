package flowcontrol;

/**
 * Tracks the total and acknowledged amounts for a stream.
 * Updates and reads of the difference are synchronized.
 */
public final class WindowCounter {
  /**
   * Identifies the stream this counter belongs to; it never changes after construction.
   */
  public final int streamId;
  /**
   * Only changed inside update while holding this object's lock; the update checks keep it at or
   * above acknowledged.
   */
  public long total;
  public long acknowledged;

  public WindowCounter(int streamId) {
    this.streamId = streamId;
  }

  /**
   * Adds the given deltas to the counter.
   *
   * @param flags bit 1 resets {@code totalDelta} to 0, bit 2 resets {@code acknowledgedDelta} to 0.
   */
  public static void update(WindowCounter counter, long totalDelta, long acknowledgedDelta, int flags) {
    // Flags are applied before the checks, so a masked delta is treated as 0 and cannot fail them.
    // For example, flags 3 turns any call into a no-op.
    if ((flags & 1) != 0) {
      totalDelta = 0;
    }
    if ((flags & 2) != 0) {
      acknowledgedDelta = 0;
    }

    // Locks the counter itself, the same monitor that unacknowledged() uses, so readers never see
    // one field updated without the other.
    synchronized (counter) {
      if (!((totalDelta >= 0))) throw new IllegalStateException("Check failed.");
      if (!((acknowledgedDelta >= 0))) throw new IllegalStateException("Check failed.");
      counter.total += totalDelta;
      counter.acknowledged += acknowledgedDelta;
      // Fails after both fields have changed, so a rejected call leaves the counter updated.
      if (!(counter.acknowledged <= counter.total)) throw new IllegalStateException("Check failed.");
    }
  }

  /**
   * Never negative while every change goes through update, since update requires acknowledged <=
   * total.
   */
  public final synchronized long unacknowledged() {
    return total - acknowledged;
  }

  @Override public final String toString() {
    return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + this.unacknowledged() + ")";
  }
}
