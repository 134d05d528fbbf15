// Stand-in for the Bmob SMS SDK (not served here): a sent code is written to the log, tag
// BmobSMS, in place of the phone; answers are posted to the main thread.
package cn.bmob.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.RequestSMSCodeListener;
import cn.bmob.sms.listener.VerifySMSCodeListener;

public class BmobSMS {
	private static final SecureRandom RANDOM = new SecureRandom();
	/** phone number -> the code sent to it last */
	private static final Map<String, String> CODES = new HashMap<String, String>();
	private static int smsId;

	public static void initialize(Context context, String appKey) {
		CODES.clear();
	}

	public static void requestSMSCode(Context context, String phone, String template,
			final RequestSMSCodeListener listener) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		CODES.put(phone, code);
		Log.i("BmobSMS", "SMS to " + phone + " (" + template + "): " + code);
		final Integer id = ++smsId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.done(id, null);
			}
		});
	}

	public static void verifySmsCode(Context context, String phone, String code,
			final VerifySMSCodeListener listener) {
		final BmobException error = code.equals(CODES.get(phone)) ? null : new BmobException("invalid code");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.done(error);
			}
		});
	}
}
