package app.parse;

import okio.ByteString;

import streams.Bytes;

/**
 * Makes byte strings from text.
 */
public final class ByteStrings {
  public static Bytes encodeUtf8(String text) {
    return new Bytes(ByteString.encodeUtf8(text));
  }
}
