/*
 * Static helpers do four jobs: a timed dequeue from the shared WaitingQueue list, an MD5 hex key
 * for a URL, a strict reader for a decimal-line int, and the set of field names named in Vary
 * headers. The instance implements Glide's executor error strategy and Lifecycle. It logs uncaught
 * errors and starts each listener as soon as it is added. It also offers pass-through input
 * wrappers and pulls a member name out of a URL. Checked exceptions from okio reads leave through
 * sneakyThrow without being declared.
 */
package app.parse;

import android.text.method.KeyListener;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.czbix.v2ex.common.exception.FatalException;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import okio.BufferedSource;
import okio.ByteString;

import streams.WaitingQueue;

public class HeaderUtil implements executor.ThrowableStrategy, Lifecycle {
  public static HeaderUtil instance = new HeaderUtil();

  /**
   * Returns null whenever it only waited, so callers loop. It returns the head node itself when
   * the queue stayed empty for the full idle timeout. Any other returned node is the first one
   * whose timeoutAt has passed, and it is already unlinked.
   */
  public static WaitingQueue takeNext() throws InterruptedException {
    WaitingQueue head = WaitingQueue.head;
    Objects.requireNonNull(head);
    WaitingQueue next = head.next;
    if(next == null) {
      // Elapsed time is checked against IDLE_TIMEOUT_NANOS because the await can return early. A
      // node added meanwhile, or a short wake, yields null instead of head.
      long time = System.nanoTime();
      WaitingQueue.condition.await(WaitingQueue.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
      WaitingQueue currentHead = WaitingQueue.head;
      Objects.requireNonNull(currentHead);
      return currentHead.next == null && System.nanoTime() - time >= WaitingQueue.IDLE_TIMEOUT_NANOS ? WaitingQueue.head : null;
    }
    long time = System.nanoTime();
    long waitNanos = next.timeoutAt - time;
    // Example: a timeoutAt five milliseconds ahead gives waitNanos 5,000,000, so it waits that
    // long and returns null, leaving the node in place.
    if(waitNanos > 0L) {
      WaitingQueue.condition.await(waitNanos, TimeUnit.NANOSECONDS);
      return null;
    }
    WaitingQueue currentHead = WaitingQueue.head;
    Objects.requireNonNull(currentHead);
    // Unlinks the expired node and clears its next link so it leaves the list fully detached.
    currentHead.next = next.next;
    next.next = null;
    return next;
  }

  /**
   * The same URL string always gives the same 32-character lowercase hex MD5 digest.
   */
  public static String cacheKey(HttpUrl url) {
    return ByteString.encodeUtf8(url.toString()).md5().hex();
  }

  /**
   * Reads digits, then requires the rest of the line to be empty. "42\n" gives 42, while "42 x",
   * "-1" or 2147483648 throw IOException naming the text read. That IOException leaves undeclared
   * through sneakyThrow.
   */
  public static int readInt(BufferedSource source) {
    try {
      try {
        long value = source.readDecimalLong();
        String rest = source.readUtf8LineStrict(Long.MAX_VALUE);
        if(value < 0L || value > Integer.MAX_VALUE || rest.length() > 0) {
          throw new IOException("expected an int but was \"" + value + rest + "\"");
        }
        return (int) value;
      }
      catch(NumberFormatException numberFormatException) {
        throw new IOException(numberFormatException.getMessage());
      }
    }
    catch(Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Header names match "Vary" ignoring case, and each comma-separated value is trimmed into a
   * case-insensitive set. So "Vary: Accept-Encoding, cookie" plus "vary: Cookie" gives
   * {Accept-Encoding, cookie}. With no Vary header, the shared empty set is returned.
   */
  public static Set varyFields(Headers headers) {
    int size = headers.size();
    Set treeSet = null;
    for(int i = 0; i < size; i++) {
      if(kotlin.text.StringsKt.equals("Vary", headers.name(i), true)) {
        String value = headers.value(i);
        if(treeSet == null) {
          treeSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        }
        for(String field : kotlin.text.StringsKt.split(value, new char[]{','}, false, 0)) {
          treeSet.add(kotlin.text.StringsKt.trim(field).toString());
        }
      }
    }
    if(treeSet == null) {
      return kotlin.collections.EmptySet.INSTANCE;
    }
    return treeSet;
  }

  @Override
  public void onError(Throwable th) {
    // Logs only when the GlideExecutor tag is loggable at ERROR; otherwise the throwable is
    // dropped.
    if(Log.isLoggable("GlideExecutor", Log.ERROR)) {
      Log.e("GlideExecutor", "Request threw uncaught throwable", th);
    }
  }

  @Override
  public void addListener(LifecycleListener listener) {
    listener.onStart();
  }

  @Override
  public void removeListener(LifecycleListener listener) {
  }

  public KeyListener wrapKeyListener(KeyListener keyListener) {
    return keyListener;
  }

  /**
   * find searches anywhere in the URL and group 1 is the name. No match throws FatalException
   * carrying the URL.
   */
  public String extractMemberName(String url) {
    Matcher matcher = com.czbix.v2ex.db.MemberTable.URL_PATTERN.matcher(url);
    if(!matcher.find()) {
      throw new FatalException("Match name for member failed: ".concat(url));
    }
    return matcher.group(1);
  }

  public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
    return inputConnection;
  }

  public void setBatchEditing(boolean batchEditing) {
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites, so the cast is unchecked and the original
    // exception object propagates. The return type only lets callers write throw.
    throw (T) thrown;
  }
}
