/*
 * One order line stored through Bmob for a single dish. It carries the buyer's id, name, phone and
 * address text, the dish id, name and count, and the price. Every field is a String and can only
 * be written here, since the class has setters but no getters.
 */
package com.project.xin.bean;

import cn.bmob.v3.BmobObject;

//订单信息 , 每个菜品一条
public class OrderBean extends BmobObject{

	private static final long serialVersionUID = 1L;

	//用户id
	private String userId;

	//用户名
	private String userName;

	//用户手机号
	private String userPhone;

	//收货地址
	private String userAddress;

	//菜品id
	private String footId;

	//菜品名字
	private String footName;

	//菜品数量
	private String footCount;

	//订单总价 (含配送费)
	private String price;

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}
	public void setFootId(String footId) {
		this.footId = footId;
	}
	public void setFootName(String footName) {
		this.footName = footName;
	}
	public void setFootCount(String footCount) {
		this.footCount = footCount;
	}
	public void setPrice(String price) {
		this.price = price;
	}
}
