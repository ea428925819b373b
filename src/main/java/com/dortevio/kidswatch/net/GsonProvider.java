package com.dortevio.kidswatch.net;

import com.dortevio.kidswatch.model.SyncDetailInfoDeserializer;
import com.dortevio.kidswatch.model.SyncDetailResponseModel;
import com.dortevio.kidswatch.model.SyncSearchAllInfoDeserializer;
import com.dortevio.kidswatch.model.SyncSearchAllInfoItemDeserializer;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModel;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModelDeserializer;
import com.dortevio.kidswatch.model.SyncSoundInfoDeserializer;
import com.dortevio.kidswatch.model.SyncSoundItemDeserializer;
import com.dortevio.kidswatch.model.SyncSoundResponseModel;
import com.dortevio.kidswatch.model.SyncUnitDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson of the app: requests are written with it and replies read with it, with the
 * model deserializers registered.
 */
public class GsonProvider {
    private static GsonProvider instance;
    private final Gson gson;

    private GsonProvider() {
        gson = new GsonBuilder()
                .registerTypeAdapter(SyncDetailResponseModel.SyncDetailInfo.class, new SyncDetailInfoDeserializer())
                .registerTypeAdapter(SyncDetailResponseModel.SyncUnit.class, new SyncUnitDeserializer())
                .registerTypeAdapter(SyncSearchAllResponseModel.class, new SyncSearchAllResponseModelDeserializer())
                .registerTypeAdapter(SyncSearchAllResponseModel.SyncSearchAllInfo.class, new SyncSearchAllInfoDeserializer())
                .registerTypeAdapter(SyncSearchAllResponseModel.SyncSearchAllInfoItem.class, new SyncSearchAllInfoItemDeserializer())
                .registerTypeAdapter(SyncSoundResponseModel.SyncSoundInfo.class, new SyncSoundInfoDeserializer())
                .registerTypeAdapter(SyncSoundResponseModel.SyncSoundItem.class, new SyncSoundItemDeserializer())
                .create();
    }

    public static synchronized GsonProvider getInstance() {
        if (instance == null) {
            instance = new GsonProvider();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
