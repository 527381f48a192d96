package com.czbix.v2ex.util;

public final class UrlUtil {
  /** A protocol-relative URL gets https; any other comes back as it is. */
  public static String resolveImageUrl(String url) {
    return url.startsWith("//") ? "https:" + url : url;
  }
}
