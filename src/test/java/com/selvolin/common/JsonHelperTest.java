/*
 * Checks that JsonHelper.convertToJson parses JSON text into an object and throws JSONException on
 * malformed text.
 */
package com.selvolin.common;

import static org.junit.Assert.*;

import org.json.JSONException;
import org.junit.Test;

public class JsonHelperTest
{
	@Test
	public void convertsJsonTextAndRejectsMalformedText() throws Exception {
		assertEquals("logout", JsonHelper.convertToJson("{\"command\":\"logout\"}").getString("command"));
		assertThrows(JSONException.class, () -> JsonHelper.convertToJson("{command"));
	}
}
