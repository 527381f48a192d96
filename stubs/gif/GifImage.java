// Stand-in for a decoded GIF: it holds its raw data in its frame loader's decoder and decodes no frames.
package gif;

import java.nio.ByteBuffer;

import gifdecoder.StandardDecoder;

public final class GifImage {
  public final State state;

  public GifImage(ByteBuffer rawData) {
    state = new State(new FrameLoader(new StandardDecoder(rawData)));
  }

  public static final class State {
    public final FrameLoader frameLoader;

    State(FrameLoader frameLoader) {
      this.frameLoader = frameLoader;
    }
  }

  public static final class FrameLoader {
    public final Object decoder;

    FrameLoader(Object decoder) {
      this.decoder = decoder;
    }
  }
}
