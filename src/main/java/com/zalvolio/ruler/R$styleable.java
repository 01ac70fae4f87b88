/*
 * Declares a single constant array of five attribute ids, named CenterLine.
 */
package com.zalvolio.ruler;

public final class R$styleable {
  public static final int[] CenterLine = {
    2130969712,
    2130969713,
    2130969714,
    2130969715,
    2130969716
  };
}
