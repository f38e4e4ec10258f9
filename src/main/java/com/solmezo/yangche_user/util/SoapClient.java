/*
 * Sends one SOAP 1.1 request by POST and pulls a single result element's text out of the reply.
 * callWebService builds the envelope by hand, escaping each parameter value, and readResult scans
 * the response for the element named after the method plus Result. baseUrl is a shared static that
 * callers pass back in as url.
 */
package com.solmezo.yangche_user.util;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 调用数据服务（SOAP 1.1，命名空间http://tempuri.org/）
 * 
 */
public class SoapClient {
	public static String baseUrl;
	private static final String NAMESPACE = "http://tempuri.org/";

	/**
	 * POSTs the method with params as child elements and returns the text of its
	 * &lt;methodResult&gt;. Any failure returns "", which every caller reads as no network.
	 */
	public static String callWebService(String method, Map<String, Object> params,
			String url) {
		StringBuilder body = new StringBuilder();
		body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">")
				.append("<soap:Body><").append(method).append(" xmlns=\"")
				.append(NAMESPACE).append("\">");
		if (params != null) {
			// Child element order follows the map's iteration order, which a HashMap does not fix;
			// a null value is written as the text null.
			for (Map.Entry<String, Object> param : params.entrySet()) {
				body.append('<').append(param.getKey()).append('>')
						.append(escape(String.valueOf(param.getValue())))
						.append("</").append(param.getKey()).append('>');
			}
		}
		body.append("</").append(method).append("></soap:Body></soap:Envelope>");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// The quoted action is the namespace followed directly by the method name, matching
			// the body's namespace.
			conn.setRequestProperty("SOAPAction", "\"" + NAMESPACE + method + "\"");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any non-200 reply, a SOAP fault included, gives an empty string.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			try {
				return readResult(in, method + "Result");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.i("SoapClient", method + " failed: " + e);
			return "";
		} finally {
			// Runs after the early returns too, so every opened connection is released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String readResult(InputStream in, String resultTag) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		// With namespaces on, getName returns the local name, so the result tag matches whatever
		// prefix the server uses.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
				.next()) {
			if (event == XmlPullParser.START_TAG && resultTag.equals(parser.getName())) {
				String text = parser.nextText();
				return TextUtils.isEmpty(text) ? "" : text;
			}
		}
		return "";
	}

	private static String escape(String value) {
		// Ampersands go first, otherwise the ampersand in &lt; would be escaped again: a<b&c
		// becomes a&lt;b&amp;c.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
