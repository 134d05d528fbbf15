/*
 * Collects a five-part postal address from text fields, checks that each part is non-empty, and
 * saves it as an AddressBean tied to the userId from the launching Intent. onCreate must run first
 * because it binds the fields and reads userId. onCommit then validates the fields in order. Only
 * if all of them pass does it start an asynchronous Bmob save, whose callback reports the outcome
 * and, on success, returns result code 100 to the caller.
 */
package com.project.xin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.project.xin.base.BaseActivity;
import com.project.xin.bean.AddressBean;

public class AddAddressActivity extends BaseActivity {

    private EditText province, city, area, street, place;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);

        // userId comes from the caller's Intent extra and is stored on each saved address; if the
        // extra is absent it stays null.
        userId = getIntent().getStringExtra("userId");

        province = (EditText) findViewById(R.id.act_add_province);
        city = (EditText) findViewById(R.id.act_add_city);
        area = (EditText) findViewById(R.id.act_add_area);
        street = (EditText) findViewById(R.id.act_add_street);
        place = (EditText) findViewById(R.id.act_add_place);
    }

    //提交地址
    public void onCommit(View v){
        //获取数据
        String addProvince = province.getText().toString().trim();
        String addCity = city.getText().toString().trim();
        String addArea = area.getText().toString().trim();
        String addStreet = street.getText().toString().trim();
        String addPlace = place.getText().toString().trim();

        //判断长度
        if (addProvince.length() == 0){
            toastS("省份不能为空");
        }else if (addCity.length() == 0){
            toastS("城市不能为空");
        }else if (addArea.length() == 0){
            toastS("城区不能为空");
        }else if (addStreet.length() == 0){
            toastS("街道不能为空");
        }else if (addPlace.length() == 0){
            toastS("地址不能为空");
        }else{
            //添加LOC
            AddressBean address = new AddressBean();
            address.setUserId(userId);
            address.setProvince(addProvince);
            address.setCity(addCity);
            address.setArea(addArea);
            address.setStreet(addStreet);
            address.setPlace(addPlace);
            //保存数据
            address.save(new SaveListener<String>() {
                @Override
                public void done(String objectId, BmobException e) {
                    if (e == null){
                        toastS("恭喜添加成功");
                        // Result code 100 is the value AddressActivity's onActivityResult checks
                        // before it reloads its list.
                        setResult(100);
                        finish();
                    }else{
                        toastS("添加失败 , 请稍后再试");
                    }
                }
            });
        }
    }

    public void onBack(View v){
        finish();
    }

}
