package com.brirovex.johnnyrockets.manager.api.response.courier;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @type Response Binder
 * @desc  Apple to Apple section for ChangePasswordAPI to Xml Response  
 */
@Root(name="response", strict=false)
public class ChangePasswordResponse {
	/**
	 * Only part1 is required; a missing part2 is left null and read back as "".
	 */
	@Element(name="rows")
	private Rows rows ;
	
	/**
	 * @type attribute getter
	 * @desc fail or success state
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
	 * @desc returns success state. if 1 it is success otherwise not
	 * @return true if success, False otherwise
	 */
	public boolean isSuccess(){
		// Decided by decoded part1 alone.
		return ResponseControl.isSuccess(getPart1());
	}

	/**
	 * @type Bind method
	 * @desc returns message which set in part2
	 * @return message set in response part2 
	 */
	public String getMessage(){
		// Returned whether or not the call succeeded; isSuccess tells which it is.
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
