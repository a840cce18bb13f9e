/*
 * Plain holder for a title, a URL and a name string, each with a getter and setter; a new instance
 * has all three null and nothing is checked.
 */
package com.miremex.quan.model;

//品牌bean
public class BrightModel {

	private String Title;
	private String BrightUrl;
	private String BrightName;
	public BrightModel()
	{

	}


	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getBrightUrl() {
		return BrightUrl;
	}
	public void setBrightUrl(String brightUrl) {
		BrightUrl = brightUrl;
	}
	public String getBrightName() {
		return BrightName;
	}
	public void setBrightName(String brightName) {
		BrightName = brightName;
	}
	


}
