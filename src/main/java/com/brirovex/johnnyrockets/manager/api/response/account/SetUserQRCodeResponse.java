package com.brirovex.johnnyrockets.manager.api.response.account;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @type Response Binder
 * @desc  Apple to Apple section for SetUserQRCodeAPI to Xml Response  
 */
@Root(name="response", strict=false)
public class SetUserQRCodeResponse {
	/**
	 * The row needs only part1; parts 2 to 4 are optional and read back as "" when absent.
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
	 * @desc user QR code
	 * @return part3
	 */
	public String getPart3() {
		return rows.row.getPart3();
	}
	/**
	 * Decoded part4, or "" when it is absent or empty.
	 */
	public String getPart4() {
		return rows.row.getPart4();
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
		return getPart2();
	}
	
	/**
	 * @type getter method
	 * @desc get QR Code
	 * @return QR code 
	 */
	public String getQrCode(){
		// Decoded text; when the server omits part3 this is "", not null.
		return getPart3();
	}
	
	/**
	 * Reads part4, so "" when the server omits it.
	 */
	public String getExplanation(){
		return getPart4();
	}

	@Root(name = "rows", strict=false)
	static class Rows{
		@Element(name="row")
		private Row row; 

		@Root(name = "row", strict=false)	
		static class Row{					
			@Element private String part1;
			@Element(required = false) private String part2;
			@Element(required = false) private String part3;
			@Element(required = false) private String part4;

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
			public String getPart4() {
				if(TextUtils.isEmpty(part4)) return "";				
				return Base64.decode(part4);
			}
		}
	}
}
