/*
 * Shared Gson instance that serializes and deserializes only fields annotated with @Expose.
 */
package com.zenratra.library.util;

public class GsonHolder {
	
	private static com.google.gson.Gson gson = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	
	public static com.google.gson.Gson getGson() {
		return gson;
	}

}
