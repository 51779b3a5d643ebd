package com.brirovex.johnnyrockets.manager.api.response.account;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @type Response Binder
 * @desc  Apple to Apple section for NewAccountAPI to Xml Response  
 */
@Root(name="response", strict=false)
public class NewAccountResponse {

	/**
	 * Only part1 is required in the row; strict=false lets the server add elements without
	 * breaking parsing.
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
	 * @type attribute getter
	 * @desc optional. in case of success inserted id
	 * @return part3
	 */
	public String getPart3() {
		return rows.row.getPart3();
	}

	/**
	 * @type method
	 * @desc returns success state. if 1 it is success otherwise not
	 * @return true if success, False otherwise
	 */
	public boolean isSuccess(){
		// Decided by decoded part1 alone; part2 and part3 play no role.
		return ResponseControl.isSuccess(getPart1());
	} 

	/**
	 * @type Bind method
	 * @desc returns message which set in part2
	 * @return message set in response part2 
	 */
	public String getMessage(){
		return getPart2();
	}

	/**
	 * @type method
	 * @desc get insert id 
	 * @return inserted id set in response part3
	 */
	public String getInsertId(){
		// The id stays decoded text and is "" whenever part3 is absent or empty.
		return getPart3();
	}

	@Root(name = "rows", strict=false)
	static class Rows{
		@Element(name="row")
		private Row row; 

		@Root(name = "row", strict=false)	
		static class Row{					
			@Element private String part1;
			/**
			 * Optional: a missing element leaves the field null, which the getter turns into "".
			 */
			@Element(required = false) private String part2;
			@Element(required = false) private String part3;

			public String getPart1() {
				if(TextUtils.isEmpty(part1)) return "";				
				return Base64.decode(part1);
			}

			public String getPart2() {
				if(TextUtils.isEmpty(part2)) return "";				
				return Base64.decode(part2);
			}

			public String getPart3() {
				if(TextUtils.isEmpty(part3)) return "";				
				return Base64.decode(part3);
			}
		}


	}
}
