/*
 * Turns an uncaught throwable into stack-trace text, saves it, and then hands the crash to the
 * handler that was the default when this object was built. The text is named by the current time.
 * It goes to a file only when a local path is set and to a form POST only when a URL is set.
 * Delegation always runs last, after both outputs.
 */
package com.talbeto.TALBETO0005;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler mDefaultUEH;
 
	private String mLocalPath;
 
	private String mURL;
 
	/*
	 * 
	 * if the local path or the URL is null, the respective functionality 
	 * will not be used
	 * 
	 */
	public CustomExceptionHandler() {
		// Captured at construction, before this handler is installed, so the earlier default
		// handler still runs after the trace is saved.
		this.mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	}
	public CustomExceptionHandler(String localPath) {
		this.mLocalPath = localPath;
		this.mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	}
 
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		String stacktrace = result.toString();
		printWriter.close();
		// The epoch milliseconds form the name, so a crash at 1700000000000 ms is saved as
		// 1700000000000.stacktrace.
		String filename = System.currentTimeMillis() + ".stacktrace";
 
		if (mLocalPath != null) {
			writeToFile(stacktrace, filename);
		}
		if (mURL != null) {
			sendToServer(stacktrace, filename);
		}
 
		// Delegating only after saving lets the file write and upload finish before the previous
		// handler deals with the crash.
		mDefaultUEH.uncaughtException(t, e);
	}
 
	private void writeToFile(String stacktrace, String filename) {
		try (BufferedWriter bos = new BufferedWriter(new FileWriter(
					mLocalPath + "/" + filename))) {
			bos.write(stacktrace);
			bos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	private void sendToServer(String stacktrace, String filename) {
 
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(mURL);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("filename", filename));
		nvps.add(new BasicNameValuePair("stacktrace", stacktrace));
 
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			httpClient.execute(httpPost);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
