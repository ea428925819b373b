/*
 * Wraps the server's HTTP endpoints as static, fire-and-forget methods. Each public method turns
 * its request model into JSON with the shared Gson instance, builds the endpoint URL through
 * UrlKit.getUrl, and hands both to invokeStrGet together with the caller's JsonCallback.
 * invokeStrGet sends most calls as a JSON POST; the dictation, search and video-login methods pass
 * true and get a signed GET instead. For that GET, processUrl flattens the top-level JSON fields
 * into name/value pairs, sortParamList orders them by name, and getSignInfo hashes them through
 * getMD5Sign and toHex; the hash is then appended as a sign parameter. Nothing is kept between
 * calls apart from the JSON media type constant, and every result reaches the caller only through
 * the callback, after the method has already returned.
 */
package com.dortevio.kidswatch.net;

import android.util.Log;

import com.dortevio.kidswatch.model.AddDelRelationModel;
import com.dortevio.kidswatch.model.AddDeviceAndUserGroupModel;
import com.dortevio.kidswatch.model.AddWifiModel;
import com.dortevio.kidswatch.model.AddressModel;
import com.dortevio.kidswatch.model.AddressRequestModel;
import com.dortevio.kidswatch.model.BabyInfoModel;
import com.dortevio.kidswatch.model.BabyInfoRequestModel;
import com.dortevio.kidswatch.model.BabyListenModel;
import com.dortevio.kidswatch.model.ChangeMasterUserRequestModel;
import com.dortevio.kidswatch.model.ChangeNickNameRequestModel;
import com.dortevio.kidswatch.model.ChangePasswordModel;
import com.dortevio.kidswatch.model.ChangePasswordRequestModel;
import com.dortevio.kidswatch.model.CheckBindDeviceCodeModel;
import com.dortevio.kidswatch.model.CheckCodeByUserModel;
import com.dortevio.kidswatch.model.CheckDeviceModel;
import com.dortevio.kidswatch.model.CheckDeviceNewVersionModel;
import com.dortevio.kidswatch.model.CheckDeviceResultModel;
import com.dortevio.kidswatch.model.CheckNewVersionResult;
import com.dortevio.kidswatch.model.ChinBookFilterModel;
import com.dortevio.kidswatch.model.ChinBookFilterResponseModel;
import com.dortevio.kidswatch.model.ChinBookModel;
import com.dortevio.kidswatch.model.ChinBookResponseModel;
import com.dortevio.kidswatch.model.CommandListModel;
import com.dortevio.kidswatch.model.CommandListRequestModel;
import com.dortevio.kidswatch.model.ContactModel;
import com.dortevio.kidswatch.model.DelChatLogModel;
import com.dortevio.kidswatch.model.DelDeviceFriendModel;
import com.dortevio.kidswatch.model.DelSmsRecordModel;
import com.dortevio.kidswatch.model.DeleteFileByIdsModel;
import com.dortevio.kidswatch.model.DeleteMEListenModel;
import com.dortevio.kidswatch.model.DeleteMixMessageAllParModel;
import com.dortevio.kidswatch.model.DeleteMixMessgeParModel;
import com.dortevio.kidswatch.model.DeleteWifiModel;
import com.dortevio.kidswatch.model.DeviceAddressModel;
import com.dortevio.kidswatch.model.DeviceAddressResult;
import com.dortevio.kidswatch.model.DeviceAppDataTrafficListValueResult;
import com.dortevio.kidswatch.model.DeviceAppGuardListValueResult;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.dortevio.kidswatch.model.DeviceModel;
import com.dortevio.kidswatch.model.DeviceStepListResult;
import com.dortevio.kidswatch.model.DeviceUserModel;
import com.dortevio.kidswatch.model.EditUserInfoModel;
import com.dortevio.kidswatch.model.ExceptionMessageListModel;
import com.dortevio.kidswatch.model.ExceptionMessageListRequestModel;
import com.dortevio.kidswatch.model.FileListNoReadModel;
import com.dortevio.kidswatch.model.FileUnReadCountResult;
import com.dortevio.kidswatch.model.GeoFenceModel;
import com.dortevio.kidswatch.model.GeofenceListModel;
import com.dortevio.kidswatch.model.GeofenceListRequestModel;
import com.dortevio.kidswatch.model.GeofenceRequestModel;
import com.dortevio.kidswatch.model.GetAppGuardListModel;
import com.dortevio.kidswatch.model.GetContactsListRequestModel;
import com.dortevio.kidswatch.model.GetContactsListReturnModel;
import com.dortevio.kidswatch.model.GetMEListenModel;
import com.dortevio.kidswatch.model.GetOfficialMessageParModel;
import com.dortevio.kidswatch.model.GetPictureModel;
import com.dortevio.kidswatch.model.GetUnreadOfficialMessageParMode;
import com.dortevio.kidswatch.model.GroupListReturnModel;
import com.dortevio.kidswatch.model.GroupModel;
import com.dortevio.kidswatch.model.HighTempStatusResult;
import com.dortevio.kidswatch.model.HistoryModel;
import com.dortevio.kidswatch.model.HistoryRequestModel;
import com.dortevio.kidswatch.model.HomeChatModel;
import com.dortevio.kidswatch.model.HomeChatRequestModel;
import com.dortevio.kidswatch.model.LoginModel;
import com.dortevio.kidswatch.model.LoginUserInfoModel;
import com.dortevio.kidswatch.model.MEListenListResult;
import com.dortevio.kidswatch.model.MixMessageListResult;
import com.dortevio.kidswatch.model.MixMessageModel;
import com.dortevio.kidswatch.model.MixMessageUnReadCountResult;
import com.dortevio.kidswatch.model.OfficialMessageListResult;
import com.dortevio.kidswatch.model.OfficialMessageUnreadCountResult;
import com.dortevio.kidswatch.model.PLDeleteExceptionRequestModel;
import com.dortevio.kidswatch.model.PLOperationLogRequestModel;
import com.dortevio.kidswatch.model.PLProcessRequestModel;
import com.dortevio.kidswatch.model.PersonDeviceListModel;
import com.dortevio.kidswatch.model.PhotoFileListByTimeRequestModel;
import com.dortevio.kidswatch.model.PhotoFileListByTimeReturnModel;
import com.dortevio.kidswatch.model.PhotoFileListModel;
import com.dortevio.kidswatch.model.PhotoGroupListModel;
import com.dortevio.kidswatch.model.PoemDetailModel;
import com.dortevio.kidswatch.model.PoemDetailResponseModel;
import com.dortevio.kidswatch.model.PoemSoundModel;
import com.dortevio.kidswatch.model.PoemSoundResponseModel;
import com.dortevio.kidswatch.model.QueryMonCatalogModel;
import com.dortevio.kidswatch.model.QueryMonCatalogResponseModel;
import com.dortevio.kidswatch.model.QueryWifiModel;
import com.dortevio.kidswatch.model.RegisterRequestModel;
import com.dortevio.kidswatch.model.RegisterReturnModel;
import com.dortevio.kidswatch.model.RelationModel;
import com.dortevio.kidswatch.model.RelationResponseModel;
import com.dortevio.kidswatch.model.RemoveShareModel;
import com.dortevio.kidswatch.model.RequestListModel;
import com.dortevio.kidswatch.model.RequestListRequestModel;
import com.dortevio.kidswatch.model.RequestListReturnModel;
import com.dortevio.kidswatch.model.ResponseDeviceVideoCallModel;
import com.dortevio.kidswatch.model.SaveBabyInfoModel;
import com.dortevio.kidswatch.model.SaveDeviceUsergroupParModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.SendSMSCodeModel;
import com.dortevio.kidswatch.model.SendSMSCodeReturnModel;
import com.dortevio.kidswatch.model.SendSmsValidateCodeModel;
import com.dortevio.kidswatch.model.SetLearnTaskResult;
import com.dortevio.kidswatch.model.SetMEListenTaskModel;
import com.dortevio.kidswatch.model.SetMixMessageAllReadStatusModel;
import com.dortevio.kidswatch.model.SetMixMessageReadStatusModel;
import com.dortevio.kidswatch.model.SetOfficialMessageStatusParMode;
import com.dortevio.kidswatch.model.ShareListRequestModel;
import com.dortevio.kidswatch.model.ShareListReturnModel;
import com.dortevio.kidswatch.model.SmsRecordModel;
import com.dortevio.kidswatch.model.SmsRecordResponseModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.StepThumbsUpModel;
import com.dortevio.kidswatch.model.SyncChinSearchResponseModel;
import com.dortevio.kidswatch.model.SyncDataModel;
import com.dortevio.kidswatch.model.SyncDetailModel;
import com.dortevio.kidswatch.model.SyncDetailResponseModel;
import com.dortevio.kidswatch.model.SyncEngSearchResponseModel;
import com.dortevio.kidswatch.model.SyncPoemSearchResponseModel;
import com.dortevio.kidswatch.model.SyncSearchAllModel;
import com.dortevio.kidswatch.model.SyncSearchAllResponseModel;
import com.dortevio.kidswatch.model.SyncSoundModel;
import com.dortevio.kidswatch.model.SyncSoundResponseModel;
import com.dortevio.kidswatch.model.UpdateFileForReadModel;
import com.dortevio.kidswatch.model.UserInfoModel;
import com.dortevio.kidswatch.model.UserInfoReturnModel;
import com.dortevio.kidswatch.model.VideoCallModel;
import com.dortevio.kidswatch.model.VideoCallNormalModel;
import com.dortevio.kidswatch.model.VideoCallSwitchModel;
import com.dortevio.kidswatch.model.VideoLoginModel;
import com.dortevio.kidswatch.model.VideoLoginResponseModel;
import com.dortevio.kidswatch.model.VoiceFileListByTimeResult;
import com.dortevio.kidswatch.model.VoiceFileListNoReadModel;
import com.dortevio.kidswatch.model.VoiceFileListNoReadResult;
import com.dortevio.kidswatch.model.VoiceUploadModel;
import com.dortevio.kidswatch.model.WifiConnectedModel;
import com.dortevio.kidswatch.model.WifiOperateResult;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state and every member is static, so callers use NetApi.method(model,
 * callback) directly, with no setup and no required order between calls.
 */
public class NetApi {
    /**
     * Content type of every POST body built in invokeStrGet; the charset parameter makes OkHttp
     * encode the JSON string as UTF-8 bytes.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Sends the request: a signed GET with query parameters when zk is true,
     * otherwise a POST with the JSON body.
     *
     * @param url       full request URL
     * @param jsonParam json parameters
     */

    private static void invokeStrGet(String url, String jsonParam, JsonCallback callback) {
        // Passes false, so every endpoint method that calls this three-argument form gets the POST
        // branch; only methods that pass true themselves are signed.
        invokeStrGet(url, jsonParam, callback, false);
    }

    /**
     * Both branches are asynchronous: the method returns at once, and the response or a network
     * failure is reported later through the callback.
     */
    private static void invokeStrGet(String url, String jsonParam, JsonCallback callback, boolean zk) {
        Log.i("justin", "url : " + url);
        if (zk) {
            // On this branch every JSON field travels as a query parameter of the signed URL, so
            // no request body is sent.
            String url_process = processUrl(url, jsonParam);
            // Uses the OkHttpUtils request builder, whose execute call takes the callback and runs
            // the request asynchronously.
            OkHttpUtils.get().url(url_process).build().execute(callback);
        } else {
            // The JSON text produced by Gson is sent unchanged as the request body, typed with the
            // JSON media type above.
            RequestBody body = RequestBody.create(JSON, jsonParam);
            Request request = new Request.Builder().url(url).post(body).build();
            // Skips the OkHttpUtils builder and queues the request directly on the OkHttpClient
            // held by OkHttpUtils, passing the callback as OkHttp's own Callback; OkHttp invokes
            // it on one of its background threads, not the caller's.
            OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Sorts in place by parameter name only, so the signed text and the final query do not depend
     * on the key order of the JSON object. Collections.sort is stable, so pairs with equal names
     * keep their relative order.
     */
    private static void sortParamList(List<NameValuePair> paramList) {
        Collections.sort(paramList, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs) {
                int result = 0;
                // A null element compares equal to everything, so it stays where the stable sort
                // leaves it instead of causing an exception.
                if (lhs != null && rhs != null) {
                    // Collator.getInstance uses the device's default locale, so names follow
                    // locale collation rather than raw character codes. For example, grade sorts
                    // before Type here, although code order would put T (84) before g (103). A
                    // name that is a prefix of another, such as page and pageSize, still comes
                    // first.
                    Collator myCollator = Collator.getInstance();
                    CollationKey lhsCollationKey = myCollator.getCollationKey(lhs.getName());
                    CollationKey rhsCollationKey = myCollator.getCollationKey(rhs.getName());
                    result = lhsCollationKey.compareTo(rhsCollationKey);
                }
                return result;
            }
        });
    }

    /**
     * Renders each byte as exactly two lowercase hex digits, so the output is twice the input
     * length; a 16-byte MD5 digest gives 32 characters.
     */
    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = buffer.length; i < len; i++) {
            // Masking with 0xFF first maps the signed byte into 0..255, so byte -1 becomes 255 and
            // prints as ff rather than ffffffff.
            String s = Integer.toHexString(buffer[i] & 0xFF);
            // Values below 16 produce a single digit, so a 0 is prepended; byte 10 yields a and is
            // written as 0a, which keeps every byte at two characters.
            if (s.length() == 1) {
                sb.append("0");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Hashes the string's bytes with MD5 and returns the 16-byte digest as a 32-character
     * lowercase hex string via toHex.
     */
    public static String getMD5Sign(String input) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // getBytes without a charset uses the platform default, which on Android is UTF-8, so
        // non-ASCII characters in the URL or values are hashed as their UTF-8 bytes.
        md.update(input.getBytes());
        byte[] encryption = md.digest();
        String sign = toHex(encryption);
        return sign;
    }

    // Sign = MD5("GET" + url + sorted params without '&' + secret key)
    private static String getSignInfo(String url, List<NameValuePair> paramList) {
        // format URL-encodes each name and value and joins them as name=value separated by &. A
        // literal & inside a value is encoded as %26, so the replaceAll below removes only the
        // separators.
        String strParam = URLEncodedUtils.format(paramList, "UTF-8");
        // With sorted pairs a=1 and b=x y, the formatted text a=1&b=x+y becomes a=1b=x+y before it
        // is hashed.
        strParam = strParam.replaceAll("&", "");
        String sk;
        // The key depends only on the URL text: a URL containing account/user/login, the path
        // videoLogin passes to UrlKit.getUrl, is signed with the first key, and every other URL
        // with the second.
        if (url.contains("account/user/login")) {
            sk = "LOGIN_SIGN_KEY_PLACEHOLDER";
        } else {
            sk = "SIGN_KEY_PLACEHOLDER";
        }
        // The full URL without its query string is part of the hashed text, so the sign only
        // matches the exact scheme, host and path that processUrl then requests.
        String org = "GET" + url + strParam + sk;
        return getMD5Sign(org);
    }

    /**
     * Returns url followed by the sorted, signed query string, or null when jsonParam is not valid
     * JSON.
     */
    private static String processUrl(String url, String jsonParam) {
        String url_pro = null;
        try {
            // Only top-level fields become parameters. Values are read with getString, so a number
            // such as 3 is sent as the text 3 and a nested object or array as its JSON text in a
            // single parameter.
            JSONObject jo = new JSONObject(jsonParam);
            if (jo != null) {
                List<NameValuePair> paramList = new ArrayList<NameValuePair>();
                // names returns null for an object with no fields; the branch below turns that
                // into zero pairs, so an empty model still produces a URL carrying only the sign
                // parameter.
                JSONArray arr = jo.names();
                int len = 0;
                if (arr == null) {
                    len = 0;
                } else {
                    len = arr.length();
                }
                for (int i = 0; i < len; i++) {
                    // Both name and value come from the JSON, so the query parameter names are
                    // exactly the field names Gson wrote for the request model.
                    paramList.add(new BasicNameValuePair(arr.getString(i), jo.getString(arr.getString(i))));
                }
                // Sorting must happen before signing and before the sign pair is added. That way
                // the sign covers the fields in name order and is not part of its own signed text.
                sortParamList(paramList);
                String sign = getSignInfo(url, paramList);
                NameValuePair pair = new BasicNameValuePair("sign", sign);
                // Added after sorting, so sign is always the last query parameter, whatever its
                // name would sort to.
                paramList.add(pair);
                // Encoded with the same format call used for signing, so the server receives the
                // hashed text with the & separators restored. For fields b=2 and a=1 the result
                // ends in ?a=1&b=2&sign= followed by 32 hex digits.
                url_pro = url + "?" + URLEncodedUtils.format(paramList, "UTF-8");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed JSON string is printed to the log and produces null instead of a URL.
            url_pro = null;
        }
        return url_pro;
    }

    /**
     * Like every endpoint method below that passes no fourth argument, this posts the
     * Gson-serialized model as the JSON body. Only the path, the request model and the callback's
     * result type differ between them, and the callback's type parameter decides what the response
     * is parsed into.
     */
    public static void getLoginData(LoginModel loginModel, JsonCallback<LoginUserInfoModel> callback) {
        String url = UrlKit.getUrl("User/Login");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(loginModel), callback);
    }

    /**
     * Shares its SendSMSCodeReturnModel result type with sendSmsValidateCode, which posts a
     * different model to a Device path instead of a User path.
     */
    public static void getSendSMSCode(SendSMSCodeModel sendSMSCodeModel,
                                      JsonCallback<SendSMSCodeReturnModel> callback) {
        String url = UrlKit.getUrl("User/SendSMSCode");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(sendSMSCodeModel), callback);
    }

    /**
     * Reports only through the generic StateModel, the same result type used by the create, update
     * and delete calls in this class.
     */
    public static void getCheckVaildateCodeByUser(CheckCodeByUserModel checkCodeByUserModel,
                                                  JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("User/CheckVaildateCodeByUser");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(checkCodeByUserModel), callback);
    }

    /**
     * Registration posts its model to a separate User path from the SMS code request; the two are
     * independent calls with their own callbacks.
     */
    public static void getRegisterNeedSMSCode(RegisterRequestModel registerRequestModel,
                                              JsonCallback<RegisterReturnModel> callback) {
        String url = UrlKit.getUrl("User/RegisterNeedSMSCode");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(registerRequestModel), callback);
    }

    /**
     * Posts to a different User path, with a different model, from changePassword further down,
     * which uses ChangePasswordRequestModel.
     */
    public static void getChangePasswordNeedSMSCode(ChangePasswordModel changePasswordModel,
                                                    JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("User/ChangePasswordNeedSMSCode");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(changePasswordModel), callback);
    }

    public static void getUesrGroupList(GroupModel groupModel, JsonCallback<GroupListReturnModel> callback) {
        String url = UrlKit.getUrl("Group/UesrGroupList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(groupModel), callback);
    }

    /**
     * Returns a DeviceListModel; the person device list and the user group list above come from
     * different controllers and are fetched by separate calls.
     */
    public static void getPersonDeviceList(PersonDeviceListModel personDeviceListModel,
                                           JsonCallback<DeviceListModel> callback) {
        String url = UrlKit.getUrl("Device/PersonDeviceList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(personDeviceListModel), callback);
    }

    /**
     * The whole HistoryRequestModel is serialized, so every field Gson writes from it ends up in
     * the POST body.
     */
    public static void getHistory(HistoryRequestModel historyRequestModel, JsonCallback<HistoryModel> callback) {
        String url = UrlKit.getUrl("Location/History");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(historyRequestModel), callback);
    }

    public static void checkDevice(CheckDeviceModel checkDeviceModel, JsonCallback<CheckDeviceResultModel> callback) {
        String url = UrlKit.getUrl("Device/CheckDevice");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(checkDeviceModel), callback);
    }

    /**
     * The list result is a GeofenceListModel, while the create, edit and delete geofence calls all
     * report through StateModel.
     */
    public static void getGeofenceList(GeofenceListRequestModel geofenceListRequestModel,
                                       JsonCallback<GeofenceListModel> callback) {
        String url = UrlKit.getUrl("Geofence/GeofenceList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(geofenceListRequestModel), callback);
    }

    /**
     * Deletion takes a GeoFenceModel rather than a bare id; every field Gson writes from that
     * model is posted.
     */
    public static void getDeleteGeofence(GeoFenceModel geoFenceModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Geofence/DeleteGeofence");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(geoFenceModel), callback);
    }

    /**
     * Posts to Device/SendSmsValidateCode; checkBindDeviceCode below posts the code to
     * Device/ValidateCode as a separate request.
     */
    public static void sendSmsValidateCode(SendSmsValidateCodeModel sendSmsValidateCodeModel,
                                           JsonCallback<SendSMSCodeReturnModel> callback) {
        String url = UrlKit.getUrl("Device/SendSmsValidateCode");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(sendSmsValidateCodeModel), callback);
    }

    public static void checkBindDeviceCode(CheckBindDeviceCodeModel checkBindDeviceCodeModel,
                                           JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Device/ValidateCode");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(checkBindDeviceCodeModel), callback);
    }

    /**
     * Binding posts to the Device controller, while unBindDevice below posts to the AuthShare
     * controller, so the two directions use different paths and models.
     */
    public static void bindDevice(AddDeviceAndUserGroupModel addDeviceAndUserGroupModel,
                                  JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Device/AddDeviceAndUserGroup");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(addDeviceAndUserGroupModel), callback);
    }

    /**
     * Unbinding is sent as a RemoveShareModel to AuthShare/RemoveShare rather than to a Device
     * path.
     */
    public static void unBindDevice(RemoveShareModel removeShareModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("AuthShare/RemoveShare");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(removeShareModel), callback);
    }

    /**
     * getDeviceInfo and saveDeviceInfo use BabyInfo-named models but read and write through the
     * Person profile paths.
     */
    public static void getDeviceInfo(BabyInfoRequestModel babyInfoRequestModel, JsonCallback<BabyInfoModel> callback) {
        String url = UrlKit.getUrl("Person/GetPersonProfile");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(babyInfoRequestModel), callback);
    }

    public static void saveDeviceInfo(SaveBabyInfoModel saveBabyInfoModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Person/SavePersonProfile");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(saveBabyInfoModel), callback);
    }

    /**
     * createGeofence and editGeofence take the same GeofenceRequestModel and differ only in path,
     * so the same model fields serve both operations.
     */
    public static void createGeofence(GeofenceRequestModel geofenceRequestModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Geofence/CreateGeofence");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(geofenceRequestModel), callback);
    }

    public static void editGeofence(GeofenceRequestModel geofenceRequestModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Geofence/EditGeofence");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(geofenceRequestModel), callback);
    }

    /**
     * The SOS list and the alert list below share the same request and result types and differ
     * only in endpoint, the SOS one ending in Exclude.
     */
    public static void getSOSExceptionList(ExceptionMessageListRequestModel msRequestModel,
                                           JsonCallback<ExceptionMessageListModel> callback) {
        String url = UrlKit.getUrl("ExceptionMessage/ExcdeptionListWhitoutCodeExclude");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(msRequestModel), callback);
    }

    public static void getAlertExceptionList(ExceptionMessageListRequestModel msRequestModel,
                                             JsonCallback<ExceptionMessageListModel> callback) {
        String url = UrlKit.getUrl("ExceptionMessage/ExcdeptionListWhitoutCode");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(msRequestModel), callback);
    }

    /**
     * sendWifiCommand further down posts the same SendCommandModel to the same Command/SendCommand
     * path, but parses the reply as WifiConnectedModel instead of StateModel.
     */
    public static void sendCommand(SendCommandModel sendCommandModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Command/SendCommand");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(sendCommandModel), callback);
    }

    /**
     * Chat history is read from Files/VoiceFileListByTime, the same Files controller that the
     * upload, read-marking and delete calls below use.
     */
    public static void getHomeChat(HomeChatRequestModel homeChatRequestModel, JsonCallback<HomeChatModel> callback) {
        String url = UrlKit.getUrl("Files/VoiceFileListByTime");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(homeChatRequestModel), callback);
    }

    /**
     * Marks files as read one request at a time; UpdateFileForReadByType further down does the
     * same by file type with a different model.
     */
    public static void updateFileForRead(UpdateFileForReadModel updateFileForReadModel,
                                         JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Files/UpdateFileForRead");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(updateFileForReadModel), callback);
    }

    /**
     * upLoadRecordVoice, sendText and chatFileUpload all post a VoiceUploadModel and all report
     * StateModel; only the Files path differs, and that decides which endpoint receives the same
     * fields.
     */
    public static void upLoadRecordVoice(VoiceUploadModel voiceUploadModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Files/VoiceUpload");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(voiceUploadModel), callback);
    }

    public static void sendText(VoiceUploadModel voiceUploadModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Files/TestUpload");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(voiceUploadModel), callback);
    }

    public static void chatFileUpload(VoiceUploadModel voiceUploadModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Files/ChatFileUpload");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(voiceUploadModel), callback);
    }

    /**
     * Clearing the chat posts to Files/DelFileAllByImei, while deleteFileByIds below removes only
     * the files named in its model.
     */
    public static void clearChatLog(DelChatLogModel delChatLogModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Files/DelFileAllByImei");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(delChatLogModel), callback);
    }

    public static void deleteFileByIds(DeleteFileByIdsModel deleteFileByIdsModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Files/DeleteFileByIds");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deleteFileByIdsModel), callback);
    }

    public static void userInfo(UserInfoModel userInfoModel, JsonCallback<UserInfoReturnModel> callback) {
        String url = UrlKit.getUrl("User/UserInfo");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(userInfoModel), callback);
    }

    /**
     * Logs the URL and the model's toString on the caller's thread before posting; the log lines
     * do not change what is sent.
     */
    public static void editUserInfo(EditUserInfoModel editUserInfoModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("User/EditUserInfo");
        Log.v("justin", "editUserInfo url : " + url);
        Log.v("justin", "model : " + editUserInfoModel.toString());
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(editUserInfoModel), callback);
    }

    /**
     * Posts a ChangePasswordRequestModel to User/ChangePassword, a separate endpoint from the
     * SMS-code password change above.
     */
    public static void changePassword(ChangePasswordRequestModel changePasswordRequestModel,
                                      JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("User/ChangePassword");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(changePasswordRequestModel), callback);
    }

    /**
     * Fetches pending share requests as RequestListReturnModel; process and pLProcess below post
     * decisions back to the same AuthShare controller.
     */
    public static void requestList(RequestListRequestModel requestListRequestModel,
                                   JsonCallback<RequestListReturnModel> callback) {
        String url = UrlKit.getUrl("AuthShare/RequestList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(requestListRequestModel), callback);
    }

    /**
     * Posts a single RequestListModel, the item type of the request list, while pLProcess below
     * posts its own PLProcessRequestModel.
     */
    public static void process(RequestListModel requestListModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("AuthShare/Process");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(requestListModel), callback);
    }

    public static void shareList(ShareListRequestModel shareListRequestModel,
                                 JsonCallback<ShareListReturnModel> callback) {
        String url = UrlKit.getUrl("AuthShare/ShareList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(shareListRequestModel), callback);
    }

    /**
     * The master-user change posts to User/SetMaster, not to the AuthShare controller that handles
     * the other sharing calls.
     */
    public static void changeMasterUser(ChangeMasterUserRequestModel changeMasterUserRequestModel,
                                        JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("User/SetMaster");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(changeMasterUserRequestModel), callback);
    }

    public static void pLProcess(PLProcessRequestModel plProcessRequestModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("AuthShare/PLProcess");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(plProcessRequestModel), callback);

    }

    public static void pLDeleteException(PLDeleteExceptionRequestModel plDeleteExceptionRequestModel,
                                         JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("ExceptionMessage/PLDeleteException");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(plDeleteExceptionRequestModel), callback);
    }

    /**
     * Pictures come back grouped as PhotoGroupListModel, while photoFileListByTime below returns
     * its own PhotoFileListByTimeReturnModel.
     */
    public static void getPicture(GetPictureModel getPictureModel, JsonCallback<PhotoGroupListModel> callback) {
        String url = UrlKit.getUrl("Files/GetPicture");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(getPictureModel), callback);
    }

    /**
     * addContact and delContact below post the same ContactModel and differ only in path.
     */
    public static void addContact(ContactModel contactModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Contact/AddContact");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(contactModel), callback);
    }

    /**
     * Returns the device command list as CommandListModel; sending a command goes through
     * sendCommand instead.
     */
    public static void getCommandList(CommandListRequestModel commandListRequestModel,
                                      JsonCallback<CommandListModel> callback) {
        String url = UrlKit.getUrl("Command/CommandList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(commandListRequestModel), callback);
    }

    public static void getContactsList(GetContactsListRequestModel getContactsListRequestModel,
                                       JsonCallback<GetContactsListReturnModel> callback) {
        String url = UrlKit.getUrl("Contact/GetContactsList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(getContactsListRequestModel), callback);
    }

    /**
     * Posts to Location/Address and parses AddressModel, while locationAddress further down posts
     * to Location/DeviceAddress with its own model and result.
     */
    public static void address(AddressRequestModel addressRequestModel, JsonCallback<AddressModel> callback) {
        String url = UrlKit.getUrl("Location/Address");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(addressRequestModel), callback);
    }

    public static void delContact(ContactModel contactModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Contact/DelContact");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(contactModel), callback);
    }

    public static void pLOperationLog(PLOperationLogRequestModel opLogRequestModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("AuthShare/PLOperationLog");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(opLogRequestModel), callback);
    }

    /**
     * Nickname changes go to the AuthShare controller, whereas SaveUserDeviceRelationName further
     * down posts to the Relation controller.
     */
    public static void changeNickName(ChangeNickNameRequestModel changeNickNameRequestModel,
                                      JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("AuthShare/ChangeNickName");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(changeNickNameRequestModel), callback);
    }

    public static void photoFileListByTime(PhotoFileListByTimeRequestModel photoFileListByTimeRequestModel,
                                           JsonCallback<PhotoFileListByTimeReturnModel> callback) {
        String url = UrlKit.getUrl("Files/PhotoFileListByTime");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(photoFileListByTimeRequestModel), callback);
    }

    /**
     * Logs the model and URL before sending; the request itself matches sendCommand, apart from
     * the callback's result type.
     */
    public static void sendWifiCommand(SendCommandModel sendCommandModel, JsonCallback<WifiConnectedModel> callback) {
        String url = UrlKit.getUrl("Command/SendCommand");
        Log.v("justin", "wifi model : " + sendCommandModel.toString());
        Log.v("justin", "wifi url : " + url);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(sendCommandModel), callback);
    }

    /**
     * Removing a device friend goes through the Command controller rather than the Contact
     * controller used by delContact.
     */
    public static void delFriend(DelDeviceFriendModel delDeviceFriendModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Command/RemoveDeviceFriends");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(delDeviceFriendModel), callback);
    }

    public static void sendBabyListen(BabyListenModel babyListenModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Command/SendBabyListen");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(babyListenModel), callback);
    }

    /**
     * The two log lines run after the request is already queued and serialize the model a second
     * time; they have no effect on what was sent.
     */
    public static void syncData(SyncDataModel syncDataModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Synchronize/Synchronize");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncDataModel), callback);
        Log.v("justin", "syncdata url : " + url);
        Log.v("justin", "syncdata parameter : " + GsonProvider.getInstance().getGson().toJson(syncDataModel));
    }

    /**
     * getDeviceModel and getDeviceHighTempStatus at the end both post a DeviceModel, but parse
     * different result types.
     */
    public static void getDeviceModel(DeviceModel deviceModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Device/GetDeviceModel");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deviceModel), callback);
    }

    /**
     * Fetches the relation list as RelationResponseModel; saveRelation and delRelation below both
     * post an AddDelRelationModel and differ only in path.
     */
    public static void getRelationList(RelationModel relationModel, JsonCallback<RelationResponseModel> callback) {
        String url = UrlKit.getUrl("Relation/GetRelationsList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(relationModel), callback);

    }

    public static void saveRelation(AddDelRelationModel addDelRelationModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Relation/AddRelation");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(addDelRelationModel), callback);
    }

    public static void delRelation(AddDelRelationModel addDelRelationModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Relation/DelRelation");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(addDelRelationModel), callback);
    }

    /**
     * Reads SMS records as SmsRecordResponseModel; delSmsRecord below posts its own
     * DelSmsRecordModel to Device/DeleteSmsRecord.
     */
    public static void getSmsRecord(SmsRecordModel smsRecordModel, JsonCallback<SmsRecordResponseModel> callback) {
        String url = UrlKit.getUrl("Device/GetSmsRecord");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(smsRecordModel), callback);
    }

    public static void delSmsRecord(DelSmsRecordModel delSmsRecordModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Device/DeleteSmsRecord");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(delSmsRecordModel), callback);
    }

    /**
     * The official message list, read-status update and unread count each use their own request
     * model under the OfficialMessage controller.
     */
    public static void getOfficialMessage(GetOfficialMessageParModel msgParModel,
                                          JsonCallback<OfficialMessageListResult> callback) {
        String url = UrlKit.getUrl("OfficialMessage/GetOfficialMessage");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(msgParModel), callback);
    }

    public static void setOfficialMessageReadStatus(SetOfficialMessageStatusParMode setOfficialMessageStatusParMode,
                                                    JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("OfficialMessage/SetOfficialMessageReadStatus");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(setOfficialMessageStatusParMode), callback);
    }

    public static void GetUnreadMessageCount(GetUnreadOfficialMessageParMode getOfficialMessageParModel,
                                             JsonCallback<OfficialMessageUnreadCountResult> callback) {
        String url = UrlKit.getUrl("OfficialMessage/GetUnreadMessageCount");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(getOfficialMessageParModel), callback);
    }

    /**
     * GetMixMessageList and GetMixMessageUnReadCount post the same MixMessageModel, so one model
     * instance can drive both the list and its unread badge.
     */
    public static void GetMixMessageList(MixMessageModel msgParModel, JsonCallback<MixMessageListResult> callback) {
        String url = UrlKit.getUrl("MixMessage/GetMixMessageList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(msgParModel), callback);
    }

    public static void GetMixMessageUnReadCount(MixMessageModel msgParModel,
                                                JsonCallback<MixMessageUnReadCountResult> callback) {
        String url = UrlKit.getUrl("MixMessage/GetMixMessageUnReadCount");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(msgParModel), callback);
    }

    /**
     * Marks all mix messages read with its own model, while SetMixMessageReadStatus below handles
     * single messages with another model.
     */
    public static void SetMixMessageAllReadStatus(SetMixMessageAllReadStatusModel mixMessageAllReadStatusModel,
                                                  JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("MixMessage/SetMixMessageAllReadStatus");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(mixMessageAllReadStatusModel), callback);
    }

    public static void SetMixMessageReadStatus(SetMixMessageReadStatusModel setMixMessageReadStatusModel,
                                               JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("MixMessage/SetMixMessageReadStatus");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(setMixMessageReadStatusModel), callback);
    }

    /**
     * Single and bulk deletion use separate models and paths; both report only StateModel.
     */
    public static void delMixMessage(DeleteMixMessgeParModel deleteMixMessgeParModel,
                                     JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("MixMessage/DeleteMixMessage");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deleteMixMessgeParModel), callback);
    }

    public static void delAllMixMessage(DeleteMixMessageAllParModel deleteMixMessageAllParModel,
                                        JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("MixMessage/DeleteMixMessageAll");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deleteMixMessageAllParModel), callback);
    }

    /**
     * Checks for a device firmware version and parses CheckNewVersionResult; it uses the POST
     * branch like the other Device calls.
     */
    public static void CheckDeviceNewVersion(CheckDeviceNewVersionModel checkDeviceNewVersionModel,
                                             JsonCallback<CheckNewVersionResult> callback) {
        String url = UrlKit.getUrl("Device/CheckDeviceNewVersion");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(checkDeviceNewVersionModel), callback);
    }

    public static void VoiceFileListNoRead(VoiceFileListNoReadModel voiceFileListNoReadModel,
                                           JsonCallback<VoiceFileListNoReadResult> callback) {
        String url = UrlKit.getUrl("Files/VoiceFileListNoRead");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(voiceFileListNoReadModel), callback);
    }

    /**
     * Saves the user-to-device relation name under the Relation controller using a
     * SaveDeviceUsergroupParModel.
     */
    public static void SaveUserDeviceRelationName(SaveDeviceUsergroupParModel deviceUsergroupParModel,
                                                  JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Relation/SaveUserDeviceRelationName");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deviceUsergroupParModel), callback);
    }

    /**
     * GetFileUnReadCountByType and UpdateFileForReadByType post the same FileListNoReadModel, so
     * the count and the mark-as-read call can share one model instance.
     */
    public static void GetFileUnReadCountByType(FileListNoReadModel fileListNoReadModel,
                                                JsonCallback<FileUnReadCountResult> callback) {
        String url = UrlKit.getUrl("Files/GetFileUnReadCountByType");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(fileListNoReadModel), callback);
    }

    public static void UpdateFileForReadByType(FileListNoReadModel fileListNoReadModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("Files/UpdateFileForReadByType");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(fileListNoReadModel), callback);
    }

    /**
     * Setting a morning/evening listen task returns SetLearnTaskResult, while deletion reports
     * StateModel and the query returns MEListenListResult.
     */
    public static void setMornigEveningListenTask(SetMEListenTaskModel meListenTaskModel,
                                                  JsonCallback<SetLearnTaskResult> callback) {
        String url = UrlKit.getUrl("LearnTask/SetMornigEveningListenTask");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(meListenTaskModel), callback);
    }

    public static void deleteMorningEveningListenTask(DeleteMEListenModel deleteMEListenModel,
                                                      JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("LearnTask/DeleteMorningEveningListenTask");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deleteMEListenModel), callback);
    }

    public static void getMorningEveningListenTask(GetMEListenModel getMEListenModel,
                                                   JsonCallback<MEListenListResult> callback) {
        String url = UrlKit.getUrl("LearnTask/GetMorningEveningListenTask");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(getMEListenModel), callback);
    }

    /**
     * The first method that passes true to invokeStrGet: the model's top-level fields become
     * signed query parameters of a GET, and it uses the two-argument UrlKit.getUrl form with true,
     * like the other dictation calls.
     */
    public static void fetchFirstCatalog(QueryMonCatalogModel model, JsonCallback<QueryMonCatalogResponseModel> cb) {
        String url = UrlKit.getUrl("svc/dictation/queryMonCatalog", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(model), cb, true);
    }

    /**
     * The Chinese and English book filters share ChinBookFilterModel and
     * ChinBookFilterResponseModel; only the dictation path differs.
     */
    public static void fetchChinBookFilter(ChinBookFilterModel filterModel,
                                           JsonCallback<ChinBookFilterResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryMonChinaScreen", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(filterModel), callback, true);
    }

    /**
     * fetchChinBook and fetchEngBook both post a ChinBookModel and parse ChinBookResponseModel, so
     * the English book list is read through Chin-named types.
     */
    public static void fetchChinBook(ChinBookModel chinBookModel, JsonCallback<ChinBookResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryChinaBook", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(chinBookModel), callback, true);
    }

    public static void fetchEngBookFilter(ChinBookFilterModel filterModel,
                                          JsonCallback<ChinBookFilterResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryMonEnglishScreen", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(filterModel), callback, true);
    }

    public static void fetchEngBook(ChinBookModel engBookModel, JsonCallback<ChinBookResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryEnglishBook", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(engBookModel), callback, true);
    }

    /**
     * Poem details are a signed GET like the other dictation calls, so the request model's field
     * names must match the parameter names that get signed.
     */
    public static void fetchPoemDetailData(PoemDetailModel poemDetailModel,
                                           JsonCallback<PoemDetailResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryPoetrys", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(poemDetailModel), callback, true);
    }

    /**
     * The Chinese and English unit details share SyncDetailModel and SyncDetailResponseModel and
     * differ only in path.
     */
    public static void fetchChinSyncDetailData(SyncDetailModel syncDetailModel,
                                               JsonCallback<SyncDetailResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryChinaUnitByTut", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncDetailModel), callback, true);
    }

    public static void fetchEngSyncDetailData(SyncDetailModel syncDetailModel,
                                              JsonCallback<SyncDetailResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryEnglishUnitByTut", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncDetailModel), callback, true);
    }

    /**
     * Poem audio uses PoemSoundModel, while the Chinese and English audio calls below share
     * SyncSoundModel and SyncSoundResponseModel.
     */
    public static void fetchPoemSound(PoemSoundModel poemSoundModel, JsonCallback<PoemSoundResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryPoetryUrl", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(poemSoundModel), callback, true);
    }

    public static void fetchChinSound(SyncSoundModel syncSoundModel, JsonCallback<SyncSoundResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryChinaAudioUrl", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncSoundModel), callback, true);
    }

    public static void fetchEngSound(SyncSoundModel syncSoundModel, JsonCallback<SyncSoundResponseModel> callback) {
        String url = UrlKit.getUrl("svc/dictation/queryEnglishAudioUrl", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncSoundModel), callback, true);
    }

    /**
     * All four search methods send a SyncSearchAllModel as a signed GET under the watchSearch
     * path; each parses its own response type.
     */
    public static void syncAllSearch(SyncSearchAllModel syncSearchAllModel,
                                     JsonCallback<SyncSearchAllResponseModel> callback) {
        String url = UrlKit.getUrl("watchSearch/searchAppDayAndNight", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncSearchAllModel), callback, true);
    }

    public static void syncChinSearch(SyncSearchAllModel syncSearchAllModel,
                                      JsonCallback<SyncChinSearchResponseModel> callback) {
        String url = UrlKit.getUrl("watchSearch/searchUnitLessonSecond", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncSearchAllModel), callback, true);
    }

    public static void syncEngSearch(SyncSearchAllModel syncSearchAllModel,
                                     JsonCallback<SyncEngSearchResponseModel> callback) {
        String url = UrlKit.getUrl("watchSearch/searchPointStudyCatalog", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncSearchAllModel), callback, true);
    }

    public static void syncPoemSearch(SyncSearchAllModel syncSearchAllModel,
                                      JsonCallback<SyncPoemSearchResponseModel> callback) {
        String url = UrlKit.getUrl("watchSearch/searchPrimaryPoetry", true);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(syncSearchAllModel), callback, true);
    }

    /**
     * Returns to the POST branch; a PhotoFileListModel request is answered with a
     * VoiceFileListByTimeResult.
     */
    public static void fetchRemoteVideoData(PhotoFileListModel fileListModel,
                                            JsonCallback<VoiceFileListByTimeResult> callback) {
        String url = UrlKit.getUrl("Files/RemoteVideoFileListByTime");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(fileListModel), callback);

    }

    public static void locationAddress(DeviceAddressModel addressModel, JsonCallback<DeviceAddressResult> callback) {
        String url = UrlKit.getUrl("Location/DeviceAddress");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(addressModel), callback);
    }

    /**
     * fetchFunctionControlAppList and getAppDataTrafficManageList post the same
     * GetAppGuardListModel but parse different result types.
     */
    public static void fetchFunctionControlAppList(GetAppGuardListModel getAppGuardListModel,
                                                   JsonCallback<DeviceAppGuardListValueResult> callback) {
        String url = UrlKit.getUrl("Device/GetAppGuardList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(getAppGuardListModel), callback);
    }

    /**
     * Posts to Wifi/QueryWifiList, while queryCurrentWifiList below sends the same QueryWifiModel
     * to Wifi/QueryCurrentConnectedWifi; all four Wifi calls parse WifiOperateResult.
     */
    public static void fetchCurrentWifiList(QueryWifiModel queryWifiModel, JsonCallback<WifiOperateResult> callback) {
        String url = UrlKit.getUrl("Wifi/QueryWifiList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(queryWifiModel), callback);
    }

    public static void setWifi(AddWifiModel addWifiModel, JsonCallback<WifiOperateResult> callback) {
        String url = UrlKit.getUrl("Wifi/SetWifi");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(addWifiModel), callback);
    }

    public static void delWifi(DeleteWifiModel deleteWifiModel, JsonCallback<WifiOperateResult> callback) {
        String url = UrlKit.getUrl("Wifi/DeleteWifi");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deleteWifiModel), callback);
    }

    public static void queryCurrentWifiList(QueryWifiModel queryWifiModel, JsonCallback<WifiOperateResult> callback) {
        String url = UrlKit.getUrl("Wifi/QueryCurrentConnectedWifi");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(queryWifiModel), callback);
    }

    public static void getAppDataTrafficManageList(GetAppGuardListModel getAppGuardListModel,
                                                   JsonCallback<DeviceAppDataTrafficListValueResult> callback) {
        String url = UrlKit.getUrl("Device/GetAppDataTrafficManageList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(getAppGuardListModel), callback);
    }

    /**
     * A signed GET built with the integer form of UrlKit.getUrl. Its path is the one getSignInfo
     * checks for, so this request is signed with the login key rather than the general one.
     */
    public static void videoLogin(VideoLoginModel videoLoginModel, JsonCallback<VideoLoginResponseModel> videoLoginResponseModelJsonCallback) {
        String url = UrlKit.getUrl("account/user/login", 2);
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(videoLoginModel), videoLoginResponseModelJsonCallback, true);
    }

    /**
     * Starting, cancelling, answering and switching a video call each post their own model to a
     * VideoCall path and report StateModel.
     */
    public static void videoCallRequestWatch(VideoCallModel videoCallModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("VideoCall/ApVideoCallDevice");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(videoCallModel), callback);
    }

    public static void appCancelVideoCall(VideoCallNormalModel videoCallNormalModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("VideoCall/CancelApVideoCallDevice");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(videoCallNormalModel), callback);
    }

    public static void appResponseVideoCall(ResponseDeviceVideoCallModel responseDeviceVideoCallModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("VideoCall/ResponseDeviceVideoCall");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(responseDeviceVideoCallModel), callback);
    }

    public static void appSwitchVideoCall(VideoCallSwitchModel videoCallSwitchModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("VideoCall/ApVideoCallSwitch");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(videoCallSwitchModel), callback);
    }

    /**
     * The weekly step list returns DeviceStepListResult; doThumbsUp below posts a
     * StepThumbsUpModel to the same DeviceStep controller.
     */
    public static void deviceStepWeekList(DeviceUserModel deviceUserModel, JsonCallback<DeviceStepListResult> callback) {
        String url = UrlKit.getUrl("DeviceStep/DeviceStepWeekList");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deviceUserModel), callback);
    }

    public static void doThumbsUp(StepThumbsUpModel stepThumbsUpModel, JsonCallback<StateModel> callback) {
        String url = UrlKit.getUrl("DeviceStep/DoThumbsUp");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(stepThumbsUpModel), callback);
    }

    /**
     * Reuses the DeviceModel request type of getDeviceModel, but parses HighTempStatusResult.
     */
    public static void getDeviceHighTempStatus(DeviceModel deviceModel, JsonCallback<HighTempStatusResult> callback) {
        String url = UrlKit.getUrl("Device/GetDeviceHighTempStatus");
        invokeStrGet(url, GsonProvider.getInstance().getGson().toJson(deviceModel), callback);
    }
}
