// Stand-in for an HTML parser's token: its kind, and data that reset() clears.
package tokenbase;

import htmlparse.TokenKind;

public class BaseToken {
  public TokenKind type;

  /** Clears the token's data; its type stays. */
  public void reset() {
  }
}
