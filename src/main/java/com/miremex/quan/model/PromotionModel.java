/*
 * Describes one promotion: name, start and end time, website, image and mall name, all as strings.
 * The times are stored as given, so comparing StartTime with EndTime, or checking whether a
 * promotion has ended, needs parsing outside this class.
 */
package com.miremex.quan.model;

//促销Model
public class PromotionModel{

	private String ProName;
	private String StartTime;
	private String EndTime;
	private String ProWebsite;
	private String ProImage;
	private String MallName;
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getProName() {
		return ProName;
	}
	public void setProName(String proName) {
		ProName = proName;
	}

	public String getProWebsite() {
		return ProWebsite;
	}
	public void setProWebsite(String proWebsite) {
		ProWebsite = proWebsite;
	}
	public String getProImage() {
		return ProImage;
	}
	public void setProImage(String proImage) {
		ProImage = proImage;
	}
	public String getMallName() {
		return MallName;
	}
	public void setMallName(String mallName) {
		MallName = mallName;
	}

	public PromotionModel()
	{


	}
	

}
