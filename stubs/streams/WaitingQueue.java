// Stand-in for the watchdog's queue of timeouts: a linked list behind a static head, guarded by a static lock.
package streams;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class WaitingQueue {
  public static final long IDLE_TIMEOUT_MILLIS = 1000L;
  public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
  public static final ReentrantLock lock = new ReentrantLock();
  public static final Condition condition = lock.newCondition();
  public static WaitingQueue head;

  public WaitingQueue next;
  /** A System.nanoTime() value. */
  public long timeoutAt;
}
