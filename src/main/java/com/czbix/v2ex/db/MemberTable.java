package com.czbix.v2ex.db;

import java.util.regex.Pattern;

public final class MemberTable {
  /** A member's page path; group 1 is the member's name. */
  public static final Pattern URL_PATTERN = Pattern.compile("/member/([^/?#]+)");
}
