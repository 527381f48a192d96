// Stand-in for the image loader's resource.
package engine;

public interface ResourceHandle {
  Object get();
}
