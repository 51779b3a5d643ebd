package com.brirovex.johnnyrockets.manager.api.response.account;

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
 * @desc Apple to Apple section for LoginAPI to Xml Response  
 */
@Root(name="response", strict=false)
public class LoginResponse {
    /**
     * Prefix for the log line written by getMessage.
     */
    private static final String TAG = "LoginResponse";
	/**
	 * Required, so a response without a rows element fails to deserialize; strict=false on each
	 * root lets unknown elements through.
	 */
	@Element(name="rows")
	private Rows rows ;
	
	/**
	 * @type attribute getter
	 * @desc fail or success state
	 * @return part1 
	 */
	public String getPart1() {
		// Every getter reads the single row and decodes the Base64 text again on each call.
		return rows.row.getPart1();
	}
	
	/**
	 * @type attribute getter
	 * @desc in case of success user details otherwise fail reason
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
		return ResponseControl.isSuccess(getPart1());
		
	}
	
	/**
	 * @type Bind method
	 * @desc get User Object
	 * @return NULL if login's result is false otherwise User Object which populated from response part2 
	 */
	public User getUser(){
		// Part2 is bound as a user only on success; otherwise part2 holds the failure message, so
		// null is returned.
		if(isSuccess()){
			return DataBinder.bindUserObject(Splitter.splitObject(getPart2()));
		}		
		return null;
	}
	

	/**
	 * @type Bind method
	 * @desc in case of success logs a message and returns empty string, otherwise returns message which set in part2
	 * @return empty string or message set in response part2 
	 */
	public String getMessage(){
		if(isSuccess()){
			Logger.L(TAG + " =>  This response succesfully. Please bind the User object");
			return "";
		}
		else{
			return getPart2();
		}
	}

	@Root(name = "rows", strict=false)
	static class Rows{
		@Element(name="row")
		private Row row; 
		
		@Root(name = "row", strict=false)	
		static class Row{					
			@Element private String part1;
			@Element private String part2;
			
			public String getPart1() {
				// Null or empty element text yields "" without decoding.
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
