/*
 * Carries review and collection counts as strings, while InfoDetailModel keeps the same two counts
 * as ints, so moving values between them needs conversion.
 */
package com.miremex.quan.model;

/*
 * 评论收藏模型
 * */
public class InfoCollectCountModel {

	private String InfoReview;
	
	private String InfoCollection;
	
	public InfoCollectCountModel()
	{
		
		
	}

	public String getInfoCollection() {
		return InfoCollection;
	}

	public void setInfoCollection(String infoCollection) {
		InfoCollection = infoCollection;
	}

	public String getInfoReview() {
		return InfoReview;
	}

	public void setInfoReview(String infoReview) {
		InfoReview = infoReview;
	}
	
	
	
}
