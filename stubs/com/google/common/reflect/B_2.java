// Stand-in for an HTML parser object: its error list and settings.
package com.google.common.reflect;

import htmlparse.HtmlBuilder;
import htmlparse.ParseErrors;
import htmlparse.ParserSettings;

public class B_2 {
  public final ParseErrors f = new ParseErrors();
  public final ParserSettings g = new ParserSettings();

  public B_2(HtmlBuilder builder) {
  }
}
