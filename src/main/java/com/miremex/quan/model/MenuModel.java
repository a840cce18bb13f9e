/*
 * Holds title, URL and name strings, set either through the three-argument constructor or through
 * the setters; the no-argument constructor leaves all three null.
 */
package com.miremex.quan.model;

//菜单类
public class MenuModel {

	private String Title;
	private String Url;
	private String Name;

	public MenuModel() {

	}

	public MenuModel(String mTitle, String url, String name) {
		super();
		this.Title = mTitle;
		this.Url = url;
		this.Name = name;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String mTitle) {
		this.Title = mTitle;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}



}
