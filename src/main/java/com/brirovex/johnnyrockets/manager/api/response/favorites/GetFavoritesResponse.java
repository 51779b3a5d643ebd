/*
 * Parses an XML reply carrying one optional Base64 field, decodes it, and turns it into
 * FavoriteProduct objects. The decoded text goes through Splitter.split and then
 * DataBinder.bindFavoriteProductList, so its layout must match what those two expect.
 */
package com.brirovex.johnnyrockets.manager.api.response.favorites;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.FavoriteProduct;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetFavoritesResponse {

    @Root(name = "rows", strict = false)
    static class Rows {

        @Root(name = "row", strict = false)
        static class Row {

            /**
             * Optional, so a reply with an empty row still parses; the getter then yields "".
             */
            @Element(required = false)
            private String part1;

            public String getPart1() {
                if (TextUtils.isEmpty(part1))
                    return "";

                return Base64.decode(part1);
            }
        }

        @Element(name = "row")
        private Row row;
    }

    @Element(name = "rows")
    private Rows rows;

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * Decodes, splits and binds again on every call, returning a new list each time, so repeated
     * reads repeat all three steps.
     */
    public List<FavoriteProduct> getFavoriteProductList() {
        return DataBinder.bindFavoriteProductList(Splitter.split(getPart1()));
    }
}
