/*
 * Parses the reply to emptying the cart. part1 is a status code checked by
 * ResponseControl.isSuccess and part2 an optional message, both decoded from the single
 * response/rows/row element.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class RemoveAllItemsInCartResponse {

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
   * Passes the decoded status rather than the raw element text, so a part1 with null or empty text
   * reaches ResponseControl as "".
   */
  public boolean isSuccess() {
    return ResponseControl.isSuccess(getPart1());
  }

  /**
   * part2 is optional; without it the message is "" rather than null.
   */
  public String getMessage() {
    return getPart2();
  }
}
