/*
 * Builds a SyncSoundInfo from a JSON object holding unintid, an optional tutId and an audios
 * array. The array is parsed through the Gson context.
 */
package com.dortevio.kidswatch.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dortevio.kidswatch.model.SyncSoundResponseModel.SyncSoundInfo;
import com.dortevio.kidswatch.model.SyncSoundResponseModel.SyncSoundItem;

import java.lang.reflect.Type;

public class SyncSoundInfoDeserializer implements JsonDeserializer<SyncSoundInfo> {

	@Override
	public SyncSoundInfo deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		final JsonObject jsonObject = json.getAsJsonObject();
		final String unintid = jsonObject.get("unintid").getAsString();

		// -1 marks a reply without tutId, e.g. an object with only unintid and audios keeps tutId
		// at -1.
		long tutId = -1;
		if (jsonObject.has("tutId")) {// chinese
			tutId = jsonObject.get("tutId").getAsLong();
		}

		// Each audio element goes to the adapter registered for SyncSoundItem, such as
		// SyncSoundItemDeserializer.
		final SyncSoundItem[] audios = context.deserialize(
				jsonObject.get("audios"), SyncSoundItem[].class);
		SyncSoundInfo sai = new SyncSoundInfo();
		sai.unintid = unintid;
		sai.tutId = tutId;
		sai.audios = audios;
		return sai;
	}
}
