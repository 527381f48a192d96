// Stand-in for an HTML parser's start or end tag token.
package htmlparse;

import java.util.LinkedHashMap;
import java.util.Map;

import tokenbase.BaseToken;

public class TagToken extends BaseToken {
  public String name;
  public final Map<String, String> attributes = new LinkedHashMap<>();
  public boolean selfClosing;

  @Override
  public void reset() {
    name = null;
    attributes.clear();
    selfClosing = false;
  }
}
