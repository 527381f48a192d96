// Stand-in for an HTML document: the root element, its parser and its output settings.
package org.jsoup.nodes;

import java.util.Map;

import org.jsoup.parser.Parser;

public class Document extends Element {
  public Parser parser;
  public OutputSettings outputSettings = new OutputSettings();

  public Document() {
    super("#root", Map.of());
  }

  public static class OutputSettings {
    /** Pretty printing. */
    public boolean prettyPrint = true;
  }
}
