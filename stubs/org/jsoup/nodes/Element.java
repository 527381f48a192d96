// Stand-in for an HTML element: its tag and child elements.
package org.jsoup.nodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Element extends Node {
  public final Tag tag;
  private final List<Element> children = new ArrayList<>();

  public Element(String tagName, Map<String, String> attributes) {
    super(attributes);
    tag = new Tag(tagName);
  }

  public void appendChild(Element child) {
    child.parentNode = this;
    children.add(child);
  }

  public String val() {
    return attr("value");
  }

  public List<Element> children() {
    return children;
  }

  /** The element's index in the list by identity, or -1. */
  public static int indexInList(Element element, List list) {
    for(int i = 0; i < list.size(); i++) {
      if(list.get(i) == element) {
        return i;
      }
    }
    return -1;
  }

  public static final class Tag {
    public final String name;

    Tag(String name) {
      this.name = name;
    }
  }
}
