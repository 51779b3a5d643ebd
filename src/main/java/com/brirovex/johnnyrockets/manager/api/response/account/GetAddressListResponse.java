/*
 * Reads a Simple XML reply whose single row carries one Base64-encoded part and turns it into a
 * list of Address objects. getAddressList decodes the part, splits it with Splitter.split, then
 * passes the pieces to DataBinder.bindAddressList.
 */
package com.brirovex.johnnyrockets.manager.api.response.account;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "response", strict = false)
public class GetAddressListResponse {
    @Element(name = "rows")
    private Rows rows;

    public String getPart1() {
        return rows.row.getPart1();
    }

    public List<Address> getAddressList() {
        return DataBinder.bindAddressList(Splitter.split(getPart1()));
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            /**
             * Optional, so a reply without part1 still parses, and getPart1 then passes "" on to
             * Splitter.split.
             */
            @Element(required = false)
            private String part1;

            public String getPart1() {
                return TextUtils.isEmpty(part1) ? "" : Base64.decode(part1);
            }
        }
    }
}
