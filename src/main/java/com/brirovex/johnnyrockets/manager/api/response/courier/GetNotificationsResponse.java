/*
 * Reads a Simple XML response holding one row with a Base64-encoded part1, then turns it into
 * notifications: getNotificationList takes the decoded text from getPart1, has Splitter cut it up
 * and DataBinder build the list.
 */
package com.brirovex.johnnyrockets.manager.api.response.courier;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.Notification;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @type Response Binder
 * @desc  Apple to Apple section for GetNotificationsAPI to Xml Response  
 */
@Root(name="response", strict=false)
public class GetNotificationsResponse {
	@Element(name="rows")
	private Rows rows ;

	/**
	 * @type attribute getter
	 * @desc notification list
	 * @return part1
	 */
	public String getPart1() {
		return rows.row.getPart1();
	}

	
	public List<Notification> getNotificationList(){

		// The text is decoded before splitting, so the separators are matched on plain text.
		return DataBinder.bindNotificationList(Splitter.split(getPart1()));

	}

	@Root(name = "rows", strict=false)
	static class Rows{
		@Element(name="row")
		private Row row; 

		@Root(name = "row", strict=false)	
		static class Row{					
			/**
			 * Required element; strict=false lets any other row elements pass unbound.
			 */
			@Element private String part1;


			public String getPart1() {
				// A missing or empty part1 yields "" without calling Base64.decode.
				if(TextUtils.isEmpty(part1)) return "";				
				return Base64.decode(part1);
			}

		}


	}
}
