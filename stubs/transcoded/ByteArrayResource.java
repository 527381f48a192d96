// Stand-in for the image loader's byte-array resource.
package transcoded;

import engine.ResourceHandle;

public final class ByteArrayResource implements ResourceHandle {
  private final byte[] bytes;

  public ByteArrayResource(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public byte[] get() {
    return bytes;
  }
}
