/*
 * Mutable holder with a no-argument constructor and getter/setter pairs for four strings: a coupon
 * code, a coupon password, a result and a status code. Nothing is validated, and unset fields read
 * as null.
 */
package com.miremex.quan.model;

public class ApplyQuanModel {
	
	private String CouponCode;
	private String result;
	private String statusCode;
	private String CouponPwd;
	public ApplyQuanModel()
	{

	}

	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getCouponCode() {
		return CouponCode;
	}
	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getCouponPwd() {
		return CouponPwd;
	}

	public void setCouponPwd(String couponPwd) {
		CouponPwd = couponPwd;
	}

	

}
