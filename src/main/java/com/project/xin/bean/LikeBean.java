/*
 * A favourite record stored through Bmob that links a user id to a store id; only the store id can
 * be read back.
 */
package com.project.xin.bean;

import cn.bmob.v3.BmobObject;

//收藏信息
public class LikeBean extends BmobObject{

	private static final long serialVersionUID = 1L;

	//用户id
	private String userId;

	//店铺id
	private String storeId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
