package com.czbix.v2ex.parser;

/**
 * Marks a pre block's text, plus the newline after it.
 */
public final class BlockSpan {
}
