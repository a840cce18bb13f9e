/*
 * Carries three counts as Strings, each stored and returned unchanged through its getter and
 * setter and null until set, so callers parse them before any arithmetic.
 */
package com.miremex.quan.model;

public class SearchCountModel {
	
	private String HaitaoCount;

	public String getHaitaoCount() {
		return HaitaoCount;
	}

	public void setHaitaoCount(String haitaoCount) {
		HaitaoCount = haitaoCount;
	}

	private String DiscoveryCount;// 发现商品数量

	private String RecommendCount;// 爆料次数

	public String getRecommendCount() {
		return RecommendCount;
	}

	public void setRecommendCount(String recommendCount) {
		RecommendCount = recommendCount;
	}

	public String getDiscoveryCount() {
		return DiscoveryCount;
	}

	public void setDiscoveryCount(String discoveryCount) {
		DiscoveryCount = discoveryCount;
	}


}
