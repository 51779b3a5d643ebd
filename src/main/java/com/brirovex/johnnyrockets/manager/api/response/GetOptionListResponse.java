/*
 * Parses the product option reply, whose single row carries six optional encoded parts, and builds
 * option, material and drink lists from them. part1 is read in three ways: bound whole as
 * RspOption rows, or filtered on its first field into text materials and extra materials. part2
 * holds grouped material lists and part4 the drinks, while part3, part5 and part6 are reachable
 * only as decoded text. Every part is optional, so any reply with rows and row parses, and a
 * missing part reads as "".
 */
package com.brirovex.johnnyrockets.manager.api.response;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.Drink;
import com.brirovex.johnnyrockets.manager.api.model.ExtraMaterial;
import com.brirovex.johnnyrockets.manager.api.model.Material;
import com.brirovex.johnnyrockets.manager.api.model.RspOption;
import com.brirovex.johnnyrockets.manager.api.model.TextMaterial;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetOptionListResponse {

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

      @Element(required = false)
      private String part2;

      @Element(required = false)
      private String part3;

      @Element(required = false)
      private String part4;

      @Element(required = false)
      private String part5;

      @Element(required = false)
      private String part6;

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

  public List<RspOption> getOptionList() {
    // Binds every part1 row, including the rows the text material filter below selects, as an
    // RspOption.
    return DataBinder.bindRspOptionList(Splitter.split(getPart1()));
  }

  public List<TextMaterial> getTextMaterialList() {
    List<TextMaterial> textMaterials = new ArrayList<>();

    // Each row needs at least one field, because get(0) on an empty row throws
    // IndexOutOfBoundsException.
    ArrayList<ArrayList<String>> optionRows = Splitter.split(getPart1());
    for (int i = 0; i < optionRows.size(); i++) {
      ArrayList<String> optionRow = optionRows.get(i);

      // Option type "5" marks a text material
      if (optionRow.get(0).equals("5")) {
        TextMaterial textMaterial = DataBinder.bindTextMaterialObject(optionRow);
        textMaterials.add(textMaterial);
      }
    }

    return textMaterials;
  }

  public List<ExtraMaterial> getExtraMaterialList() {
    List<ExtraMaterial> extraMaterials = new ArrayList<>();

    ArrayList<ArrayList<String>> optionRows = Splitter.split(getPart1());
    for (int i = 0; i < optionRows.size(); i++) {
      ArrayList<String> optionRow = optionRows.get(i);

      // This is the exact complement of the text material filter, so every part1 row lands in
      // exactly one of the two lists. With first fields "5", "1" and "5", getTextMaterialList
      // returns two items and this method returns one.
      if (!optionRow.get(0).equals("5")) {
        ExtraMaterial extraMaterial = DataBinder.bindExtraMaterialObject(optionRow);
        extraMaterials.add(extraMaterial);
      }
    }

    return extraMaterials;
  }

  /**
   * Splits in two levels. Splitter.splitThree cuts part2 into groups, each group is split into
   * rows and bound to its own Material list, and the outer list keeps the group order. If
   * splitThree yields three strings, the result holds three lists, one per group.
   */
  public ArrayList<List<Material>> getMaterialList() {
    String strMaterialList = getPart2();
    List<String> materialNumberOptionList;
    ArrayList<ArrayList<String>> materialObjectArrayList;

    ArrayList<List<Material>> materialList = new ArrayList<>();

    materialNumberOptionList = Splitter.splitThree(strMaterialList);

    for (int i = 0; i < materialNumberOptionList.size(); i++) {
      materialObjectArrayList = Splitter.split(materialNumberOptionList.get(i));
      materialList.add(DataBinder.bindMaterialList(materialObjectArrayList));
    }
    return materialList;
  }

  /**
   * Drinks come from part4, with no filtering or grouping, unlike the material methods above.
   */
  public List<Drink> getDrinkList() {
    return DataBinder.bindDrinkList(Splitter.split(getPart4()));
  }
}
