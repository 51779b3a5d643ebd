/*
 * Maps the XML reply to a favorite removal onto nested Simple XML classes. It exposes the decoded
 * part1 as a success flag and the decoded part2 as a message. part1 is required and part2
 * optional, and both getters turn a null or empty element into "" before decoding.
 */
package com.brirovex.johnnyrockets.manager.api.response.favorites;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class RemoveFromFavoritesResponse {

    @Root(name = "rows", strict = false)
    static class Rows {

        @Root(name = "row", strict = false)
        static class Row {

            /**
             * Required, so its absence makes deserialization fail before isSuccess is ever
             * reached.
             */
            @Element
            private String part1;

            @Element(required = false)
            private String part2;

            public String getPart1() {
                if (TextUtils.isEmpty(part1))
                    return "";

                return Base64.decode(part1);
            }

            public String getPart2() {
                if (TextUtils.isEmpty(part2))
                    return "";

                return Base64.decode(part2);
            }
        }

        @Element(name = "row")
        private Row row;
    }

    @Element(name = "rows")
    private Rows rows;

    /**
     * Dereferences rows.row, which is set only when Simple XML populated this instance.
     */
    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart2() {
        return rows.row.getPart2();
    }

    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    /**
     * Yields "" when the reply carried no part2 element.
     */
    public String getMessage() {
        return getPart2();
    }
}
