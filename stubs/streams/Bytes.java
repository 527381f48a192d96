// Stand-in for an immutable byte string, over okio.ByteString.
package streams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okio.ByteString;

public final class Bytes {
  public static final Bytes EMPTY = new Bytes(ByteString.EMPTY);

  private final ByteString bytes;

  public Bytes(ByteString bytes) {
    this.bytes = bytes;
  }

  public Bytes digest(String algorithm) {
    try {
      return new Bytes(ByteString.of(MessageDigest.getInstance(algorithm).digest(bytes.toByteArray())));
    }
    catch(NoSuchAlgorithmException e) {
      throw new AssertionError(e);
    }
  }

  public String hex() {
    return bytes.hex();
  }
}
