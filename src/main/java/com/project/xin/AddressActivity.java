/*
 * Lists the user's saved addresses from Bmob and lets the user add or delete them. onCreate binds
 * the views and the long-press handler, then initDatas queries the AddressBean rows whose userId
 * matches the Intent extra. Each load rebuilds two parallel lists: datas holds display copies and
 * ids holds the matching object ids at the same index. Each successful load installs a fresh
 * adapter over datas. A successful delete, or a return from adding with result code 100, runs
 * initDatas again so the list matches the server.
 */
package com.project.xin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.project.xin.base.BaseActivity;
import com.project.xin.base.BaseInterface;
import com.project.xin.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements BaseInterface {

    private ListView listView;
    private LayoutInflater inflater;
    /**
     * Object ids parallel to datas by index, rebuilt together with it on each load, so a row
     * position maps to its server record.
     */
    private List<String> ids;
    /**
     * Display copies of the queried addresses holding only the five address parts, with no object
     * id.
     */
    private List<AddressBean> datas;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address);

        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        userId = getIntent().getStringExtra("userId");
        inflater = getLayoutInflater();
        listView = (ListView) findViewById(R.id.act_address_list);

        //listView 长按事件 | 是否删除地址
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // 长按弹出删除窗口
                AlertDialog.Builder dialog = new AlertDialog.Builder(AddressActivity.this);
                dialog.setTitle("删除");
                dialog.setMessage("是否删除该地址?");
                dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A bare AddressBean with only the object id set is enough for the delete;
                        // for example, long-pressing the third row uses ids.get(2).
                        AddressBean address = new AddressBean();
                        address.setObjectId(ids.get(position));

                        address.delete(new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e == null){
                                    // Reloading after success queries the server again and
                                    // replaces both lists and the adapter, which keeps positions
                                    // and ids aligned.
                                    initDatas();
                                    toastS("该地址已成功删除");
                                }else{
                                    toastS("该地址删除失败");
                                }
                            }
                        });

                    }
                });
                dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Back presses and outside touches do not close the dialog, so it ends only
                // through the yes or no button.
                dialog.setCancelable(false);
                dialog.create().show();

                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });

    }

    @Override
    public void initDatas() {
        BmobQuery<AddressBean> query = new BmobQuery<>();
        query.addWhereEqualTo("userId" , userId);

        query.findObjects(new FindListener<AddressBean>() {
            @Override
            public void done(List<AddressBean> object, BmobException e) {
                if (e == null){
                    // New lists are created on each successful load rather than cleared, so the
                    // adapter set below reads fresh data; on failure the previous lists and
                    // adapter stay in place.
                    datas = new ArrayList<>();
                    ids = new ArrayList<>();
                    for (int i = 0; i < object.size(); i++){
                        datas.add(new AddressBean(object.get(i).getProvince() , object.get(i).getCity() , object.get(i).getArea()
                                , object.get(i).getStreet() , object.get(i).getPlace()));
                        ids.add(object.get(i).getObjectId());
                    }
                    initViewOper();
                } else {
                    toastS("收货地址获取失败,请稍后重试");
                }
            }
        });


    }

    @Override
    public void initViewOper() {
        listView.setAdapter(new MyAdapter());
    }

    //添加地址
    public void onAddAddress(View v){
        Intent intent = new Intent(AddressActivity.this , AddAddressActivity.class);
        intent.putExtra("userId" , userId);
        // Request code 100 opens AddAddressActivity, which sets result code 100 after a successful
        // save.
        startActivityForResult(intent , 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: 100 means an address was saved, so the list reloads,
        // while backing out returns a different code and causes no reload.
        if (resultCode == 100){
            initDatas();
        }
    }

    public void onBack(View v){
        finish();
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {

            ViewHolder holder;
            // Row views are reused: a new one is inflated and its TextViews cached in a ViewHolder
            // tag only when the list passes no recycled view.
            if (v == null){
                v = inflater.inflate(R.layout.list_address , null);

                holder = new ViewHolder();
                holder.add1 = (TextView) v.findViewById(R.id.list_address_tv1);
                holder.add2 = (TextView) v.findViewById(R.id.list_address_tv2);

                v.setTag(holder);
            }else{
                holder = (ViewHolder) v.getTag();
            }

            //获取实体类
            AddressBean address = datas.get(position);
            // The first line joins province, city and area with two spaces, as in "P  C  A"; the
            // second line joins street and place the same way.
            holder.add1.setText(address.getProvince() + "  " + address.getCity() + "  " + address.getArea());
            holder.add2.setText(address.getStreet() + "  " + address.getPlace());

            return v;
        }
    }
    class ViewHolder{
        TextView add1 , add2;
    }
}
