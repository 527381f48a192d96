/*
 * One pre-block piece of parsed content, with its position among pieces.
 */
package com.czbix.v2ex.model;

public final class BlockContent {
  public final int index;
  public final CharSequence text;

  public BlockContent(int index, CharSequence text) {
    this.index = index;
    this.text = text;
  }
}
