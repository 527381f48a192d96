// Stand-in for the image loader's buffer helpers: a shared buffer reference.
package bufferutil;

import java.util.concurrent.atomic.AtomicReference;

public final class ByteBuffers {
  public static final AtomicReference BUFFER_REF = new AtomicReference();
}
