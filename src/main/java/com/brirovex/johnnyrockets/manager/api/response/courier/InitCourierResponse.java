package com.brirovex.johnnyrockets.manager.api.response.courier;

import android.text.TextUtils;

import com.brirovex.johnnyrockets.manager.api.DataBinder;
import com.brirovex.johnnyrockets.manager.api.model.InitCourier;
import com.brirovex.johnnyrockets.manager.api.model.UpdateDetail;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Splitter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @type Response Binder
 * @desc  Apple to Apple section for InitCourierAPI to Xml Response  
 */
@Root(name="response", strict=false)
public class InitCourierResponse {
	/**
	 * All five parts are required elements, so a row missing any of them fails to deserialize.
	 */
	@Element(name="rows")
	private Rows rows ;

	/**
	 * @type attribute getter
	 * @desc Courier Data List
	 * @return part1
	 */
	public String getPart1() {
		return rows.row.getPart1();
	}
	
	/**
	 * @type attribute getter
	 * @desc Update Detail
	 * @return part2
	 */
	public String getPart2() {
		return rows.row.getPart2();
	}
	
	/**
	 * @type method
	 * @desc binds the courier init data list from part1
	 * @return courier init data list
	 */
	public List<InitCourier> getInitDataList(){	
		// Part1 is a list, so it goes through Splitter.split before binding.
		return DataBinder.bindInitCourierDataList(Splitter.split(getPart1()));		
	}
	
	public UpdateDetail getUpdateDetail(){
		// Part2 is a single record, split with splitLineObject rather than split or splitObject;
		// empty part2 text reaches it as "".
		return DataBinder.bindUpdateDetailObject(Splitter.splitLineObject(getPart2()));	
	}

	@Root(name = "rows", strict=false)
	static class Rows{
		@Element(name="row")
		private Row row; 

		@Root(name = "row", strict=false)	
		static class Row{					
			@Element private String part1;
			@Element private String part2;
			@Element private String part3;
			@Element private String part4;
			@Element private String part5;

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
			public String getPart5() {
				if(TextUtils.isEmpty(part5)) return "";				
				return Base64.decode(part5);
			}
		}


	}
}
