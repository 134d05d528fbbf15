/*
 * Lets the logged-in user change their password. Both fields are trimmed and checked: each must be
 * non-empty and 6 to 15 characters long. Only then is Bmob asked to update the current user's
 * password. On success it returns result code 1001 with flag "0" and closes; on failure it shows a
 * toast and stays open.
 */
package com.project.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.project.xin.base.BaseActivity;

public class PassWordActivity extends BaseActivity {
	private EditText passOld, passNew;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_password);
		passOld = (EditText) findViewById(R.id.act_password_old);
		passNew = (EditText) findViewById(R.id.act_password_new);
	}
	public void onUpdatePassWord(View v){
		String oldPass = passOld.getText().toString().trim();
		String newPass = passNew.getText().toString().trim();
		if(oldPass.length() == 0){
			toastS("旧密码不能为空");
		}else if(newPass.length() == 0){
			toastS("新密码不能为空");
		}else if(oldPass.length()<6 || oldPass.length()>15 ||
				 newPass.length()<6 || newPass.length()>15)   {
			toastS("密码长度应为6 ~ 15位");
		}else {
			BmobUser.updateCurrentUserPassword(oldPass, newPass, new UpdateListener() {
			    @Override
			    public void done(BmobException e) {
			        if(e==null){
			            toastS("密码修改成功 , 请重新登录");//密码修改成功后可以用新密码进行登录啦
			            Intent intent = new Intent();
			            intent.putExtra("flag", "0");
			            // 1001 is the same code PersonInfoActivity.onExit returns.
			            setResult(1001,intent);
			            finish();
			        }else{
			            toastS("密码修改失败");
			        }
			    }
			});
		}
	}
	public void onBack(View v){
		finish();
	}
}
