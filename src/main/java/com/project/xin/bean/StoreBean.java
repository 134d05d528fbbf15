/*
 * Describes one restaurant as a Bmob object: name, picture URL, distance, address, opening hours,
 * average spend per person and rating, each held as a string with plain accessors.
 */
package com.project.xin.bean;

import cn.bmob.v3.BmobObject;

//餐厅信息
public class StoreBean extends BmobObject{
	
	/**
	 * Fixed serialization id; changing it breaks deserialization of instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	//餐厅名字
	private String storeName;
	
	//店铺图片
	private String storePicUrl;
	
	//店铺距离
	private String storeDistance;
	
	//店铺地址
	private String storeAddress;
	
	//营业时间
	private String storeService;
	
	//每人平均消费
	private String storePrice;
	
	//店铺评分
	private String storeScore;

	/**
	 * Makes an empty store that is filled through the setters, with every field null until then.
	 */
	public StoreBean(){
		
	}
	/**
	 * Sets all seven fields at once, in the order name, picture, distance, address, hours, price,
	 * score.
	 */
	public StoreBean(String storeName, String storePicUrl,
			String storeDistance, String storeAddress, String storeService,
			String storePrice, String storeScore) {
		super();
		this.storeName = storeName;
		this.storePicUrl = storePicUrl;
		this.storeDistance = storeDistance;
		this.storeAddress = storeAddress;
		this.storeService = storeService;
		this.storePrice = storePrice;
		this.storeScore = storeScore;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getStorePicUrl() {
		return storePicUrl;
	}
	public void setStorePicUrl(String storePicUrl) {
		this.storePicUrl = storePicUrl;
	}
	public String getStoreDistance() {
		return storeDistance;
	}
	public void setStoreDistance(String storeDistance) {
		this.storeDistance = storeDistance;
	}
	public String getStoreAddress() {
		return storeAddress;
	}
	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}
	public String getStoreService() {
		return storeService;
	}
	public void setStoreService(String storeService) {
		this.storeService = storeService;
	}
	public String getStorePrice() {
		return storePrice;
	}
	public void setStorePrice(String storePrice) {
		this.storePrice = storePrice;
	}
	public String getStoreScore() {
		return storeScore;
	}
	public void setStoreScore(String storeScore) {
		this.storeScore = storeScore;
	}
}
