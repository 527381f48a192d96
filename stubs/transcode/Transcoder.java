// Stand-in for the image loader's resource transcoder.
package transcode;

import engine.ResourceHandle;
import options.LoadOptions;

public interface Transcoder {
  ResourceHandle transform(ResourceHandle resource, LoadOptions options);
}
