package com.zenratra.library.util;

public class GsonHolder {
	
	/**
	 * Built once when the class loads; every caller gets this same instance.
	 */
	private static com.b.a.f_2 gson = new com.b.a.g().a().b();
	
	public static com.b.a.f_2 getGson() {
		return gson;
	}

}
