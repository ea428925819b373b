/*
 * Turns one mixed search hit into a SyncSearchAllInfoItem by checking which marker key the object
 * carries and filling only that group of fields. Keys are tested in the order tutId, bookid,
 * soundUrl. An object holding both tutId and bookid therefore fills only the chin fields.
 */
package com.dortevio.kidswatch.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModel.SyncSearchAllInfoItem;

import java.lang.reflect.Type;

public class SyncSearchAllInfoItemDeserializer implements
		JsonDeserializer<SyncSearchAllInfoItem> {

	@Override
	public SyncSearchAllInfoItem deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject jsonObject = json.getAsJsonObject();

		SyncSearchAllInfoItem sai = new SyncSearchAllInfoItem();
		// Each branch reads all of its keys unconditionally, so a hit missing one of them throws
		// instead of being skipped.
		if (jsonObject.has("tutId")) { // chinese
			// catalogId is read as a long here but as a string in the bookid branch, e.g. 12
			// becomes 12L in chinCatalogId.
			sai.chinCatalogId = jsonObject.get("catalogId").getAsLong();
			sai.chinCatalogName = jsonObject.get("catalogName").getAsString();
			sai.chinIndexNo = jsonObject.get("indexNo").getAsInt();
			sai.chinTutName = jsonObject.get("tutName").getAsString();
			sai.chinTutId = jsonObject.get("tutId").getAsLong();
		} else if (jsonObject.has("bookid")) { // english
			sai.engCatalogId = jsonObject.get("catalogId").getAsString();
			sai.engCatalogName = jsonObject.get("catalogName").getAsString();
			sai.engIndexNo = jsonObject.get("indexNo").getAsInt();
			sai.engTutName = jsonObject.get("tutName").getAsString();
			sai.engBookid = jsonObject.get("bookid").getAsString();
		} else if (jsonObject.has("soundUrl")) { // poetry
			sai.pId = jsonObject.get("id").getAsLong();
			sai.pIndexNo = jsonObject.get("indexNo").getAsInt();
			sai.pAuthor = jsonObject.get("author").getAsString();
			sai.pTitle = jsonObject.get("title").getAsString();
			sai.pDisplayTitle = jsonObject.get("displayTitle").getAsString();
			sai.pSoundUrl = jsonObject.get("soundUrl").getAsString();
		}
		// An object with none of the three keys yields an item holding only field defaults: null
		// strings, zero numbers and the fixed module type strings.
		return sai;
	}

}
