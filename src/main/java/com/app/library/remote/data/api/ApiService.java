/*
 * Declares the HTTP endpoints the app calls through Retrofit: login and SMS codes, card binding
 * and account queries, recharge and card transfer, card and OBU issuing, rewrite and activation,
 * invoices, ETC product orders, after-sale, complaints and traffic news. Retrofit builds the
 * implementation at runtime. Each method maps its arguments to query parameters, url-encoded form
 * fields or multipart parts, and its relative path resolves against the Retrofit base URL. Every
 * method returns an RxJava Observable, so a request is sent only on subscription, and the reply is
 * parsed into BaseModel, DataObjectModel, DataList or DataListModel. Calls with no real input
 * still send an "empty" field, because Retrofit rejects a form-encoded method that has no @Field.
 */
package com.app.library.remote.data.api;

import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataList;
import com.app.library.remote.data.model.DataListModel;
import com.app.library.remote.data.model.DataObjectModel;
import com.app.library.remote.data.model.bean.Account;
import com.app.library.remote.data.model.bean.AccountInfo;
import com.app.library.remote.data.model.bean.AccountRechargeBack;
import com.app.library.remote.data.model.bean.AccountRechargeResultBack;
import com.app.library.remote.data.model.bean.AfterSaleOrderVo;
import com.app.library.remote.data.model.bean.AfterSaleRecord;
import com.app.library.remote.data.model.bean.AliUrl;
import com.app.library.remote.data.model.bean.ApkVersionInfo;
import com.app.library.remote.data.model.bean.AvailableTransferAmountDTO;
import com.app.library.remote.data.model.bean.BlackListInfo;
import com.app.library.remote.data.model.bean.BlackListInfoBean;
import com.app.library.remote.data.model.bean.BtBoxInfo;
import com.app.library.remote.data.model.bean.BtBoxInfoSubject;
import com.app.library.remote.data.model.bean.CardAccountInfo;
import com.app.library.remote.data.model.bean.CardBindBean;
import com.app.library.remote.data.model.bean.CardBindInfoBean;
import com.app.library.remote.data.model.bean.CardIssueBean;
import com.app.library.remote.data.model.bean.CardPhoneResult;
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject;
import com.app.library.remote.data.model.bean.CardRechargeRecords;
import com.app.library.remote.data.model.bean.CardRechargeSuccessResponse;
import com.app.library.remote.data.model.bean.CardTransferRecordDetail;
import com.app.library.remote.data.model.bean.CardTransferRecords;
import com.app.library.remote.data.model.bean.CertificatesType;
import com.app.library.remote.data.model.bean.CmdWriteInfo;
import com.app.library.remote.data.model.bean.ComplainList;
import com.app.library.remote.data.model.bean.ComplainTypeBean;
import com.app.library.remote.data.model.bean.Conditions;
import com.app.library.remote.data.model.bean.CreditForLoad;
import com.app.library.remote.data.model.bean.EtcProductsModel;
import com.app.library.remote.data.model.bean.FeeRateRespDto;
import com.app.library.remote.data.model.bean.HandShake;
import com.app.library.remote.data.model.bean.InitForLoad;
import com.app.library.remote.data.model.bean.InvoiceOrder;
import com.app.library.remote.data.model.bean.InvoiceRecords;
import com.app.library.remote.data.model.bean.InvoiceTitle;
import com.app.library.remote.data.model.bean.InvoiceVehcle;
import com.app.library.remote.data.model.bean.Login;
import com.app.library.remote.data.model.bean.Mechanism;
import com.app.library.remote.data.model.bean.MobilePayInfo;
import com.app.library.remote.data.model.bean.MonthBillRequestResult;
import com.app.library.remote.data.model.bean.News;
import com.app.library.remote.data.model.bean.NewsSubject;
import com.app.library.remote.data.model.bean.ObuDropActiveBean;
import com.app.library.remote.data.model.bean.ObuDropActiveInstructions;
import com.app.library.remote.data.model.bean.ObuInstructions;
import com.app.library.remote.data.model.bean.ObuWriteInfo;
import com.app.library.remote.data.model.bean.OcrVehcleInfo;
import com.app.library.remote.data.model.bean.OrderDetailVO;
import com.app.library.remote.data.model.bean.OrgCodeInfo;
import com.app.library.remote.data.model.bean.PassOrderInfo;
import com.app.library.remote.data.model.bean.PictureInfo;
import com.app.library.remote.data.model.bean.PlateCheckVo;
import com.app.library.remote.data.model.bean.ProdCustInfoVo;
import com.app.library.remote.data.model.bean.QueryUserBalance;
import com.app.library.remote.data.model.bean.RefundInfos;
import com.app.library.remote.data.model.bean.TollstationDto;
import com.app.library.remote.data.model.bean.TrafficInfo;
import com.app.library.remote.data.model.bean.TrafficInfoNew;
import com.app.library.remote.data.model.bean.TrafficInfoSubject;
import com.app.library.remote.data.model.bean.UserBindInfo;
import com.app.library.remote.data.model.bean.UserInfo;
import com.app.library.remote.data.model.bean.VehilceInfo;
import com.privevia.nmairrecharge.bean.YearBillRequestResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit 接口定义
 */
public interface ApiService {

    /*-------------------------------- 登录注册模块 --------------------------------*/

    /**
     * 登录接口
     * @param userphone
     * @param passWord
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<DataObjectModel<Login>> login(@Field("tel") String userphone,
                                    @Field("password") String passWord);

    /**
     * 手机号登录接口
     * @param appJpushAlias
     * @param verifyCode
     * @param versionNo
     * @param tel
     * @param loginType
     * @return
     */
    @FormUrlEncoded
    @POST("wx/user/appBindPhoneAndLogin")
    Observable<DataObjectModel<Login>> loginByPhone(@Field("appJpushAlias") String appJpushAlias,@Field("verifyCode") String verifyCode,
                                           @Field("versionNo") String versionNo,@Field("tel") String tel,
                                           @Field("loginType")int loginType);


    /**
     * 第三方账号登录接口
     * @param appJpushAlias
     * @param code
     * @param loginType
     * @return
     */
    @FormUrlEncoded
    @POST("wx/user/appLogin")
    Observable<DataObjectModel<Login>> thirdAccountlogin(@Field("appJpushAlias") String appJpushAlias,
                                                @Field("code") String code,
                                                @Field("loginType") int loginType);


    /**
     * 获取验证码
     * @param userphone
     * @return
     */
    @FormUrlEncoded
    @POST("msg/phoneNo/send")
    Observable<DataObjectModel<String>> sendSmsCode(@Field("tel") String userphone);


    /**
     * 绑定卡
     * @param srcUser
     * @param tel
     * @param securityCode
     * @param versionNo
     * @param cardNo
     * @return
     */
    @FormUrlEncoded
    @POST("card/add")
    Observable<BaseModel> bindCard(@Field("srcUser") String srcUser, @Field("tel") String tel,
                          @Field("securityCode") String securityCode, @Field("versionNo") String versionNo,
                          @Field("cardNo") String cardNo);


    /**
     * 注册发送短信验证码
     * @param tel
     * @param types
     * @return
     */
    @FormUrlEncoded
    @POST("msg/register/send")
    Observable<DataObjectModel<String>> sendRegisterSmsCode(@Field("tel") String tel,
                                                   @Field("types") String types);


    /**
     * 修改/重置密码
     * @param tel
     * @param oldPassword
     * @param newPassword
     * @return
     */
    @FormUrlEncoded
    @POST("user/modify")
    Observable<BaseModel> changePwd(@Field("tel") String tel,
                           @Field("oldPassword") String oldPassword,
                           @Field("newPassword") String newPassword);


    /**
     * 注销账户
     * @param empty
     * @return
     */
    @FormUrlEncoded
    @POST("user/acctCancel")
    Observable<BaseModel> acctCancel(@Field("empty") String empty);


    /*-------------------------------- 业务模块 --------------------------------*/

    /**
     * 查询APK版本更新
     * @param types
     * @param srcUser
     * @return
     */
    @GET("version/query")
    Observable<DataObjectModel<ApkVersionInfo>> checkApkNewVersion(@Query("types") int types,
                                                          @Query("srcUser") String srcUser);


    /**
     * 获取用户信息
     * @param srcUser
     * @return
     */
    @GET("user/query")
    Observable<DataObjectModel<UserInfo>> getUserInfo(@Query("srcUser") String srcUser);


    /**
     * 查询账户
     * @param srcUser
     * @return
     */
    @GET("account/query")
    Observable<DataObjectModel<Account>> queryAccount(@Query("srcUser") String srcUser);


    /**
     * 根据卡号查询
     * @param srcUser
     * @return
     */
    @GET("card/query")
    Observable<DataObjectModel<String>> queryTel(@Query("cardNo") String srcUser);

    /**
     * 根据卡号和车牌查询手机号
     * @param srcUser
     * @param vehPlate
     * @param vehPlateColor
     * @param orgCode
     * @return
     */
    @GET("card/querytel")
    Observable<DataObjectModel<CardPhoneResult>> queryTelTwo(@Query("cardNo") String srcUser,
                                                    @Query("vehPlate") String vehPlate,
                                                    @Query("vehPlateColor") String vehPlateColor,
                                                    @Query("orgCode") String orgCode);

    /**
     * 校验预留信息
     * @param cardNo
     * @param idType
     * @param idNum
     * @param userName
     * @return
     */
    @GET("user/infoProof")
    Observable<BaseModel> infoProof(@Query("cardNo") String cardNo,
                           @Query("idType") int idType,
                           @Query("idNum") String idNum,
                           @Query("userName") String userName);

    /**
     * 修改手机号
     * @param cardNo
     * @param idType
     * @param idNum
     * @param tel
     * @param securityCode
     * @param versionNo
     * @return
     */
    @GET("user/modifyPhone")
    Observable<BaseModel> modifyPhone(@Query("cardNo") String cardNo,
                             @Query("idType") int idType,
                             @Query("idNum") String idNum,
                             @Query("tel") String tel,
                             @Query("securityCode") String securityCode,
                             @Query("versionNo") String versionNo);

    /**
     * 已绑定卡列表
     * @param srcUser
     * @return
     */
    @GET("card/list")
    Observable<DataList<CardBindBean>> getCardList(@Query("srcUser") String srcUser);

    /**
     * 根据卡号查询卡账户信息
     * @param cardNo
     * @return
     */
    @GET("card/queryCardAcc")
    Observable<DataObjectModel<CardAccountInfo>> getCardAccountInfo(@Query("cardNo") String cardNo);

    /**
     * 新闻资讯
     * @param pageNum
     * @return
     */
    @GET("news/list")
    Observable<DataObjectModel<TrafficInfo>> getTrafficInfoList(@Query("pageNum") int pageNum);


    /**
     * 轮播图
     * @return
     */
    @GET("info/carousel")
    Observable<DataList<PictureInfo>> getListPicture();


    /**
     * 列表
     * @param informationType 类别
     * @param pageNum
     * @return
     */
    @GET("info/list")
    Observable<DataListModel<NewsSubject>> getNewsList(@Query("informationType") int informationType,
                                              @Query("pageNum") int pageNum);


    /**
     * 列表
     * @param informationType
     * @param pageNum
     * @return
     */
    @GET("info/listpage")
    Observable<DataObjectModel<News>> getListpage(@Query("informationType") int informationType,
                                         @Query("pageNum") int pageNum);


    /**
     * 点赞功能
     * @param id
     * @param modifyType
     * @return
     */
    @FormUrlEncoded
    @POST("info/modify")
    Observable<DataObjectModel<Integer>> updatePraises(@Field("id") int id,
                                              @Field("types") int modifyType);


    /**
     * 获取盒子详情
     * @param id                编号
     * @return
     */
    @GET("box/info")
    Observable<DataObjectModel<BtBoxInfoSubject>> getBoxInfo(@Query("id") int id);

    /**
     * 获取盒子列表
     * @param pageNum           页码
     * @return
     */
    @GET("box/list")
    Observable<DataObjectModel<BtBoxInfo>> getBoxList(@Query("pageNum") int pageNum);

    /**
     * 费率查询
     * @param enStationId       入口站
     * @param exStationId       出口站
     * @param vehicleType       车型
     * @return
     */
    @FormUrlEncoded
    @POST("feeRate/query")
    Observable<DataObjectModel<FeeRateRespDto>> feeRateQuery(@Field("enStationId") String enStationId,
                                                    @Field("exStationId") String exStationId,
                                                    @Field("vehicleType") Integer vehicleType);


    /**
     * 计费站列表
     *
     * @return data  计费站列表
     */
    @FormUrlEncoded
    @POST("feeRate/station/list")
    Observable<DataListModel<TollstationDto>> getStationList(@Field("clientKey") String clientKey);


    /**
     * 充值记录列表
     * @param cardNo        卡号
     * @param pageNum       页码
     * @param startDate     开始日期
     * @param endDate       结束日期
     * @return
     */
    @GET("recharge/list")
    Observable<DataObjectModel<CardRechargeRecords>> getRechargeRecordList(@Query("cardNo") String cardNo,
                                                                  @Query("pageNum") int pageNum, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * 充值记录详情
     * @param orderNo
     * @return
     */
    @GET("recharge/detail")
    Observable<DataObjectModel<CardRechargeRecordSubject>> getRechargeRecordDetail(@Query("orderNo") String orderNo);

    /**
     * 转账记录列表
     * @param cardNo      卡号
     * @param startDate   开始日期
     * @return
     */
    @GET("transfer/list")
    Observable<DataObjectModel<CardTransferRecords>> getTransferRecordList(@Query("cardNo") String cardNo,
                                                                  @Query("startDate") String startDate);



    /**
     * 转账记录详情
     * @param listNo      订单编号
     * @return
     */
    @GET("transfer/detail")
    Observable<DataObjectModel<CardTransferRecordDetail>> getTransferRecordDetail(@Query("listNo") String listNo);


    /**
     * 账户充值
     * @param srcUser
     * @param cardNo
     * @param money               充值金额
     * @param payOrg
     * @return
     */
    @FormUrlEncoded
    @POST("recharge/rechargeAcct")
    Observable<DataObjectModel<AccountRechargeBack>> accountRecharge(@Field("srcUser") String srcUser,
                                                            @Field("cardNo") String cardNo,
                                                            @Field("money") int money,
                                                            @Field("payOrg") int payOrg);

    /**
     * 账户充值结果查询
     * @param orderNo             订单号
     * @return
     */
    @FormUrlEncoded
    @POST("recharge/rechargeResult")
    Observable<DataObjectModel<AccountRechargeResultBack>> queryAccountRechargeResult(@Field("orderNo") String orderNo);


    /**
     * 转账可用金额
     * @param cardNo                转出卡号
     * @param lastCredit            转出卡的交易记录余额
     * @return
     */
    @FormUrlEncoded
    @POST("card/calAvailableTransferAmount")
    Observable<DataObjectModel<AvailableTransferAmountDTO>> calAvailableTransferAmount(@Field("cardNo") String cardNo,
                                                                              @Field("lastCredit") String lastCredit);


    /**
     * 查询卡充值总金额
     * @param cardNo        卡号
     * @return
     */
    @GET("recharge/amount")
    Observable<DataObjectModel<String>> getAllRechargeAmount(@Query("cardNo") String cardNo);

    /**
     * 按日期查询卡充值总金额
     * @param cardNo        卡号
     * @param startDate     查询起始日期
     * @param endDate       查询结束日期
     * @param userId
     * @return
     */
    @GET("recharge/amount")
    Observable<DataObjectModel<String>> getCardAccountRechargeAllMoney(@Query("cardNo") String cardNo,
                                                              @Query("startDate") String startDate,
                                                              @Query("endDate") String endDate,
                                                              @Query("userId") String userId);

    /**
     * 按日期查询充值金额
     * @param startDate     查询起始日期
     * @param endDate       查询结束日期
     * @param cardNo        卡号
     * @return
     */
    @GET("recharge/amount")
    Observable<DataObjectModel<Integer>> getRechargeMoneyCount(@Query("startDate") String startDate,
                                                      @Query("endDate") String endDate,
                                                      @Query("cardNo") String cardNo);

    /**
     * 查询转账总金额
     * @param cardNo        卡号
     * @param userId
     * @return
     */
    @GET("transfer/totalAmount")
    Observable<DataObjectModel<String>> getTransferTotalAmount(@Query("cardNo") String cardNo,
                                                      @Query("userId") String userId);


    /**
     * 卡余额转入
     * @param listNo            工单号
     * @param cardNo            卡号
     * @param amount            转账金额
     * @param instructions
     * @param deviceNo          PSAM卡号
     * @param deviceType        PSAM卡类型
     * @param sessionId
     * @param rechargeWay
     * @param refundMoney
     * @param transferType
     * @param cardVersion       卡版本
     * @return
     */
    @FormUrlEncoded
    @POST("transfer/apply")
    Observable<DataObjectModel<CreditForLoad>> transferAuth(@Field("listNo") String listNo,  @Field("cardNo") String cardNo,
                                                   @Field("amount") int amount, @Field("instructions") String instructions,
                                                   @Field("deviceNo") String deviceNo, @Field("deviceType") int deviceType,

                                                   @Field("sessionId") String sessionId, @Field("rechargeWay") String rechargeWay,
                                                   @Field("refundMoney") String refundMoney, @Field("transferType") String transferType,
                                                   @Field("cardVersion") String cardVersion);
    /**
     * 获取卡机构列表
     * @return
     */
    @FormUrlEncoded
    @POST("card/orglist")
    Observable<DataList<OrgCodeInfo>> getCardOrgCode(@Field("empty") String empty);


    /**
     * 转账确认
     * @param cardNo
     * @param instructions
     * @param listNo
     * @param sessionId
     * @param reqMac
     * @param rechargeWay
     * @param cardVersion
     * @return
     */
    @FormUrlEncoded
    @POST("transfer/confirm")
    Observable<DataObjectModel<CardRechargeSuccessResponse>> transferConfirm(@Field("cardNo") String cardNo, @Field("instructions") String instructions,
                                                                    @Field("listNo") String listNo, @Field("sessionId") String sessionId, @Field("reqMac") String reqMac,
                                                                    @Field("rechargeWay") String rechargeWay, @Field("cardVersion") String cardVersion);


    /**
     * 转账握手
     * @param deviceNo          PSAM卡号
     * @param deviceType        PSAM卡类型
     * @param chipType
     * @param algorithmId
     * @param random1
     * @param signData
     * @return
     */
    @FormUrlEncoded
    @POST("transfer/handshake")
    Observable<DataObjectModel<HandShake>> transferHandShake(@Field("deviceNo") String deviceNo, @Field("deviceType") int deviceType,
                                                    @Field("chipType") int chipType, @Field("algorithmId") String algorithmId,
                                                    @Field("random1") String random1, @Field("signData") String signData);


    /**
     * 转账数据初始化
     * @param cardNo            转出卡卡号
     * @param cardBalance       转出卡余额
     * @param amount            转账金额
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("transfer/init")
    Observable<DataObjectModel<InitForLoad>> transferInit(@Field("cardNo") String cardNo, @Field("cardBalance") int cardBalance,
                                                 @Field("amount") int amount, @Field("sessionId") String sessionId);


    /**
     * 转账可用金额查询
     * @param cardNo
     * @param onLineNum            联机流水
     * @return
     */
    @GET("transfer/query")
    Observable<DataObjectModel<QueryUserBalance>> transferUserBalance(@Query("cardNo") String cardNo,
                                                             @Query("onLineNum") String onLineNum);



    /**
     *  解除卡绑定
     * @param srcUser
     * @param cardNo
     * @return
     */
    @FormUrlEncoded
    @POST("card/del")
    Observable<BaseModel> unBindCard(@Field("srcUser") String srcUser,
                            @Field("cardNo") String cardNo);


    /**
     * 退款进度查询
     * @param cardNo            卡号
     * @param idType            开始时间
     * @param idNum             结束时间
     * @param plateNum          车牌号
     * @return
     */
    @FormUrlEncoded
    @POST("refundProgress/query")
    Observable<DataObjectModel<RefundInfos>> getRefundRecordList(@Field("cardId") String cardNo,
                                                        @Field("startTime") String idType,
                                                        @Field("endTime") String idNum,
                                                        @Field("plateNum") String plateNum);

    /**
     * 车牌校验
     * @param vehPlate
     * @param vehPlateColor
     * @param orgCode
     * @return
     */
    @FormUrlEncoded
    @POST("card/verifyVehiclePlate")
    Observable<BaseModel> confirmPlate(@Field("vehiclePlate") String vehPlate,
                              @Field("vehiclePlateColor") int vehPlateColor,
                              @Field("orgCode") String orgCode);

    /*
     * 车辆黑名单历史记录查询
     * */
    @FormUrlEncoded
    @POST("card/blacklistHistory")
    Observable<DataList<BlackListInfoBean>> getBlacklistHistory(@Field("vehicleIds")String vehicleIds);

    /**
     * 校验车牌是否可重写
     * @param vehiclePlate
     * @param vehiclePlateColor
     * @return
     */
    @FormUrlEncoded
    @POST("cardObuRw/checkRewrite")
    Observable<DataObjectModel<String>> checkRewrite(@Field("vehiclePlate") String vehiclePlate,
                                            @Field("vehiclePlateColor")int vehiclePlateColor);


    /**
     * 发送重写短信验证码
     * @param vehiclePlate
     * @param vehiclePlateColor
     * @return
     */
    @FormUrlEncoded
    @POST("cardObuRw/sendSms")
    Observable<DataObjectModel<String>> sendRewriteSmsCode(@Field("vehiclePlate") String vehiclePlate,
                                                  @Field("vehiclePlateColor")Integer vehiclePlateColor);


    /**
     * 校验短信验证码
     * @param securityCode
     * @param versionNo
     * @param vehiclePlate
     * @param vehiclePlateColor
     * @return
     */
    @FormUrlEncoded
    @POST("cardObuRw/verifySms")
    Observable<DataObjectModel<ObuDropActiveBean>> verifyRewriteSmsCode(@Field("securityCode") String securityCode,
                                                               @Field("versionNo") String versionNo,
                                                               @Field("vehiclePlate") String vehiclePlate,
                                                               @Field("vehiclePlateColor")Integer vehiclePlateColor);

    //获取卡重写指令
    @FormUrlEncoded
    @POST("cardObuRw/getCardRewriteCmd")
    Observable<DataObjectModel<CmdWriteInfo>> getCardRewriteCmd(@Field("faceCardNum") String faceCardNum,
                                                       @Field("cardType") String cardType,
                                                       @Field("random") String random,
                                                       @Field("version") String version,
                                                       @Field("fileName") int fileName,
                                                       @Field("listNo") String listNo,
                                                       @Field("serialNumber") String serialNumber,
                                                       @Field("issuer") String issuer);

    //获取OBU重写指令
    @FormUrlEncoded
    @POST("cardObuRw/getObuRewriteCmd")
    Observable<DataObjectModel<CmdWriteInfo>> getObuRewriteCmd(@Field("serialNumber") String serialNumber,
                                                      @Field("random") String random,
                                                      @Field("contractVersion") int contractVersion,
                                                      @Field("fileName") int fileName,
                                                      @Field("listNo") String listNo,
                                                      @Field("faceCardNum") String faceCardNum,
                                                      @Field("issuer") String issuer);

    /**
     * 客户登录认证
     * @param srcUser
     * @param user
     * @param passwd
     * @return
     */
    @FormUrlEncoded
    @POST("obuHandle/login")
    Observable<BaseModel> customerLogin(@Field("srcUser") String srcUser,
                               @Field("user") String user,
                               @Field("passwd") String passwd);


    /**
     * OBU车牌信息解密
     * @param srcUser
     * @param serialNo
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("obuHandle/carDecrypt")
    Observable<DataObjectModel<VehilceInfo>> decryptVehicle(@Field("srcUser") String srcUser,
                                                   @Field("serialNo") String serialNo,
                                                   @Field("content") String content);


    /**
     * OBU激活流程-车牌解密
     * @param issueChannel
     * @param serialNo
     * @param content
     * @param sessionId
     * @param contractVersion
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/obuActivation/carDecrypt")
    Observable<DataObjectModel<VehilceInfo>> decryptVehicleUser(@Field("issueChannel") String issueChannel,
                                                       @Field("serialNo") String serialNo,
                                                       @Field("content") String content,
                                                       @Field("sessionId") String sessionId,
                                                       @Field("contractVersion") int contractVersion);


    /**
     * OBU激活指令请求
     * @return
     */
    @FormUrlEncoded
    @POST("obuHandle/activation/request")
    Observable<DataObjectModel<ObuInstructions>> requestActivationOBU(@Field("srcUser") String srcUser,
                                                             @Field("serialNo") String serialNo,
                                                             @Field("random") String random,
                                                             @Field("contractVersion") String contractVersion,
                                                             @Field("expireTime") String expireTime,
                                                             @Field("startTime") String startTime);


    /**
     * OBU激活上传图片
     * @return
     */
    @Multipart
    @POST("obuHandle/uploadPic")
    Observable<BaseModel> uploadPicActivationOBU(@Part MultipartBody.Part part1,
                                        @Part MultipartBody.Part part2,
                                        @Part MultipartBody.Part part3,
                                        @Part MultipartBody.Part part4,
                                        @Part MultipartBody.Part part5,
                                        @Part MultipartBody.Part part6,
                                        @Part MultipartBody.Part part7);


    /**
     * 发送短信
     * @param vehiclePlate
     * @param vehiclePlateColor
     * @return
     */
    @FormUrlEncoded
    @POST("obuDropActivate/sendSms")
    Observable<DataObjectModel<String>> sendObuDropActiveSmsCode(@Field("vehiclePlate") String vehiclePlate,
                                                        @Field("vehiclePlateColor")Integer vehiclePlateColor);


    /**
     * 校验短信验证码
     * @param securityCode
     * @param versionNo
     * @param vehiclePlate
     * @param vehiclePlateColor
     * @return
     */
    @FormUrlEncoded
    @POST("obuDropActivate/verifySms")
    Observable<DataObjectModel<ObuDropActiveBean>> verifyObuDropActiveSmsCode(@Field("securityCode") String securityCode,
                                                                     @Field("versionNo") String versionNo,
                                                                     @Field("vehiclePlate") String vehiclePlate,
                                                                     @Field("vehiclePlateColor")Integer vehiclePlateColor);


    /**
     * OBU跌落激活指令请求
     * @param fileName
     * @param serialNumber
     * @param random
     * @param contractVersion
     * @param listNo
     * @param faceCardNum
     * @param issuer
     * @return
     */
    @FormUrlEncoded
    @POST("obuDropActivate/getObuDropActivateCmd")
    Observable<DataObjectModel<ObuDropActiveInstructions>> requestObuDropActiveCode(@Field("fileName") String fileName,
                                                                           @Field("serialNumber") String serialNumber,
                                                                           @Field("random") String random,
                                                                           @Field("contractVersion") String contractVersion,
                                                                           @Field("listNo") String listNo,
                                                                           @Field("faceCardNum") String faceCardNum,
                                                                           @Field("issuer") String issuer);

    /**
     * 跌落激活成功通知
     * @param listNo
     * @return
     */
    @FormUrlEncoded
    @POST("obuDropActivate/dropActivateSuccess")
    Observable<DataObjectModel<String>> sumbitObuDropActiveSuccess(@Field("listNo") String listNo);



    /**
     *  绑定第三方账号
     * @return
     */
    @FormUrlEncoded
    @POST("wx/user/bindOtherAccount")
    Observable<BaseModel> bindThirdAccount(@Field("code") String code,
                                  @Field("loginType") int loginType);

    /**
     *  解绑第三方账号
     * @return
     */
    @FormUrlEncoded
    @POST("wx/user/unbound")
    Observable<BaseModel> unBindThirdAccount(@Field("id") long id,
                                    @Field("loginType") int loginType);

    // 第三方账号绑定信息
    @FormUrlEncoded
    @POST("wx/user/bindInfo")
    Observable<DataObjectModel<UserBindInfo>> getAccountBindList(@Field("empty") String empty);


    /**
     *  获取授权链接
     * @return
     */
    @FormUrlEncoded
    @POST("wx/user/codeUrl")
    Observable<DataObjectModel<AliUrl>> getAliCodeUrl(@Field("empty") String empty);

    /**
     * 获取移动支付绑定列表
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/openid/list")
    Observable<DataListModel<MobilePayInfo>> getMobilePayist(@Field("empty") String empty);

    /**
     * 绑定第三方支付
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/openid/bind")
    Observable<BaseModel> bindMobilePay(@Field("bindExMonth") String bindExMonth,
                               @Field("bindOrderNum") String bindOrderNum,
                               @Field("bindingId") String bindingId,
                               @Field("payType") String payType);


    /**
     * 解除绑定第三方支付
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/openid/unbind")
    Observable<BaseModel> unbindMobilePay(@Field("bindingId") String bindingId,
                                 @Field("payType") int payType);

    /**
     * 查询OBU跌落激活状态
     * @return
     */
    @FormUrlEncoded
    @POST("obuDropActivate/checkDropActivate")
    Observable<DataObjectModel<String>> getObuDropQuery(@Field("vehiclePlate") String vehiclePlate,
                                               @Field("vehiclePlateColor") int vehiclePlateColor);



    /**
     * 发行上传图片
     * @param issueChannel
     * @param listNo
     * @param picData
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/uploadPic")
    Observable<BaseModel> uploadPicIssuedObu(@Field("issueChannel") String issueChannel,
                                    @Field("listNo") String listNo,
                                    @Field("picData") String picData);


    /**
     * 发送短信
     * @param tel
     * @return
     */
    @FormUrlEncoded
    @POST("msg/card/send")
    Observable<DataObjectModel<String>> getVerfyCode(@Field("tel") String tel);

    /**
     * 卡与OBU绑定
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/car/bindcardobu")
    Observable<DataObjectModel<String>> bindcardobu(@Field("cardVersion") Integer cardVersion,
                                           @Field("contractType") Integer contractType,
                                           @Field("contractVersion") Integer contractVersion,
                                           @Field("faceCardNum") String faceCardNum,
                                           @Field("listNo") String listNo,
                                           @Field("obuId") String obuId,
                                           @Field("phyCardNum") String phyCardNum,
                                           @Field("serialNumber") String serialNumber,
                                           @Field("supplier") String supplier,
                                           @Field("issueChannel") String issueChannel);


    /**
     * 售后发送短信
     * @param cardNo
     * @return
     */
    @FormUrlEncoded
    @POST("aftersale/sendSms")
    Observable<DataObjectModel<String>> sendAftersaleSmsCode(@Field("cardNo") String cardNo);

    /**
     * 发行发送短信
     * @param tel
     * @return
     */
    @FormUrlEncoded
    @POST("msg/cardIssue/send")
    Observable<DataObjectModel<String>> sendCardIssueSmsCode(@Field("tel") String tel);

    /**
     * 校验短信验证码
     * @param versionNo
     * @param tel
     * @param securityCode
     * @return
     */
    @FormUrlEncoded
    @POST("msg/cardIssue/verify")
    Observable<DataObjectModel<String>> verifyCardIssueSmsCode(@Field("versionNo") String versionNo,
                                                      @Field("tel") String tel,
                                                      @Field("securityCode") String securityCode);

    /**
     * 发行信息查询
     * @param printSign
     * @param eType
     * @param cardType
     * @param vehiclePlate
     * @param vehiclePlateColor
     * @param cardVersion
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/query")
    Observable<DataObjectModel<CardIssueBean>> getCardIssueQuery(@Field("bussType") String printSign,
                                                        @Field("channel") String eType,
                                                        @Field("listNo") String cardType,
                                                        @Field("vehiclePlate") String vehiclePlate,
                                                        @Field("vehiclePlateColor") Integer vehiclePlateColor,
                                                        @Field("cardVersion") Integer cardVersion);

    /**
     * 写卡通知
     * @param cardNo
     * @param cardType
     * @param issueChannel
     * @param listNo
     * @param cardVersion
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/writeCard")
    Observable<DataObjectModel<String>> sumbitCardIssued(@Field("cardNo") String cardNo,
                                                @Field("cardType") String cardType,
                                                @Field("issueChannel") String issueChannel,
                                                @Field("listNo") String listNo,
                                                @Field("cardVersion") String cardVersion);


    /**
     * 写OBU通知
     * @param serialNumber
     * @param issueChannel
     * @param listNo
     * @param contractVersion
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/writeobu")
    Observable<DataObjectModel<String>> sumbitObuIssued(@Field("serialNumber") String serialNumber,
                                               @Field("issueChannel") String issueChannel,
                                               @Field("listNo") String listNo,
                                               @Field("contractVersion") int contractVersion);


    /**
     * OBU写车辆信息
     * @param contractType
     * @param contractVersion
     * @param issueChannel
     * @param listNo
     * @param obuId
     * @param random
     * @param serialNumber
     * @param supplier
     * @param faceCardNum
     * @param issuer
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/writeVehicle")
    Observable<DataObjectModel<ObuWriteInfo>> getVehicleWriteData(@Field("contractType") int contractType,
                                                         @Field("contractVersion") int contractVersion,
                                                         @Field("issueChannel") String issueChannel,
                                                         @Field("listNo") String listNo,
                                                         @Field("obuId") String obuId,
                                                         @Field("random") String random,
                                                         @Field("serialNumber") String serialNumber,
                                                         @Field("supplier") String supplier,
                                                         @Field("faceCardNum") String faceCardNum,
                                                         @Field("issuer") String issuer);

    /**
     * 系统信息写入
     * @param contractVersion
     * @param issueChannel
     * @param listNo
     * @param random
     * @param serialNumber
     * @param faceCardNum
     * @param issuer
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/writeSystem")
    Observable<DataObjectModel<ObuWriteInfo>> getSystemWriteData(@Field("contractVersion") int contractVersion,
                                                        @Field("issueChannel") String issueChannel,
                                                        @Field("listNo") String listNo,
                                                        @Field("random") String random,
                                                        @Field("serialNumber") String serialNumber,
                                                        @Field("faceCardNum") String faceCardNum,
                                                        @Field("issuer") String issuer);


    /**
     * 0015文件写入指令
     * @param cardNo
     * @param cardType
     * @param random
     * @param version
     * @param issueChannel
     * @param listNo
     * @param serialNumber
     * @param issuer
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/write0015")
    Observable<DataObjectModel<ObuWriteInfo>> get0015WriteData(@Field("cardNo") String cardNo,
                                                      @Field("cardType") String cardType,
                                                      @Field("random") String random,
                                                      @Field("version") String version,
                                                      @Field("issueChannel") String issueChannel,
                                                      @Field("listNo") String listNo,
                                                      @Field("serialNumber") String serialNumber,
                                                      @Field("issuer") String issuer);

    /**
     * 0016文件写入指令
     * @param cardNo
     * @param cardType
     * @param random
     * @param version
     * @param issueChannel
     * @param listNo
     * @param phyCardNo
     * @param serialNumber
     * @param issuer
     * @return
     */
    @FormUrlEncoded
    @POST("cardIssue/write0016")
    Observable<DataObjectModel<ObuWriteInfo>> get0016WriteData(@Field("cardNo") String cardNo,
                                                      @Field("cardType") String cardType,
                                                      @Field("random") String random,
                                                      @Field("version") String version,
                                                      @Field("issueChannel") String issueChannel,
                                                      @Field("listNo") String listNo,
                                                      @Field("phyCardNo") String phyCardNo,
                                                      @Field("serialNumber") String serialNumber,
                                                      @Field("issuer") String issuer);

    /**
     * 发送短信
     * @param tel
     * @return
     */
    @FormUrlEncoded
    @POST("msg/agent/send")
    Observable<DataObjectModel<String>> getAccountCode(@Field("tel") String tel);

    /**
     * 查询经办人信息
     * @return
     */
    @GET("user/queryAgent")
    Observable<DataObjectModel<AccountInfo>> getAccountInfo(@Query("orgCode") String orgCode,
                                                   @Query("idType") int idType,
                                                   @Query("idNum") String idNum,
                                                   @Query("vehiclePlate") String vehiclePlate,
                                                   @Query("vehiclePlateColor") int vehiclePlateColor);

    /**
     * 修改经办人信息
     * @return
     */
    @FormUrlEncoded
    @POST("user/modifyAgent")
    Observable<BaseModel> setAccountInfo(@Field("orgCode") String orgCode,
                                @Field("userNo") String userNo,
                                @Field("agentIdType") int agentIdType,
                                @Field("agentIdNum") String agentIdNum,
                                @Field("agentTel") String agentTel,
                                @Field("department") String department,
                                @Field("agentName") String agentName,
                                @Field("securityCode") String securityCode,
                                @Field("versionNo") String versionNo);


    /**
     * 查看营业网点
     * @param empty
     * @return
     */
    @FormUrlEncoded
    @POST("parameters/list")
    Observable<DataList<Mechanism>> getMechainism(@Field("empty") String empty);



    /*-------------------------------- 发票 --------------------------------*/
    /**
     * 绑定车辆列表
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/vehicle/list")
    Observable<DataListModel<InvoiceVehcle>> getInvoiceVehcleList(@Field("empty") String empty);

    /**
     * 绑定车辆
     * @param carType
     * @param plateNum
     * @param plateColor
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/vehicle/bind")
    Observable<BaseModel> bindVehcle(@Field("carType") String carType,
                            @Field("plateNum") String plateNum,
                            @Field("plateColor") int plateColor);

    /**
     * 解绑车辆
     * @param plateNum
     * @param plateColor
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/vehicle/unbind")
    Observable<BaseModel> unBindVehcle(@Field("plateNum") String plateNum,
                              @Field("plateColor") int plateColor);

    /**
     * 行驶证识别
     * @param drivingPic1
     * @param drivingPic2
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/vehicle/orcDrivingPic")
    Observable<DataObjectModel<OcrVehcleInfo>> orcDrivingPic(@Field("drivingPic1") String drivingPic1,
                                                    @Field("drivingPic2") String drivingPic2);

    /**
     * 开票主体列表
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/title/list")
    Observable<DataListModel<InvoiceTitle>> getInvoiceTitleList(@Field("empty") String empty);

    /**
     * 开票主体添加
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/title/save")
    Observable<BaseModel> addInvoiceTitle(@Field("defaultTitle") int defaultTitle,
                                 @Field("name") String name,
                                 @Field("taxNumber") String taxNumber,
                                 @Field("address") String address,
                                 @Field("tel") String tel,
                                 @Field("bank") String bank,
                                 @Field("bankAccount") String bankAccount);

    /**
     * 开票主体删除
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/title/del")
    Observable<BaseModel> deleteInvoiceTitle(@Field("titleId") String titleId);

    /**
     * 开票主体修改
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/title/update")
    Observable<BaseModel> updateInvoiceTitle(@Field("defaultTitle") int defaultTitle,
                                    @Field("name") String name,
                                    @Field("titleId") String titleId,
                                    @Field("taxNumber") String taxNumber,
                                    @Field("address") String address,
                                    @Field("tel") String tel,
                                    @Field("bank") String bank,
                                    @Field("bankAccount") String bankAccount);

    /**
     * 发票申请方式-等待发票，通过车牌
     * @param exMonth               开票月份
     * @param plateColor            车牌颜色
     * @param plateNum              车牌号
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/trade/listWaitByBindVeh")
    Observable<DataListModel<InvoiceOrder>> listWaitByBindVeh(@Field("exMonth") String exMonth,
                                                     @Field("plateColor") int plateColor,
                                                     @Field("plateNum") String plateNum);

    /**
     * 发票申请方式-等待发票，通过支付信息
     * @param exMonth               开票月份
     * @param orderNum
     * @param payUserCodes          支付方式
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/trade/listWaitByPayInfo")
    Observable<DataListModel<InvoiceOrder>> listWaitByMobile(@Field("exMonth") String exMonth,
                                                    @Field("orderNum") String orderNum,
                                                    @Field("payUserCodes") String payUserCodes);

    /**
     * 发票申请方式-等待发票，通过出入口等信息
     * @param startExTime
     * @param endExTime
     * @param plateColor
     * @param plateNum
     * @param enStationName
     * @param exStationName
     * @param fee
     * @param randomKey
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/trade/listWaitByPassInfo")
    Observable<DataListModel<InvoiceOrder>> listWaitByPassInfo(@Field("startExTime") String startExTime,
                                                      @Field("endExTime") String endExTime,
                                                      @Field("plateColor") int plateColor,
                                                      @Field("plateNum") String plateNum,
                                                      @Field("enStationName") String enStationName,
                                                      @Field("exStationName") String exStationName,
                                                      @Field("fee") int fee,
                                                      @Field("randomKey") String randomKey);

    /**
     * 申请发票
     * @param name
     * @param taxNum
     * @param address
     * @param tel
     * @param bank
     * @param bankAccount
     * @param email
     * @param tradeIdList
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/trade/applyInvoice")
    Observable<DataListModel<InvoiceOrder>> submitOrder(@Field("name") String name,
                                               @Field("taxNum") String taxNum,
                                               @Field("address") String address,
                                               @Field("tel") String tel,
                                               @Field("bank") String bank,
                                               @Field("bankAccount") String bankAccount,
                                               @Field("email") String email,
                                               @Field("tradeIdList") String tradeIdList);

    /**
     * 合并申请发票
     * @param name
     * @param taxNum
     * @param address
     * @param tel
     * @param bank
     * @param bankAccount
     * @param email
     * @param tradeIdList
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/tradeMerge/applyInvoice")
    Observable<DataListModel<InvoiceOrder>> submitMergeOrder(@Field("name") String name,
                                                    @Field("taxNum") String taxNum,
                                                    @Field("address") String address,
                                                    @Field("tel") String tel,
                                                    @Field("bank") String bank,
                                                    @Field("bankAccount") String bankAccount,
                                                    @Field("email") String email,
                                                    @Field("tradeIdList") String tradeIdList);

    /**
     * 申请换开抬头
     * @param applyIdList
     * @param name
     * @param taxNum
     * @param address
     * @param tel
     * @param bank
     * @param bankAccount
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/tradeMerge/applyChangeTitle")
    Observable<BaseModel> applyChangeTitle(@Field("applyIdList") String applyIdList,
                                  @Field("name") String name,
                                  @Field("taxNum") String taxNum,
                                  @Field("address") String address,
                                  @Field("tel") String tel,
                                  @Field("bank") String bank,
                                  @Field("bankAccount") String bankAccount);

    /**
     * 重新发送电子发票
     * @param email
     * @param tradeId
     */
    @FormUrlEncoded
    @POST("p2e/trade/applyReSendEmail")
    Observable<BaseModel> applyReSendEmail(@Field("email") String email,
                                  @Field("tradeId") String tradeId);

    /**
     * 重新发送电子发票
     * @param email
     * @param applyId
     */
    @FormUrlEncoded
    @POST("p2e/tradeMerge/applyReSendEmail")
    Observable<BaseModel> applyReSendEmailNew(@Field("email") String email,
                                     @Field("applyId") String applyId);


    /**
     * 发票申请记录 - 已申请
     * @param invoiceStatus             开票状态
     * @param month                     月份
     * @param pageNo                    页码
     * @param pageSize                  分页大小
     * @param plateNum
     * @param orderNum
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/trade/listHadApply")
    Observable<DataObjectModel<InvoiceRecords>> listHadApply(@Field("invoiceStatus") String invoiceStatus,
                                                    @Field("month") String month,
                                                    @Field("pageNo") int pageNo,
                                                    @Field("pageSize") int pageSize,
                                                    @Field("plateNum") String plateNum,
                                                    @Field("orderNum") String orderNum);

    /**
     * 按交易查询发票详情
     * @param tradeId
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/tradeMerge/getInvoiceDetailByTrade")
    Observable<DataObjectModel<InvoiceOrder>> getTradeInvoiceDetail(@Field("tradeId") String tradeId);

    /**
     * 合并申请记录 - 按交易
     * @param invoiceStatus             开票状态
     * @param month                     月份
     * @param pageNo                    页码
     * @param pageSize                  分页大小
     * @param plateNum
     * @param orderNum
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/tradeMerge/listByTrade")
    Observable<DataObjectModel<InvoiceRecords>> listByTrade(@Field("invoiceStatus") String invoiceStatus,
                                                   @Field("month") String month,
                                                   @Field("pageNo") int pageNo,
                                                   @Field("pageSize") int pageSize,
                                                   @Field("plateNum") String plateNum,
                                                   @Field("orderNum") String orderNum);

    /**
     * 按申请查询发票详情
     * @param applyId
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/tradeMerge/getInvoiceDetailByApply")
    Observable<DataObjectModel<InvoiceOrder>> getInvoiceDetailByApply(@Field("applyId") String applyId);

    /**
     * 合并申请记录 - 按申请
     * @param invoiceStatus             开票状态
     * @param month                     月份
     * @param pageNo                    页码
     * @param pageSize                  分页大小
     * @return
     */
    @FormUrlEncoded
    @POST("p2e/tradeMerge/listByApply")
    Observable<DataObjectModel<InvoiceRecords>> listByApply(@Field("invoiceStatus") String invoiceStatus,
                                                   @Field("month") String month,
                                                   @Field("pageNo") int pageNo,
                                                   @Field("pageSize") int pageSize);


    /**
     * 月账单查询
     * @param srcUser
     * @param cardId        卡号
     * @param queryDate     查询月份
     * @return
     */
    @FormUrlEncoded
    @POST("consume/monthlyorder")
    Observable<DataObjectModel<MonthBillRequestResult>> monthBillQuery(@Field("srcUser") String srcUser,
                                                              @Field("cardId") String cardId,
                                                              @Field("queryDate") String queryDate);
    /**
     * 年账单查询
     * @param srcUser
     * @param cardId            卡号
     * @param year              查询年份
     * @return
     */
    @FormUrlEncoded
    @POST("consume/yearorder")
    Observable<DataObjectModel<YearBillRequestResult>> yearBillQuery(@Field("srcUser") String srcUser,
                                                            @Field("cardId") String cardId,
                                                            @Field("year") String year);


    /**
     * 首笔扣款记录详情
     * @param srcUser
     * @return
     */
    @FormUrlEncoded
    @POST("consume/queryFirstDeductionRecordDetailNew")
    Observable<DataObjectModel<PassOrderInfo>> queryFirstDeductionRecordDetailNew(@Field("srcUser") String srcUser);


    /*--------------------------------上传文件--------------------------------*/
    /**
     * 上传文件
     * @param file
     * @return
     */
    @Multipart
    @POST("upload")
    Observable<BaseModel> uploadUserLog(@Part MultipartBody.Part file);

    @Multipart
    @POST("user/updateUserInfo")
    Observable<BaseModel> updateUserInfo(@Part MultipartBody.Part cardNo,
                                @Part MultipartBody.Part name,
                                @Part MultipartBody.Part tel,
                                @Part MultipartBody.Part idType,
                                @Part MultipartBody.Part idNum);

    /**
     * 上传用户图片
     * @param srcUser
     * @param types             类型
     * @return
     */
    @Multipart
    @POST("user/upload")
    Observable<BaseModel> uploadUserImage(@Part MultipartBody.Part srcUser,
                                 @Part MultipartBody.Part types);

    /** The same upload with the caller's channel fields and the picture as separate parts. */
    @Multipart
    @POST("user/upload")
    Observable<BaseModel> uploadUserImage(@Part MultipartBody.Part accessNo,
                                 @Part MultipartBody.Part channelNo,
                                 @Part MultipartBody.Part srcUser,
                                 @Part MultipartBody.Part clientKey,
                                 @Part MultipartBody.Part image);

    /**
     * 提交车辆信息
     * @param carType                // 车辆类型
     * @param issueDate               // 发证日期
     * @param maintenanceMass               // 整备质量
     * @param orgCode               // 所属机构
     * @param registerDate               // 车辆注册日期
     * @param totalMass               // 总质量
     * @param userNo               // 用户编号
     * @param userType               // 客户类型
     * @param vehicleAxles               // 车辆轴数
     * @param vehicleEngineNumber               // 车辆发动机编号
     * @param vehicleHeight               // 车辆高度
     * @param vehicleId               // 车辆ID
     * @param vehicleLong               // 车辆长度
     * @param vehiclePicData               // 车辆图片资料
     * @param vehiclePlate               // 车牌号
     * @param vehiclePlateColor               // 车牌颜色
     * @param vehicleSpecificInformation               // 车辆的具体信息
     * @param vehicleType            // 车型
     * @param vehicleWeightLimits               // 车辆核定载质量
     * @param vehicleWheels               // 车辆轮数
     * @param vehicleWidth               // 车辆宽度
     * @param vin               // 车辆识别代号（车架号）
     * @param cardUserType          车辆用户类型
     * @param fileNum              档案编号
     * @param testRecord          检验记录
     * @return
     */
    @FormUrlEncoded
    @POST("b2bni/apply/submitVehicleInfo")
    Observable<DataObjectModel<String>> submitVehicleInfo(@Field("carType") String carType,
                                                 @Field("issueDate") String issueDate,
                                                 @Field("maintenanceMass") Integer maintenanceMass,
                                                 @Field("orgCode") String orgCode,
                                                 @Field("registerDate") String registerDate,
                                                 @Field("totalMass") Integer totalMass,
                                                 @Field("userNo") String userNo,
                                                 @Field("userType") Integer userType,
                                                 @Field("vehicleAxles") Integer vehicleAxles,
                                                 @Field("vehicleEngineNumber") String vehicleEngineNumber,
                                                 @Field("vehicleHeight") Integer vehicleHeight,
                                                 @Field("vehicleId") String vehicleId,
                                                 @Field("vehicleLong") Integer vehicleLong,
                                                 @Field("vehiclePicData") String vehiclePicData,
                                                 @Field("vehiclePlate") String vehiclePlate,
                                                 @Field("vehiclePlateColor") Integer vehiclePlateColor,
                                                 @Field("vehicleSpecificInformation") String vehicleSpecificInformation,
                                                 @Field("vehicleType") Integer vehicleType,
                                                 @Field("vehicleWeightLimits") Integer vehicleWeightLimits,
                                                 @Field("vehicleWheels") Integer vehicleWheels,
                                                 @Field("vehicleWidth") Integer vehicleWidth,
                                                 @Field("vin") String vin,
                                                 @Field("cardUserType")Integer cardUserType,
                                                 @Field("fileNum") String fileNum,
                                                 @Field("testRecord") String testRecord);

    /**
     * 提交用户信息
     * @param address
     * @param idNum
     * @param idType
     * @param orgCode
     * @param personPic
     * @param realName
     * @param tel
     * @return
     */
    @FormUrlEncoded
    @POST("b2bni/apply/submitUserInfo")
    Observable<DataObjectModel<String>> submitUserInfo(@Field("address") String address,
                                              @Field("idNum") String idNum,
                                              @Field("idType") Integer idType,
                                              @Field("orgCode") String orgCode,
                                              @Field("personPic") String personPic,
                                              @Field("realName") String realName,
                                              @Field("tel") String tel);

    /**
     * 查询产品列表
     * @return
     */
    @FormUrlEncoded
    @POST("b2bni/apply/queryProdList")
    Observable<DataObjectModel<EtcProductsModel>> queryProdList(@Field("orgCode") String orgCode);


    /**
     * 开户列表
     * @return
     */
    @FormUrlEncoded
    @POST("b2bni/apply/queryOpenAcctList")
    Observable<DataListModel<ProdCustInfoVo>> queryOpenAcctList(@Field("orgCode") String orgCode);

    /**
     * 车牌是否重复提交
     * @return
     */
    @FormUrlEncoded
    @POST("b2bni/apply/plateCheck")
    Observable<DataObjectModel<PlateCheckVo>> plateCheck(@Field("orgCode") String orgCode,
                                                @Field("userNo") String userNo,
                                                @Field("vehiclePlate") String vehiclePlate,
                                                @Field("vehiclePlateColor") Integer vehiclePlateColor);

    //订单申请记录列表
    @FormUrlEncoded
    @POST("b2bni/order/orderList")
    Observable<DataListModel<OrderDetailVO>> getEtcOrderList(@Field("status") Integer status,
                                                    @Field("type") Integer type);

    //订单详情
    @FormUrlEncoded
    @POST("b2bni/order/orderDetail")
    Observable<DataObjectModel<OrderDetailVO>> getEtcOrderDetail(@Field("listNo") String status);

    //更新订单状态
    @FormUrlEncoded
    @POST("b2bni/order/updateStatus")
    Observable<BaseModel> updateStatus(@Field("orgCode") String orgCode,
                              @Field("deliverType") Integer deliverType,
                              @Field("listNo") String listNo,
                              @Field("productId") Integer productId,
                              @Field("status") Integer status);


    //售后补办登记
    @FormUrlEncoded
    @POST("b2bni/aftersale/registerExpandOrder")
    Observable<BaseModel> registerExpandOrder(@Field("orgCode") String orgCode,
                                     @Field("cardType") Integer cardType,
                                     @Field("contractType") Integer contractType,
                                     @Field("contractVersion") Integer contractVersion,
                                     @Field("faceCardNum") String faceCardNum,
                                     @Field("issueChannel") String issueChannel,
                                     @Field("listNo") String listNo,
                                     @Field("obuId") String obuId,
                                     @Field("phyCardNum") String phyCardNum,
                                     @Field("repairType") Integer repairType,
                                     @Field("serialNumber") String serialNumber,
                                     @Field("supplier") String supplier,
                                     @Field("version") Integer version);


    //售后列表
    @FormUrlEncoded
    @POST("b2bni/aftersale/afterSaleList")
    Observable<DataListModel<AfterSaleOrderVo>> getAfterSaleList(@Field("status") Integer status,
                                                        @Field("type") Integer type);


    //售后发送短信验证码
    @FormUrlEncoded
    @POST("b2bni/aftersale/msg/send")
    Observable<DataObjectModel<String>> sendAftersaleMsg(@Field("tel") String tel,
                                                @Field("businessType") String businessType);

    /**
     * 卡挂失/解挂
     * @param cardNo
     * @param securityCode
     * @param type
     * @param versionNo
     * @return
     */
    @FormUrlEncoded
    @POST("aftersale/cardLossOperation")
    Observable<DataObjectModel<String>> applyReportLoss(@Field("cardNo") String cardNo,
                                               @Field("securityCode") String securityCode,
                                               @Field("type") int type,
                                               @Field("versionNo") String versionNo);


    //申请售后
    @FormUrlEncoded
    @POST("b2bni/aftersale/applyAfterSale")
    Observable<BaseModel> applyAfterSale(@Field("orgCode") String orgCode,
                                @Field("expressId") String expressId,
                                @Field("expressType") String expressType,
                                @Field("listNo") String listNo,
                                @Field("msg") String msg,
                                @Field("phone") String phone,
                                @Field("securityCode") String securityCode,
                                @Field("serviceType") Integer serviceType,
                                @Field("versionNo") String versionNo);



    @FormUrlEncoded
    @POST("aftersale/queryCardInfo")
    Observable<DataObjectModel<CardBindInfoBean>> queryCardInfo(@Field("cardNo") String cardNo,
                                                       @Field("vehiclePlate") String vehiclePlate,
                                                       @Field("vehiclePlateColor") Integer vehiclePlateColor);

    //售后记录
    @FormUrlEncoded
    @POST("aftersale/getAfterSaleRecords")
    Observable<DataListModel<AfterSaleRecord>> getAfterSalesRecordList(@Field("start") String start,
                                                              @Field("end") String end);

    /**
     * 按名称查询网点列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("pubsv-nm/openapi/npoint/list")
    Observable<DataObjectModel<Conditions>> getListByConditions(@Field("pointname") String types);

    /**
     * Posts only the listNo field to report a completed rewrite. getCardRewriteCmd and
     * getObuRewriteCmd send a form field with the same name, so the caller must pass the same
     * listNo value here to link the report to that work order. The String result comes back
     * wrapped in DataObjectModel.
     */
    @FormUrlEncoded
    @POST("cardObuRw/rewriteSuccess")
    Observable<DataObjectModel<String>> rewriteSuccess(@Field("listNo") String listNo);

    //证件类型列表
    @FormUrlEncoded
    @POST("parameters/queryIdType")
    Observable<DataList<CertificatesType>> getCertificatesType(@Field("empty") String empty);

    //投诉提交
    @Multipart
    @POST("complain/add")
    Observable<BaseModel> getComplainAdd(@Part MultipartBody.Part accountNumberAtt,
                                @Part MultipartBody.Part carHead,
                                @Part MultipartBody.Part card,
                                @Part MultipartBody.Part city,
                                @Part MultipartBody.Part county,
                                @Part MultipartBody.Part files,
                                @Part MultipartBody.Part listNo,
                                @Part MultipartBody.Part paymentFormAtt,
                                @Part MultipartBody.Part province,
                                @Part MultipartBody.Part srcUser,
                                @Part MultipartBody.Part sysCode,
                                @Part MultipartBody.Part tollStationAtt,
                                @Part MultipartBody.Part total,
                                @Part MultipartBody.Part typeIds,
                                @Part MultipartBody.Part typeIdsName,
                                @Part MultipartBody.Part typeNames);


    //投诉类型列表
    @FormUrlEncoded
    @POST("complain/typelist")
    Observable<DataObjectModel<ComplainTypeBean>> getComplainTypeList(@Field("srcUser") String srcUser);



    //投诉记录
    @FormUrlEncoded
    @POST("complain/list")
    Observable<DataList<ComplainList>> getComplainList(@Field("srcUser") String srcUser);


    //卡黑名单记录
    @FormUrlEncoded
    @POST("card/blackHist")
    Observable<DataList<BlackListInfo>> getBlackListInfo(@Field("cardNo") String cardNo);


    //路况信息列表
    @FormUrlEncoded
    @POST("newRoadNews/listByPage")
    Observable<DataObjectModel<TrafficInfoNew>> getNewTrafficInfoList(@Field("pageNum") int pageNum,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("sectionOrStation") String sectionOrStation);

    //路段路况详情
    @FormUrlEncoded
    @POST("newRoadNews/sectionDetail")
    Observable<DataListModel<TrafficInfoSubject>> getNewTrafficInfoDetail(@Field("pageNum") int pageNum,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("sectionCode") String sectionCode,
                                                                 @Field("placeCodeList") String placeCodeList);

}
