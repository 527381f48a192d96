// Stand-in for an HTML document: the root element, its parser and its output settings.
package org.jsoup.nodes;

import java.util.Map;

import com.google.common.reflect.B_2;

public class Document extends Element {
  public B_2 m;
  public g_2 l = new g_2();

  public Document() {
    super("#root", Map.of());
  }
}
