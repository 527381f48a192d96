// Stand-in for a GIF decoder: it holds the GIF's raw data.
package gifdecoder;

import java.nio.ByteBuffer;

public final class StandardDecoder {
  public final ByteBuffer rawData;

  public StandardDecoder(ByteBuffer rawData) {
    this.rawData = rawData;
  }
}
