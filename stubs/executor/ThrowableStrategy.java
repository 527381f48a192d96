// Stand-in for the image loader's executor strategy for uncaught throwables.
package executor;

public interface ThrowableStrategy {
  void onError(Throwable throwable);
}
