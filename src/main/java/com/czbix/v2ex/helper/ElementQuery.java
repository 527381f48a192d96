/*
 * Holds a working list of elements and narrows it in place. Each find, tag or child call replaces
 * the list with matches under the current elements and returns this same object, so calls chain
 * down from the start element. Iteration walks whatever list the last call left.
 */
package com.czbix.v2ex.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;

/**
 * Narrows a set of elements step by step. A selector is a tag name and/or #id, .class and
 * [name=value] parts, such as input[name=once] or input.sl.
 */
public class ElementQuery implements Iterable<Element> {
  /**
   * Each find yields one part. Groups 1 and 2 are an optional # or . prefix and a name; groups 3
   * and 4 are an attribute name and the exact value it must have. Text between parts, such as
   * spaces, is skipped.
   */
  private static final Pattern PART = Pattern.compile("([#.]?)([\\w-]+)|\\[([\\w-]+)=([^\\]]*)]");

  public List<Element> elements = new ArrayList<>();

  public ElementQuery(Element element) {
    elements.add(element);
  }

  public ElementQuery tag(String name) {
    return find(name);
  }

  public ElementQuery child(String selector) {
    List<Element> found = new ArrayList<>();
    for(Element element : elements) {
      for(Element child : element.children()) {
        if(matches(child, selector)) {
          found.add(child);
        }
      }
    }
    elements = found;
    return this;
  }

  /**
   * Searches descendants only, not the current elements themselves. The linked set drops an
   * element reached from two start elements, one nested in the other, and keeps first-found order.
   */
  public ElementQuery find(String selector) {
    Set<Element> found = new LinkedHashSet<>();
    for(Element element : elements) {
      addDescendants(element, selector, found);
    }
    elements = new ArrayList<>(found);
    return this;
  }

  @Override
  public Iterator<Element> iterator() {
    return elements.iterator();
  }

  private static void addDescendants(Element element, String selector, Set<Element> found) {
    for(Element child : element.children()) {
      if(matches(child, selector)) {
        found.add(child);
      }
      addDescendants(child, selector, found);
    }
  }

  /**
   * Every part must match, so input.sl needs tag input and sl among the space-split class words. A
   * selector with no parts matches any element.
   */
  private static boolean matches(Element element, String selector) {
    Matcher part = PART.matcher(selector);
    while(part.find()) {
      boolean match;
      if(part.group(3) != null) {
        match = element.attributes.containsKey(part.group(3)) && element.attr(part.group(3)).equals(part.group(4));
      }
      else if(part.group(1).equals("#")) {
        match = element.attr("id").equals(part.group(2));
      }
      else if(part.group(1).equals(".")) {
        match = Arrays.asList(element.attr("class").trim().split("\\s+")).contains(part.group(2));
      }
      else {
        match = element.tag.name.equals(part.group(2));
      }
      if(!match) {
        return false;
      }
    }
    return true;
  }
}
