// Stand-in for the host app's shared state.
package appstate;

public final class AppState {
  public static boolean enabled;
}
