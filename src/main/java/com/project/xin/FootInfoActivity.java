/*
 * Shows the details of one foot item and its evaluations. The picture URL, name, price,
 * ingredients and flavor arrive as Intent extras and are shown directly, while the evaluations are
 * fetched from Bmob by matching footId. onCreate must call initViews before initDatas, because
 * initDatas writes into the views that initViews binds. When the query succeeds, the results are
 * copied into evaluateList and initViewOper attaches an adapter that renders each entry's user and
 * content.
 */
package com.project.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.android.volley.toolbox.NetworkImageView;
import com.project.xin.base.BaseActivity;
import com.project.xin.base.BaseInterface;
import com.project.xin.bean.EvaluateBean;
import com.project.xin.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class FootInfoActivity extends BaseActivity implements BaseInterface{

    private NetworkImageView footImg;
    private TextView footName , footPrice , footIngredients , footFlavor;
    /**
     * Filled only by a successful evaluation query; the adapter reads it, so it is set before
     * initViewOper installs the adapter.
     */
    private List<EvaluateBean> evaluateList;
    private ListView listView;
    private LayoutInflater inflater;
    /**
     * Key for the evaluation query, taken from the footId extra.
     */
    private String footId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_foot_info);

        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
        footImg = (NetworkImageView) findViewById(R.id.act_foot_img);
        footName = (TextView) findViewById(R.id.act_foot_name);
        footPrice = (TextView) findViewById(R.id.act_foot_price);
        footIngredients = (TextView) findViewById(R.id.act_foot_ingredients);
        footFlavor = (TextView) findViewById(R.id.act_foot_flavor);

        inflater = getLayoutInflater();
        listView = (ListView) findViewById(R.id.act_foot_evaluatelist);
    }

    @Override
    public void initDatas() {

        Intent intent = getIntent();
        footId = intent.getStringExtra("footId");
        // The picture URL extra goes to MyUtils.setPic together with the NetworkImageView.
        MyUtils.setPic(footImg , intent.getStringExtra("footPicUrl"));
        footName.setText(intent.getStringExtra("footName"));
        // The price arrives as a string extra and is displayed as given, with no formatting.
        footPrice.setText(intent.getStringExtra("footPrice"));
        footIngredients.setText(intent.getStringExtra("footIngredients"));
        footFlavor.setText(intent.getStringExtra("footFlavor"));

        // TODO 评论查询 (优化:动态刷新评论)
        BmobQuery<EvaluateBean> query = new BmobQuery<>();
        // Only evaluations whose footId equals this item's id are fetched.
        query.addWhereEqualTo("footId" , footId);

        query.findObjects(new FindListener<EvaluateBean>() {
            @Override
            public void done(List<EvaluateBean> object, BmobException e) {
                if (e == null){
                    evaluateList = new ArrayList<>();
                    for (int i = 0; i < object.size(); i++){
                        // Each copy keeps just the evaluating user and the content, the two fields
                        // the rows display.
                        evaluateList.add(new EvaluateBean(object.get(i).getEvaluateUser() , object.get(i).getEvaluateContent()));
                    }
                    // A new adapter is set after each successful query; on failure a toast appears
                    // and no adapter is attached.
                    initViewOper();

                } else {
                    toastS("评论获取失败,请稍后重试");
                }
            }
        });
    }

    @Override
    public void initViewOper() {
        listView.setAdapter(new MyAdapter());
    }

    public void onBack(View v){
        finish();
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return evaluateList.size();
        }

        @Override
        public Object getItem(int position) {
            return evaluateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {

            ViewHolder holder;
            // A row view is inflated and its two TextViews cached in a ViewHolder only when no
            // recycled view is given; a reused view gets its holder back from the tag.
            if (v == null){
                v = inflater.inflate(R.layout.list_evaluate , null);

                holder = new ViewHolder();
                holder.evaluate_content = (TextView) v.findViewById(R.id.evaluate_content);
                holder.evaluate_user = (TextView) v.findViewById(R.id.evaluate_user);

                v.setTag(holder);
            }else{
                holder = (ViewHolder) v.getTag();
            }

            EvaluateBean evaluate = evaluateList.get(position);
            holder.evaluate_content.setText(evaluate.getEvaluateContent());
            holder.evaluate_user.setText(evaluate.getEvaluateUser());

            return v;
        }
    }

    class ViewHolder{
        TextView evaluate_content , evaluate_user;
    }
}
