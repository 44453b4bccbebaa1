/*
 * Static helpers that build org.json values from varargs: one reads alternating value and key
 * pairs into a JSONObject, the other appends each argument in order to a JSONArray.
 */
package vn.garlenia.famousfoto.libs.jsonplus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONPlus {

	public static JSONObject jsonObjectWithObjectsAndKeys(Object... arguments) throws JSONException {
		JSONObject retVal = new JSONObject();
		for (int i = 0; i < arguments.length; i = i + 2) {
			// Pairs are value first, then key, so an odd trailing value with no key is skipped;
			// for example (1, "a", 2) gives {"a":1}.
			if (i + 1 < arguments.length) {
				Object val = arguments[i];
				// Every second argument is cast to String, so a non-String key throws
				// ClassCastException.
				String key = (String) arguments[i + 1];
				retVal.put(key, val);
			}
		}
		return retVal;
	}

	public static JSONArray jsonArrayWithObjects(Object... arguments)  {
		JSONArray retVal = new JSONArray();
		for (int i = 0; i < arguments.length; i = i + 1) {
			retVal.put(arguments[i]);
		}
		return retVal;
	}
}
