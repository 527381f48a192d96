// Stand-in for an HTML parser object: its error list and settings.
package org.jsoup.parser;

import htmlparse.HtmlBuilder;
import htmlparse.ParseErrors;
import htmlparse.ParserSettings;

public class Parser {
  public final ParseErrors errors = new ParseErrors();
  public final ParserSettings settings = new ParserSettings();

  public Parser(HtmlBuilder builder) {
  }
}
