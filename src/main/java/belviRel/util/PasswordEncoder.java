package belviRel.util;

import java.security.MessageDigest;

/**
 * Encodes the login password as lowercase hex MD5 of its UTF-8 bytes.
 */
public class PasswordEncoder {

	public static String encode(String pwd) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(pwd.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
