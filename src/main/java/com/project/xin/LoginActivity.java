/*
 * Signs a user in with Bmob using the typed name and password. On success it returns result code
 * 1991, with the user name under "user" and the Bmob object id under "_id", and then closes.
 */
package com.project.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.project.xin.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    private EditText name, pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);

        name = (EditText) findViewById(R.id.uname);
        pass = (EditText) findViewById(R.id.upass);
    }


    public void onLogin(View v) {
        // uName is final because the asynchronous login callback below puts it in the result
        // Intent.
        final String uName = getETText(name);
        String uPass = getETText(pass);

        // The name is checked first, so one tap shows at most one message.
        if (uName.length() == 0) {
            toastS("用户名不能为空");
        } else if (uPass.length() == 0) {
            toastS("密码不能为空");
        } else {
            //登录操作
            BmobUser user = new BmobUser();
            user.setUsername(uName);
            user.setPassword(uPass);
            user.login(new SaveListener<BmobUser>() {
                @Override
                public void done(BmobUser bmobUser, BmobException e) {
                    if (e == null) {
                        toastS("登录成功");
                        Intent intent = new Intent();
                        intent.putExtra("user", uName);
                        intent.putExtra("_id" , bmobUser.getObjectId());
                        // Callers that expect a login must check for 1991; a failed login leaves
                        // the screen open with a toast.
                        setResult(1991, intent);
                        finish();
                    } else {
                        toastS("登录失败");
                    }
                }
            });
        }
    }

    public void regOnClick(View v) {
        // The fields are cleared before registration opens, and this screen stays underneath so
        // the user can come back to it.
        name.setText("");
        pass.setText("");
        startActivity(new Intent(LoginActivity.this, RegActivity.class));
    }

    public void onBack(View v){
        finish();
    }

}
