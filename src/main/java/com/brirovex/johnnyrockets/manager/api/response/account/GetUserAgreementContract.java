/*
 * Maps a Simple XML reply whose single row carries one Base64-encoded part and exposes it decoded
 * through getHtmlContent. No success flag is read from this reply.
 */
package com.brirovex.johnnyrockets.manager.api.response.account;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetUserAgreementContract {
    @Element(name = "rows")
    private Rows rows;

    public String getPart1() {
        return rows.row.getPart1();
    }

    public String getHtmlContent () {
        return getPart1();
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            @Element
            private String part1;

            public String getPart1() {
                // A null or empty part1 yields "" without decoding, so getHtmlContent returns an
                // empty string rather than null for blank content.
                return TextUtils.isEmpty(part1) ? "" : Base64.decode(part1);
            }
        }
    }
}
