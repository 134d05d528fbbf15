/*
 * A delivery address record stored through Bmob. It holds a user id plus five address parts, from
 * province down to the detailed place, each as a plain string. The five-part constructor fills
 * only the address parts, so userId stays unset until setUserId is called. userId can be set but
 * has no getter here.
 */
package com.project.xin.bean;

import cn.bmob.v3.BmobObject;

//收货地址
public class AddressBean extends BmobObject{

	private static final long serialVersionUID = 1L;

	//用户id
	private String userId;

	//省份
	private String province;

	//城市
	private String city;

	//城区
	private String area;

	//街道
	private String street;

	//详细地址
	private String place;

	/**
	 * Builds an empty record whose fields all stay null until their setters are called.
	 */
	public AddressBean(){

	}
	/**
	 * Leaves userId null: the copy is only for display.
	 */
	public AddressBean(String province, String city, String area,
			String street, String place) {
		super();
		this.province = province;
		this.city = city;
		this.area = area;
		this.street = street;
		this.place = place;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
}
