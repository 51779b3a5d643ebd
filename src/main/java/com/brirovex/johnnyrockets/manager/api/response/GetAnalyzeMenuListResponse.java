/*
 * Parses a response/rows/row XML reply holding one encoded part, and turns its decoded text into
 * AnalyzeMenu objects by splitting it into rows with Splitter and binding them with DataBinder.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.AnalyzeMenu;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetAnalyzeMenuListResponse {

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
       * Null or empty element text returns "" without calling Base64.decode, so callers never
       * receive null and decoding only runs on real content.
       */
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

  public List<AnalyzeMenu> getAnalyzeMenuList() {
    return DataBinder.bindAnalyzeMenuList(Splitter.split(getPart1()));
  }
}
