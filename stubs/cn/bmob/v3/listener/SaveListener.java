// Stand-in for the Bmob SDK (not served here): the callback that answers one object.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
	public abstract void done(T object, BmobException e);
}
