// Stand-in for an HTML node: its parent and attributes.
package org.jsoup.nodes;

import java.util.LinkedHashMap;
import java.util.Map;

public class Node {
  public Node parentNode;
  public final Map<String, String> attributes;

  public Node(Map<String, String> attributes) {
    this.attributes = new LinkedHashMap<>(attributes);
  }

  /** The attribute's value, or "" when it is not set. */
  public String attr(String key) {
    return attributes.getOrDefault(key, "");
  }
}
