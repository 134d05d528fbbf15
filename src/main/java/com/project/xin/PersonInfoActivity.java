/*
 * Loads a user by the id in the intent and fills in the name and phone fields. It checks the
 * edited values and then updates the currently logged-in user's record. On success it returns
 * result code 1991 with the new name and the object id. onExit returns 1001 with no data.
 */
package com.project.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import com.project.xin.base.BaseActivity;

public class PersonInfoActivity extends BaseActivity {
	private EditText name, phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_personinfo);
		name = (EditText) findViewById(R.id.act_person_username);
		phone = (EditText) findViewById(R.id.act_person_userphone);
		String userId = getIntent().getStringExtra("userId");
		BmobQuery<BmobUser> bmobQuery = new BmobQuery<BmobUser>();
		// Fetches one user by object id. On failure the fields stay empty and a toast is shown.
		bmobQuery.getObject(userId, new QueryListener<BmobUser>(){

			@Override
			public void done(BmobUser object, BmobException e) {
				if(e == null){
			        name.setText(object.getUsername());
			        phone.setText(object.getMobilePhoneNumber());
				}else{
					toastS("用户信息获取失败,请稍后重试");
				}
			}});
	}
	public void onUpdate(View v){
		final String uName = name.getText().toString().trim();
		final String uPhone = phone.getText().toString().trim();
		if(uName.length() == 0){
            toastS("帐号不能为空");
            return;
        }else if(uPhone.length() == 0){
            toastS("手机号不能为空");
            return;
        }else if(uName.length()<4 || uName.length()>8){
        	toastS("用户名长度应为4 ~ 8位");
        	return;
        }if(!uPhone.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|17[0|7]|18[0|1|2|3|5|6|7|8|9])\\d{8}$")){
        	toastS("手机号码格式不正确");
        	return;
        }else{
        	// A fresh BmobUser carries only the name and phone, and is applied to the current
        	// user's object id. That id can differ from the userId the screen was loaded with.
        	BmobUser newUser = new BmobUser();
        	newUser.setUsername(uName);
        	newUser.setMobilePhoneNumber(uPhone);
        	final BmobUser bmobUser = BmobUser.getCurrentUser();
        	newUser.update(bmobUser.getObjectId(), new UpdateListener() {
				@Override
				public void done(BmobException e) {
					if(e==null){
			            toastS("恭喜你修改成功了");
			            Intent intent = new Intent();
			            intent.putExtra("user", uName);
			            // The id sent back comes from the current user, not from the intent.
			            intent.putExtra("_id", bmobUser.getObjectId());
			            setResult(1991,intent);
			            finish();
			        }else{
			        	toastS("很抱歉修改失败了:"+e.getMessage());
			        }
				}
			});
        }
	}
	public void onExit(View v){
		setResult(1001);
		finish();
	}
	public void onBack(View v){
		finish();
	}
}
