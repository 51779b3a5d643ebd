/*
 * Maps a Simple XML reply of response, rows and one row into three parts, each decoded through
 * Base64 when read. isSuccess passes the decoded first part to ResponseControl, getMessage returns
 * the second part and getInsertId the third. The id comes back as a string, so a caller needing a
 * number must parse it.
 */
package com.brirovex.johnnyrockets.manager.api.response.account;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class AddAddressResponse {
    @Element(name = "rows")
    private Rows rows;

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getPart2() {
        return rows.row.getPart2();
    }

    public String getPart3() {
        return rows.row.getPart3();
    }

    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getMessage() {
        return getPart2();
    }

    public String getInsertId() {
        return getPart3();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * Required by default, so a reply without part1 fails to deserialize rather than
             * reaching isSuccess.
             */
            @Element
            private String part1;

            @Element(required = false)
            private String part2;

            @Element(required = false)
            private String part3;

            public String getPart1() {
                return TextUtils.isEmpty(part1) ? "" : Base64.decode(part1);
            }

            public String getPart2() {
                return TextUtils.isEmpty(part2) ? "" : Base64.decode(part2);
            }

            public String getPart3() {
                // A null or empty part3 returns "" without decoding, so a reply lacking an id
                // gives an empty string, not null.
                return TextUtils.isEmpty(part3) ? "" : Base64.decode(part3);
            }
        }
    }
}
