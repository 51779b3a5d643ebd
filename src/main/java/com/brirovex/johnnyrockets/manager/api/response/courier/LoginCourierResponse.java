package com.brirovex.johnnyrockets.manager.api.response.courier;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.ResponseControl;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.brirovex.johnnyrockets.util.Splitter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @type Response Binder
 * @desc Apple to Apple section for LoginCourierAPI to Xml Response  
 */
@Root(name="response", strict=false)
public class LoginCourierResponse {
    /**
     * Prefix for the log lines written by getMessage and getUser.
     */
    private static final String TAG = "LoginCourierResponse";
	/**
	 * Only part1 is required in the row; a missing part2 reads back as "".
	 */
	@Element(name="rows")
	private Rows rows ;
	
	/**
	 * @type attribute getter
	 * @desc The Response based on user name, It is success or fail status
	 * @return part1 
	 */
	public String getPart1() {
		return rows.row.getPart1();
	}
	
	/**
	 * @type attribute getter
	 * @desc In case of success It returns the User detail
	 * @return part2 
	 */
	public String getPart2() {
		return rows.row.getPart2();
	}
	
	/**
	 * @type method
	 * @desc checks whether login is successful or not 
	 * @return true if success, False otherwise
	 */
	public boolean isSuccess(){
		// Decided by decoded part1 alone.
		return ResponseControl.isSuccess(getPart1());
		
	}
	
	/**
	 * @type Bind method
	 * @desc in case of success logs a message and returns empty string, otherwise returns message which set in part2
	 * @return empty string or message set in response part2 
	 */
	public String getMessage(){
		// On success part2 carries user details, not a message, so "" is returned.
		if(isSuccess()){
			Logger.L(TAG + " : is successfull. Please fetch user details");
			return "";
		}
		else{
			return getPart2();
		}
	}
	
	/**
	 * @type Bind method
	 * @desc get courier User Object
	 * @return NULL if login's result is false otherwise User Object which populated from response part2
	 */
	public User getUser(){
		String part2 = getPart2();
		
		if(!isSuccess()){
			// A failed login yields null; the text to show comes from getMessage.
			Logger.L(TAG + " : is fail. Please show message");
			return null;
		}
		else{	
			// Courier users are bound with bindCourierUserObject, not the bindUserObject used by
			// the account login response.
			return DataBinder.bindCourierUserObject(Splitter.splitObject(part2));
		}
			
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
