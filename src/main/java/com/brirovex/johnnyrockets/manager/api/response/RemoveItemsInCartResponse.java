/*
 * Parses the reply to removing cart items, which holds a status in part1 and an optional message
 * in part2 under one response/rows/row element. isSuccess hands the status check to
 * ResponseControl.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class RemoveItemsInCartResponse {

  @Element(name = "rows")
  private Rows rows;

  @Root(name = "rows", strict = false)
  static class Rows {

    @Element(name = "row")
    private Row row;

    @Root(name = "row", strict = false)
    static class Row {

      @Element
      private String part1;

      @Element(required = false)
      private String part2;

      public String getPart1() {
        if (TextUtils.isEmpty(part1)) {
          return "";
        } else {
          return Base64.decode(part1);
        }
      }

      public String getPart2() {
        if (TextUtils.isEmpty(part2)) {
          return "";
        } else {
          return Base64.decode(part2);
        }
      }
    }
  }

  public String getPart1() {
    return rows.row.getPart1();
  }

  public String getPart2() {
    return rows.row.getPart2();
  }

  /**
   * Decoding happens first, so ResponseControl sees the decoded text, or "" when part1 has no
   * text.
   */
  public boolean isSuccess() {
    return ResponseControl.isSuccess(getPart1());
  }

  /**
   * Returns "" when the reply has no part2, so callers need not check for null.
   */
  public String getMessage() {
    return getPart2();
  }
}
