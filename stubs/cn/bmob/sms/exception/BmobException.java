// Stand-in for the Bmob SMS SDK (not served here): the error that the SMS service answers with.
package cn.bmob.sms.exception;

public class BmobException extends Exception {

	private static final long serialVersionUID = 1L;

	public BmobException(String message) {
		super(message);
	}
}
