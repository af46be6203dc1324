// Stand-in for xUtils 2's HttpUtils: send() runs the request with DefaultHttpClient on a plain thread
// and reports the result to the callback on the main thread.
package com.lidroid.xutils;

import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Each send starts a new plain thread and a new DefaultHttpClient, unlike xUtils, which runs
 * requests on a shared thread pool, then posts the outcome to the main thread.
 */
public class HttpUtils {

	/**
	 * Stored but never read in this stub, so nothing is cached, unlike xUtils.
	 */
	private long cacheExpiry;

	public void configCurrentHttpCacheExpiry(long cacheExpiry) {
		this.cacheExpiry = cacheExpiry;
	}

	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					HttpEntityEnclosingRequestBase request = new HttpEntityEnclosingRequestBase() {
						@Override
						public String getMethod() {
							return method.name();
						}
					};
					request.setURI(URI.create(url));
					if (params != null) {
						if (params.getContentType() != null) {
							request.setHeader("Content-Type", params.getContentType());
						}
						request.setEntity(params.getBodyEntity());
					}
					HttpResponse response = client.execute(request);
					final int status = response.getStatusLine().getStatusCode();
					HttpEntity entity = response.getEntity();
					final String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (status < 300) {
								callBack.onSuccess(new ResponseInfo<String>(body));
							} else {
								callBack.onFailure(new HttpException("HTTP " + status), body);
							}
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					});
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		}).start();
	}
}
