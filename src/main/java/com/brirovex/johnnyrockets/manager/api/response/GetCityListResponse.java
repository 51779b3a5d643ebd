/*
 * Parses a one-part response/rows/row XML reply and converts its decoded text into City objects
 * through Splitter.split and DataBinder.bindCityList.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.City;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetCityListResponse {

  @Element(name = "rows")
  private Rows rows;

  @Root(name = "rows", strict = false)
  static class Rows {

    @Element(name = "row")
    private Row row;

    @Root(name = "row", strict = false)
    static class Row {

      /**
       * Required: a reply without part1 makes the whole parse fail. An element with no text still
       * reads as "" through getPart1, so getCityList never hands null to Splitter.
       */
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

  public List<City> getCityList() {
    return DataBinder.bindCityList(Splitter.split(getPart1()));
  }
}
