/*
 * Immutable holder for what parseFormFields reads from a sign-in form: three input names and the
 * once token's value.
 */
package com.czbix.v2ex.parser;

/**
 * The field names and token that a sign-in form needs.
 */
public final class FormFields {
  public final String textInputName;
  public final String inputAfterOnceName;
  public final String onceValue;
  public final String lastSlInputName;

  public FormFields(String textInputName, String inputAfterOnceName, String onceValue, String lastSlInputName) {
    this.textInputName = textInputName;
    this.inputAfterOnceName = inputAfterOnceName;
    this.onceValue = onceValue;
    this.lastSlInputName = lastSlInputName;
  }
}
