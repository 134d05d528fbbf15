/*
 * Shows a user's name, phone and email fetched from Bmob by the object id passed in the userId
 * intent extra, and lets the logged-in user set or change an email. onCreate binds the views and
 * starts the asynchronous lookup; onAddEmail checks the typed address and writes it to the current
 * user's record.
 */
package com.project.xin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import com.project.xin.base.BaseActivity;

public class ShowMailActivity extends BaseActivity {

    private Button but;

    private EditText email;

    private TextView name;
    private TextView phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_showemail);

        name = (TextView)findViewById(R.id.act_mail_username);
        phone = (TextView)findViewById(R.id.act_mail_userphone);
        email = (EditText)findViewById(R.id.act_mail_email);
        but =  (Button)findViewById(R.id.but_add_mail);
        String userId = getIntent().getStringExtra("userId");
        //从服务器查询用户信息
        BmobQuery<BmobUser> bmobQuery = new BmobQuery<BmobUser>();
        // getObject is asynchronous; the views stay empty until done fires, and an error leaves
        // them empty apart from the toast.
        bmobQuery.getObject(userId, new QueryListener<BmobUser>() {//参数一是需要传入一个对象ID的

            @Override
            public void done(BmobUser object, BmobException e) {
                if (e == null) {
                    name.setText(object.getUsername());
                    phone.setText(object.getMobilePhoneNumber());
                    String userMail  = object.getEmail();
                    // Only a non-empty email is shown, and then the button label switches to the
                    // change wording; otherwise the layout's own label stays.
                    if (userMail != null && userMail.length()>0){
                        email.setText(userMail);
                        but.setText("修改邮箱");
                    }

                } else {
                    toastS("用户信息获取失败,请稍后重试");
                }
            }
        });
    }
    public void onAddEmail(View view){
        String mail = email.getText().toString().trim();
        if (mail.length() == 0){
            toastS("邮箱不能为空");
            return;
        }else {
            //利用正则匹配邮箱,判断格式是否正确

            if(!mail.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")){
                toastS("邮箱格式不正确");
                return;
            }
        }

        //执行邮箱的修改操作
        //获取当前的用户的id
        BmobUser newUser = new BmobUser();
        newUser.setEmail(mail);
        BmobUser bmobUser = BmobUser.getCurrentUser();
        newUser.update(bmobUser.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null){
                    toastS("恭喜你成功了");
                }else {
                    toastS("很抱歉失败了:" + e.getMessage());
                }
            }
        });

            }

    public void onBack(View view) {
        finish();
    }
}
