/*
 * Builds a SyncSearchAllInfo from one JSON object. It reads modelType and total directly and
 * passes dataArray back to the Gson context, so each element is parsed by whatever adapter is
 * registered for SyncSearchAllInfoItem.
 */
package com.dortevio.kidswatch.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModel.SyncSearchAllInfo;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModel.SyncSearchAllInfoItem;

import java.lang.reflect.Type;

public class SyncSearchAllInfoDeserializer implements JsonDeserializer<SyncSearchAllInfo> {

	@Override
	public SyncSearchAllInfo deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		final JsonObject jsonObject = json.getAsJsonObject();
		// modelType and total must be present. JsonObject.get returns null for an absent key, so
		// getAsInt would then throw a NullPointerException.
		final int modelType = jsonObject.get("modelType").getAsInt();
		final int total = jsonObject.get("total").getAsInt();
		// Going through the context, not a hand loop, lets an item deserializer such as
		// SyncSearchAllInfoItemDeserializer handle each element.
		final SyncSearchAllInfoItem[] dataArray = context.deserialize(
				jsonObject.get("dataArray"), SyncSearchAllInfoItem[].class);

		SyncSearchAllInfo sai = new SyncSearchAllInfo();
		sai.modelType = modelType;
		sai.total = total;
		sai.dataArray = dataArray;
		return sai;
	}

}
