// Stand-in for a URL, built from okhttp3.HttpUrl.
package okhttp3;

public final class E_2 {
  public final String i;

  public E_2(HttpUrl url) {
    i = url.toString();
  }
}
