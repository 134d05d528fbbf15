// Stand-in for the Bmob SMS SDK (not served here): the answer to a code check.
package cn.bmob.sms.listener;

import cn.bmob.sms.exception.BmobException;

public abstract class VerifySMSCodeListener {
	public abstract void done(BmobException ex);
}
