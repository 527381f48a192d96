// Stand-in for a buffered byte source, over okio.BufferedSource.
package streams;

import java.io.IOException;

import okio.BufferedSource;

public final class ByteInput {
  private final BufferedSource source;

  public ByteInput(BufferedSource source) {
    this.source = source;
  }

  public long readDecimalLong() throws IOException {
    return source.readDecimalLong();
  }

  /** The next line without its newline; EOFException when no newline is left. */
  public String readLineStrict(long limit) throws IOException {
    return source.readUtf8LineStrict(limit);
  }
}
