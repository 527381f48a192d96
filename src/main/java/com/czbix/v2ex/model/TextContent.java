/*
 * One text piece of parsed content, with its position among pieces.
 */
package com.czbix.v2ex.model;

public final class TextContent {
  public final int index;
  public final CharSequence text;

  public TextContent(int index, CharSequence text) {
    this.index = index;
    this.text = text;
  }
}
