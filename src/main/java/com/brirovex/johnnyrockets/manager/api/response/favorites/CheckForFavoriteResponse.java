/*
 * Parses a one-field XML reply and hands its decoded part1 to ResponseControl to produce a yes/no
 * answer. The single element is required, so a reply without it fails to deserialize.
 */
package com.brirovex.johnnyrockets.manager.api.response.favorites;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class CheckForFavoriteResponse {

    @Root(name = "rows", strict = false)
    static class Rows {

        @Root(name = "row", strict = false)
        static class Row {

            @Element
            private String part1;

            /**
             * Null or empty raw text gives "", which isSuccess then passes on unchanged.
             */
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
     * No message accessor exists here; apart from the raw decoded part1, this boolean is the only
     * result.
     */
    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }
}
