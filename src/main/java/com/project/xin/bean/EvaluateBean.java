package com.project.xin.bean;

import cn.bmob.v3.BmobObject;

//菜品评论
public class EvaluateBean extends BmobObject{

	private static final long serialVersionUID = 1L;

	//菜品id
	private String footId;

	//评论用户
	private String evaluateUser;

	//评论内容
	private String evaluateContent;

	/**
	 * Leaves footId null: the copy is only for display.
	 */
	public EvaluateBean(String evaluateUser, String evaluateContent) {
		super();
		this.evaluateUser = evaluateUser;
		this.evaluateContent = evaluateContent;
	}

	public String getEvaluateUser() {
		return evaluateUser;
	}
	public String getEvaluateContent() {
		return evaluateContent;
	}
}
