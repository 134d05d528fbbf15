/*
 * Collects a username, a password typed twice, a mainland phone number and an SMS code, and
 * registers an account through the Bmob SDK. Tapping the code button checks the number, starts a
 * 60-second countdown that locks the button, and asks Bmob to send a code. onRegClick later checks
 * every field locally, verifies the code, queries whether the number already belongs to a user,
 * and only then calls signOrLogin. The views must be bound in initViews before initViewOper
 * attaches the listener, and onDestroy cancels the countdown.
 */
package com.project.xin;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import cn.bmob.sms.BmobSMS;
import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.RequestSMSCodeListener;
import cn.bmob.sms.listener.VerifySMSCodeListener;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.project.xin.base.BaseActivity;
import com.project.xin.base.BaseInterface;

/**
 * 注册界面仅允许注册时使用手机验证码的方式 , 简单方便快捷!
 * note : 只允许中国的部分手机号段进行注册 , 其余的地区手机号不允许进行注册
 *
 *
 *[0-9]：表示数字
 *
 * (13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|17[0|7]|18[0|1|2|3|5|6|7|8|9])\d{8}$/ ：13* 和 14* 和 15*
 * 和 17* 或 18*开头的手机号码都正确 , \\d{8}表示手机号码由11位数组成
 */
public class RegActivity extends BaseActivity implements BaseInterface {


    //输入注册的用户名
    private EditText mUname;
    //输入注册的密码1
    private EditText mUpass1;
    //输入注册的密码2
    private EditText mUpass2;
    //输入注册的手机号
    private EditText mPhoneNumber;
    //输入注册的手机验证码
    private EditText mPhoneCode;
    //点击获取验证码的按钮
    private Button mGetCode;
    //获取验证码后的倒计时 , 界面销毁时取消
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reg);
        // initViews must run before initViewOper, because the listener attached there reads
        // mGetCode and mPhoneNumber; initDatas does nothing.
        initViews();
        initDatas();
        initViewOper();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast, so an empty
     * name is reported before an empty password even when both are missing. The server work is
     * three nested asynchronous callbacks, so this method returns before registration finishes.
     */
    public void onRegClick(View view) {

        //获取用户输入的注册信息
        final String uname = getETText(mUname);
        String upass1 = getETText(mUpass1);
        String upass2 = getETText(mUpass2);
        //将输入的手机号添加一个final修饰
        final String phoneNumber = getETText(mPhoneNumber);
        final String phoneCode = getETText(mPhoneCode);

        //判断用户名与密码是否为空
        if (uname.length() == 0){
            toastS("用户名不能为空");
            return;
        }
        if (upass1.length() == 0 || upass2.length() == 0){
            toastS("密码不能为空");
            return;
        }
        //判断手机号与验证码是否为空
        if (phoneNumber.length() == 0){
            toastS("手机号不能为空");
            return;
        }
        if (phoneCode.length() == 0){
            toastS("验证码不能为空");
            return;
        }

        //判断用户名与密码的长度是否符合要求
        if (uname.length() < 4 || uname.length() > 8){
            toastS("用户名长度应为4 ~ 8位");
            return;
        }
        // Only upass1 is length-checked; upass2 gets the same length through the equality check
        // that follows.
        if (upass1.length() < 6 || upass1.length() > 15){
            toastS("密码长度应为6 ~ 15位");
            return;
        }

        //判断重复密码是否一致
        if (!upass1.equals(upass2)){
            toastS("两次密码不一致");
            return;
        }

        //判断手机号是否为真实手机号码
        if (!phoneNumber.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|17[0|7]|18[0|1|2|3|5|6|7|8|9])\\d{8}$")){
            toastS("手机号码格式不正确");
            return;
        }

        //先验证短信验证码,通过后再进行注册
        BmobSMS.verifySmsCode(RegActivity.this,phoneNumber, phoneCode, new VerifySMSCodeListener() {
            @Override
            public void done(BmobException ex) {
                if (ex == null) {//验证码验证通过
                    final BmobUser user = new BmobUser();
                    user.setUsername(uname);
                    //此处声明密码为注册时的第二次密码
                    user.setPassword(upass2);
                    user.setMobilePhoneNumber(phoneNumber);
                    //手机号已有账号时一键注册会直接登录该账号 , 所以先查询手机号是否已被注册
                    BmobQuery<BmobUser> query = new BmobQuery<BmobUser>();
                    query.addWhereEqualTo("mobilePhoneNumber", phoneNumber);
                    query.findObjects(new FindListener<BmobUser>() {
                        @Override
                        public void done(List<BmobUser> list, cn.bmob.v3.exception.BmobException e) {
                            // A failed lookup and a non-empty result both abort with the same
                            // generic toast, so a number that is already taken is not told apart
                            // from a network error.
                            if (e != null || !list.isEmpty()) {
                                toastS("注册失败了 , 请重新注册!");
                                return;
                            }
                            //注册时将验证码交给服务器再次验证 , 由服务器标记手机号已验证
                            user.signOrLogin(phoneCode, new SaveListener<BmobUser>() {
                                @Override
                                public void done(BmobUser s, cn.bmob.v3.exception.BmobException e) {
                                    if (e == null) {
                                        toastS("恭喜你注册成功了 , 赶快去登录吧!");

                                        //注册成功时将各个输入框中的内容清空
                                        mUname.setText("");
                                        mUpass1.setText("");
                                        mUpass2.setText("");
                                        mPhoneNumber.setText("");
                                        mPhoneCode.setText("");


                                    } else {
                                        //注册失败 , 不解析错误码 , 只提示重新注册
                                        toastS("注册失败了 , 请重新注册!");
                                    }
                                }
                            });
                        }
                    });
                } else {//验证码验证不通过
                    toastL("无效的验证码");
                }
            }
        });

    }

    @Override
    public void initViews() {
        mUname = (EditText) findViewById(R.id.act_reg_uname);
        mUpass1 = (EditText) findViewById(R.id.act_reg_upass1);
        mUpass2 = (EditText) findViewById(R.id.act_reg_upass2);
        mPhoneNumber = (EditText) findViewById(R.id.act_reg_phonenumber);
        mPhoneCode = (EditText) findViewById(R.id.act_reg_phonecode);
        mGetCode = (Button) findViewById(R.id.act_reg_getcode);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initViewOper() {

        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*
                获取用户输入的手机号
                判断用户输入的手机号码是否符合标准
                执行获取验证码的操作
                 */
                final String phoneNumber = getETText(mPhoneNumber);

                // The code button repeats only the empty and format checks on the phone number;
                // name and password are not looked at until registration.
                if (phoneNumber.length() == 0){
                    toastS("手机号不能为空");
                    return;
                }

                /*
                判断手机号是否为真实手机号码
                 */
                if (!phoneNumber.matches("^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|17[0|7]|18[0|1|2|3|5|6|7|8|9])\\d{8}$")){
                    toastS("手机号码格式不正确");
                    return;
                }

                /*
                在获取验证码的同时执行倒计时操作
                设定时间60秒，间隔时间（步长）是1秒
                 */
                mGetCode.setClickable(false);
                mGetCode.setTextColor(Color.parseColor("#626262"));
                // onTick runs about once per second; integer division turns, for example, 59400 ms
                // into the label 59s.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        //这个时间是每变化一秒之后的剩余时间
                        mGetCode.setText((millisUntilFinished / 1000)+"s");

                    }
                    @Override
                    public void onFinish() {
                        /*
                        倒计时结束的时候还原button文本
                         */
                        mGetCode.setClickable(true);
                        mGetCode.setText("重新获取");
                        mGetCode.setTextColor(Color.parseColor("#0000ff"));
                    }
                };
                // The countdown starts before the send result is known and keeps running even if
                // the request fails, so a failed send still blocks the button for the full 60
                // seconds.
                timer.start();

                // The listener only reports success or failure and ignores smsId.
                BmobSMS.requestSMSCode(RegActivity.this,phoneNumber, "随便", new RequestSMSCodeListener() {
                    @Override
                    public void done(Integer smsId, BmobException ex) {
                        if (ex == null) {//验证码发送成功
                            toastL("验证码发送成功");
                        } else {
                            toastL("验证码发送失败,请稍后重试");
                        }
                    }
                });
            }
        });
    }
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until the code button has passed its checks once; cancelling stops
        // onTick and onFinish from updating the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
