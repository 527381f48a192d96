/*
 * One image piece of parsed content: its position and resolved URL.
 */
package com.czbix.v2ex.model;

public final class ImageContent {
  public final int index;
  public final String url;

  public ImageContent(int index, String url) {
    this.index = index;
    this.url = url;
  }
}
