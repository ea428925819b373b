/*
 * Builds a SyncSoundItem whose id may arrive as a JSON number or a JSON string. A numeric id goes
 * into cId and a string id into eId, alongside indexNo and url.
 */
package com.dortevio.kidswatch.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.dortevio.kidswatch.model.SyncSoundResponseModel.SyncSoundItem;

import java.lang.reflect.Type;

public class SyncSoundItemDeserializer implements JsonDeserializer<SyncSoundItem> {

	@Override
	public SyncSoundItem deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject jsonObject = json.getAsJsonObject();
		final int indexNo = jsonObject.get("indexNo").getAsInt();
		final String url = jsonObject.get("url").getAsString();

		// The defaults mark the unused slot: id 42 gives cId 42 and eId empty, while id "u3" gives
		// cId -1 and eId "u3".
		long id = -1;
		String sid = "";
		SyncSoundItem sai = new SyncSoundItem();
		
		// id must be present and primitive, or the next call throws. A boolean id leaves both
		// defaults in place.
		final JsonElement je = jsonObject.get("id");
		final JsonPrimitive jp = je.getAsJsonPrimitive();
		if( jp.isNumber() ) {
			id = jp.getAsNumber().longValue();
		} else if( jp.isString() ) {
			sid = jp.getAsString();
		}

		sai.cId = id;
		sai.eId = sid;
		sai.indexNo = indexNo;
		sai.url = url;
		
		return sai;
	}

}
