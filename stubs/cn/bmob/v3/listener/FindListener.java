// Stand-in for the Bmob SDK (not served here): the callback that answers a query's rows.
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

public abstract class FindListener<T> {
	public abstract void done(List<T> object, BmobException e);
}
