/*
 * Declares the backend HTTP endpoints as a Retrofit interface; Retrofit builds the implementation,
 * resolves each relative path against its base URL and parses each response into the declared bean
 * type. Paths under sys/ cover registration, login, SMS codes, dictionaries and config, while
 * those under biz/ cover test banks, questions, exams, records, orders and feedback. Every method
 * except refreshToken returns an RxJava Observable, which sends nothing until it is subscribed.
 * Several endpoints are declared more than once with different response types, so the caller picks
 * the parse by choosing the method.
 */
package com.quaridor.zhiyi.api;

import com.quaridor.zhiyi.mvp.model.bean.AddRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.AliOrderInfo;
import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.CountInfo;
import com.quaridor.zhiyi.mvp.model.bean.DepartmentList;
import com.quaridor.zhiyi.mvp.model.bean.FileList;
import com.quaridor.zhiyi.mvp.model.bean.GoodListInfo;
import com.quaridor.zhiyi.mvp.model.bean.HospitalList;
import com.quaridor.zhiyi.mvp.model.bean.LoginNew;
import com.quaridor.zhiyi.mvp.model.bean.MsgList;
import com.quaridor.zhiyi.mvp.model.bean.ProgressInfo;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.RankList;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SysConfigInfo;
import com.quaridor.zhiyi.mvp.model.bean.TestBank;
import com.quaridor.zhiyi.mvp.model.bean.TestBankInfo;
import com.quaridor.zhiyi.mvp.model.bean.WxOrderInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofie2的网络接口
 */
public interface ApiService {


    @POST("get-file-list")
    Observable<FileList> getFileList();


    /**
     * Sends uid and cdkey as application/x-www-form-urlencoded fields, unlike the sys/ and biz/
     * calls below that post JSON bodies.
     */
    @FormUrlEncoded
    @POST("activate-testbank")
    Observable<BaseRsp> activateTestbank(@Field("uid") int uid, @Field("cdkey") String cdkey);



    @FormUrlEncoded
    @POST("download-test-bank-byid")
    Observable<TestBank> downloadTestBankById(@Field("tbid") int tbid);



    /**
     * The same dictionary endpoint also backs getDepartmentList and getRankList; only the
     * itemCodes value and the bean the response is parsed into differ.
     */
    @GET("sys/getDictList")
    Observable<HospitalList> getHospitalList(@Query("itemCodes") String itemCodes);


    /**
     * The header forces a JSON Content-Type on the request, overriding whatever media type the
     * RequestBody carries, so the body must already hold JSON text.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sys/register")
    Observable<BaseRsp> register(@Body RequestBody body);

    /**
     * Shares sys/login with loginByPwd; the two requests differ only in the body the caller
     * builds.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sys/login")
    Observable<BaseRsp2<LoginNew>> loginBySms(@Body RequestBody body);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sys/login")
    Observable<BaseRsp2<LoginNew>> loginByPwd(@Body RequestBody body);



    /**
     * Takes no parameters, so the POST goes out with an empty body.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sys/logout")
    Observable<BaseRsp> logout();



    @GET("sys/getDictList")
    Observable<DepartmentList> getDepartmentList(@Query("itemCodes") String itemCodes);


    @GET("sys/getSmsCode")
    Observable<BaseRsp> sendCode(@Query("username") String username);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sys/compareSmsCode")
    Observable<BaseRsp> compareCode(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/forgetPassword")
    Observable<BaseRsp> resetPassword(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/resetPassword")
    Observable<BaseRsp> changePassword(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/updateUser")
    Observable<BaseRsp> modifyUserInfo(@Body RequestBody body);


    @GET("biz/getMessageList")
    Observable<MsgList> getMsgList();


    @GET("biz/getTestbankData")
    Observable<BaseRsp2<TestBankInfo>> getTestbankData(@Query("testbankId") int testbankId);



    @GET("biz/getQuestionList")
    Observable<BaseRsp2<List<QuestionInfo2>>> getQuestionInfos(@Query("mode") String tiMuModle, @Query("sectionId") String  section,
                                                                            @Query("testbankId") String testbankId,  @Query("type") String type, @Query("limit")  int tiMuCount, @Query("page") int page);


    @GET("biz/getMyTestbankList")
    Observable<PurchasedBankList> getPurchasedTestBankList();


    @GET("biz/getTestbankList")
    Observable<PurchasedBankList>  getTestBankInfo();





    @GET("sys/getDictList")
    Observable<RankList> getRankList(@Query("itemCodes") String itemCodes);


    @GET("biz/getSectionList")
    Observable<BaseRsp2<List<SectionInfo2>>> getSectionList(@Query("testbankId") int testbankId);


    /**
     * Unlike getExamList, section ids travel as one String here, so the caller must combine them
     * before the call.
     */
    @GET("biz/getQuestionAmountBySectionIds")
    Observable<BaseRsp2<CountInfo>> getSectionCount(@Query("sectionIds") String sectionIds);



    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/submitAnswer")
    Observable<BaseRsp>  submitAnswer(@Body RequestBody sub);


    /**
     * Retrofit repeats an array query once per element, e.g. {3, 7} becomes
     * sectionIds=3&sectionIds=7.
     */
    @GET("biz/getExamList")
    Observable<BaseRsp2<List<QuestionInfo2>>>  getExamList(@Query("mode") String mode, @Query("answerAmount")int answerCount, @Query("blankAmount")int blankCount,
                                                           @Query("judgeAmount")int judgementCount, @Query("multipleAmount")int selectMultipleCount,
                                                            @Query("singleAmount")int selectSingleCount, @Query("testbankId")int testbankId,
                                                            @Query("selectMode") String selectMode, @Query("totalAmount")int totalAmount,  @Query("sectionIds")int[] sectionIds );

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/submitExamAnswer")
    Observable<BaseRsp>  submitExamAnswer(@Body RequestBody sub);



    /**
     * Takes testbankId as a String here although most other calls pass it as an int; a null mode,
     * sectionId or testbankId is dropped from the query.
     */
    @GET("biz/getProgress")
    Observable<BaseRsp2<ProgressInfo>>   getProgress(@Query("mode") String mode,@Query("sectionId") String sectionId,  @Query("testbankId")String testbankId );


    @GET("biz/getExamRecordList")
    Observable<BaseRsp2<List<AnswerRecordInfo>>>    getExamRecordList(@Query("testbankId") int testbankId);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/addExamRecord")
    Observable<BaseRsp2<AddRecordInfo>>    addExamRecord(@Body RequestBody info);



    /**
     * getGoodsInfo and getScorecardInfo send identical parameterless requests to the same
     * endpoint, so they return the same data.
     */
    @GET("biz/getGoodsList")
    Observable<BaseRsp2<List<GoodListInfo>>>    getGoodsInfo();



    @GET("biz/getGoodsList")
    Observable<BaseRsp2<List<GoodListInfo>>>    getScorecardInfo();



    /**
     * biz/unifiedOrder is declared twice; the method chosen decides only whether the reply is
     * parsed as WxOrderInfo or AliOrderInfo, while what the server returns depends on the body.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/unifiedOrder")
    Observable<WxOrderInfo>    unifiedWxOrder(@Body RequestBody info);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/unifiedOrder")
    Observable<AliOrderInfo>    unifiedAliOrder(@Body RequestBody info);


    @GET("biz/getOperationRecordList")
    Observable<BaseRsp2<List<AnswerRecordInfo>>>    getOperationRecordList(@Query("testbankId") int testbankId);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/addOperationRecord")
    Observable<BaseRsp2<AddRecordInfo>>    addOperationRecord(@Body RequestBody info);


    @GET("sys/config")
    Observable<BaseRsp2<SysConfigInfo>>    getSysConfig();


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/deleteFavorite")
    Observable<BaseRsp>    cancelCollection(@Body RequestBody  rb);



    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/addFavorite")
    Observable<BaseRsp>    collection(@Body RequestBody  rb);


    @GET("biz/searchQuestion")
    Observable<BaseRsp2<List<QuestionInfo2>>>    searchQuestion(@Query("keyword") String keyword);

    @GET("biz/preview")
    Observable<BaseRsp2<List<QuestionInfo2>>>    getPreviewList(@Query("testbankId")int testbankId);



    /**
     * Carries no Content-Type header override, so the RequestBody's own media type is sent, which
     * lets the caller supply a non-JSON body.
     */
    @POST("biz/uploadAvatar")
    Observable<BaseRsp2<String>> userIcUpload(@Body RequestBody body);



    /**
     * questionCorrective and suggestionFeedback post to the same endpoint; like userIcUpload, the
     * body keeps its own media type.
     */
    @POST("biz/sendFeedback")
    Observable<BaseRsp>  questionCorrective(@Body RequestBody body);


    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("biz/resetMyRecordData")
    Observable<BaseRsp>    resetMyRecordData(@Body RequestBody  rb);


    @POST("biz/sendFeedback")
    Observable<BaseRsp>  suggestionFeedback(@Body RequestBody body);

    /**
     * Returns a Call rather than an Observable, so it can be run synchronously with execute() or
     * queued, without RxJava.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sys/refresh")
    Call<BaseRsp2<Object>> refreshToken(@Body RequestBody body);
}
