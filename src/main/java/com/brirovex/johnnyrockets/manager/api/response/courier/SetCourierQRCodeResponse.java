/*
 * Deserializes a response/rows/row XML reply with up to three Base64-encoded fields and exposes
 * them, decoded, as a success flag, a message and a QR code text. Only part1 must be present; the
 * other two are optional and read back as "" when missing or empty. Every public getter
 * dereferences rows.row, so the object must come from the Simple XML deserializer.
 */
package com.brirovex.johnnyrockets.manager.api.response.courier;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class SetCourierQRCodeResponse {

    @Root(name = "rows", strict = false)
    static class Rows {

        @Root(name = "row", strict = false)
        static class Row {

            @Element
            private String part1;

            /**
             * required = false means a missing element leaves the field null instead of failing
             * the parse.
             */
            @Element(required = false)
            private String part2;

            @Element(required = false)
            private String part3;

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

            /**
             * Uses the same null-or-empty guard as the other getters, so callers never receive
             * null.
             */
            public String getPart3() {
                if (TextUtils.isEmpty(part3))
                    return "";

                return Base64.decode(part3);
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

    public String getPart2() {
        return rows.row.getPart2();
    }

    public String getPart3() {
        return rows.row.getPart3();
    }

    /**
     * Decides success from the decoded part1 through ResponseControl, whether or not a QR code was
     * returned.
     */
    public boolean isSuccess() {
        return ResponseControl.isSuccess(getPart1());
    }

    public String getMessage() {
        return getPart2();
    }

    /**
     * Returns "" when part3 was absent, so callers test the result with isEmpty rather than for
     * null.
     */
    public String getQrCode() {
        return getPart3();
    }
}
