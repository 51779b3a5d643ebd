/*
 * Parses the mobile orders reply and turns the decoded part1 text into Order objects, splitting it
 * with Splitter and binding the rows with DataBinder.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.Order;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * rows and row must be present for parsing to succeed; part1 may be empty. Unmapped elements are ignored.
 */
@Root(name = "response", strict = false)
public class GetMobileOrdersResponse {

  @Element(name = "rows")
  private Rows rows;

  @Root(name = "rows", strict = false)
  static class Rows {

    @Element(name = "row")
    private Row row;

    @Root(name = "row", strict = false)
    static class Row {

      /**
       * Optional, so a reply with rows and row but no part1 still parses. getPart1 then returns
       * "", and getOrderList hands "" to Splitter instead of null.
       */
      @Element(required = false)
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

  public List<Order> getOrderList() {
    return DataBinder.bindOrderList(Splitter.split(getPart1()));
  }
}
