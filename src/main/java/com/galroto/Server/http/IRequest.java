/*
 * Declares the Retrofit endpoints of the repair service. Each method maps to a path resolved
 * against APi.base_url, and its arguments go out as query parameters, path segments, JSON bodies
 * or a multipart part. Calls return RxJava Observables, so no request is sent until a caller
 * subscribes. Most replies are wrapped in BaseBean, typed with the expected data or raw when only
 * the status matters; upload alone returns the unparsed ResponseBody. Some paths serve both a GET
 * and a PUT, so the HTTP method, not the path, picks the operation. Java parameter names do not
 * always match wire names; stafflocation's longitude, for example, goes out as lon.
 */
package com.galroto.Server.http;

import com.galroto.Server.bean.Applys;
import com.galroto.Server.bean.Applys2;
import com.galroto.Server.bean.AuditDetailsBody;
import com.galroto.Server.bean.AuditorEntity;
import com.galroto.Server.bean.BaseBean;
import com.galroto.Server.bean.ChangePilesBody;
import com.galroto.Server.bean.Location;
import com.galroto.Server.bean.Login;
import com.galroto.Server.bean.LoginBean;
import com.galroto.Server.bean.MessageListEntity;
import com.galroto.Server.bean.OrderDetailsBean;
import com.galroto.Server.bean.OrderListBean;
import com.galroto.Server.bean.PileLogList;
import com.galroto.Server.bean.StockBean;
import com.galroto.Server.bean.TaskListBean;
import com.galroto.Server.bean.ThinsBean;
import com.galroto.Server.bean.ThinsDetailsBean;
import com.galroto.Server.bean.UpdateAppBean;
import com.galroto.Server.bean.WarehouseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IRequest {

    /**
     * Sends the Login object as the request body, serialized by the converter the Retrofit
     * instance was built with, and reads the data part as LoginBean.
     */
    @POST("wx/user/stafflogin")
    Observable<BaseBean<LoginBean>> login(@Body Login bodys);

    //  二次登录接口
    @GET("wx/user/twice/staff")
    Observable<BaseBean<LoginBean>> secondlogin(@Query("phone") String phone);

    //  发送验证码接口
    @GET("banner/sms")
    Observable<BaseBean> sendcode(@Query("phone") String phone, @Query("type") String type);

//  维修人员提交水费额度

    @PUT("water/arrive")
    Observable<BaseBean> arriveamount(@Query("id") String id, @Query("amount") String amount,
                                      @Query("fee") String fee, @Query("remark") String remark);

    //    工单流转
    @PUT("role/arrive")
    Observable<BaseBean> getlinghui(@Query("id") String id);

    //上报维修人员位置
    @GET("screen/staff")
    Observable<BaseBean> stafflocation(@Query("id") String id, @Query("lat") String lat, @Query("lon") String lng);

    // 维修人员接受工单
    @PUT("water/staffaccept")
    Observable<BaseBean> staffaccept(@Query("id") String id, @Query("staffId") String staffId, @Query("phone") String phone);

    //    短信回复
    @GET("wx/user/accept")
    Observable<BaseBean> accept(@Query("phone") String phone);

    //    短信回复
    @GET("wx/user/refuse")
    Observable<BaseBean> refuse(@Query("phone") String phone);

    //    工单搜索列表
    @GET("water/staff/problems")
    Observable<BaseBean<OrderListBean>> orderlist(@Query("staffId") String staffId, @Query("progress") String progress, @Query("message") String message,
                                                  @Query("page") int page, @Query("size") int size, @Query("role") int role, @Query("deptId") int deptId);

    //    维修人员我的领物数据请求
    @GET("water/things")
    Observable<BaseBean<ThinsBean>> mythings(@Query("staffId") String staffId, @Query("type") String type,
                                             @Query("page") int page, @Query("size") int size);

    // 水表间领物、退物记录详情
    @GET("role/pileLog/{id}")
    Observable<BaseBean<ThinsDetailsBean>> thingsdetails(@Path("id") String id);

    //    维修人员修改拜访状态为已拜访，准时准点
    @PUT("water/server")
    Observable<BaseBean> startserver(@Query("id") String id);

    //    维修人员拒绝工单
    @PUT("water/reject")
    Observable<BaseBean> rejectserver(@Query("id") String id, @Query("staffId") String staffId);

    //    维修人员提交领物
    @PUT("water/things")
    Observable<BaseBean> getthins(@Query("id") String id, @Query("staffId") String staffId);

    //    工单明细
    @GET("water/water")
    Observable<BaseBean<OrderDetailsBean>> orderdetails(@Query("id") String id);

    //    维修人员提交服务
    @PUT("water/serverend")
    Observable<BaseBean> completeserver(@Query("id") String id, @Query("imgs") String imgs, @Query("contents") String contents);

//    项目经理审核

    @PUT("audit/dispose")
    Observable<BaseBean> auditDispose(@Query("id") String id, @Query("auditId") String auditId, @Query("auditName") String auditName,
                                      @Query("auditState") String auditState, @Query("auditOpinion") String auditOpinion);

    @Multipart
    @POST("upload/upload")
    Observable<ResponseBody> upload(@Part  MultipartBody.Part part);

    //修改工单详情
    @PUT("audit/details")
    Observable<BaseBean> upauditDetails(@Body AuditDetailsBody bodys);

    //    工单列表
    @GET("audit/list")
    Observable<BaseBean<AuditorEntity>> auditList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                  @Query("deptId") int deptId, @Query("auditState") String auditState, @Query("number") String number);

    /**
     * Sends staffId, orderId and flag as query parameters on a PUT with no body. The same path
     * answered by GET is mypiles below, which lists items instead of updating them.
     */
    @PUT("water/staff/pilelog/piles")
    Observable<BaseBean> updateTask(@Query("staffId") String staffId, @Query("orderId") String orderId, @Query("flag") String flag);

    /**
     * The data part is a JSON array read as a List of TaskListBean. Retrofit leaves a null
     * argument out of the query.
     */
    @GET("stockpile/task")
    Observable<BaseBean<List<TaskListBean>>> tasklist(@Query("name") String name, @Query("estateId") String estateId);

    //    我的领物数据请求
    @GET("water/staff/pilelog/piles")
    Observable<BaseBean<List<StockBean>>> mypiles(@Query("staffId") String staffId);

    /**
     * Differs from warehouse() below by one letter in the path and takes ids as a single string
     * whose format the caller decides.
     */
    @GET("water/estates")
    Observable<BaseBean<List<WarehouseBean>>> warehouse1(@Query("ids") String ids);

    /**
     * Takes the same filter pair as tasklist but in the opposite order, estateId first, so
     * positional calls must not be swapped between the two.
     */
    @GET("stockpile/stock")
    Observable<BaseBean<List<StockBean>>> stocklist(@Query("estateId") String estateId, @Query("name") String name);


    /**
     * Combines query parameters with an Applys JSON body in one POST. returnwarehouse below uses
     * the same body type on another path, with estateId in place of id.
     */
    @POST("water/piles")
    Observable<BaseBean> sendpiles(@Query("id") String id, @Query("staffId") String staffId, @Body Applys bodys);


    //  维修人员小程序：申请退物流
    @POST("water/stock")
    Observable<BaseBean> returnwarehouse(@Query("estateId") String estateId, @Query("staffId") String staffId, @Body Applys bodys);


    //    提交退物记录
    @PUT("water/stock")
    Observable<BaseBean> submitstock(@Query("id") String id,@Query("hasStock") int hasStock,
                                     @Query("estateId") int estateId,@Body Applys bodys);

    //	小程序退库
    @PUT("role/warehouse")
    Observable<BaseBean> returnwarehouse2(@Query("id") String id,@Query("status") String status,
                                          @Query("name") String name, @Body Applys2 bodys2);

    //小程序调拨
    @POST("role/allocation/audit")
    Observable<BaseBean> diaobo(@Query("id") String id, @Query("name")String name,
                                @Query("status")String status);

    //小程序到库
    @PUT("role/allocation/arrive")
    Observable<BaseBean> quhuoarrive(@Query("id") String id, @Query("name")String name);

    /**
     * The Java parameter phone is sent under the name staffPhone, and the raw BaseBean leaves the
     * shape of the count to the caller.
     */
    @GET("message/count")
    Observable<BaseBean> MsgCount(@Query("staffPhone") String phone,@Query("type") String type);

    /**
     * The int argument size goes out as pageSize, next to pageNum; orderlist uses page and size
     * instead.
     */
    @GET("message/center")
    Observable<BaseBean<MessageListEntity>> messageList(@Query("pageNum") int pageNum, @Query("pageSize") int size,
                                                        @Query("staffPhone") String staffPhone, @Query("type") String type);

    /**
     * Marks one message as read for the given phone, with both values as query parameters on a PUT
     * with no body.
     */
    @PUT("message/readMsg")
    Observable<BaseBean> readMsg(@Query("staffPhone") String staffPhone, @Query("msgId") String msgId);

    /**
     * Sends the order id and staffId in the query and the changed items as a ChangePilesBody JSON
     * body.
     */
    @PUT("audit/change/piles")
    Observable<BaseBean> changePiles(@Query("id") String id, @Query("staffId") String staffId, @Body ChangePilesBody body);

    /**
     * Takes no arguments, unlike warehouse1, yet returns the same List of WarehouseBean.
     */
    @GET("water/estate")
    Observable<BaseBean<List<WarehouseBean>>> warehouse();

    /**
     * Posts a Location as the JSON body with no query parameters and reads only the BaseBean
     * status.
     */
    @POST("screen/estate")
    Observable<BaseBean> location(@Body Location body);

    /**
     * appType is an int query parameter, and the data part is read as UpdateAppBean.
     */
    @GET("app/version/update")
    Observable<BaseBean<UpdateAppBean>> updateapp(@Query("appType") int appType);


    //领物日志:
    @GET("role/pileLogs")
    Observable<BaseBean<PileLogList>> pilelogslist(@Query("estateId") String estateId, @Query("type") String type, @Query("message") String message,
                                                   @Query("status") String status, @Query("mold") String mold, @Query("toEstate") String toEstate, @Query("page") int page, @Query("size") int size);

    /**
     * GET on the same path that upauditDetails writes with PUT. The reply is read as
     * OrderDetailsBean, the type orderdetails also uses.
     */
    @GET("audit/details")
    Observable<BaseBean<OrderDetailsBean>> auditDetails(@Query("id") String id);
}
