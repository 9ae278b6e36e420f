// Stand-in for the payment SDK's signing tool: the order's params, URL-encoded as
// name=value&..., signed with the app's key (an MD5 hex of the params and the key).
package com.fentenix.mpay.tools;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayRequest {

	private static final String SIGN = "&sign=";

	private final StringBuilder params = new StringBuilder();

	public void addParam(String name, Object value) {
		if (params.length() > 0)
			params.append('&');
		params.append(encode(name)).append('=').append(encode(String.valueOf(value)));
	}

	public String genSignedUrlParamString(String key) {
		return params + SIGN + sign(params.toString(), key);
	}

	/** True when the sign that ends signvalue is the one of its params under key. */
	public static boolean isLegalSign(String signvalue, String key) {
		int at = signvalue == null ? -1 : signvalue.lastIndexOf(SIGN);
		return at >= 0 && signvalue.substring(at + SIGN.length()).equals(sign(signvalue.substring(0, at), key));
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static String sign(String params, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((params + key).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
