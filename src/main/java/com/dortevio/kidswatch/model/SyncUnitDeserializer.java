/*
 * Builds a SyncDetailResponseModel.SyncUnit from a JSON object whose id may be a number or a
 * string. A numeric id goes into cId and a string id into eId, alongside indexNo and name.
 */
package com.dortevio.kidswatch.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.dortevio.kidswatch.model.SyncDetailResponseModel.SyncUnit;

import java.lang.reflect.Type;

public class SyncUnitDeserializer implements JsonDeserializer<SyncUnit> {

	@Override
	public SyncUnit deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		final JsonObject jsonObject = json.getAsJsonObject();
		final int indexNo = jsonObject.get("indexNo").getAsInt();
		final String name = jsonObject.get("name").getAsString();

		// Only one of the two id slots gets a real value: id 7 gives cId 7 and eId empty, while id
		// "a1" gives cId -1 and eId "a1".
		long id = -1;
		String sid = "";
		SyncUnit sai = new SyncUnit();

		// A missing id leaves je null, and getAsJsonPrimitive then throws a NullPointerException.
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
		sai.name = name;

		return sai;
	}

}
