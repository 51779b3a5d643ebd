/*
 * Maps a server XML reply whose single response/rows/row element carries two encoded text parts,
 * and turns them into a branch list and a list of social media strings. Simple XML fills the
 * nested Rows and Row objects; each public getter walks rows.row, decodes its part, and hands the
 * text to Splitter and DataBinder.
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class BranchesListResponse {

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
       * part2 is optional, so a reply without it still parses, and getSocialMedia then works on ""
       * instead of null.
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

  public List<Branch> getBranchList() {
    return DataBinder.bindBranchList(Splitter.split(getPart1()));
  }

  public List<String> getSocialMedia() {
    return Splitter.splitObject(getPart2());
  }
}
