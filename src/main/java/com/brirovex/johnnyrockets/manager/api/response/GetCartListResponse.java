/*
 * Parses the cart reply: one response/rows/row element whose eight encoded parts carry the item
 * list and seven single values. Each Row getter decodes its part, the outer getters reach into
 * rows.row, and the named accessors map part numbers to meanings, such as part2 to the total
 * amount and part8 to the payment item value. Only part1 goes through Splitter and DataBinder. The
 * other parts are returned as decoded text, and any number parsing is left to the caller.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.Cart;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Parts 2 to 8 are required elements. If the server omits any one of them, Simple XML fails the
 * whole parse instead of leaving that part empty. part1, the list, may be empty.
 */
@Root(name = "response", strict = false)
public class GetCartListResponse {

  @Element(name = "rows")
  private Rows rows;

  @Root(name = "rows", strict = false)
  static class Rows {

    @Element(name = "row")
    private Row row;

    @Root(name = "row", strict = false)
    static class Row {

      @Element(required = false)
      private String part1;

      @Element
      private String part2;

      @Element
      private String part3;

      @Element
      private String part4;

      @Element
      private String part5;

      @Element
      private String part6;

      @Element
      private String part7;

      @Element
      private String part8;

      /**
       * Each getter here returns "" for null or empty text and otherwise decodes. None of them
       * caches the result, so each call decodes again.
       */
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

      public String getPart3() {
        if (TextUtils.isEmpty(part3)) {
          return "";
        } else {
          return Base64.decode(part3);
        }
      }

      public String getPart4() {
        if (TextUtils.isEmpty(part4)) {
          return "";
        } else {
          return Base64.decode(part4);
        }
      }

      public String getPart5() {
        if (TextUtils.isEmpty(part5)) {
          return "";
        } else {
          return Base64.decode(part5);
        }
      }

      public String getPart6() {
        if (TextUtils.isEmpty(part6)) {
          return "";
        } else {
          return Base64.decode(part6);
        }
      }

      public String getPart7() {
        if (TextUtils.isEmpty(part7)) {
          return "";
        } else {
          return Base64.decode(part7);
        }
      }

      public String getPart8() {
        if (TextUtils.isEmpty(part8)) {
          return "";
        } else {
          return Base64.decode(part8);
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

  public String getPart3() {
    return rows.row.getPart3();
  }

  public String getPart4() {
    return rows.row.getPart4();
  }

  public String getPart5() {
    return rows.row.getPart5();
  }

  public String getPart6() {
    return rows.row.getPart6();
  }

  public String getPart7() {
    return rows.row.getPart7();
  }

  public String getPart8() {
    return rows.row.getPart8();
  }

  /**
   * part1 is split into rows and bound to Cart objects. Because part1 is optional, a reply without
   * it reaches Splitter as "".
   */
  public List<Cart> getCartList() {
    return DataBinder.bindCartList(Splitter.split(getPart1()));
  }

  public String getTotalAmount() {
    return getPart2();
  }

  public String getTotalProductQuantity() {
    return getPart3();
  }

  public String getDeliveryFee() {
    return getPart4();
  }

  public String getCartCount() {
    return getPart5();
  }

  /**
   * part6 is returned as decoded text, with no HTML handling done here.
   */
  public String getHtmlText() {
    return getPart6();
  }

  public String getMinimumOrderControl() {
    return getPart7();
  }

  public String getPaymentItemValue() {
    return getPart8();
  }
}
