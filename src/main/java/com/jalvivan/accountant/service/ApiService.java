/*
 * Declares every request to the course server for Retrofit, which builds the implementation from
 * these annotations when RetrofitUtils creates the service. Paths are relative to the client's
 * base URL. A @Body bean is serialized as the request body, and a @Query value is appended to the
 * URL. Each method returns an RxJava Observable that sends its request when subscribed, so
 * presenters set threads and lifetime with compose and AutoDispose before subscribing, and each
 * subscription sends one request.
 */
package com.jalvivan.accountant.service;

import com.jalvivan.accountant.base.BaseResponse;
import com.jalvivan.accountant.bean.CourseTreeBean;
import com.jalvivan.accountant.bean.EnshrineBean;
import com.jalvivan.accountant.bean.KcmlBean;
import com.jalvivan.accountant.bean.KcmlTreeListBean;
import com.jalvivan.accountant.bean.LearningTimeBean;
import com.jalvivan.accountant.bean.NodeListBean;
import com.jalvivan.accountant.bean.NoteBean;
import com.jalvivan.accountant.bean.PayBean;
import com.jalvivan.accountant.bean.ProfessionalEditionBean;
import com.jalvivan.accountant.bean.ResListBean;
import com.jalvivan.accountant.bean.ShareBean;
import com.jalvivan.accountant.bean.TreeListBean;
import com.jalvivan.accountant.bean.User;
import com.jalvivan.accountant.bean.VersionUpdataBean;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.BannerListResponse;
import com.jalvivan.accountant.response.EnshrineResponse;
import com.jalvivan.accountant.response.LearningTimeResponse;
import com.jalvivan.accountant.response.LoginResponse;
import com.jalvivan.accountant.response.NodeListResponse;
import com.jalvivan.accountant.response.NoteListResponse;
import com.jalvivan.accountant.response.ProfessionalEditionResponse;
import com.jalvivan.accountant.response.ResInformationResponse;
import com.jalvivan.accountant.response.ResListBySubResponse;
import com.jalvivan.accountant.response.ResListResponse;
import com.jalvivan.accountant.response.ResVideoListResponse;
import com.jalvivan.accountant.response.TreeListResponse;
import com.jalvivan.accountant.response.VersionUpdataResponse;
import com.jalvivan.accountant.response.VideoCourseResponse;
import com.jalvivan.accountant.response.VipListResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The course server's requests, one per presenter request.
 */
public interface ApiService {
    /**
     * Two overloads post to the same path. The compiler picks one by the static type of the bean,
     * and each bean is serialized with its own fields.
     */
    @POST("course/tree")
    Observable<VideoCourseResponse> getCourseTree(@Body CourseTreeBean courseTreeBean);

    @POST("course/tree")
    Observable<VideoCourseResponse> getCourseTree(@Body KcmlBean kcmlBean);

    @POST("course/kcmlTree")
    Observable<TreeListResponse> kcmlTreeList(@Body KcmlTreeListBean kcmlTreeListBean);

    @POST("course/treeList")
    Observable<TreeListResponse> treeList(@Body TreeListBean treeListBean);

    @POST("course/nodeList")
    Observable<NodeListResponse> getNodeList(@Body NodeListBean nodeListBean);

    /**
     * A GET with resId in the query string, so resId "42" becomes res/info?resId=42.
     */
    @GET("res/info")
    Observable<ResInformationResponse> getResInformation(@Query("resId") String resId);

    @POST("res/enshrine")
    Observable<EnshrineResponse> enshrine(@Body EnshrineBean enshrineBean);

    @POST("res/learningTime")
    Observable<LearningTimeResponse> learningTime(@Body LearningTimeBean learningTimeBean);

    /**
     * The share reply is read as a NoteListResponse, the same type as the record and note lists.
     */
    @POST("res/share")
    Observable<NoteListResponse> share(@Body ShareBean shareBean);

    @GET("home/banner")
    Observable<BannerListResponse> getBannerList();

    @POST("home/professionalEdition")
    Observable<ProfessionalEditionResponse> professionalEdition(@Body ProfessionalEditionBean professionalEditionBean);

    @POST("home/resListBySub")
    Observable<ResListBySubResponse> getResListBySub(@Body ResListBean resListBean);

    @POST("home/resList")
    Observable<ResListResponse> getResList(@Body ResListBean resListBean);

    @POST("home/videoList")
    Observable<ResVideoListResponse> getVideoList(@Body ResListBean resListBean);

    /**
     * The User bean, built from the trimmed account and password, is the whole request body.
     */
    @POST("user/login")
    Observable<LoginResponse> login(@Body User user);

    @GET("user/info")
    Observable<AccountInformationResponse> getAccountInformation();

    @POST("setting/version")
    Observable<VersionUpdataResponse> settingVersion(@Body VersionUpdataBean versionUpdataBean);

    @GET("vip/plans")
    Observable<VipListResponse> getVipList();

    /**
     * The payment reply is an account response, so the caller can store the account returned after
     * paying.
     */
    @POST("vip/pay")
    Observable<AccountInformationResponse> pay(@Body PayBean payBean);

    /**
     * kind selects which records come back, for instance "enshrine" or "note" as passed by the
     * record list.
     */
    @GET("user/records")
    Observable<NoteListResponse> getRecordList(@Query("kind") String kind);

    @GET("note/get")
    Observable<NoteListResponse> getNote(@Query("resId") String resId);

    /**
     * Saving returns only the base status and message, with no data.
     */
    @POST("note/save")
    Observable<BaseResponse> saveNote(@Body NoteBean noteBean);
}
