package com.privevia.nmairrecharge.network.api;

import android.content.Context;
import android.util.SparseArray;

import com.app.library.remote.data.api.ApiService;
import com.app.library.remote.data.api.ApiStrategy;
import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataList;
import com.app.library.remote.data.model.DataObjectModel;
import com.app.library.remote.data.model.bean.AccountInfo;
import com.app.library.remote.data.model.bean.ApkVersionInfo;
import com.app.library.remote.data.model.bean.CertificatesType;
import com.app.library.remote.data.model.bean.BlackListInfo;
import com.app.library.remote.data.model.bean.BtBoxInfo;
import com.app.library.remote.data.model.bean.BtBoxInfoSubject;
import com.app.library.remote.data.model.bean.CardAccountInfo;
import com.app.library.remote.data.model.bean.CardRechargeSuccessResponse;
import com.app.library.remote.data.model.bean.CreditForLoad;
import com.app.library.remote.data.model.bean.HandShake;
import com.app.library.remote.data.model.bean.QueryUserBalance;
import com.app.library.remote.data.model.bean.CardBindBean;
import com.app.library.remote.data.model.bean.CardPhoneResult;
import com.app.library.remote.data.model.bean.MonthBillRequestResult;
import com.app.library.remote.data.model.bean.OrgCodeInfo;
import com.app.library.remote.data.model.bean.Mechanism;
import com.app.library.remote.data.model.bean.PictureInfo;
import com.app.library.remote.data.model.bean.TrafficInfo;
import com.app.library.remote.data.model.bean.News;
import com.app.library.remote.data.model.bean.ObuInstructions;
import com.app.library.remote.data.model.bean.UserInfo;
import com.privevia.nmairrecharge.bean.YearBillRequestResult;
import com.app.library.remote.data.model.bean.VehilceInfo;
import app.api.ApiConstants;
import app.attrs.ApiRepository;
import com.blankj.utilcode.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import okhttp3.MultipartBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Callback-style client of the old screens over {@link ApiService}. Each request kind has a number;
 * {@link #cancel(int)} / {@link #cancelRequest(int)} / {@link #report(int)} / {@link #setActivityState(int)}
 * (the names the old screens use when they stop) drop the running request of that number.
 */
public class ApiClient
{
/** Request numbers, as the screens cancel them. */
public static final int REQUEST_NEWS_LIST = 3;
public static final int REQUEST_USER_INFO = 16;
public static final int REQUEST_TRAFFIC_INFO = 4;
public static final int REQUEST_APK_VERSION = 1;
public static final int REQUEST_PICTURE_LIST = 18;
public static final int REQUEST_BOX_LIST = 22;
public static final int REQUEST_BOX_DETAIL = 23;
public static final int REQUEST_CARD_LIST = 2;
public static final int REQUEST_UNBIND_CARD = 10;
public static final int REQUEST_BLACK_LIST = 39;
public static final int REQUEST_MECHANISMS = 25;
public static final int REQUEST_PLATE_AUTH = 24;
public static final int REQUEST_UPLOAD_USER_IMAGE = 17;
public static final int REQUEST_VERIFY_CUSTOMER = 19;
public static final int REQUEST_CHECK_CODE = 20;
public static final int REQUEST_CHANGE_PHONE = 21;
public static final int REQUEST_CERTIFICATES_TYPES = 29;
public static final int REQUEST_QUERY_AGENT = 26;
public static final int REQUEST_AGENT_CODE = 27;
public static final int REQUEST_MODIFY_AGENT = 28;
public static final int REQUEST_CARD_TEL = 7;
public static final int REQUEST_CARD_VERIFY_CODE = 8;
public static final int REQUEST_BIND_CARD = 9;
public static final int REQUEST_YEAR_BILL = 36;
public static final int REQUEST_MONTH_BILL = 37;
public static final int REQUEST_ORG_CODES = 40;
public static final int REQUEST_PLATE_CARD_TEL = 41;
public static final int REQUEST_OBU_VEHICLE = 42;
public static final int REQUEST_OBU_ACTIVATION = 43;
public static final int REQUEST_OBU_PHOTO = 44;
public static final int REQUEST_CREDIT_FOR_LOAD = 6;
public static final int REQUEST_CONFIRM_RECHARGE = 11;
public static final int REQUEST_USER_BALANCE = 12;
public static final int REQUEST_HANDSHAKE = 13;
public static final int REQUEST_CARD_ACCOUNT = 14;
/** informationType of the news list (important information). */
private static final int NEWS_TYPE = 3;

private static final ApiClient INSTANCE = new ApiClient();
private final SparseArray<Disposable> running = new SparseArray<>();

public static ApiClient getInstance() { return INSTANCE; }

private ApiService api()
{
    Context context = Utils.getApp();
    return ApiStrategy.getInstance().provideApiService(context);
}

public void getUserInfo(String srcUser, HttpCallback<DataObjectModel<UserInfo>> callback)
{
    send(REQUEST_USER_INFO, api().getUserInfo(srcUser), callback);
}

public void requestNewsList(int page, HttpCallback<DataObjectModel<News>> callback)
{
    send(REQUEST_NEWS_LIST, api().getListpage(NEWS_TYPE, page), callback);
}

public void requestTrafficInfo(int page, HttpCallback<DataObjectModel<TrafficInfo>> callback)
{
    send(REQUEST_TRAFFIC_INFO, api().getTrafficInfoList(page), callback);
}

public void getTrafficInfo(int page, HttpCallback<DataObjectModel<TrafficInfo>> callback) { requestTrafficInfo(page, callback); }

public void getNews(int page, HttpCallback<DataObjectModel<News>> callback) { requestNewsList(page, callback); }

public void getPictureList(HttpCallback<DataList<PictureInfo>> callback)
{
    send(REQUEST_PICTURE_LIST, api().getListPicture(), callback);
}

public void getBoxList(int page, HttpCallback<DataObjectModel<BtBoxInfo>> callback)
{
    send(REQUEST_BOX_LIST, api().getBoxList(page), callback);
}

public void getBoxDetail(int id, HttpCallback<DataObjectModel<BtBoxInfoSubject>> callback)
{
    send(REQUEST_BOX_DETAIL, api().getBoxInfo(id), callback);
}

public void getCardList(String srcUser, HttpCallback<DataList<CardBindBean>> callback)
{
    send(REQUEST_CARD_LIST, api().getCardList(srcUser), callback);
}

public void queryBindCards(String srcUser, HttpCallback<DataList<CardBindBean>> callback) { getCardList(srcUser, callback); }

public void unbindCard(String srcUser, String cardNo, HttpCallback<BaseModel> callback)
{
    send(REQUEST_UNBIND_CARD, api().unBindCard(srcUser, cardNo), callback);
}

public void queryBlackList(String cardNo, HttpCallback<DataList<BlackListInfo>> callback)
{
    send(REQUEST_BLACK_LIST, api().getBlackListInfo(cardNo), callback);
}

public void requestMechanismList(String empty, HttpCallback<DataList<Mechanism>> callback)
{
    send(REQUEST_MECHANISMS, api().getMechainism(empty), callback);
}

public void getMechanisms(String empty, HttpCallback<DataList<Mechanism>> callback) { requestMechanismList(empty, callback); }

public void submitPlateAuth(String plate, int plateColor, String orgCode, HttpCallback<BaseModel> callback)
{
    send(REQUEST_PLATE_AUTH, api().confirmPlate(plate, plateColor, orgCode), callback);
}

public void requestApkVersion(int types, String srcUser, HttpCallback<DataObjectModel<ApkVersionInfo>> callback)
{
    send(REQUEST_APK_VERSION, api().checkApkNewVersion(types, srcUser), callback);
}

public void uploadUserImage(MultipartBody.Part accessNo, MultipartBody.Part channelNo, MultipartBody.Part srcUser,
        MultipartBody.Part clientKey, MultipartBody.Part image, HttpCallback<BaseModel> callback)
{
    send(REQUEST_UPLOAD_USER_IMAGE, api().uploadUserImage(accessNo, channelNo, srcUser, clientKey, image), callback);
}

public void getCertificatesTypes(HttpCallback<DataList<CertificatesType>> callback)
{
    send(REQUEST_CERTIFICATES_TYPES, api().getCertificatesType(""), callback);
}

public void verifyCustomerInfo(String cardNo, int idType, String idNum, String userName, HttpCallback<BaseModel> callback)
{
    send(REQUEST_VERIFY_CUSTOMER, api().infoProof(cardNo, idType, idNum, userName), callback);
}

public void sendCheckCode(String tel, HttpCallback<DataObjectModel<String>> callback)
{
    send(REQUEST_CHECK_CODE, api().sendSmsCode(tel), callback);
}

public void changePhoneNum(String cardNo, int idType, String idNum, String tel, String securityCode, String versionNo,
        HttpCallback<BaseModel> callback)
{
    send(REQUEST_CHANGE_PHONE, api().modifyPhone(cardNo, idType, idNum, tel, securityCode, versionNo), callback);
}

/** Looks up the agent of the company account (org, certificate, plate): user/queryAgent. */
public void modifyAccountInfo(String orgCode, int idType, String idNum, String vehiclePlate, int vehiclePlateColor,
        HttpCallback<DataObjectModel<AccountInfo>> callback)
{
    send(REQUEST_QUERY_AGENT, api().getAccountInfo(orgCode, idType, idNum, vehiclePlate, vehiclePlateColor), callback);
}

public void requestPhoneCode(String tel, HttpCallback<DataObjectModel<String>> callback)
{
    send(REQUEST_AGENT_CODE, api().getAccountCode(tel), callback);
}

/** Writes the new agent of the account: user/modifyAgent. */
public void modifyAccountInfo(String orgCode, String userNo, int agentIdType, String agentIdNum, String agentTel,
        String department, String agentName, String securityCode, String versionNo, HttpCallback<BaseModel> callback)
{
    send(REQUEST_MODIFY_AGENT, api().setAccountInfo(orgCode, userNo, agentIdType, agentIdNum, agentTel, department, agentName,
            securityCode, versionNo), callback);
}

/** Phone number the card was issued to. */
public void getPhoneNumber(String cardNo, HttpCallback<DataObjectModel<String>> callback)
{
    send(REQUEST_CARD_TEL, api().queryTel(cardNo), callback);
}

/** Sends the card-binding SMS code to tel. */
public void getVerifyCode(String tel, HttpCallback<DataObjectModel<String>> callback)
{
    send(REQUEST_CARD_VERIFY_CODE, api().getVerfyCode(tel), callback);
}

public void sendBind(String srcUser, String tel, String securityCode, String versionNo, String cardNo, HttpCallback<BaseModel> callback)
{
    send(REQUEST_BIND_CARD, api().bindCard(srcUser, tel, securityCode, versionNo, cardNo), callback);
}

/** Card issuers (orgCode, orgDesc). */
public void getOrgCodes(HttpCallback<DataList<OrgCodeInfo>> callback)
{
    send(REQUEST_ORG_CODES, api().getCardOrgCode(""), callback);
}

/** Card number and phone of the card issued for a plate, plate colour and issuer. */
public void queryCardPhone(String vehPlate, String vehPlateColor, String orgCode, HttpCallback<DataObjectModel<CardPhoneResult>> callback)
{
    send(REQUEST_PLATE_CARD_TEL, api().queryTelTwo("", vehPlate, vehPlateColor, orgCode), callback);
}

public void getYearBill(String srcUser, String cardId, String year, HttpCallback<DataObjectModel<YearBillRequestResult>> callback)
{
    send(REQUEST_YEAR_BILL, api().yearBillQuery(srcUser, cardId, year), callback);
}

public void queryMonthBill(String srcUser, String cardId, String queryDate, HttpCallback<DataObjectModel<MonthBillRequestResult>> callback)
{
    send(REQUEST_MONTH_BILL, api().monthBillQuery(srcUser, cardId, queryDate), callback);
}

/** Decrypts the vehicle file read from an OBU (serialNo = the OBU's coefficient). */
public void getVehicleInfo(String srcUser, String serialNo, String content, HttpCallback<DataObjectModel<VehilceInfo>> callback)
{
    send(REQUEST_OBU_VEHICLE, api().decryptVehicle(srcUser, serialNo, content), callback);
}

/** Asks for the OBU activation instruction signed over the OBU's random. */
public void requestObuActivation(String srcUser, String serialNo, String random, HttpCallback<DataObjectModel<ObuInstructions>> callback)
{
    send(REQUEST_OBU_ACTIVATION, api().requestActivationOBU(srcUser, serialNo, random, null, null, null), callback);
}

/** Uploads the photo of the installed OBU with its vehicle, for the logged-in user. */
public void uploadActivationPhoto(String custName, String coefficient, String plate, String plateColor, String vehicleType, String photoPath, HttpCallback<BaseModel> callback)
{
    ApiRepository repository = ApiRepository.Companion.getInstance();
    send(REQUEST_OBU_PHOTO, api().uploadPicActivationOBU(
            repository.createFormField("srcUser", ApiConstants.getREQUEST_CHANNEL()),
            repository.createFormField("custName", custName),
            repository.createFormField("coefficient", coefficient),
            repository.createFormField("vehiclePlate", plate),
            repository.createFormField("vehiclePlateColor", plateColor),
            repository.createFormField("vehicleType", vehicleType),
            repository.createFilePart("pic", new File(photoPath))), callback);
}

public void queryCardBindList(String srcUser, HttpCallback<DataList<CardBindBean>> callback) { getCardList(srcUser, callback); }

public void queryCardAccount(String cardNo, HttpCallback<DataObjectModel<CardAccountInfo>> callback)
{
    send(REQUEST_CARD_ACCOUNT, api().getCardAccountInfo(cardNo), callback);
}

public void queryUserBalance(String cardNo, String onLineNum, HttpCallback<DataObjectModel<QueryUserBalance>> callback)
{
    send(REQUEST_USER_BALANCE, api().transferUserBalance(cardNo, onLineNum), callback);
}

public void handShake(String deviceNo, int deviceType, int chipType, String algorithmId, String random1, String signData, HttpCallback<DataObjectModel<HandShake>> callback)
{
    send(REQUEST_HANDSHAKE, api().transferHandShake(deviceNo, deviceType, chipType, algorithmId, random1, signData), callback);
}

public void creditForLoad(String listNo, String cardNo, int amount, String instructions, String deviceNo, int deviceType, String sessionId, String rechargeWay, HttpCallback<DataObjectModel<CreditForLoad>> callback)
{
    send(REQUEST_CREDIT_FOR_LOAD, api().transferAuth(listNo, cardNo, amount, instructions, deviceNo, deviceType, sessionId, rechargeWay, null, null, null), callback);
}

public void confirmRecharge(String cardNo, String instructions, String listNo, String sessionId, String reqMac, String rechargeWay, HttpCallback<DataObjectModel<CardRechargeSuccessResponse>> callback)
{
    send(REQUEST_CONFIRM_RECHARGE, api().transferConfirm(cardNo, instructions, listNo, sessionId, reqMac, rechargeWay, null), callback);
}

public void cancel(int request)
{
    Disposable d = running.get(request);
    if (d != null) d.dispose();
    running.remove(request);
}

public void cancelRequest(int request) { cancel(request); }

public void report(int request) { cancel(request); }

public void setActivityState(int request) { cancel(request); }

private <T extends BaseModel> void send(int request, Observable<T> call, HttpCallback<T> callback)
{
    cancel(request);
    running.put(request, call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(body -> {
        running.remove(request);
        if ("SUCCESS".equals(body.getCode())) {
            callback.onSuccess(Response.success(body));
        } else {
            callback.onFailure(Response.success(body), String.valueOf(body.getCode()), body.getMsg());
        }
    }, error -> {
        running.remove(request);
        int code = error instanceof HttpException ? ((HttpException) error).code() : -1;
        String message = error.getMessage() == null ? error.toString() : error.getMessage();
        callback.onHttpError(code, message);
    }));
}
}
