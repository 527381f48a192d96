// Stand-in for a header list, over okhttp3.Headers.
package okhttp3;

public final class C_2 {
  private final Headers headers;

  public C_2(Headers headers) {
    this.headers = headers;
  }

  public int size() {
    return headers.size();
  }

  public String h(int i) {
    return headers.name(i);
  }

  public String j(int i) {
    return headers.value(i);
  }
}
