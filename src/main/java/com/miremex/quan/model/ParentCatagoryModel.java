/*
 * Holds one parent category as title, URL and name strings with getters and setters; the
 * constructor sets nothing, so all three read null until assigned.
 */
package com.miremex.quan.model;

//父类分类Model
public class ParentCatagoryModel {

	private String Title;
	private String CatUrl;
	private String CatName;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getCatUrl() {
		return CatUrl;
	}
	public void setCatUrl(String catUrl) {
		CatUrl = catUrl;
	}
	public String getCatName() {
		return CatName;
	}
	public void setCatName(String catName) {
		CatName = catName;
	}

	public ParentCatagoryModel()
	{


	}
	

}
