// Stand-in for an HTML element: its tag and child elements.
package org.jsoup.nodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Element extends Node {
  public final Tag f;
  private final List<Element> children = new ArrayList<>();

  public Element(String tagName, Map<String, String> attributes) {
    super(attributes);
    f = new Tag(tagName);
  }

  public void appendChild(Element child) {
    child.d = this;
    children.add(child);
  }

  public String I() {
    return b("value");
  }

  public List<Element> v() {
    return children;
  }

  /** The element's index in the list by identity, or -1. */
  public static int C(Element element, List list) {
    for(int i = 0; i < list.size(); i++) {
      if(list.get(i) == element) {
        return i;
      }
    }
    return -1;
  }

  public static final class Tag {
    public final String a;

    Tag(String name) {
      a = name;
    }
  }
}
