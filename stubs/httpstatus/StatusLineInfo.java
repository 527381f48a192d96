// Stand-in for a parsed HTTP status line.
package httpstatus;

import okhttp3.Protocol;

public final class StatusLineInfo {
  public final Protocol protocol;
  public final int code;
  public final String message;

  public StatusLineInfo(Protocol protocol, int code, String message) {
    this.protocol = protocol;
    this.code = code;
    this.message = message;
  }
}
