package com.project.xin.base;

/**
 * Setup hooks a screen implements; call order is up to the caller.
 */
public interface BaseInterface {
	//初始化控件
	void initViews();
	
	//初始化数据
	void initDatas();
	
	//操作控件
	void initViewOper();
}
