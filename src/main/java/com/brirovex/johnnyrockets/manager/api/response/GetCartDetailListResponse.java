/*
 * Parses a response/rows/row XML reply and returns its single part, decoded, as the cart detail
 * HTML text, with no splitting or binding.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetCartDetailListResponse {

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

      public String getPart1() {
        if (TextUtils.isEmpty(part1)) {
          return "";
        } else {
          return Base64.decode(part1);
        }
      }
    }
  }

  public String getPart1() {
    return rows.row.getPart1();
  }

  /**
   * Returns the decoded part1 unchanged; an element with no text yields "" rather than null.
   */
  public String getHTMLCartDetailList() {
    return getPart1();
  }
}
