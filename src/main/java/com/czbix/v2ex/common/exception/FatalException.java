/*
 * Unchecked exception carrying only a message; callers need not catch it.
 */
package com.czbix.v2ex.common.exception;

public class FatalException extends RuntimeException {
  public FatalException(String message) {
    super(message);
  }
}
