package com.brirovex.johnnyrockets.manager.api.response.courier;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.util.Base64;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @type Response Binder
 * @desc  Apple to Apple section for LogoutCourierAPI to Xml Response  
 */
@Root(name="response", strict=false)
public class LogoutCourierResponse {
    /**
     * This row holds only part1, and it is required.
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
	 * @type method
	 * @desc returns success state. if 1 it is success otherwise not
	 * @return true if success, False otherwise
	 */
	public boolean isSuccess(){
		// Empty part1 text reaches ResponseControl as an empty string.
		return ResponseControl.isSuccess(getPart1());
	} 
	
	@Root(name = "rows", strict=false)
	static class Rows{
		@Element(name="row")
		private Row row; 
		
		@Root(name = "row", strict=false)	
		static class Row{					
			@Element private String part1;
			
			public String getPart1() {
				if(TextUtils.isEmpty(part1)) return "";
				return Base64.decode(part1);
			}
					
		}
	}
}
