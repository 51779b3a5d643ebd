package com.brirovex.johnnyrockets.manager.api.response.courier;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.RequestData;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @type Response Binder
 * @desc  Apple to Apple section for GetCompletedRequestListAPI to Xml Response
 */
@Root(name="response", strict=false)
public class GetCompletedRequestListResponse {
	/**
	 * Only part1 is required in the row; this response has no isSuccess, so the list and message
	 * are read unconditionally.
	 */
	@Element(name="rows")
	private Rows rows ;

	/**
	 * @type attribute getter
	 * @desc Completed Request List
	 * @return part1
	 */
	public String getPart1() {
		return rows.row.getPart1();
	}
	
	/**
	 * @type attribute getter
	 * @desc message which returns by operation
	 * @return part2
	 */
	public String getPart2() {
		return rows.row.getPart2();
	}
	
	/**
	 * @type method
	 * @desc binds the completed request list from part1
	 * @return completed request list
	 */
	public List<RequestData> getRequestList(){			
		// Part1 is decoded, split, then bound; empty part1 text reaches Splitter.split as "".
		return DataBinder.bindRequestDataList(Splitter.split(getPart1()));		
	}


	/**
	 * @type Bind method
	 * @desc returns message which set in part2
	 * @return message set in response part2 
	 */
	public String getMessage(){
		// Decoded part2, or "" when the server omits it.
		return getPart2();
	}

	@Root(name = "rows", strict=false)
	static class Rows{
		@Element(name="row")
		private Row row; 

		@Root(name = "row", strict=false)	
		static class Row{					
			@Element private String part1;
			@Element(required = false) private String part2;

			public String getPart1() {
				if(TextUtils.isEmpty(part1)) return "";				
				return Base64.decode(part1);
			}

			public String getPart2() {
				if(TextUtils.isEmpty(part2)) return "";				
				return Base64.decode(part2);
			}
		}


	}
}
