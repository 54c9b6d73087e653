/*
 * Lets staff fill in and submit a repair work order. Text fields and time pickers collect the
 * details, bottom-sheet dialogs and a map screen supply ids and an address, and a grid holds up to
 * three photos. onGetMessageSticky takes EventBus messages keyed by name and writes the ids,
 * address and coordinates that the submit click checks before OrderIn posts the form. Picked
 * photos are uploaded one at a time right after selection, and each success replaces that photo's
 * path with the first URL the server returns, so OrderIn sends those paths. The EventBus
 * registration made in initData is removed in onDestroy.
 */
package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.OrderInEntity;
import com.galroto.Server.bean.UploadBean;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.http.RetrofitService;
import com.galroto.Server.requestapi.OrderInApi;
import com.galroto.Server.ui.adapter.GridImageAdapter;
import com.galroto.Server.ui.fragment.ShowBottomDialogFragment;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.DateUtils;
import com.galroto.Server.util.GlideEngine;
import com.galroto.Server.util.GsonUtils;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.ToastUtil;
import com.galroto.Server.util.Utils;
import com.galroto.Server.util.XUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_recycleview)
    RecyclerView iv_recycleview;
    @BindView(R.id.mTvComit)
    TextView mTvComit;
    private TextView mTvReportType;
    private EditText mEtReportNumber;
    private EditText mEtReportName;
    private EditText mEtNumber;
    private EditText mEtOrderNumber;
    private EditText mEtReportPeopleName;
    private EditText mEtPhone;
    private TextView mTvReportTime;
    private TextView mTvAppointMentTime;
    private EditText mEtContent;
    /**
     * Shows the chosen child repair item. It is reset to the prompt text whenever a new repair
     * content is chosen, because the child id is cleared at the same moment.
     */
    private TextView mTvTask;
    private TextView mTvPartMent;
    private TextView mTvRepairContent;
    private TextView mTvAddress;
    /**
     * Grid adapter for the selected photos. It is filled from selectHeadImg after a gallery pick
     * and emptied when an upload fails.
     */
    private GridImageAdapter gridImageAdapter;
    private EditText mEtRemark;
    private EditText mEtDoorNum;

    /*报修类型id 0未选择*/
    private int mTypeId=0;
    //报修内容id
    private String rePairId="";
    //报修内容子类id
    private String rePairChildId="";
    //处理部门ID
    private int deptId=0;
    //详细地址
    private String mDetailAddress="";
    //报修时间
    private String repairTime="";
    //上门时间
    private String appointTime="";
    //上传的图片地址
    private String imgStr = "";
    /**
     * Null until the first successful gallery result. After a photo uploads, its entry's path
     * holds the server URL instead of the local file, and OrderIn reads these paths when it builds
     * the request.
     */
    private List<LocalMedia> selectHeadImg;
    //经纬度
    private String lat="";
    /**
     * Both coordinates stay empty strings until a gps message arrives, and they are sent as they
     * are with the order.
     */
    private String lng="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_in;
    }

    /**
     * Looks up the form views that are not bound through annotations. It routes their clicks,
     * together with the back icon and the submit button, to onClick.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("录入工单");
        mTvReportType = findViewById(R.id.mTvReportType);
        mEtReportNumber = findViewById(R.id.mEtReportNumber);
        mEtReportName = findViewById(R.id.mEtReportName);
        mEtNumber = findViewById(R.id.mEtNumber);
        mEtOrderNumber = findViewById(R.id.mEtOrderNumber);
        mEtReportPeopleName = findViewById(R.id.mEtReportPeopleName);
        mEtPhone = findViewById(R.id.mEtPhone);

        mTvReportTime = findViewById(R.id.mTvReportTime);
        mTvAppointMentTime = findViewById(R.id.mTvAppointMentTime);
        mEtContent = findViewById(R.id.mEtContent);
        mTvTask = findViewById(R.id.mTvTask);

        mTvPartMent = findViewById(R.id.mTvPartMent);
        mTvRepairContent = findViewById(R.id.mTvRepairContent);

        mTvAddress = findViewById(R.id.mTvAddress);
        mEtRemark = findViewById(R.id.mEtRemark);
        mEtDoorNum = findViewById(R.id.mEtDoorNum);
        mTvReportType.setOnClickListener(this);

        mTvReportTime.setOnClickListener(this);
        mTvAppointMentTime.setOnClickListener(this);
        mTvTask.setOnClickListener(this);
        mTvPartMent.setOnClickListener(this);
        mTvRepairContent.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        mTvComit.setOnClickListener(this);
    }

    /**
     * Registers for EventBus first so that selections can be received. It then pre-fills the
     * report time with the current moment and sets up the three-column photo grid with its preview
     * and add handlers.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());//获取当前时间
        // The report time defaults to now, so repairTime is never empty even if its picker is not
        // used. The shown text and the stored value both come from the same formatted string, and
        // the stored value is passed through DateUtils.toTamp.
        mTvReportTime.setText(format.format(now).toString());
        repairTime=DateUtils.toTamp(format.format(now).toString());

        iv_recycleview.setLayoutManager(new GridLayoutManager(OrderInActivity.this, 3));
        gridImageAdapter = new GridImageAdapter(OrderInActivity.this);
        // Caps the grid at three images, which matches maxSelectNum in the gallery call below.
        gridImageAdapter.setSelectMax(3);
        iv_recycleview.setAdapter(gridImageAdapter);

        // Tapping a thumbnail previews the media at that position. The MIME type decides whether a
        // video, audio or image viewer opens.
        gridImageAdapter.setOnItemClickListener((position, v) -> {
            PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
            if (selectHeadImg.size() > 0) {
                LocalMedia media = selectHeadImg.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(OrderInActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(OrderInActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(OrderInActivity.this)
                                .setPictureStyle(mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectHeadImg);
                        break;
                }
            }
        });
        // The add tile opens the gallery with the current selection already checked. The result
        // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST, and that is where the
        // upload starts.
        gridImageAdapter.setonAddPicClickListener(new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(OrderInActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(3)// 最大图片选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .cameraFileName("")
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false)
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressQuality(50)// 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)//同步true或异步false 压缩
                        .isGif(true)// 是否显示gif图片
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .cutOutQuality(10)// 裁剪输出质量
                        .selectionMedia(selectHeadImg)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });
    }

    //录入工单
    private void OrderIn(){
        // Collects the path of each selected image. After a successful upload these paths are
        // server URLs, while an image skipped for an empty compress path keeps its local path.
        // With no selection, picList stays empty.
        List<String> picList=new ArrayList<>();
        if(selectHeadImg!=null){
            if(selectHeadImg.size()>0){

                for(LocalMedia media:selectHeadImg){

                    picList.add(media.getPath());
                }

            }
        }
        // Posts every form value together with the stored ids, times, address and coordinates.
        // orderType is fixed at 2, and the same saved staffPhone value fills both assignor and
        // entered.
        EasyHttp.post(this)
                .api(new OrderInApi()
                        .setReportType(mTypeId)//报修类型id
                        .setReportAccountNo(mEtReportNumber.getText().toString())//司内网点号
                        .setReportAccountName(mEtReportName.getText().toString().trim())//司内网点名称
                        .setTableNo(mEtNumber.getText().toString())//表具号
                        .setAcceptance_code(mEtOrderNumber.getText().toString())//报修单号
                        .setName(mEtReportPeopleName.getText().toString().trim())//报修人
                        .setPhone(mEtPhone.getText().toString().trim())//手机
                        .setCreateTime(repairTime)//报修时间
                        .setDoorTime(appointTime)//预约时间
                        .setRepairContentId(rePairChildId)//报修内容子类
                        .setDeptId(deptId)//所属部门
                        .setBusuness(mEtContent.getText().toString())//业务内容
                        .setDetailedAddress(mDetailAddress)//详细地址
                        .setHouseNumber(mEtDoorNum.getText().toString())//门牌号
                        .setRemark(mEtRemark.getText().toString())//备注
                        .setImg(Utils.listToString(picList))//图片
                        .setOrderType(2)
                        .setLat(lat)//纬度
                        .setLng(lng)//经度
                        .setAssignor(SpUtil.getString("staffPhone"))//指派人联系方式
                        .setEntered(SpUtil.getString("staffPhone")))//录入人联系电话
                .request(new HttpCallback<HttpData<OrderInEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderInEntity> data) {
                        // Only code 200 shows the toast and closes the screen. Any other code
                        // leaves the form open with its contents intact.
                        if(data.getCode()==200){
                            ToastUtil.showToast("录入成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Left empty. The activity implements OnHttpListener so that it can be passed as the listener
     * to HttpCallback in OrderIn.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Dispatches on view id. The selector rows open a bottom-sheet dialog whose type argument
     * picks the list: 0 for report type, 1 for repair content, 2 for the child items of a content,
     * and 3 for department. The time rows open pickers, the address row opens MapActivity, and
     * submit validates the form before calling OrderIn.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mTvReportType:
                ShowBottomDialogFragment mTypefragment=new ShowBottomDialogFragment(this);
                Bundle bundle=new Bundle();
                bundle.putInt("type",0);
                mTypefragment.setArguments(bundle);
                mTypefragment.show(getSupportFragmentManager(), "type");
                break;
                //报修时间
            case    R.id.mTvReportTime:
                TimePickerBuilder builder=new TimePickerBuilder(OrderInActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // 获取选择器返回的时间
                        mTvReportTime.setText(format.format(date).toString());
                        repairTime=DateUtils.toTamp(format.format(date).toString());
                    }
                }).setType(new boolean[]{true, true, true, true, true, true});
                builder.build().show();
                break;
                //预约时间
            case  R.id.mTvAppointMentTime:
                TimePickerBuilder builder_mTvAppointMentTime=new TimePickerBuilder(OrderInActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        mTvAppointMentTime.setText(format.format(date).toString());
                        appointTime=DateUtils.toTamp(format.format(date).toString());
                    }
                }).setType(new boolean[]{true, true, true, true, true, true}).setDate(Calendar.getInstance());
                builder_mTvAppointMentTime.build().show();
                break;
                //派遣任务
            case   R.id.mTvTask:
                // The child list is requested with the chosen content id, so a content must be
                // chosen first. rePairId is built from an int id in onGetMessageSticky, which
                // gives parseInt a numeric string.
                if(rePairId.equals("")){
                    ToastUtil.showToast("请先选择报修内容");
                    return;
                }
                ShowBottomDialogFragment taskFragment=new ShowBottomDialogFragment(this);
                Bundle taskBundle=new Bundle();
                taskBundle.putInt("type",2);
                taskBundle.putInt("id", Integer.parseInt(rePairId));
                taskFragment.setArguments(taskBundle);
                taskFragment.show(getSupportFragmentManager(), "type");
                break;
                //处理部门
            case   R.id.mTvPartMent:
                ShowBottomDialogFragment deptFragment=new ShowBottomDialogFragment(this);
                Bundle deptBundle=new Bundle();
                deptBundle.putInt("type",3);
                deptFragment.setArguments(deptBundle);
                deptFragment.show(getSupportFragmentManager(), "type");
                break;
                //报修内容
            case R.id.mTvRepairContent:
                ShowBottomDialogFragment contentFragment=new ShowBottomDialogFragment(this);
                Bundle contentBundle=new Bundle();
                contentBundle.putInt("type",1);
                contentFragment.setArguments(contentBundle);
                contentFragment.show(getSupportFragmentManager(), "type");
                break;
                //报修地址
            case R.id.mTvAddress:
                ActivityUtil.startActivity(MapActivity.class);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.mTvComit:
                // Checks run in this order and stop at the first missing value with a toast:
                // report type, reporter name, appointment time, department, business content,
                // address. The reporter name and the business content count as missing when they
                // are blank after trim. The ids use 0 and the strings use empty as their unset
                // value.
                if(mTypeId==0){
                    ToastUtil.showToast("请选择报修类型");
                    return;
                }
                if(mEtReportPeopleName.getText().toString().trim().equals("")){
                    ToastUtil.showToast("请输入报修人");
                    return;
                }
                if(appointTime.equals("")){
                    ToastUtil.showToast("请选择预约时间");
                    return;
                }
                if(deptId==0){
                    ToastUtil.showToast("请选择处理部门");
                    return;
                }
                if(mEtContent.getText().toString().trim().equals("")){
                    ToastUtil.showToast("请输入业务内容");
                    return;
                }
                if(mDetailAddress.equals("")){
                    ToastUtil.showToast("请选择报修地点d");
                    return;
                }
                OrderIn();
                break;
        }
    }

    /**
     * Records a picker or map result by its msg key. Choosing a new repair content clears the
     * child id and resets the task label, so a child from an earlier content cannot be sent with
     * it. Any key other than the four named ones is taken as a department choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity eventBusMsgEntity) {
        if (eventBusMsgEntity.getMsg().equals("repairType")) {
            mTvReportType.setText(eventBusMsgEntity.getContent());
            mTypeId=eventBusMsgEntity.getId();
        } else if(eventBusMsgEntity.getMsg().equals("repairContent")){
            mTvRepairContent.setText(eventBusMsgEntity.getContent());
            rePairId=eventBusMsgEntity.getId()+"";
            mTvTask.setText("请选择");
            rePairChildId="";
        }else if(eventBusMsgEntity.getMsg().equals("repairChildContent")){//子类派遣指派
            rePairChildId=eventBusMsgEntity.getId()+"";
            mTvTask.setText(eventBusMsgEntity.getContent());
        } else if(eventBusMsgEntity.getMsg().equals("gps")){
            // The gps message supplies the address text and both coordinates together.
            mTvAddress.setText(""+eventBusMsgEntity.getContent());
            mDetailAddress=eventBusMsgEntity.getContent();
            lat=eventBusMsgEntity.getLat();//纬度
            lng=eventBusMsgEntity.getLng();//经度
        }else{
            mTvPartMent.setText(eventBusMsgEntity.getContent());
            deptId=eventBusMsgEntity.getId();
        }
    }
    /**
     * Unregisters the subscription made in initData, so the destroyed activity no longer receives
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * On a successful gallery result, this replaces the selection, refreshes the grid, and then
     * starts uploading from index 0. A cancelled pick leaves the previous selection untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if(resultCode==RESULT_OK){
                    selectHeadImg = PictureSelector.obtainMultipleResult(data);

                    gridImageAdapter.setList(selectHeadImg);
                    gridImageAdapter.notifyDataSetChanged();
                    // Shows the loading dialog, then starts the chain. The dialog is dismissed after
                    // the last image or on a request error.
                    XUtil.showLoading(OrderInActivity.this, "加载中");
                    upLoadImages(0);
                }

                break;
        }
    }
    /**
     * Holds the index of the next image after each successful upload. upLoadImages takes its
     * position as a parameter, so this field only carries that value across the callback.
     */
    int imgPosition=0;
    /**
     * Uploads images strictly one after another. Each call sends the image at position and
     * recurses to position+1 from its success callback. For three images: index 0 succeeds and
     * calls 1, index 1 succeeds and calls 2, then index 2 succeeds and imgPosition becomes 3.
     * Since 3 is not below the size, the loading dialog is dismissed.
     */
    private void upLoadImages(int position){
        // An image with an empty compress path is not sent. The chain skips to the next index, or
        // dismisses the dialog if that image was the last one.
        if(!selectHeadImg.get(position).getCompressPath().equals("")){
            File file = new File(selectHeadImg.get(position).getCompressPath());
            LogUtil.e("" + file);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image*//*"), file);
            // The file goes into a multipart form part named files, carrying its own file name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            LogUtil.e("" + body);

            //创建网络请求接口对象
            RetrofitService.getInstance().getApiService()
                    .upload(body)
                    .subscribeOn(Schedulers.newThread()) //请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseResult) {
                            try {
                                // Reading the body can throw IOException and parsing can throw
                                // JSONException. Both are caught below and routed to onError.
                                JSONObject json = new JSONObject(responseResult.string());  //获取json返回值
                                int code = json.optInt("code");
                                if (code == 200) {  //如果返回值中的code为200表示上传成功
                                    UploadBean userBean = GsonUtils.parseJsonWithGson(json.toString(), UploadBean.class);
                                    List<String> s = userBean.getData();
                                       // Overwrites the local path with the first returned URL,
                                       // which OrderIn sends later.
                                       selectHeadImg.get(position).setPath(s.get(0));
                                    imgPosition=position+1;
                                    if(imgPosition<selectHeadImg.size()){
                                        upLoadImages(imgPosition);
                                    }else{
                                        //图片上传全部成功
                                          XUtil.dismissLoading();
                                    }



                                } else {
                                    // A code other than 200 is treated as a failure and reported
                                    // with the server's msg text.
                                    onError(new IOException(json.optString("msg")));
                                }

                            } catch (JSONException | IOException e) {         //捕获异常并打印堆栈信息

                                LogUtil.e("" + e);
                                e.printStackTrace();
                                onError(e);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {                       //请求错误
                            // One failed request, or a reply that is not code 200 or cannot be
                            // read, drops the whole selection, including images already
                            // uploaded, and empties the grid.
                            selectHeadImg.clear();
                            gridImageAdapter.clear();
                            XUtil.dismissLoading();
                            Toast.makeText(OrderInActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onComplete() {
                            LogUtil.e("upLoadImage--", "onCompleted");
                        }
                    });
        }else{
            LogUtil.e("" );
            if(position+1<selectHeadImg.size()){
                upLoadImages(position+1);
            }else{
                XUtil.dismissLoading();
            }
        }

    }
}
