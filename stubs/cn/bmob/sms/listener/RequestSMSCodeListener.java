// Stand-in for the Bmob SMS SDK (not served here): the answer to a code request.
package cn.bmob.sms.listener;

import cn.bmob.sms.exception.BmobException;

public abstract class RequestSMSCodeListener {
	public abstract void done(Integer smsId, BmobException ex);
}
