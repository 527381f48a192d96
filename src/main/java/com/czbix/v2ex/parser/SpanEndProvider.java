/*
 * Reads the span's end afresh on each invoke, so the result follows later edits; the text must be
 * Spanned, and a detached span gives -1.
 */
package com.czbix.v2ex.parser;

import android.text.Spanned;

import kotlin.jvm.functions.Function0;

/**
 * Gives a span's end in its text.
 */
public final class SpanEndProvider implements Function0<Integer> {
  private final CharSequence text;
  private final Object span;

  public SpanEndProvider(CharSequence text, Object span) {
    this.text = text;
    this.span = span;
  }

  @Override
  public Integer invoke() {
    return ((Spanned) text).getSpanEnd(span);
  }
}
