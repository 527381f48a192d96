// Stand-in for an HTML parser's text token.
package htmlparse;

import tokenbase.BaseToken;

public class CharacterToken extends BaseToken {
  public String data;

  public CharacterToken() {
    type = TokenKind.CHARACTER;
  }

  @Override
  public void reset() {
    data = null;
  }
}
