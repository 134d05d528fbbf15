// Stand-in for the Bmob SDK (not served here): the callback of an update or a delete.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {
	public abstract void done(BmobException e);
}
