package com.czbix.v2ex.parser;

import android.text.Spanned;

import java.util.function.Supplier;

/**
 * Gives a span's end in its text.
 */
public final class SpanEndProvider implements Supplier<Integer> {
  private final CharSequence text;
  private final Object span;

  public SpanEndProvider(CharSequence text, Object span) {
    this.text = text;
    this.span = span;
  }

  @Override
  public Integer get() {
    return ((Spanned) text).getSpanEnd(span);
  }
}
