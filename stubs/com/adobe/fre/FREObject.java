// Stand-in for the AIR runtime's Java API: an ActionScript value, an int, a String or an
// object with properties. Reading it as the other type throws, as AIR's type mismatch does.
package com.adobe.fre;

import java.util.LinkedHashMap;
import java.util.Map;

public class FREObject {

	private final Object value;
	private final Map<String, FREObject> properties = new LinkedHashMap<String, FREObject>();

	private FREObject(Object value) {
		this.value = value;
	}

	/**
	 * Ignores className and args and gives a value-less property holder; AIR instead constructs
	 * that ActionScript class.
	 */
	public static FREObject newObject(String className, FREObject[] args) {
		return new FREObject(null);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return as(String.class);
	}

	public int getAsInt() {
		return as(Integer.class);
	}

	private <T> T as(Class<T> type) {
		if (!type.isInstance(value))
			throw new IllegalStateException("type mismatch: " + this + " is no " + type.getSimpleName());
		return type.cast(value);
	}

	public void setProperty(String name, FREObject value) {
		properties.put(name, value);
	}

	public FREObject getProperty(String name) {
		return properties.get(name);
	}

	@Override
	public String toString() {
		return value == null ? properties.toString() : String.valueOf(value);
	}
}
