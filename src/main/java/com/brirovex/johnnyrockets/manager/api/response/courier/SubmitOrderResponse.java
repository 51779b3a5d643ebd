/*
 * Turns the server's XML reply to an order submission into two decoded strings. part1 is the value
 * ResponseControl reads as the success flag, and part2 is the message. Both elements are required,
 * so Simple XML rejects a reply missing either one, and both getters return "" when an element's
 * content is empty.
 */
package com.brirovex.johnnyrockets.manager.api.response.courier;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class SubmitOrderResponse {

    @Root(name = "rows", strict = false)
    static class Rows {

        @Root(name = "row", strict = false)
        static class Row {

            @Element
            private String part1;

            /**
             * Unlike several sibling responses, part2 is required here, so a reply with no message
             * element fails to parse.
             */
            @Element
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

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * Goes through rows.row, which is null unless the deserializer populated this object.
     */
    public String getPart2() {
        return rows.row.getPart2();
    }

    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    /**
     * The message is the decoded part2, or "" when the element was empty.
     */
    public String getMessage() {
        return getPart2();
    }
}
