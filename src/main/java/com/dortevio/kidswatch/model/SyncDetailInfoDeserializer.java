/*
 * Gson deserializer that builds a SyncDetailResponseModel.SyncDetailInfo from a JSON object. It
 * reads moduleType, tutId, totalCount, pageCount and pageno by hand and hands the unints array to
 * the context for normal field mapping. It only takes effect for SyncDetailInfo once registered as
 * a type adapter on a GsonBuilder.
 */
package com.dortevio.kidswatch.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SyncDetailInfoDeserializer implements JsonDeserializer<SyncDetailResponseModel.SyncDetailInfo> {


    @Override
    public SyncDetailResponseModel.SyncDetailInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws IllegalStateException if the element is not a JSON object, for example an array
        // or a JSON null.
        JsonObject jsonObject = json.getAsJsonObject();
        // Each scalar key is required: for a missing key, get returns null and the getAs call
        // throws NullPointerException.
        int type = jsonObject.get("moduleType").getAsInt();
        long tutId = jsonObject.get("tutId").getAsLong();
        int totalCount = jsonObject.get("totalCount").getAsInt();
        int pageCount = jsonObject.get("pageCount").getAsInt();
        int pageno = jsonObject.get("pageno").getAsInt();
        // Delegates to the context so each SyncUnit is filled by the default mapping. The key is
        // spelled unints to match the JSON and the field.
        SyncDetailResponseModel.SyncUnit[] unints = context.deserialize(jsonObject.get("unints"), SyncDetailResponseModel.SyncUnit[].class);

        // Built fresh and filled field by field. For example, the sample response yields
        // moduleType 3, tutId 8805152, totalCount 2, pageCount 1, pageno 1 and two units.
        SyncDetailResponseModel.SyncDetailInfo sai = new SyncDetailResponseModel.SyncDetailInfo();
        sai.pageCount = pageCount;
        sai.pageno=pageno;
        sai.totalCount=totalCount;
        sai.tutId = tutId;
        sai.moduleType=type;
        sai.unints=unints;
        return sai;
    }
}
