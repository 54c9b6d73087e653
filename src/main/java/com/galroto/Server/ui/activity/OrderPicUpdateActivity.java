/*
 * Lets staff attach up to three photos, a type and a remark to the order whose id comes from the
 * intent extra "id". The add tile opens a PictureSelector gallery. onActivityResult stores the
 * picks and starts upLoadImages, which posts each compressed file in turn through RetrofitService
 * and overwrites that entry's path with the path the server returns. A "status" EventBus message
 * sets the status label and mTypeId. Submit joins the entries' paths and sends them with
 * PicUpdate, and a 200 reply posts "imgfinish" and closes the screen.
 */
package com.galroto.Server.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.UploadBean;
import com.galroto.Server.http.HttpData;
import com.galroto.Server.http.RetrofitService;
import com.galroto.Server.requestapi.PicUpdateAPi;
import com.galroto.Server.ui.adapter.GridImageAdapter;
import com.galroto.Server.ui.fragment.ShowBottomDialogFragment;
import com.galroto.Server.util.GlideEngine;
import com.galroto.Server.util.GsonUtils;
import com.galroto.Server.util.LogUtil;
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
import java.util.ArrayList;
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

public class OrderPicUpdateActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {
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
    @BindView(R.id.mEtRemark)
    EditText mEtRemark;


    /**
     * Looked up with findViewById in initData, not set by the binding class.
     */
    private RelativeLayout mRlStatus;

    private TextView mTvStatus;

    private GridImageAdapter gridImageAdapter;

    /**
     * Holds the current gallery picks, and is null until the first result. It is passed back as
     * the pre-selection on the next gallery open and serves as the upload queue.
     */
    private List<LocalMedia> selectHeadImg;

    /**
     * The type sent with the upload. It stays 1 until a "status" message supplies another id.
     */
    private int mTypeId = 1;
    /**
     * Index of the next image to upload, set after each successful upload.
     */
    int imgPosition = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("上传图片");
        ivTitleBack.setOnClickListener(this);

        mTvComit.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pic_update;
    }

    @Override
    protected void initData() {
        mRlStatus = findViewById(R.id.mRlStatus);
        mTvStatus = findViewById(R.id.mTvStatus);
        mRlStatus.setOnClickListener(this);
        iv_recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        gridImageAdapter = new GridImageAdapter(this);
        // The adapter and the gallery both cap the selection at three.
        gridImageAdapter.setSelectMax(3);

        iv_recycleview.setAdapter(gridImageAdapter);
        // Preview depends on the media's MIME type: video and audio open in external players, and
        // anything else opens in the image previewer at the tapped position. Nothing opens while
        // the selection is empty.
        gridImageAdapter.setOnItemClickListener((position, v) -> {
            PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
            if (selectHeadImg.size() > 0) {
                LocalMedia media = selectHeadImg.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(OrderPicUpdateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(OrderPicUpdateActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(OrderPicUpdateActivity.this)
                                .setPictureStyle(mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectHeadImg);
                        break;
                }
            }
        });

        gridImageAdapter.setonAddPicClickListener(new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the image gallery with the camera enabled, compression at quality 50 and
                // the current picks pre-checked. The result returns to onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(OrderPicUpdateActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(3)
                        .imageSpanCount(4)// 每行显示个数
                        .cameraFileName("")
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressQuality(50)// 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)//同步true或异步false 压缩
                        .isGif(true)// 是否显示gif图片
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .cutOutQuality(10)// 裁剪输出质量
                        .selectionMedia(selectHeadImg)// 传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                // Posts "backfinish" after finish so other subscribers are told the screen was
                // left through the back button.
                EventBus.getDefault().post(new EventBusMsgEntity("backfinish"));
                break;
            case R.id.mRlStatus:
                // Shows the bottom dialog with type 4 in its arguments. The row text and mTypeId
                // change only when a "status" message reaches onGetMessageSticky.
                ShowBottomDialogFragment dialogFragment = new ShowBottomDialogFragment(OrderPicUpdateActivity.this);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "type");
                break;
            case R.id.mTvComit:
                List<String> list = new ArrayList<>();
                // Sends each entry's current path: the server path for images whose upload
                // succeeded, and the local path for the rest. With no picks, only a toast is
                // shown.
                if (selectHeadImg != null && selectHeadImg.size() > 0) {
                    for (LocalMedia me : selectHeadImg) {
                        list.add(me.getPath());
                    }
                    PicUpdate(Utils.listToString(list), mTypeId, mEtRemark.getText().toString());
                } else {
                    ToastUtil.showToast("请上传图片");
                }
                break;
        }
    }

    /**
     * Posts the joined image paths, the type as a string, the remark and the order id. A 200 reply
     * posts "imgfinish" before finishing, while other codes and failures leave the screen open.
     */
    private void PicUpdate(String img, int type, String remark) {
        EasyHttp.post(this)
                .api(new PicUpdateAPi().setImg(img)
                        .setType(type + "")
                        .setRemark(remark)
                        .setOrderId(getIntent().getStringExtra("id")))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            EventBus.getDefault().post(new EventBusMsgEntity("imgfinish"));
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Runs on the main thread so it can set the text view. Only messages whose msg is "status" are
     * used, taking the label from getContent and the type from getId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageSticky(EventBusMsgEntity messageEvent) {
        if (messageEvent.getMsg().equals("status")) {
            mTvStatus.setText(messageEvent.getContent());
            mTypeId = messageEvent.getId();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片、视频、音频选择结果回调
                    selectHeadImg = PictureSelector.obtainMultipleResult(data);
                    gridImageAdapter.setList(selectHeadImg);
                    gridImageAdapter.notifyDataSetChanged();
                    // Shows the loading dialog, then starts the chain at index 0. Each success
                    // uploads the next image, so uploads run one at a time and in order.
                    XUtil.showLoading(this, "加载中");
                    upLoadImages(0);
                }
                break;
        }
    }


    /**
     * Uploads the image at position and, on success, calls itself with the next index, so the
     * chain ends when the index reaches the list size. selectHeadImg must be non-null and position
     * must be within it.
     */
    private void upLoadImages(int position) {
        // An image with no compressed path is skipped. If it is the last image, the loading dialog
        // is dismissed instead.
        if (!selectHeadImg.get(position).getCompressPath().equals("")) {
            File file = new File(selectHeadImg.get(position).getCompressPath());
            LogUtil.e("" + file);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image*//*"), file);
            // The file goes in the multipart field "files" under its own file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            LogUtil.e("" + part);
            // The request runs on a new thread and its results are observed on the main thread, so
            // the callbacks can update the adapter and the loading dialog.
            RetrofitService.getInstance().getApiService().upload(part).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reading the body with string() can throw IOException, which
                                // lands in the same catch as a JSON error.
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                if (jsonObject.optInt("code") == 200) {
                                    UploadBean bean = GsonUtils.parseJsonWithGson(jsonObject.toString(), UploadBean.class);
                                    List<String> imgPath = bean.getData();
                                    // Only the first path in the reply's data is used, and it
                                    // replaces this entry's local path.
                                    selectHeadImg.get(position).setPath(imgPath.get(0));

                                    imgPosition = position + 1;
                                    // For example, with 3 images, position 2 gives imgPosition 3,
                                    // which is not less than 3, so the dialog is dismissed. A
                                    // non-200 code or a parse error fails the chain as onError
                                    // does.
                                    if (imgPosition < selectHeadImg.size()) {
                                        upLoadImages(imgPosition);
                                    } else {
                                        XUtil.dismissLoading();
                                    }
                                } else {
                                    // A non-200 code becomes an IOException carrying the server's
                                    // msg and is handed to onError directly.
                                    onError(new IOException(jsonObject.optString("msg")));
                                }
                            } catch (JSONException | IOException e) {
                                LogUtil.e("" + e);
                                e.printStackTrace();
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure empties the selection and the grid, so the user has to
                            // pick and upload all images again, and server paths from earlier
                            // uploads are dropped too.
                            selectHeadImg.clear();
                            gridImageAdapter.clear();
                            XUtil.dismissLoading();
                            Toast.makeText(OrderPicUpdateActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            // Only logs.
                            LogUtil.e("upLoadImage--", "onCompleted");
                        }
                    });

        } else {
            LogUtil.e("");
            if (position + 1 < selectHeadImg.size()) {
                upLoadImages(position + 1);
            } else {
                XUtil.dismissLoading();
            }
        }

    }

}
