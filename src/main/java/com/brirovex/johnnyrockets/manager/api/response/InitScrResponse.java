/*
 * Parses the initial screen reply, a single response/rows/row element whose required part1 holds
 * category rows and whose optional parts carry further encoded values. Row maps part1, part3,
 * part4, part6, part7 and part9 through part17; because strict is false, any other element in the
 * row is skipped. The outer class reaches only part1, part14 and part15. It turns part1 into
 * Category objects and returns part14 and part15 as decoded text for the product count and the
 * video link. The other Row getters have no outer accessor.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.Category;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class InitScrResponse {

  @Element(name = "rows")
  private Rows rows;

  @Root(name = "rows", strict = false)
  static class Rows {

    @Element(name = "row")
    private Row row;

    @Root(name = "row", strict = false)
    static class Row {

      /**
       * The only required part: without it the whole reply fails to parse. A missing optional part
       * just leaves its field null.
       */
      @Element
      private String part1;

      /**
       * Every part from here on is optional. The numbering skips part2, part5 and part8, which are
       * not mapped.
       */
      @Element(required = false)
      private String part3;

      @Element(required = false)
      private String part4;

      @Element(required = false)
      private String part6;

      @Element(required = false)
      private String part7;

      @Element(required = false)
      private String part9;

      @Element(required = false)
      private String part10;

      @Element(required = false)
      private String part11;

      @Element(required = false)
      private String part12;

      @Element(required = false)
      private String part13;

      @Element(required = false)
      private String part14;

      @Element(required = false)
      private String part15;

      @Element(required = false)
      private String part16;

      @Element(required = false)
      private String part17;

      /**
       * As in every getter here, null or empty text returns "" and anything else goes through
       * Base64.decode, with no caching between calls.
       */
      public String getPart1() {
        if (TextUtils.isEmpty(part1)) {
          return "";
        } else {
          return Base64.decode(part1);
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

      public String getPart9() {
        if (TextUtils.isEmpty(part9)) {
          return "";
        } else {
          return Base64.decode(part9);
        }
      }

      public String getPart10() {
        if (TextUtils.isEmpty(part10)) {
          return "";
        } else {
          return Base64.decode(part10);
        }
      }

      public String getPart11() {
        if (TextUtils.isEmpty(part11)) {
          return "";
        } else {
          return Base64.decode(part11);
        }
      }

      public String getPart12() {
        if (TextUtils.isEmpty(part12)) {
          return "";
        } else {
          return Base64.decode(part12);
        }
      }

      public String getPart13() {
        if (TextUtils.isEmpty(part13)) {
          return "";
        } else {
          return Base64.decode(part13);
        }
      }

      public String getPart14() {
        if (TextUtils.isEmpty(part14)) {
          return "";
        } else {
          return Base64.decode(part14);
        }
      }

      public String getPart15() {
        if (TextUtils.isEmpty(part15)) {
          return "";
        } else {
          return Base64.decode(part15);
        }
      }

      public String getPart16() {
        if (TextUtils.isEmpty(part16)) {
          return "";
        } else {
          return Base64.decode(part16);
        }
      }

      public String getPart17() {
        if (TextUtils.isEmpty(part17)) {
          return "";
        } else {
          return Base64.decode(part17);
        }
      }
    }
  }

  public String getPart1() {
    return rows.row.getPart1();
  }

  public String getPart14() {
    return rows.row.getPart14();
  }

  public String getPart15() {
    return rows.row.getPart15();
  }

  /**
   * part1 is split into rows of fields and bound to Category objects, and its text is decoded
   * again on each call.
   */
  public List<Category> getCategoryList() {
    return DataBinder.bindCategoryList(Splitter.split(getPart1()));
  }

  /**
   * part15 is optional, so this returns "" when the reply carries no link.
   */
  public String getVideoLink() {
    return getPart15();
  }

  /**
   * Reads part14, not part2 as GetProductListResponse does; an absent element gives "".
   */
  public String getProductCount() {
    return getPart14();
  }
}
