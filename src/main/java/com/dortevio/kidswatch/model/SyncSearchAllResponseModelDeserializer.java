/*
 * Builds a SyncSearchAllResponseModel by reading status as a string and passing the value array to
 * the Gson context. Each group then goes through the adapter registered for SyncSearchAllInfo,
 * such as SyncSearchAllInfoDeserializer.
 */
package com.dortevio.kidswatch.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModel.SyncSearchAllInfo;

import java.lang.reflect.Type;

public class SyncSearchAllResponseModelDeserializer implements JsonDeserializer<SyncSearchAllResponseModel> {

	@Override
	public SyncSearchAllResponseModel deserialize(JsonElement json,
			Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		final JsonObject jsonObject = json.getAsJsonObject();

			// status must be present. An absent key gives null from get, and getAsString then
			// throws.
			final String status = jsonObject.get("status").getAsString();
			final SyncSearchAllInfo[] value = context.deserialize(jsonObject.get("value"),
					SyncSearchAllInfo[].class);
			SyncSearchAllResponseModel sam = new SyncSearchAllResponseModel();
			sam.status = status;
			sam.value = value;
			return sam;
	}
	
}
