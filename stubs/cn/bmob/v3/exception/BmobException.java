// Stand-in for the Bmob SDK (not served here): the error that the backend answers with.
package cn.bmob.v3.exception;

public class BmobException extends Exception {

	private static final long serialVersionUID = 1L;

	public BmobException(String message) {
		super(message);
	}
}
