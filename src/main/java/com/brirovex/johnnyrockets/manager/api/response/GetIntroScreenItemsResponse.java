/*
 * Parses a one-part response/rows/row XML reply and turns its decoded text into IntroScreen items.
 * Splitter cuts the text into rows of fields, and DataBinder binds those rows.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.IntroScreen;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetIntroScreenItemsResponse {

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
   * Each call decodes and splits part1 anew, since nothing is cached between calls. Empty element
   * text reaches Splitter as "".
   */
  public List<IntroScreen> getIntroScreenItemList() {
    return DataBinder.bindIntroScreenItemList(Splitter.split(getPart1()));
  }
}
