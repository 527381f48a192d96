// Stand-in for an HTML parser's token kinds.
package htmlparse;

public enum TokenKind {
  START_TAG, END_TAG, CHARACTER, EOF
}
