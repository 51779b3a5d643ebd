/*
 * Parses the product list reply. part1 carries the product rows, which Splitter and DataBinder
 * turn into ProductListItem objects, and part2 carries a count that is returned as decoded text.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.ProductListItem;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetProductListResponse {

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

      /**
       * Optional, so a reply without a count still parses, and getProductCount then returns "".
       */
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

  public List<ProductListItem> getProductList() {
    return DataBinder.bindProductItemList(Splitter.split(getPart1()));
  }

  /**
   * The count stays a string. Callers must parse it themselves and handle "" when part2 is absent.
   */
  public String getProductCount() {
    return getPart2();
  }
}
