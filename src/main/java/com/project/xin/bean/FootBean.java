/*
 * Describes one dish as a Bmob object: the owning store's id, picture URL, name, price,
 * ingredients and flavor, all kept as strings with plain getters and setters.
 */
package com.project.xin.bean;

import cn.bmob.v3.BmobObject;

//商品信息;
public class FootBean extends BmobObject{
	
	/**
	 * Fixed serialization id; changing it stops instances serialized under the old value from
	 * deserializing.
	 */
	private static final long serialVersionUID = 1L;
	
	//店铺id
	private String storeId;
	
	//菜品图片路径
	private String footPicUrl;
	
	//菜品名字
	private String footName;
	
	//菜品价格
	private String footPrice;
	
	//菜品配料
	private String footIngredients;
	
	//菜品风味
	private String footFlavor;
	
	/**
	 * Leaves storeId null, so call setStoreId before the dish must be tied to a store.
	 */
	public FootBean(String footPicUrl, String footName, String footPrice,
			String footIngredients, String footFlavor) {
		super();
		this.footPicUrl = footPicUrl;
		this.footName = footName;
		this.footPrice = footPrice;
		this.footIngredients = footIngredients;
		this.footFlavor = footFlavor;
	}
	
	/**
	 * Fills every field, including the store link.
	 */
	public FootBean(String storeId, String footPicUrl, String footName,
			String footPrice, String footIngredients, String footFlavor) {
		super();
		this.storeId = storeId;
		this.footPicUrl = footPicUrl;
		this.footName = footName;
		this.footPrice = footPrice;
		this.footIngredients = footIngredients;
		this.footFlavor = footFlavor;
	}



	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public String getFootPicUrl() {
		return footPicUrl;
	}
	public void setFootPicUrl(String footPicUrl) {
		this.footPicUrl = footPicUrl;
	}
	public String getFootName() {
		return footName;
	}
	public void setFootName(String footName) {
		this.footName = footName;
	}
	public String getFootPrice() {
		return footPrice;
	}
	public void setFootPrice(String footPrice) {
		this.footPrice = footPrice;
	}
	public String getFootIngredients() {
		return footIngredients;
	}
	public void setFootIngredients(String footIngredients) {
		this.footIngredients = footIngredients;
	}
	public String getFootFlavor() {
		return footFlavor;
	}
	public void setFootFlavor(String footFlavor) {
		this.footFlavor = footFlavor;
	}
}
